/*
 * Preference screen built from the settings XML resource; when it is created, it also passes the
 * ContactDeveloperActivity class to the application's trackActivity method.
 */
package com.beltanor.batterymeter.core;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.beltanor.contactdeveloper.ContactDeveloperActivity;
import com.galnezo.batterymeter.BatteryWidgetApplication;

public class SettingsActivity extends PreferenceActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The base activity must finish its own setup before preferences are added.
		super.onCreate(savedInstanceState);
		
		addPreferencesFromResource(R.xml.settings);
		
		// The cast throws ClassCastException unless the application object is a
		// BatteryWidgetApplication.
		final BatteryWidgetApplication app = (BatteryWidgetApplication)getApplication();
		app.trackActivity(ContactDeveloperActivity.class);
		
	}

}
