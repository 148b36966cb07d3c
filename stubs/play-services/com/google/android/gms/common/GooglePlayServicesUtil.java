// Stand-in for Google Play services (stubs/play-services): tells from the device's PackageManager whether
// the Play services package is there, and gives a plain dialog for each failure code.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * GooglePlayServicesUtil class checks that Google Play services is installed and enabled on the device.
 */
public final class GooglePlayServicesUtil
{
	private static final String GOOGLE_PLAY_SERVICES_PACKAGE = "com.google.android.gms";
	
	public static int isGooglePlayServicesAvailable(Context _context) {
		try
		{
			// Only presence and the enabled flag count here; unlike Play services, the version is
			// never checked, so SERVICE_VERSION_UPDATE_REQUIRED never comes back.
			return _context.getPackageManager().getApplicationInfo(GOOGLE_PLAY_SERVICES_PACKAGE, 0).enabled
					? ConnectionResult.SUCCESS : ConnectionResult.SERVICE_DISABLED;
		}
		catch (PackageManager.NameNotFoundException ex) { return ConnectionResult.SERVICE_MISSING; }
	} //end - isGooglePlayServicesAvailable
	
	public static Dialog getErrorDialog(int _errorCode, Activity _activity, int _requestCode) {
		String message;
		switch (_errorCode) {
			case ConnectionResult.SERVICE_MISSING: message = "Google Play services is missing."; break;
			case ConnectionResult.SERVICE_DISABLED: message = "Google Play services is disabled."; break;
			case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED: message = "Google Play services must be updated."; break;
			default: return null;
		}
		return new AlertDialog.Builder(_activity).setMessage(message).setPositiveButton(android.R.string.ok, null).create();
	} //end - getErrorDialog
	
} //end - GooglePlayServicesUtil
