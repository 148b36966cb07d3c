/*
 * Turns a Location into a readable address by calling the Google Geocoding web service on a
 * background thread and writing the result into the activity's addressText. doInBackground builds
 * the request from the coordinates and the device language, reads the JSON reply and keeps the
 * first result's formatted_address. onPostExecute then hides addressProgress and shows the text. A
 * null location yields an empty string, and a failed or empty lookup yields the no_address_found
 * string.
 */
package com.midevex.whereami;

import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ReverseGeocodeTask class implements an AsyncTask in order to fetch the Address of a given location
 * through the Google geocode web service.
 */
public final class ReverseGeocodeTask extends AsyncTask<Location, Void, String>
{	
	final GetLocation activity;
	Context context;
	
	public ReverseGeocodeTask(GetLocation _activity, Context _context) {
		activity = _activity;
		context = _context;
	} //end - constructor
	
    protected final String doInBackground(Location... location) {
    	String strAddress = "";
    	try
    	{
    	// Only the first Location passed to execute is used.
    	if (location[0] != null) {
    		// Locale.ENGLISH keeps '.' as the decimal point whatever the device locale, and %f
    		// gives six decimals, so 51.5 becomes "51.500000"; the language parameter, for example
    		// "de" on a German device, selects the language of formatted_address.
    		String urlStr = String.format(Locale.ENGLISH, "https://maps.googleapis.com/maps/api/geocode/json?latlng=%1$f,%2$f&sensor=true&language=" + Locale.getDefault().getLanguage(), location[0].getLatitude(), location[0].getLongitude());
        	HttpGet request = new HttpGet(urlStr);
        	// A new client is created for each lookup and shut down in the finally block below.
        	HttpClient client = new DefaultHttpClient();
        	HttpResponse response;
        	StringBuilder stringBuilder = new StringBuilder();
        	List<Address> addresses = null;

        	try {
        	    response = client.execute(request);
        	    if (response != null) {
        	    HttpEntity entity = response.getEntity();
        	    if (entity != null) {
        	        // The body is decoded as UTF-8 and appended one char at a time until read()
        	        // returns -1.
        	        InputStreamReader stream = new InputStreamReader(entity.getContent(), "UTF-8");
        	        int b;
        	        while ((b = stream.read()) != -1) {
        	            stringBuilder.append((char) b);
        	        }
        	        
        	        JSONObject jsonObject = new JSONObject(stringBuilder.toString());

        	        // Created only after the JSON has parsed; a status other than OK, such as
        	        // ZERO_RESULTS, leaves it empty, which leads to the no_address_found text.
        	        addresses = new ArrayList<Address>();
        	        if("OK".equalsIgnoreCase(jsonObject.getString("status"))) {
        	            JSONArray results = jsonObject.getJSONArray("results");
        	            for (int i=0; i<results.length(); i++) {
        	                JSONObject result = results.getJSONObject(i);
        	                String fAddress = result.getString("formatted_address");
        	                // Locale.UK only tags the Address object; the line itself is the text
        	                // the service returned in the requested language.
        	                Address addr = new Address(Locale.UK);
        	                addr.setAddressLine(0, fAddress);
        	                addresses.add(addr);
        	            }
        	        }
        	    }
        	    }
        	} catch (ClientProtocolException e) {
        	    Log.e("Error", "Error calling Google geocode webservice.", e);
        	} catch (IOException e) {
        	    Log.e("Error", "Error calling Google geocode webservice.", e);
        	} catch (JSONException e) {
        	    Log.e("Error", "Error parsing Google geocode webservice response.", e);
        	} catch (Exception e) {
        	    Log.e("Error", "Error reading Google geocode webservice response.", e);
        	} finally {
        	    // Releases the client's connections whether the request succeeded or failed.
        	    client.getConnectionManager().shutdown();
        	}
        	
    		// addresses stays null when the request or the parsing failed, and is empty when the
    		// status was not OK; both cases fall through to no_address_found.
    		if (addresses != null && addresses.size() > 0) {
    			Address address = addresses.get(0);
    			strAddress = address.getAddressLine(0);
    		}
			else strAddress = activity.getString(R.string.no_address_found);
    	} //end - if location
    	else strAddress = "";
    	}
    	catch (Exception ex) { }
    	return strAddress;
    } //end - doInBackground
	
	/**
	 * Runs on the UI thread, so the views can be changed here; any exception while updating them
	 * is swallowed.
	 */
	@Override protected final void onPostExecute(String resultAddress) {
		try
		{
			activity.addressProgress.setVisibility(View.GONE);
			activity.addressText.setText(resultAddress);
		}
		catch (Exception ex) { }
	}

} //end - ReverseGeocodeTask
