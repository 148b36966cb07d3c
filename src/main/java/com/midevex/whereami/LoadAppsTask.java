/*
 * Runs AppXmlParser on a background thread and then, on the UI thread, stores the result in the
 * activity's appsLoaded flag, which the Open*App listeners check before reading appList.
 */
package com.midevex.whereami;

import android.os.AsyncTask;

/**
 * LoadAppsTask class loads the app list from an .xml file using the parseXmlData method of AppXmlParser.<br>
 * Since it is an asynctask it runs off the UI thread.
 */
final class LoadAppsTask extends AsyncTask<String, Void, Boolean>
{	
	final GetLocation activity;
	
	LoadAppsTask(GetLocation _activity) { activity = _activity; }
		
	@Override protected final Boolean doInBackground(String... params) {
		boolean done;
		try
		{
			AppXmlParser parser = new AppXmlParser();
			// The catalog URL is fixed here and the params passed to execute are ignored;
			// parseXmlData handles its own errors, so done ends up true even when nothing was
			// loaded.
			parser.parseXmlData("http://catalog.example/tools1.xml");
			done = true;
		}
		catch (Exception ex) { done = false; }
		return done;
	} //end - doInBackground
	
	@Override protected final void onPostExecute(Boolean _loaded) { activity.appsLoaded = _loaded; }
	
} //end - LoadAppsTask
