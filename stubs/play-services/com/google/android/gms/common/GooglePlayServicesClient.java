// Stand-in for Google Play services (stubs/play-services): the callbacks of a client's connection.
package com.google.android.gms.common;

import android.os.Bundle;

/**
 * GooglePlayServicesClient interface names the listeners that hear how a connection to Google Play services went.
 */
public interface GooglePlayServicesClient
{
	interface ConnectionCallbacks
	{
		void onConnected(Bundle _connectionHint);
		void onDisconnected();
	}
	
	interface OnConnectionFailedListener
	{
		void onConnectionFailed(ConnectionResult _result);
	}
	
} //end - GooglePlayServicesClient
