// Stand-in for Google Play services' maps (stubs/play-services): where the camera of the stand-in map goes.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/**
 * CameraUpdate class holds the target and the zoom that GoogleMap.moveCamera applies.
 */
public final class CameraUpdate
{
	final LatLng target;
	final float zoom;
	
	CameraUpdate(LatLng _target, float _zoom) { target = _target; zoom = _zoom; }
	
} //end - CameraUpdate
