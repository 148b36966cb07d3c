// Stand-in for Google Play services' maps (stubs/play-services): makes the stand-in map's camera moves.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/**
 * CameraUpdateFactory class makes CameraUpdates.
 */
public final class CameraUpdateFactory
{
	public static CameraUpdate newLatLngZoom(LatLng _latLng, float _zoom) { return new CameraUpdate(_latLng, _zoom); }
	
} //end - CameraUpdateFactory
