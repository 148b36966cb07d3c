/*
 * Click handler for the second app's download button; after loading, it opens index 1's URL with
 * ACTION_VIEW, provided the static appList exists and holds at least two entries.
 */
package com.midevex.whereami;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * OpenSecondAppButton class implements OnClickListener and the onClick() method for second App Download Button.
 * Opens the URL of the second App.
 */
final class OpenSecondAppButtonListener implements View.OnClickListener
{
	final GetLocation activity;
	
	OpenSecondAppButtonListener(GetLocation _activity) { activity = _activity; }
	
	public final void onClick(View v) {
		// size() >= 2 guards get(1); with a single entry the click does nothing.
		if (activity.appsLoaded && GetLocation.appList != null && GetLocation.appList.size() >= 2) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(GetLocation.appList.get(1).getAppUrl())));
		}
	} //end - onClick
	
} //end - OpenSecondAppButton Listener
