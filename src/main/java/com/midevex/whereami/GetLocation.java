/*
 * Main screen of the app: it connects a Play services LocationClient, shows the last known
 * position as text and, while the toggle is on, takes balanced-accuracy updates every 30 seconds.
 * The client connects in onStart and on regaining window focus, and disconnects on losing focus
 * and in onStop; onConnected shows the last fix and restarts updates if updatesRequested is set.
 * The toggle state is kept in two preference files, one written on each tap and one in onPause.
 * getLocation opens MainActivity with the coordinates, and the back or home key shows a custom
 * exit dialog built from the shared appList.
 */
package com.midevex.whereami;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.ClipboardManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.location.LocationClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;

import java.util.List;

public class GetLocation extends FragmentActivity implements
		GooglePlayServicesClient.ConnectionCallbacks,
		GooglePlayServicesClient.OnConnectionFailedListener,LocationListener {
	private  TextView latLngText;
	TextView addressText;
	ProgressBar addressProgress;
	ToggleButton updatesToggle;
	/**
	 * Created once in onCreate with this activity as the connection, failure and location callback
	 * target; every location read goes through it and needs it connected.
	 */
	private LocationClient locationClient;
	private LocationRequest locationRequest;
	/**
	 * Whether periodic updates should run; onConnected reads it to decide on restarting updates,
	 * onPause saves it and onResume reloads it.
	 */
	boolean updatesRequested = false;
	/**
	 * Holds KEY_UPDATES_REQUESTED, written in onPause and read in onResume.
	 */
	SharedPreferences prefs;
	Editor prefsEditor;
	/**
	 * Holds the "on" flag, written on every toggle tap and used in onResume only to restore the
	 * toggle's checked state and background.
	 */
	SharedPreferences statePrefs;
	Editor stateEditor;
	Animation pulseAnimation;
	/**
	 * Static, so one list is shared by every instance of this class; the exit dialog uses it only
	 * when it holds at least four entries.
	 */
	public static List<AppInfo> appList;
	/**
	 * Display size in pixels, read once in onCreate; the exit dialog sizes and places its views
	 * from these.
	 */
	public int screenWidth,screenHeight;
	/**
	 * A new dialog is built on every back or home key press and stored here, replacing the
	 * previous reference.
	 */
	Dialog exitDialog;
	/** Set by LoadAppsTask when the app catalog has loaded; the exit dialog's icons open apps only then. */
	boolean appsLoaded = false;
	private ConnectionDetector connectionDetector;
	/**
	 * Checked once in onCreate and not refreshed, so the exit dialog later acts on the
	 * connectivity seen at start-up.
	 */
	Boolean hasInternet=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Every setup step sits in one try block, so an exception skips all the steps after it and
		// leaves their fields null.
		try{
		setContentView(R.layout.activity1);
		
		statePrefs=getSharedPreferences("whereami",Context.MODE_PRIVATE );
		stateEditor=statePrefs.edit();
		// check if service is avaiable or not 
		int isAvailable = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());
		if(isAvailable != ConnectionResult.SUCCESS){
			// The error dialog is shown only for an outdated, disabled or missing Play services
			// install, with request code 1; other failure codes show nothing here.
			if(isAvailable==ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED||isAvailable ==ConnectionResult.SERVICE_DISABLED
					|| isAvailable == ConnectionResult.SERVICE_MISSING )
				GooglePlayServicesUtil.getErrorDialog(isAvailable, this, 1).show();
		}
		
		latLngText = (TextView)findViewById(R.id.lat_lng);
		addressText = (TextView)findViewById(R.id.address);
		
		addressProgress = (ProgressBar)findViewById(R.id.address_progress);
		
		updatesToggle = (ToggleButton)findViewById(R.id.updates);
		locationRequest = LocationRequest.create();
		
		// 1000*30 = 30000 ms, so updates are asked for about every 30 seconds.
		locationRequest.setInterval(1000*30);
		locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
		// Reset to false here; onResume replaces it with the saved value when the preference
		// exists.
		updatesRequested = false;
		
		prefs = getSharedPreferences("com.midevex.whereami.SHARED_PREFERENCES",Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();
		
		locationClient = new LocationClient(this,this,this);
		 
		// The view scales to 90% around its centre. Over 300 ms forward and 300 ms back, one pulse
		// lasts 600 ms, and it repeats forever.
		pulseAnimation=new ScaleAnimation(1.0f,0.9f,1.0f,0.9f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
		pulseAnimation.setDuration(300);
		pulseAnimation.setInterpolator(new LinearInterpolator());
		pulseAnimation.setRepeatCount(Animation.INFINITE);
		pulseAnimation.setRepeatMode(Animation.REVERSE);
		
		// The metrics fill dm in place, so width and height are read only after getMetrics
		// returns.
		DisplayMetrics dm=new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth=dm.widthPixels;
		screenHeight=dm.heightPixels;
		connectionDetector= new ConnectionDetector(getApplicationContext());
		hasInternet=connectionDetector.isConnectingToInternet();
		// The app list is loaded only when a connection was found at start-up.
		if(hasInternet){
			new LoadAppsTask(this).execute("");
		}
		// Long-pressing the address opens the context menu built in onCreateContextMenu.
		registerForContextMenu(addressText);
		// Each change of the coordinate text is reported to an AddressTextWatcher that holds this
		// activity.
		latLngText.addTextChangedListener(new AddressTextWatcher(this)); 
		}catch(Exception e){}
	}
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		// The only menu item; onContextItemSelected does not look at which item was chosen and
		// always copies the address text.
		menu.add("Copy Address");
	}
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		try{
		 // Before Honeycomb the clipboard is the text-only android.text.ClipboardManager; from
		 // Honeycomb on, the text goes in as a plain-text ClipData.
		 if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			ClipboardManager clipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
			clipboard.setText(addressText.getText());
		}else{
			android.content.ClipboardManager clipboard=(android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
			ClipData clip=ClipData.newPlainText("Copied Text", addressText.getText());
			clipboard.setPrimaryClip(clip);
		}
		}catch(Exception e){}
		return super.onContextItemSelected(item);
	}
	/**
	 * Returns true only when Play services report SUCCESS; otherwise it shows the library's error
	 * dialog, if any, inside a DialogHostFragment and returns false, and an exception also yields
	 * false.
	 */
	private boolean checkPlayServices(){
		boolean result=false;
		try{
		int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
		if(resultCode == ConnectionResult.SUCCESS){
			Log.d("WhereAmI",getString(R.string.play_services_available));
			result= true;
		}else{
			// Request code 0 comes back to onActivityResult in its default branch.
			Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(resultCode, this, 0);
			if(errorDialog !=null){
				DialogHostFragment errorFragment = new DialogHostFragment();
				errorFragment.setDialog(errorDialog);
				errorFragment.show(getSupportFragmentManager(),"WhereAmI");
			}
		}
		
		}catch(Exception e){}
		return result;
		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try{
		switch(requestCode){
		// 9000 is the request code used by onConnectionFailed, both for the resolution intent and
		// for the error dialog.
		case 9000:
			switch(resultCode){
			case Activity.RESULT_OK:
				Log.d("WhereAmI",getString(R.string.resolved));
				break;
			default:
				Log.d("WhereAmI",getString(R.string.no_resolution));
				break;
			
			}
			break;
		default:
			// Codes 0 and 1 from the Play services dialogs also land here.
			Log.d("WhereAmI",getString(R.string.unknown_activity_request_code,requestCode));
			break;
		}
			
		}catch(Exception e){}
	}
	
	
	/**
	 * Shows the progress bar and hands the client's last location to a ReverseGeocodeTask; with no
	 * active network it shows the no-address text and hides the progress bar instead.
	 */
	public void getAddress(){
		try{
		if(checkPlayServices()){
			Location loc=locationClient.getLastLocation();
			addressProgress.setVisibility(View.VISIBLE);
			if(isNetworkAvailable()){
				new ReverseGeocodeTask(GetLocation.this,this).execute(loc);
				
			}else{
				addressText.setText(getString(R.string.no_address_found));
				addressProgress.setVisibility(View.GONE);
			}
		}
		
		}catch(Exception e){}
	}
	/**
	 * Refreshes the coordinate text from the client's last location, but first checks that the
	 * network location provider is on; if it is off, it shows a non-cancelable dialog asking the
	 * user to open location settings.
	 */
	public void getLoc(){
		try{
		if(checkPlayServices()){
			LocationManager lm = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
			if(!lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)){
				
			
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("Your Location listener seems to be disabled,enable it and re-launch this app, do you want to enable it?")
			.setCancelable(false)
			.setPositiveButton("Yes",new LocationSettingsListener(this))
			.setNegativeButton("No", new CancelDialogListener(this));
			AlertDialog alert = builder.create();
			alert.show();
			}else{
			Location loc = locationClient.getLastLocation();
			latLngText.setText(LatLngFormatter.getLatLng(this, loc));
			}
		}
		}catch(Exception e){}
	}
	
	/**
	 * Opens MainActivity with the last fix as "lat" and "long" extras and then closes this screen;
	 * nothing happens when Play services are unavailable.
	 */
	public void getLocation(View v) {
		try{
		if(checkPlayServices()){
		if(locationClient !=null){
			
			Location loc = locationClient.getLastLocation();
			if(loc!=null){
				Intent locationIntent=new Intent(this,MainActivity.class);
				locationIntent.putExtra("lat", loc.getLatitude());
				locationIntent.putExtra("long", loc.getLongitude());
				startActivity(locationIntent);
			}else{
				Intent locationIntent=new Intent(this,MainActivity.class);
				// With no last fix, this fixed pair is sent in place of real coordinates.
				locationIntent.putExtra("lat",90.123456789);
				locationIntent.putExtra("long", 90.123456789);
				startActivity(locationIntent);
			}
			
		
		}
		// Runs whenever Play services are available, even when locationClient is null and no map
		// was opened.
		finish();
		}
		}catch(Exception e){}
	}
	
	/**
	 * Handler for the refresh button; it only repeats getLoc.
	 */
	public void refresh(View v){
		try{
		getLoc();
		
		}catch(Exception e){}
	}
	/**
	 * Turns periodic location updates on or off depending on the state of the toggle button.
	 * @param v The View object for the toggle button
	 */
	public void startUpdates(View v) {
		try{
		// The toggle's new checked state decides the branch: checked sets the flag, shows the
		// offupdates background and starts updates; unchecked does the reverse with the onupdates
		// background.
		if(updatesToggle.isChecked()){
			
			updatesRequested = true;
			updatesToggle.setBackgroundResource(R.drawable.offupdates);
			stateEditor.putBoolean("on", true);
			// Committed at once, so onResume sees the new toggle state even if the activity is
			// stopped before onPause saves the other preference.
			stateEditor.commit();
			// The flag and preference change even when Play services are missing; only the update
			// request is skipped then.
			if(checkPlayServices()){
				startLocationUpdates();
			}
		}
		else{
			updatesRequested = false;
			updatesToggle.setBackgroundResource(R.drawable.onupdates);
			stateEditor.putBoolean("on", false);
			stateEditor.commit();
			if(checkPlayServices()){
				stopLocationUpdates();
			}
		}
		}catch(Exception e){}
	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		try{
		if(hasFocus){	
			// On regaining focus a connected client just refreshes the text; otherwise it
			// connects, and onConnected then shows the fix.
			if(locationClient.isConnected()){
				getLoc();
			}else{
				locationClient.connect();
			}
		}else{
			 Log.d("lifecycle","nofocus");
			// Losing focus stops updates and disconnects, but only while connected.
			if(locationClient.isConnected()){
				stopLocationUpdates();
				locationClient.disconnect();
			}
			
			
		}
		}catch(Exception e){}
	}
	/**
	 * Asks for updates at the interval and priority set in onCreate, with this activity as the
	 * listener.
	 */
	private void startLocationUpdates(){
		try{
		locationClient.requestLocationUpdates(locationRequest, this);
		}catch(Exception e){}
	}
	private void stopLocationUpdates(){
		try{
		locationClient.removeLocationUpdates(this);
		}catch(Exception e){}
	}
	/**
	 * Called by the client for each update and directly by onConnected with the last known
	 * location.
	 */
	@Override
	public void onLocationChanged(Location loc){
		try{
			latLngText.setText(LatLngFormatter.getLatLng(this, loc));
		}catch(Exception e){}
	}
	/**
	 * True only when there is an active network that reports itself connected; no network, a
	 * disconnected one or an exception gives false.
	 */
	private boolean isNetworkAvailable(){
		boolean result = false;
		try{
		ConnectivityManager cm=(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo =cm.getActiveNetworkInfo();
		if(networkInfo !=null && networkInfo.isConnected()){
			return true;
		}else{
			return false;
		}
		}catch(Exception e){}
		return result;
	}
	
	@Override
	public void onConnected(Bundle dataBundle){
		try{
		// The last fix is shown on each connect, and updates are restarted only if they were requested.
		onLocationChanged(locationClient.getLastLocation());
		if(updatesRequested){
			startLocationUpdates();
		}
		}catch(Exception e){}
	}
	
	@Override
	public void onConnectionFailed(ConnectionResult connectionResult){
		try{
		if(connectionResult.hasResolution()){
			try{
				connectionResult.startResolutionForResult(this, 9000);
			}catch(IntentSender.SendIntentException e){
				e.printStackTrace();
			}
		}else{
			Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(connectionResult.getErrorCode(),this, 9000);
			if(errorDialog !=null){
				DialogHostFragment errorFragment = new DialogHostFragment();
				errorFragment.setDialog(errorDialog);
				errorFragment.show(getSupportFragmentManager(), "WhereAmI");
			}
		}
		}catch(Exception e){}
		
	}
	
	@Override
	public void onDisconnected(){
	}
	@Override
	public void onPause(){
		try{
		// Saved before super.onPause so the flag survives the activity being stopped.
		prefsEditor.putBoolean("com.midevex.whereami.KEY_UPDATES_REQUESTED", updatesRequested);
		prefsEditor.commit();
		}catch(Exception e){}
		super.onPause();
	}
	@Override
	public void onResume(){
		super.onResume();
		try{
		// Only the toggle's look is restored here; updatesRequested comes from the other
		// preference file below.
		if(statePrefs.getBoolean("on",false)){
			updatesToggle.setChecked(true);
			updatesToggle.setBackgroundResource(R.drawable.offupdates);
		}else{
			updatesToggle.setChecked(false);
			updatesToggle.setBackgroundResource(R.drawable.onupdates);
		}
		// On the first run the key is missing, so it is written as false and updatesRequested
		// keeps its current value.
		if(prefs.contains("com.midevex.whereami.KEY_UPDATES_REQUESTED")){
			updatesRequested = prefs.getBoolean("com.midevex.whereami.KEY_UPDATES_REQUESTED",false);
		}
		else{
			prefsEditor.putBoolean("com.midevex.whereami.KEY_UPDATES_REQUESTED", false);
			prefsEditor.commit();
		}
		}catch(Exception e){}
	}
	@Override
	public void onStart(){
		super.onStart();
		try{
		// Connecting here leads to onConnected, which shows the last fix.
		locationClient.connect();
		}catch(Exception e){}
	}
	@Override
	public void onStop(){
		try{
		// Updates are removed only while connected; disconnect is always called.
		if(locationClient.isConnected()){
			stopLocationUpdates();
		}
		locationClient.disconnect();
		}catch(Exception e){}
		super.onStop();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			try{
				exitDialog=new Dialog(GetLocation.this);
				exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				exitDialog.setContentView(R.layout.exit_layout);
				exitDialog.setCancelable(false);
				exitDialog.show();
				LinearLayout appsLayout=(LinearLayout)exitDialog.findViewById(R.id.appsbg);
				ImageView cancel=(ImageView)exitDialog.findViewById(R.id.cancel);
				ImageView exit=(ImageView)exitDialog.findViewById(R.id.exit);
				
				ImageView app1=(ImageView)exitDialog.findViewById(R.id.app1);
				ImageView app2=(ImageView)exitDialog.findViewById(R.id.app2);
				ImageView app3=(ImageView)exitDialog.findViewById(R.id.app3);
				ImageView app4=(ImageView)exitDialog.findViewById(R.id.app4);
				
				TextView app1Txt=(TextView)exitDialog.findViewById(R.id.app1name);
				TextView app2Txt=(TextView)exitDialog.findViewById(R.id.app2name);
				TextView app3Txt=(TextView)exitDialog.findViewById(R.id.app3name);
				TextView app4Txt=(TextView)exitDialog.findViewById(R.id.app4name);
				// App names are filled only when at least four entries are loaded; otherwise the
				// labels keep their layout text.
				if(appList!=null&&appList.size()>=4){
				app1Txt.setText(appList.get(0).getAppName());
				app2Txt.setText(appList.get(1).getAppName());
				app3Txt.setText(appList.get(2).getAppName());
				app4Txt.setText(appList.get(3).getAppName());
				}
				
				//setting the size and position of the dialog views
				RelativeLayout.LayoutParams rl1=new RelativeLayout.LayoutParams((screenWidth*300)/480,(screenHeight*115)/800);
				rl1.setMargins((screenWidth*60)/480, (screenHeight*450)/800, 0, 0);
				exit.setLayoutParams(rl1);
				
				RelativeLayout.LayoutParams rl2=new RelativeLayout.LayoutParams((screenWidth*300)/480,(screenHeight*125)/800);
				rl2.setMargins((screenWidth*60)/480, (screenHeight*550)/800, 0, 0);
				cancel.setLayoutParams(rl2);
				
				// The app panel is as wide as the screen and screenWidth/1.1 high, so 480 pixels
				// gives 436.
				RelativeLayout.LayoutParams rl3=new RelativeLayout.LayoutParams(screenWidth,(int) (screenWidth/1.1));
				rl3.setMargins((screenWidth)/50, 0, (screenWidth)/50, 0);
				appsLayout.setLayoutParams(rl3);
				
				// Icon positions are set only when online; on a 480x800 screen each icon is
				// 160x160, the left column starts at 480/20 = 24, the right at 24+240 = 264, the
				// top row at 480/9 = 53 and the lower row at 53+160 = 213.
				if(hasInternet){
				RelativeLayout.LayoutParams rl4=new RelativeLayout.LayoutParams(screenWidth/3,(screenHeight/5));
				rl4.setMargins((screenWidth/20), (screenWidth/9), 0, 0);
				app1.setLayoutParams(rl4);
				
				RelativeLayout.LayoutParams rl5=new RelativeLayout.LayoutParams(screenWidth/3,(screenHeight/5));
				rl5.setMargins((screenWidth/20)+(screenWidth/2), (screenWidth/9), 0, 0);
				app2.setLayoutParams(rl5);
				
				RelativeLayout.LayoutParams rl6=new RelativeLayout.LayoutParams(screenWidth/3,(screenHeight/5));
				rl6.setMargins((screenWidth/20), (screenWidth/9)+(screenHeight/5), 0, 0);
				app3.setLayoutParams(rl6);
				
				RelativeLayout.LayoutParams rl7=new RelativeLayout.LayoutParams(screenWidth/3,(screenHeight/5));
				rl7.setMargins((screenWidth/20)+(screenWidth/2), (screenWidth/9)+(screenHeight/5), 0, 0);
				app4.setLayoutParams(rl7);
				}
				
				// Labels use the same cell size; on a 480x800 screen the left ones start at 480/25
				// = 19, the right ones at 19+240 = 259, the top row 15 pixels down and the lower
				// row at (int)(800/2.1) = 380.
				RelativeLayout.LayoutParams rl8=new RelativeLayout.LayoutParams(screenWidth/3,(screenHeight/5));
				rl8.setMargins((screenWidth/25), 15, 0, 0);
				app1Txt.setLayoutParams(rl8);
				
				RelativeLayout.LayoutParams rl9=new RelativeLayout.LayoutParams(screenWidth/3,(screenHeight/5));
				rl9.setMargins((screenWidth/25)+(screenWidth/2), 15, 0, 0);
				app2Txt.setLayoutParams(rl9);
				
				RelativeLayout.LayoutParams rl10=new RelativeLayout.LayoutParams(screenWidth/3,(screenHeight/5));
				rl10.setMargins((screenWidth/25), (int) (screenHeight/2.1), 0, 0);
				app3Txt.setLayoutParams(rl10);
				
				RelativeLayout.LayoutParams rl11=new RelativeLayout.LayoutParams(screenWidth/3,(screenHeight/5));
				rl11.setMargins((screenWidth/25)+(screenWidth/2), (int) (screenHeight/2.1), 0, 0);
				app4Txt.setLayoutParams(rl11);
				if(appList!=null&&appList.size()>=4){
				app1.setImageBitmap(appList.get(0).getImage());
				app2.setImageBitmap(appList.get(1).getImage());
				app3.setImageBitmap(appList.get(2).getImage());
				app4.setImageBitmap(appList.get(3).getImage());
				}
				
				//Start animation for image
				app1.startAnimation(pulseAnimation);
				// All four icons run the one pulseAnimation instance built in onCreate, so they
				// pulse together.
				app2.startAnimation(pulseAnimation);
				app3.startAnimation(pulseAnimation);
				app4.startAnimation(pulseAnimation);
				
				// Listener to button
				if(hasInternet&&appList!=null&&appList.size()>=4){
					app1.setOnClickListener(new OpenFirstAppButtonListener(this));
					app2.setOnClickListener(new OpenSecondAppButtonListener(this));
					app3.setOnClickListener(new OpenThirdAppButtonListener(this));
					app4.setOnClickListener(new OpenFourthAppButtonListener(this));
				}
				// Cancel and exit both receive this activity, which lets their listeners reach the
				// dialog and the activity.
				cancel.setOnClickListener(new DismissDialogButtonListener(this));
				exit.setOnClickListener(new DismissDialogAndFinishButtonListener(this));
				
				
			}catch(Exception e){}
		}else if (keyCode == KeyEvent.KEYCODE_BACK) {
			try{
				// Same dialog and layout math as the home branch above.
				exitDialog=new Dialog(GetLocation.this);
				exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				exitDialog.setContentView(R.layout.exit_layout);
				exitDialog.setCancelable(false);
				exitDialog.show();
				LinearLayout appsLayout=(LinearLayout)exitDialog.findViewById(R.id.appsbg);
				ImageView cancel=(ImageView)exitDialog.findViewById(R.id.cancel);
				ImageView exit=(ImageView)exitDialog.findViewById(R.id.exit);
				
				ImageView app1=(ImageView)exitDialog.findViewById(R.id.app1);
				ImageView app2=(ImageView)exitDialog.findViewById(R.id.app2);
				ImageView app3=(ImageView)exitDialog.findViewById(R.id.app3);
				ImageView app4=(ImageView)exitDialog.findViewById(R.id.app4);
				
				TextView app1Txt=(TextView)exitDialog.findViewById(R.id.app1name);
				TextView app2Txt=(TextView)exitDialog.findViewById(R.id.app2name);
				TextView app3Txt=(TextView)exitDialog.findViewById(R.id.app3name);
				TextView app4Txt=(TextView)exitDialog.findViewById(R.id.app4name);
				if(appList!=null&&appList.size()>=4){
				app1Txt.setText(appList.get(0).getAppName());
				app2Txt.setText(appList.get(1).getAppName());
				app3Txt.setText(appList.get(2).getAppName());
				app4Txt.setText(appList.get(3).getAppName());
				}
				
				//setting the size and position of the dialog views
				RelativeLayout.LayoutParams rl1=new RelativeLayout.LayoutParams((screenWidth*300)/480,(screenHeight*115)/800);
				rl1.setMargins((screenWidth*60)/480, (screenHeight*450)/800, 0, 0);
				exit.setLayoutParams(rl1);
				
				RelativeLayout.LayoutParams rl2=new RelativeLayout.LayoutParams((screenWidth*300)/480,(screenHeight*125)/800);
				rl2.setMargins((screenWidth*60)/480, (screenHeight*550)/800, 0, 0);
				cancel.setLayoutParams(rl2);
				
				RelativeLayout.LayoutParams rl3=new RelativeLayout.LayoutParams(screenWidth,(int) (screenWidth/1.1));
				rl3.setMargins((screenWidth)/50, 0, (screenWidth)/50, 0);
				appsLayout.setLayoutParams(rl3);
				
				if(hasInternet){
				RelativeLayout.LayoutParams rl4=new RelativeLayout.LayoutParams(screenWidth/3,(screenHeight/5));
				rl4.setMargins((screenWidth/20), (screenWidth/9), 0, 0);
				app1.setLayoutParams(rl4);
				
				RelativeLayout.LayoutParams rl5=new RelativeLayout.LayoutParams(screenWidth/3,(screenHeight/5));
				rl5.setMargins((screenWidth/20)+(screenWidth/2), (screenWidth/9), 0, 0);
				app2.setLayoutParams(rl5);
				
				RelativeLayout.LayoutParams rl6=new RelativeLayout.LayoutParams(screenWidth/3,(screenHeight/5));
				rl6.setMargins((screenWidth/20), (screenWidth/9)+(screenHeight/5), 0, 0);
				app3.setLayoutParams(rl6);
				
				RelativeLayout.LayoutParams rl7=new RelativeLayout.LayoutParams(screenWidth/3,(screenHeight/5));
				rl7.setMargins((screenWidth/20)+(screenWidth/2), (screenWidth/9)+(screenHeight/5), 0, 0);
				app4.setLayoutParams(rl7);
				}
				
				RelativeLayout.LayoutParams rl8=new RelativeLayout.LayoutParams(screenWidth/3,(screenHeight/5));
				rl8.setMargins((screenWidth/25), 15, 0, 0);
				app1Txt.setLayoutParams(rl8);
				
				RelativeLayout.LayoutParams rl9=new RelativeLayout.LayoutParams(screenWidth/3,(screenHeight/5));
				rl9.setMargins((screenWidth/25)+(screenWidth/2), 15, 0, 0);
				app2Txt.setLayoutParams(rl9);
				
				RelativeLayout.LayoutParams rl10=new RelativeLayout.LayoutParams(screenWidth/3,(screenHeight/5));
				rl10.setMargins((screenWidth/25), (int) (screenHeight/2.1), 0, 0);
				app3Txt.setLayoutParams(rl10);
				
				RelativeLayout.LayoutParams rl11=new RelativeLayout.LayoutParams(screenWidth/3,(screenHeight/5));
				rl11.setMargins((screenWidth/25)+(screenWidth/2), (int) (screenHeight/2.1), 0, 0);
				app4Txt.setLayoutParams(rl11);
				if(appList!=null&&appList.size()>=4){
				app1.setImageBitmap(appList.get(0).getImage());
				app2.setImageBitmap(appList.get(1).getImage());
				app3.setImageBitmap(appList.get(2).getImage());
				app4.setImageBitmap(appList.get(3).getImage());
				}
				
				//Start animation for image
				app1.startAnimation(pulseAnimation);
				app2.startAnimation(pulseAnimation);
				app3.startAnimation(pulseAnimation);
				app4.startAnimation(pulseAnimation);
				
				//Listener to button
				if(hasInternet&&appList!=null&&appList.size()>=4){
				// Same condition as the home branch, but with the listener classes used for the
				// back key.
				app1.setOnClickListener(new OpenFirstAppListener(this));
				app2.setOnClickListener(new OpenSecondAppListener(this));
				app3.setOnClickListener(new OpenThirdAppListener(this));
				app4.setOnClickListener(new OpenFourthAppListener(this));
				}
				cancel.setOnClickListener(new DismissDialogListener(this));
				exit.setOnClickListener(new DismissDialogAndFinishListener(this));
			}catch(Exception e){}
		}
		// The key is reported as not handled, whichever key was pressed.
		return false;
	}
	
}
