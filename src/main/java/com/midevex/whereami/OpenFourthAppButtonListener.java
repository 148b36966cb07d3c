/*
 * Click handler for the fourth app's download button; it opens index 3's URL with ACTION_VIEW only
 * when loading has finished and the list holds at least four entries.
 */
package com.midevex.whereami;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * OpenFourthAppButton class implements OnClickListener and the onClick() method for fourth App Download Button.
 * Opens the URL of the fourth App.
 */
final class OpenFourthAppButtonListener implements View.OnClickListener
{
	final GetLocation activity;
	
	OpenFourthAppButtonListener(GetLocation _activity) { activity = _activity; }
	
	public final void onClick(View v) {
		// size() >= 4 is what makes get(3) valid; with three entries the click does nothing.
		if (activity.appsLoaded && GetLocation.appList != null && GetLocation.appList.size() >= 4) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(GetLocation.appList.get(3).getAppUrl())));				
		}
	} //end - onClick
	
} //end - OpenFourthAppButton Listener
