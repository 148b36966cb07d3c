// Stand-in for Google Play services (stubs/play-services): the fused location client, handing on to
// Android's own LocationManager. Connecting reports back on the main looper, as the service does.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * LocationClient class gives the device's last fix and its updates once connected to Google Play services.
 */
public final class LocationClient
{
	final Context context;
	final GooglePlayServicesClient.ConnectionCallbacks callbacks;
	final GooglePlayServicesClient.OnConnectionFailedListener failedListener;
	final LocationManager locationManager;
	final Map<LocationListener, android.location.LocationListener> updates = new HashMap<LocationListener, android.location.LocationListener>();
	boolean connected = false;
	
	public LocationClient(Context _context, GooglePlayServicesClient.ConnectionCallbacks _callbacks,
			GooglePlayServicesClient.OnConnectionFailedListener _failedListener) {
		context = _context;
		callbacks = _callbacks;
		failedListener = _failedListener;
		locationManager = (LocationManager) _context.getSystemService(Context.LOCATION_SERVICE);
	} //end - constructor
	
	public final void connect() {
		new Handler(Looper.getMainLooper()).post(() -> {
			int code = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
			connected = code == ConnectionResult.SUCCESS;
			if (connected) callbacks.onConnected(new Bundle());
			else failedListener.onConnectionFailed(new ConnectionResult(code));
		});
	} //end - connect
	
	public final void disconnect() { connected = false; }
	
	public final boolean isConnected() { return connected; }
	
	/** The newest last known fix of the device's enabled providers, or null when there is none. */
	public final Location getLastLocation() {
		// Works even before connecting, unlike Play services, which throws IllegalStateException
		// until onConnected; the fix is the newest last known one of LocationManager's enabled
		// providers.
		Location newest = null;
		for (String provider : locationManager.getProviders(true)) {
			Location location = locationManager.getLastKnownLocation(provider);
			if (location != null && (newest == null || location.getTime() > newest.getTime())) newest = location;
		}
		return newest;
	} //end - getLastLocation
	
	public final void requestLocationUpdates(LocationRequest _request, LocationListener _listener) {
		removeLocationUpdates(_listener);
		android.location.LocationListener update = _listener::onLocationChanged;
		updates.put(_listener, update);
		// The priority only picks a LocationManager provider here, network for balanced and GPS
		// otherwise, with no fused source and a minimum distance of 0.
		String provider = _request.priority == LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
				? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
		locationManager.requestLocationUpdates(provider, _request.interval, 0, update, Looper.getMainLooper());
	} //end - requestLocationUpdates
	
	public final void removeLocationUpdates(LocationListener _listener) {
		android.location.LocationListener update = updates.remove(_listener);
		if (update != null) locationManager.removeUpdates(update);
	} //end - removeLocationUpdates
	
} //end - LocationClient
