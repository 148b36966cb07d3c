/*
 * Drives the launcher screen GetLocation under Robolectric with the helpers of Launch: tests put
 * simulated fixes, launch the activity and read its views, dialogs and started intents. Addresses
 * and the app catalog come from WebStandIn through background work, so those checks wait with
 * Launch.waitFor. GetLocation.appList is static and shared by all tests, hence the @After wait and
 * the one test that replaces the list.
 */
package com.midevex.whereami;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.android.internal.view.menu.ContextMenuBuilder;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * GetLocationTest class runs the jobs of the launcher screen: coordinates, address, copy, updates and the exit dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class GetLocationTest
{
	ActivityController<?> controller;
	GetLocation activity;
	
	/**
	 * Each test starts with Play services installed, the network provider on and the web server
	 * up, and changes one of these before launch() when it needs to.
	 */
	@Before
	public void prepare() throws Exception { Launch.prepareDevice(); }
	
	/** Lets the catalog load of this test's screen end before the next test, as GetLocation.appList is shared. */
	@After
	public void finishCatalogLoad() throws Exception { if (activity != null) Launch.waitFor(() -> activity.appsLoaded); }
	
	GetLocation launch() throws Exception {
		controller = Launch.launch();
		return activity = (GetLocation) controller.get();
	}
	
	String text(int _id) { return ((TextView) activity.findViewById(_id)).getText().toString(); }
	
	@Test
	public void refreshShowsTheFix() throws Exception {
		launch();
		assertEquals("", text(R.id.lat_lng));
		Launch.putFix(51.5007, -0.1246);
		Launch.click(activity, R.string.refresh);
		// Six decimals are shown, so 51.5007 reads 51.500700.
		assertEquals("Latitude: 51.500700\nLongitude: -0.124600", text(R.id.lat_lng));
		
		// Regaining window focus shows the newer fix without a tap on Refresh.
		controller.windowFocusChanged(false);
		Launch.putFix(52.5163, 13.3777);
		controller.windowFocusChanged(true);
		assertEquals("Latitude: 52.516300\nLongitude: 13.377700", text(R.id.lat_lng));
	}
	
	@Test
	public void refreshWithTheNetworkProviderOffAsksToEnableIt() throws Exception {
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		launch();
		Launch.click(activity, R.string.refresh);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs what the button's click posted to the main looper before the started activity is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
	}
	
	@Test
	public void addressIsTheNearestPlaceAndCanBeCopied() throws Exception {
		// Put before launch, so the first address lookup starts from this fix.
		Launch.putFix(48.8584, 2.2945);
		launch();
		// Waits until the address task hides its progress bar, for at most 10 s.
		assertTrue(Launch.waitForAddress(activity));
		assertEquals("Champ de Mars, 5 Avenue Anatole France, 75007 Paris, France", text(R.id.address));
		Launch.putFix(48.8620, 2.2876);
		Launch.click(activity, R.string.refresh);
		// The fix moves about 640 m, and the address must follow to the place nearest the new
		// point.
		assertTrue(Launch.waitFor(() -> text(R.id.address).equals("Place du Trocadéro, 75116 Paris, France")));
		
		// Builds the address view's context menu by hand; its first item must copy the shown
		// address.
		ContextMenuBuilder menu = new ContextMenuBuilder(activity);
		activity.findViewById(R.id.address).createContextMenu(menu);
		activity.onContextItemSelected(menu.getItem(0));
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(text(R.id.address), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
	}
	
	@Test
	public void noAddressFarFromEveryPlaceOrWithoutNetwork() throws Exception {
		// A point the test expects to be far from every place, so WebStandIn answers ZERO_RESULTS.
		Launch.putFix(10, -30);
		launch();
		assertTrue(Launch.waitForAddress(activity));
		assertEquals(activity.getString(R.string.no_address_found), text(R.id.address));
		
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the address reads no_address_found right after Refresh, even for
		// a fix with a known address, and with no wait.
		shadowOf(cm).setActiveNetworkInfo(null);
		Launch.putFix(48.8584, 2.2945);
		Launch.click(activity, R.string.refresh);
		assertEquals(activity.getString(R.string.no_address_found), text(R.id.address));
	}
	
	@Test
	public void updatesToggleShowsNewFixesAndIsKept() throws Exception {
		Launch.putFix(51.5007, -0.1246);
		// With updates on, each fix that putFix hands to the listener shows at once.
		launch().findViewById(R.id.updates).performClick();
		Launch.putFix(41.8902, 12.4922);
		assertEquals("Latitude: 41.890200\nLongitude: 12.492200", text(R.id.lat_lng));
		
		// After destroy and relaunch the toggle must start checked, with the offupdates
		// background, so the choice outlives the activity.
		controller.pause().stop().destroy();
		ToggleButton toggle = (ToggleButton) launch().findViewById(R.id.updates);
		assertTrue(toggle.isChecked());
		assertEquals(R.drawable.offupdates, shadowOf(toggle.getBackground()).getCreatedFromResId());
		toggle.performClick();
		Launch.putFix(52.5163, 13.3777);
		assertEquals("Latitude: 41.890200\nLongitude: 12.492200", text(R.id.lat_lng));
	}
	
	@Test
	public void exitDialogShowsTheCatalogAndOpensExitsOrCancels() throws Exception {
		launch();
		// The exit dialog fills its rows from GetLocation.appList, so the catalog must have loaded
		// first.
		assertTrue(Launch.waitFor(() -> activity.appsLoaded));
		Dialog dialog = pressBack();
		assertEquals("Compass", ((TextView) dialog.findViewById(R.id.app1name)).getText().toString());
		assertEquals("Altimeter", ((TextView) dialog.findViewById(R.id.app4name)).getText().toString());
		assertNotNull(((ImageView) dialog.findViewById(R.id.app4)).getDrawable());
		dialog.findViewById(R.id.app2).performClick();
		Intent open = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("https://example.com/apps/torch", open.getDataString());
		dialog.findViewById(R.id.cancel).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
		
		// A copy, as subList is only a view over the old list; with three apps left, tapping the
		// first row must start nothing.
		GetLocation.appList = new ArrayList<AppInfo>(GetLocation.appList.subList(0, 3));
		dialog = pressBack();
		dialog.findViewById(R.id.app1).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
		dialog.findViewById(R.id.exit).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(activity.isFinishing());
	}
	
	Dialog pressBack() {
		// Only the key-down event is sent; the dialog must be showing right after it.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}
	
	@Test
	public void catalogAppWhoseImageFailsIsKeptWithoutImage() throws Exception {
		File catalog = File.createTempFile("catalog", ".xml");
		Files.writeString(catalog.toPath(), "<apps><app><name>Torch</name><url>https://example.com/apps/torch</url>"
				+ "<image>http://catalog.example/missing.png</image></app></apps>");
		// Parsed from a file URI; the app whose image can't be fetched must still be added, with a
		// null image, as the only entry of appList.
		new AppXmlParser().parseXmlData(catalog.toURI().toString());
		AppInfo app = GetLocation.appList.get(0);
		assertEquals(1, GetLocation.appList.size());
		assertEquals("https://example.com/apps/torch", app.getAppUrl());
		assertNull(app.getImage());
		catalog.delete();
	}
	
	@Test
	public void withoutPlayServicesAnErrorShowsAndNoFix() throws Exception {
		// Without this package GooglePlayServicesUtil reports SERVICE_MISSING: an error dialog
		// shows in a fragment tagged WhereAmI, and Refresh never shows a fix.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage("com.google.android.gms");
		Launch.putFix(51.5007, -0.1246);
		launch();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("WhereAmI"));
		Launch.click(activity, R.string.refresh);
		assertEquals("", text(R.id.lat_lng));
		
		// The error fragment must come back after recreation, as the fragment manager restores it.
		controller.recreate();
		assertNotNull(((GetLocation) controller.get()).getSupportFragmentManager().findFragmentByTag("WhereAmI"));
	}
	
} //end - GetLocationTest
