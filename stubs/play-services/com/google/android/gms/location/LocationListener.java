// Stand-in for Google Play services (stubs/play-services): hears the fixes that LocationClient hands on.
package com.google.android.gms.location;

import android.location.Location;

/**
 * LocationListener interface receives each new fix of a LocationClient's updates.
 */
public interface LocationListener
{
	void onLocationChanged(Location _location);
	
} //end - LocationListener
