// Stand-in for Google Play services (stubs/play-services): a connection's outcome. The stand-in offers no resolution.
package com.google.android.gms.common;

import android.app.Activity;
import android.content.IntentSender;

/**
 * ConnectionResult class holds the code with which a connection to Google Play services ended.
 */
public final class ConnectionResult
{
	public static final int SUCCESS = 0, SERVICE_MISSING = 1, SERVICE_VERSION_UPDATE_REQUIRED = 2, SERVICE_DISABLED = 3;
	
	private final int errorCode;
	
	public ConnectionResult(int _errorCode) { errorCode = _errorCode; }
	
	public final int getErrorCode() { return errorCode; }
	
	/**
	 * Always false here, while Play services gives true when the failure carries a resolution
	 * intent.
	 */
	public final boolean hasResolution() { return false; }
	
	public final void startResolutionForResult(Activity _activity, int _requestCode) throws IntentSender.SendIntentException {
		throw new IntentSender.SendIntentException("No resolution for code " + errorCode);
	} //end - startResolutionForResult
	
} //end - ConnectionResult
