/*
 * Shows a map centred on the "lat" and "long" extras from GetLocation at zoom 15 with a marker,
 * provided the device reports OpenGL ES 2.0 or higher. Any options item opens PreferenceAct; on
 * each resume the map type is set from the "MapType" preference. Back returns to GetLocation.
 */
package com.midevex.whereami;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ConfigurationInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class MainActivity extends FragmentActivity {
	
	GoogleMap map;
	GetLocation locationActivity;
	SharedPreferences prefs;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		try{
		startActivity(new Intent(this,GetLocation.class));
		finish();
		}catch(Exception e){}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try{ 
		prefs=PreferenceManager.getDefaultSharedPreferences(this);
		// Built with new rather than started, so this instance is never attached to the system.
		locationActivity=new GetLocation();
		
		ActivityManager activityManager = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
		ConfigurationInfo info = activityManager.getDeviceConfigurationInfo();
		// reqGlEsVersion keeps the major version in the upper 16 bits, so 0x00020000 is version
		// 2.0.
		boolean supportsGlEs2 = info.reqGlEsVersion>=0x00020000;
		if(supportsGlEs2){
			setContentView(R.layout.activity_main);
			//getting the latitude and longitude from main Activity
			map = ((SupportMapFragment)getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
			 Bundle extras=getIntent().getExtras();
		    // getDouble returns 0.0 for a missing key, so a missing extra puts that coordinate at
		    // 0.
		    LatLng coordinates = new LatLng(extras.getDouble("lat"),extras.getDouble("long"));
		    
			if (map!= null){
				map.moveCamera(CameraUpdateFactory.newLatLngZoom(coordinates, 15));
				map.addMarker(new MarkerOptions().title("My Location").snippet("Here You are..").position(coordinates));
				}
			if (map == null)
			{
				Toast.makeText(this, "Google Maps not available", Toast.LENGTH_LONG).show();
			
				
			}
		}else{
			Toast.makeText(this, "not supported\t", Toast.LENGTH_LONG).show();
				
		}
		
		}catch(Exception e){}
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		try{
		getMenuInflater().inflate(R.menu.main, menu);
		}catch(Exception e){}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		try{
			// Every menu item opens the settings screen, with request code 1; onResume reapplies
			// the map type when the user comes back.
			startActivityForResult( new Intent(this,PreferenceAct.class),1);
		}catch(Exception e){}
		 return true;
		}
	@Override
	protected void onResume() {
		super.onResume();
		try{
		if(map!=null){
		
		// "2" gives normal, "1" or a missing value gives hybrid, "3" gives satellite and any other
		// value gives terrain; matches with these digit patterns acts as an exact string
		// comparison.
		if(prefs.getString("MapType","1").matches("2")){
			map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
		}else if(prefs.getString("MapType", "1").matches("1")) {
			map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
		}else if (prefs.getString("MapType", "1").matches("3")){
			map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
		}else{
			
			map.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
		}
    			}
		}catch(Exception e){}
	}	
}
