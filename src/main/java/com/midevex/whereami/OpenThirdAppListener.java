/*
 * Click handler for the third app's image: with appsLoaded set and three or more entries in
 * appList, it opens the URL at index 2 with ACTION_VIEW.
 */
package com.midevex.whereami;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * OpenThirdApp class implements OnClickListener and the onClick() method, for the third App ImageView and opens its URL.
 */
final class OpenThirdAppListener implements View.OnClickListener
{
	final GetLocation activity;
	
	OpenThirdAppListener(GetLocation _activity) { activity = _activity; }
	
	public final void onClick(View v) {
		if (activity.appsLoaded && GetLocation.appList != null && GetLocation.appList.size() >= 3) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(GetLocation.appList.get(2).getAppUrl())));
		}
	} //end - onClick
	
} //end - OpenThirdApp
