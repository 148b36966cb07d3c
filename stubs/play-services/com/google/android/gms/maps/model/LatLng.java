// Stand-in for Google Play services' maps (stubs/play-services): a point on the stand-in map.
package com.google.android.gms.maps.model;

import java.util.Locale;

/**
 * LatLng class holds a latitude and a longitude in degrees.
 */
public final class LatLng
{
	public final double latitude, longitude;
	
	/**
	 * Unlike Play services, latitude isn't clamped and longitude isn't wrapped.
	 */
	public LatLng(double _latitude, double _longitude) { latitude = _latitude; longitude = _longitude; }
	
	@Override public final String toString() { return String.format(Locale.ENGLISH, "%.6f,%.6f", latitude, longitude); }
	
} //end - LatLng
