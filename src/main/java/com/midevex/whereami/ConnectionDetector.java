/*
 * Asks ConnectivityManager, on every call, whether the device's active network is connected.
 */
package com.midevex.whereami;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * ConnectionDetector class tells whether the device has a connected network to reach the internet with.
 */
final class ConnectionDetector
{
	final Context context;
	
	ConnectionDetector(Context _context) { context = _context; }
	
	public final boolean isConnectingToInternet() {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// No active network gives null and so false; a network that exists but is not yet
		// connected also gives false.
		return info != null && info.isConnected();
	} //end - isConnectingToInternet
	
} //end - ConnectionDetector
