/*
 * Click handler for the fourth app's image: when appsLoaded is set and appList has four or more
 * entries, it opens the URL stored at index 3 with ACTION_VIEW.
 */
package com.midevex.whereami;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * OpenFourthApp class implements OnClickListener and the onClick() method, for the fourth App ImageView and opens its URL.
 */
final class OpenFourthAppListener implements View.OnClickListener
{
	final GetLocation activity;
	
	OpenFourthAppListener(GetLocation _activity) { activity = _activity; }
	
	public final void onClick(View v) {
		if (activity.appsLoaded && GetLocation.appList != null && GetLocation.appList.size() >= 4) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(GetLocation.appList.get(3).getAppUrl())));				
		}
	} //end - onClick
	
} //end - OpenFourthApp
