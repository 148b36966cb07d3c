/*
 * Readies the Robolectric device and launches and drives the app for GetLocationTest and
 * MainActivityTest; its own test, start, runs the app once and prints the screen. prepareDevice
 * must come before launch, so that the activity finds Play services, an enabled network provider
 * and the web server. putFix may come before launch, to be the last known fix, or after it, to
 * reach registered listeners. Results posted to the main looper run only when that looper is
 * idled, which putFix and waitFor do themselves.
 */
package com.midevex.whereami;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Launch class is the start of the app with Robolectric as its host: it readies the device, starts the launcher
 * activity and prints what its screen shows. Run it with mvn -q test -Dtest=Launch -Dlat=.. -Dlng=..
 */
@RunWith(RobolectricTestRunner.class)
public class Launch
{
	/** Makes the device a phone with Play services, a network location provider, OpenGL ES 2 and the web stand-in. */
	static void prepareDevice() throws Exception {
		// Returns at once after the first call, so every test may call it; the servers then serve
		// the whole JVM run.
		WebStandIn.start();
		Context context = RuntimeEnvironment.getApplication();
		PackageInfo playServices = new PackageInfo();
		playServices.packageName = "com.google.android.gms";
		shadowOf(context.getPackageManager()).installPackage(playServices);
		shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		ConfigurationInfo gl = new ConfigurationInfo();
		gl.reqGlEsVersion = 0x00020000;
		shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
	} //end - prepareDevice
	
	/** Puts a network fix at the given place on the device and lets the main looper hand it to listeners. */
	static void putFix(double _lat, double _lng) {
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(_lat);
		fix.setLongitude(_lng);
		// The time lets LocationClient.getLastLocation pick the newest fix, so a later putFix wins
		// over an earlier one.
		fix.setTime(System.currentTimeMillis());
		Context context = RuntimeEnvironment.getApplication();
		shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		// Listeners were registered on the main looper, so idling it hands them the fix before
		// putFix returns.
		shadowOf(Looper.getMainLooper()).idle();
	} //end - putFix
	
	/** Starts the launcher activity as Android does: created, started, resumed and with window focus. */
	static ActivityController<? extends Activity> launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The class comes from the manifest's launch intent, so the tests follow whichever
		// activity is declared as launcher.
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() takes the activity through create, start and resume; focus is added because the
		// screen refreshes on gaining it.
		return Robolectric.buildActivity(launcher, intent).setup().windowFocusChanged(true);
	} //end - launch
	
	/** Lets the main looper run what background tasks post to it until the condition holds, or 10 s pass; tells which. */
	static boolean waitFor(BooleanSupplier _condition) throws InterruptedException {
		// Each round sleeps 20 ms and idles the looper, so at most about 500 rounds fit in the 10
		// s.
		for (long end = System.currentTimeMillis() + 10000; !_condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Checked once more, so the result tells whether the condition holds rather than whether
		// time ran out.
		return _condition.getAsBoolean();
	} //end - waitFor
	
	/** Waits until the address task has hidden the progress bar. */
	static boolean waitForAddress(Activity _activity) throws InterruptedException {
		return waitFor(() -> _activity.findViewById(R.id.address_progress).getVisibility() == View.GONE);
	} //end - waitForAddress
	
	/** Taps the view that shows the given string, as a user taps a button by its word. */
	static void click(Activity _activity, int _textId) {
		ArrayList<View> found = new ArrayList<View>();
		_activity.getWindow().getDecorView().findViewsWithText(found, _activity.getString(_textId), View.FIND_VIEWS_WITH_TEXT);
		// A view matches when its text contains the string, ignoring case, and the first match in
		// the tree is tapped; no match throws IndexOutOfBoundsException.
		found.get(0).performClick();
	} //end - click
	
	@Test
	public void start() throws Exception {
		prepareDevice();
		putFix(Double.parseDouble(System.getProperty("lat", "48.8584")), Double.parseDouble(System.getProperty("lng", "2.2945")));
		Activity activity = launch().get();
		// The wait's result is not checked: after at most 10 s the screen is printed as it stands.
		waitForAddress(activity);
		System.out.println(((TextView) activity.findViewById(R.id.lat_lng)).getText());
		System.out.println("Address: " + ((TextView) activity.findViewById(R.id.address)).getText());
		System.out.println("Updates: " + (((ToggleButton) activity.findViewById(R.id.updates)).isChecked() ? "on" : "off"));
	} //end - start
	
} //end - Launch
