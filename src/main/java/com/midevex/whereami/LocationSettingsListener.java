/*
 * Dialog button handler that opens the system location-settings screen so the user can turn on a
 * location source; GetLocation stays on the back stack, so pressing Back returns to it.
 */
package com.midevex.whereami;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * LocationSettingsListener class implements OnClickListener and the onClick() method for a Dialog button.
 * Starts the Activity that opens the Location Settings.
 */
final class LocationSettingsListener implements DialogInterface.OnClickListener 
{
	final GetLocation activity;
	
	LocationSettingsListener(GetLocation _activity) { activity = _activity; }
	
	public final void onClick(DialogInterface dia, int button) {
		activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
	} //end - onClick

} //end - LocationSettingsListener
