// Stand-in for Google Play services' maps (stubs/play-services): no map is drawn. Its view shows, as text,
// the map type, the camera and the markers as the code last set them.
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * GoogleMap class keeps the map type, the camera and the markers, and shows them on its fragment's view.
 */
public final class GoogleMap
{
	public static final int MAP_TYPE_NORMAL = 1, MAP_TYPE_SATELLITE = 2, MAP_TYPE_TERRAIN = 3, MAP_TYPE_HYBRID = 4;
	private static final String[] TYPE_NAMES = { "none", "normal", "satellite", "terrain", "hybrid" };
	
	TextView view;
	private int mapType = MAP_TYPE_NORMAL;
	private CameraUpdate camera;
	private final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();
	
	public final void setMapType(int _type) { mapType = _type; show(); }
	public final void moveCamera(CameraUpdate _update) { camera = _update; show(); }
	/**
	 * Returns nothing here, unlike Play services, whose addMarker gives back the placed Marker.
	 */
	public final void addMarker(MarkerOptions _options) { markers.add(_options); show(); }
	
	final void show() {
		if (view == null) return;
		StringBuilder text = new StringBuilder("Map type: " + TYPE_NAMES[mapType]);
		if (camera != null) text.append("\nCamera: ").append(camera.target).append(" zoom ").append(camera.zoom);
		for (MarkerOptions marker : markers) text.append("\nMarker: ").append(marker);
		view.setText(text);
	} //end - show
	
} //end - GoogleMap
