/*
 * Click handler for the first app's download button: once LoadAppsTask has set appsLoaded and
 * appList holds at least one entry, it opens that entry's URL with an ACTION_VIEW intent.
 */
package com.midevex.whereami;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * OpenFirstAppButton class implements OnClickListener and the onClick() method for first App Download Button.
 * Opens the URL of the first App.
 */
final class OpenFirstAppButtonListener implements View.OnClickListener
{
	final GetLocation activity;
	
	OpenFirstAppButtonListener(GetLocation _activity) { activity = _activity; }
	
	public final void onClick(View v) {
		// appList is static and is replaced during parsing, so it can be null or empty even after
		// loading; each check guards the get(0) below.
		if (activity.appsLoaded && GetLocation.appList != null && GetLocation.appList.size() > 0)
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(GetLocation.appList.get(0).getAppUrl())));
	} //end - onClick
	
} //end - OpenFirstAppButton Listener
