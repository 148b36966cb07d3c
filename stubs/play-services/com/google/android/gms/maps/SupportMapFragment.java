// Stand-in for Google Play services' maps (stubs/play-services): the map renderer is not rebuilt; the
// fragment's view is a text that GoogleMap writes its state on.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * SupportMapFragment class holds a GoogleMap and shows it.
 */
public class SupportMapFragment extends Fragment
{
	private final GoogleMap map = new GoogleMap();
	
	/**
	 * Never null here; in Play services getMap gives null until the map is ready.
	 */
	public final GoogleMap getMap() { return map; }
	
	@Override
	public View onCreateView(LayoutInflater _inflater, ViewGroup _container, Bundle _savedInstanceState) {
		map.view = new TextView(_inflater.getContext());
		map.show();
		return map.view;
	} //end - onCreateView
	
} //end - SupportMapFragment
