// Stand-in for Google Play services' maps (stubs/play-services): a marker of the stand-in map.
package com.google.android.gms.maps.model;

/**
 * MarkerOptions class holds a marker's title, snippet and position.
 */
public final class MarkerOptions
{
	private String title, snippet;
	private LatLng position;
	
	public final MarkerOptions title(String _title) { title = _title; return this; }
	public final MarkerOptions snippet(String _snippet) { snippet = _snippet; return this; }
	public final MarkerOptions position(LatLng _position) { position = _position; return this; }
	
	@Override public final String toString() { return title + " (" + snippet + ") at " + position; }
	
} //end - MarkerOptions
