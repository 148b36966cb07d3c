/*
 * Formats a Location's latitude and longitude through the latitude_longitude string resource, so
 * the layout and the locale come from resources rather than from code.
 */
package com.midevex.whereami;

import android.content.Context;
import android.location.Location;

/**
 * LatLngFormatter class formats a given Location to a nice String representation of coordinates.
 */
public final class LatLngFormatter
{
	public static final String EMPTY_STRING = new String();

	public static String getLatLng (Context context, Location location) {
		String latLngString = EMPTY_STRING;
		try
		{
			// A null location and any formatting failure both return the shared EMPTY_STRING, so
			// callers never receive null.
			if (location != null)
				latLngString = context.getString(R.string.latitude_longitude, location.getLatitude(), location.getLongitude());
			else latLngString = EMPTY_STRING; 
		}
		catch (Exception ex) { latLngString = EMPTY_STRING; }
		return latLngString;
	}
	
} //end - LatLngFormatter
