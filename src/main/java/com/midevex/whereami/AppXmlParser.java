/*
 * Downloads an XML app catalog from a URL and rebuilds the shared static GetLocation.appList with
 * one AppInfo per app element. parseXmlData walks pull-parser events: an apps start tag creates a
 * fresh list, an app start tag begins a new AppInfo, image, name and url children fill it, and an
 * app end tag appends it to the list. Icons are fetched synchronously by downloadBitmap during
 * parsing, so the call blocks on the network and runs off the UI thread, as LoadAppsTask does.
 */
package com.midevex.whereami;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * AppXmlParser class is XML Parser that dissects the apps xml file and fills GetLocation's app list with all the Apps.
 */
public final class  AppXmlParser 
{
	private URL url = null;
    private InputStreamReader isr = null;
    private URLConnection urlCon = null;
    private XmlPullParserFactory factory;
    private XmlPullParser parser;
    /**
     * Set at the closing apps tag and never reset, so one instance parses one document;
     * LoadAppsTask creates a new parser for each run.
     */
    private boolean done = false;
    
    /**
     * Entry being filled between an app start tag and its end tag; set to null once it has been
     * added to the list.
     */
    private AppInfo currentApp;
    private String appsTag, appTag, nameTag, urlTag, imageTag, currentTag;
    
    private int eventType;
    
    /**
     * Opens the URL and decodes the response body into a Bitmap; returns null on an IOException,
     * and BitmapFactory also returns null when the bytes are not an image.
     */
    private static Bitmap downloadBitmap(String url) {
    	try {
    	    //create a new input stream with the parsed url
    		URL icon = new URL(url); 
    		HttpURLConnection urlConnection;
     		urlConnection = (HttpURLConnection) icon.openConnection();
     		urlConnection.setDoInput(true);
     		urlConnection.connect();
    	    //decode the stream into a bitmap
    	    Bitmap bitmap = BitmapFactory.decodeStream(urlConnection.getInputStream());
    	    // The stream has been fully consumed by the decode, so the connection can be released
    	    // before returning.
    	    urlConnection.disconnect();
    	    return bitmap;
    	} catch (IOException e) {
    		e.printStackTrace();
    	}
		return null;
    }
	
	public final void parseXmlData(String urlString) {
		try
		{
			//initially set tag names
			appsTag = "apps";
			appTag = "app";
			imageTag = "image";
			nameTag = "name";
			urlTag = "url";
			
			//start connection - identify object
			Log.i("Parsing:", "Connecting to website");
			factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			parser = factory.newPullParser();
	
	        url = new URL(urlString);
	        urlCon = url.openConnection();
	        urlCon.setUseCaches(false);
	        // 30000 ms is a 30-second connect limit; caching is off so each run fetches the
	        // current catalog.
	        urlCon.setConnectTimeout(30000);
	
	        isr = new InputStreamReader(urlCon.getInputStream());
				
			parser.setInput(isr);
	
	        Log.i("Parsing:", "start parsing");
	        eventType = parser.getEventType();
	        //while parsing does not reach the end of the document or the closing apps tag
	        while (eventType != XmlPullParser.END_DOCUMENT && !done) {
				switch (eventType) { //choice for event
					case XmlPullParser.START_TAG: try { //begin tag
						currentTag = parser.getName(); //name of current tag
						// Tags are matched case-insensitively, so "App" and "APP" both count; an
						// apps tag replaces the whole list and drops earlier entries.
						if (currentTag.equalsIgnoreCase(appsTag)) {
							GetLocation.appList = new ArrayList<AppInfo>();
						} else if (currentTag.equalsIgnoreCase(appTag)) {
							currentApp = new AppInfo();
						} else if (currentTag.equalsIgnoreCase(imageTag)) {
							//get image with downloadBitmap
							currentApp.setImage(downloadBitmap(parser.nextText()));
						} else if (currentTag.equalsIgnoreCase(nameTag)) {
							// nextText() reads the element text and leaves the parser on that
							// element's END_TAG, so the next() below steps past it and the END_TAG
							// case never sees name, url or image closings.
							currentApp.setAppName(parser.nextText());
						} else if (currentTag.equalsIgnoreCase(urlTag)) {
							currentApp.setAppUrl(parser.nextText());
						} } //end try
						catch (Exception ex) {
							// Recovery for a failed start tag: apps and app are re-initialised, a
							// failed image leaves the icon null, and name or url are read again;
							// an exception thrown in here reaches the outer handler and ends
							// parsing.
							if (currentTag.equalsIgnoreCase(appsTag)) {
								GetLocation.appList = new ArrayList<AppInfo>();
								// Leaves the switch at once, skipping the error log below.
								break;
							}
							if (currentTag.equalsIgnoreCase(appTag)) {
								currentApp = new AppInfo();
							} else if (currentTag.equalsIgnoreCase(imageTag)) {
								currentApp.setImage(null);
							} else if (currentTag.equalsIgnoreCase(nameTag)) {
								currentApp.setAppName(parser.nextText());
							} else if (currentTag.equalsIgnoreCase(urlTag)) {
								currentApp.setAppUrl(parser.nextText());
							}
							Log.e("Exception in parsing data", ex.getMessage());
						} //end catch
					    break; //end case START_TAG
					case XmlPullParser.END_TAG: //end tag
					    // Keeps currentTag in step with the tag being closed, so the comparisons
					    // below test the element that just ended.
					    if (parser.getName() != null) { //reset current tag with name of tag if not null
					    	currentTag = parser.getName();
					    }
					    if (currentTag.equalsIgnoreCase(appTag)) {
					    	// Only a closing app tag commits the entry, so an app element cut off
					    	// by an error is never added.
					    	GetLocation.appList.add(currentApp);
					        currentApp = null;
					        Log.i("Parsing:", (GetLocation.appList.size()) + "");
					    } else if (currentTag.equalsIgnoreCase(appsTag)) done = true;
				    break; //end case END_TAG
				    default:
				    break; } //end switch ( eventType )
	        	eventType = parser.next(); } //while parsing .xml file
	        Log.i("Parsing:", "end parsing");
	        Log.i("List size:", GetLocation.appList.size() + ""); } //end try
	    catch (Exception e) {
	        Log.i("Parsing:", "exception in parsing");
	        Log.e("in XMLDataParse", e.getMessage());
	    } //end try
	    finally {
	    	// The reader is closed on every path; a failure while closing is ignored.
	    	try { if (isr != null) isr.close(); } catch (IOException e) { }
	    }
	} //end - parseXmlData()
	
} //end - AppXmlParser
