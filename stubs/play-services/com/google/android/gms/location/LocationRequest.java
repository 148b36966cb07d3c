// Stand-in for Google Play services (stubs/play-services): how often and how exactly updates are wanted.
package com.google.android.gms.location;

/**
 * LocationRequest class holds the interval and the priority of a LocationClient's updates.
 */
public final class LocationRequest
{
	public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;
	
	long interval = 60 * 60 * 1000;
	int priority = PRIORITY_BALANCED_POWER_ACCURACY;
	
	public static LocationRequest create() { return new LocationRequest(); }
	
	public final LocationRequest setInterval(long _interval) { interval = _interval; return this; }
	/**
	 * Any int is kept here; Play services throws IllegalArgumentException for an unknown priority.
	 */
	public final LocationRequest setPriority(int _priority) { priority = _priority; return this; }
	
} //end - LocationRequest
