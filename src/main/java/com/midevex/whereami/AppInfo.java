/*
 * Mutable holder for one catalog entry built by AppXmlParser: the app name, the URL the Open*App
 * listeners launch, and an icon Bitmap that stays null when its download failed.
 */
package com.midevex.whereami;

import android.graphics.Bitmap;

/**
 * AppInfo class holds data for each Single App that recieved from the server through the .xml parser.
 */
public final class AppInfo
{
	private String appName, appUrl;
	private Bitmap image;

	public final String getAppName() { return appName; }
	public final String getAppUrl() { return appUrl; }
	public final Bitmap getImage() { return image; }
	
	public final void setAppName(String _appName) { appName = _appName; }
	public final void setAppUrl(String _appUrl) { appUrl = _appUrl; }
	public final void setImage(Bitmap _image) { image = _image; }

} //end - AppInfo
