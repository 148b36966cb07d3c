/*
 * Reaches MainActivity the way a user does: it taps Show on map on the launcher screen and builds
 * the activity from the intent GetLocation started. It then reads the text that GoogleMap writes
 * into the map view to check the marker, camera and map type. The map type test changes the
 * MapType preference through PreferenceAct's ListPreference and pauses and resumes MainActivity
 * after each change.
 */
package com.midevex.whereami;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * MainActivityTest class runs the map jobs: showing the fix from the launcher screen, and the map type setting.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	@Before
	public void prepare() throws Exception { Launch.prepareDevice(); }
	
	/** Taps "Show on map" on the launcher screen and starts the MainActivity that it asks for. */
	ActivityController<MainActivity> showOnMap() throws Exception {
		Launch.putFix(48.8584, 2.2945);
		GetLocation location = (GetLocation) Launch.launch().get();
		Launch.click(location, R.string.show_on_map);
		// Showing the map finishes the launcher screen, and its started intent becomes
		// MainActivity's own.
		assertTrue(location.isFinishing());
		Intent intent = shadowOf(location).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(MainActivity.class, intent).setup();
	}
	
	String map(MainActivity _activity) {
		// The map view's first child is the TextView that GoogleMap writes its map type, camera
		// and markers into.
		return ((TextView) ((ViewGroup) _activity.findViewById(R.id.map)).getChildAt(0)).getText().toString();
	}
	
	@Test
	public void showOnMapMarksTheFixAndBackReturns() throws Exception {
		MainActivity main = showOnMap().get();
		// With no setting the type is hybrid, and the camera sits on the fix at zoom 15 with one
		// marker there.
		assertEquals("Map type: hybrid\nCamera: 48.858400,2.294500 zoom 15.0\nMarker: My Location (Here You are..) at 48.858400,2.294500", map(main));
		main.onBackPressed();
		assertEquals(GetLocation.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
	
	@Test
	public void mapTypeFollowsTheSetting() throws Exception {
		ActivityController<MainActivity> controller = showOnMap();
		MainActivity main = controller.get();
		main.onOptionsItemSelected(shadowOf(main).getOptionsMenu().findItem(R.id.action_settings));
		Intent settings = shadowOf(main).getNextStartedActivity();
		assertEquals(PreferenceAct.class.getName(), settings.getComponent().getClassName());
		PreferenceAct preferences = Robolectric.buildActivity(PreferenceAct.class, settings).setup().get();
		ListPreference mapType = (ListPreference) preferences.findPreference("MapType");
		// Pairs of stored MapType value and expected type name: 2 gives normal and 1 gives hybrid,
		// and a cleared setting falls back to hybrid.
		String[][] expected = { { "2", "normal" }, { "3", "satellite" }, { "4", "terrain" }, { "1", "hybrid" }, { null, "hybrid" } };
		for (String[] value : expected) {
			if (value[0] == null) PreferenceManager.getDefaultSharedPreferences(main).edit().clear().commit();
			else mapType.setValue(value[0]);
			// Pausing and resuming makes MainActivity read the setting again.
			controller.pause().resume();
			assertTrue(value[1], map(main).startsWith("Map type: " + value[1] + "\n"));
		}
	}
	
} //end - MainActivityTest
