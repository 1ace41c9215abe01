package com.beltanor.batterymeter.core;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.beltanor.contactdeveloper.ContactDeveloperActivity;

public class SettingsActivity extends PreferenceActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		addPreferencesFromResource(R.xml.settings);
		
		// The cast throws ClassCastException unless the application object is a
		// BatteryApplication.
		final BatteryApplication app = (BatteryApplication)getApplication();
		app.addActivity(ContactDeveloperActivity.class);
		
	}

}
