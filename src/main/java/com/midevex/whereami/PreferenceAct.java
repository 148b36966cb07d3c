/*
 * Settings screen reached from MainActivity's options menu, built from the preference XML
 * resource.
 */
package com.midevex.whereami;

import android.os.Bundle;
import android.preference.PreferenceActivity;

public class PreferenceAct extends PreferenceActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
			addPreferencesFromResource(R.xml.preference);
		
	}
	
}
