/*
 * Shows the preferences from the settings XML resource and records the screen through the
 * application's tracking; changes reach BatteryMeterActivity's listener.
 */
package com.galnezo.batterymeter;

import android.os.Bundle;
import android.preference.PreferenceActivity;

public class SettingsActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings);
        ((BatteryWidgetApplication)this.getApplication()).trackActivity(this.getClass());
    }
}
