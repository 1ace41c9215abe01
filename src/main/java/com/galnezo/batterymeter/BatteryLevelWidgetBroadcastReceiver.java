/*
 * Forwards battery broadcasts to widgets only when the computed level changes. Each delivery with
 * extras computes the level; if it differs from the stored one, the receiver stores it,
 * rebroadcasts a BatteryChangeIntent for the widgets, and refreshes the status bar notification
 * when that preference is on.
 */
package com.galnezo.batterymeter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.beltanor.logging2.Logger;
import com.galnezo.batterymeter.battery.BatteryLevels;

import java.io.Serializable;

public class BatteryLevelWidgetBroadcastReceiver extends BroadcastReceiver implements
		Serializable {
	
	/**
	 * Starts at 0, so a first reading of 0 sends nothing.
	 */
	private int batteryLevel = 0;

	private Class widgetClass;

	public BatteryLevelWidgetBroadcastReceiver(Class widgetClass) {
		super();
		this.widgetClass = widgetClass;
	}

	/**
	 * Static, so one lock guards the compare-and-store across all instances, while batteryLevel
	 * stays per instance.
	 */
	private static final Object lock = new Object();

	@Override
	public void onReceive(Context context, Intent intent) {

		Logger.logInfo(BatteryLevelWidgetBroadcastReceiver.class,
				"received a broadcase event...");
		if (!intent.getExtras().isEmpty()) {
			int level = BatteryLevels.computeBatteryLevel(intent);

			synchronized (lock) {
				if (batteryLevel != level) {
					Logger.logInfo(BatteryLevelWidgetBroadcastReceiver.class,
							"going to update battery level");
					batteryLevel = level;
					Intent updateIntent = BatteryChangeIntent
							.fromIntent(intent);
					context.sendBroadcast(updateIntent);
					boolean showNotificationIcon = PreferenceManager
							.getDefaultSharedPreferences(context).getBoolean(
									context.getString(R.string.pref_show_stausbar_key),
									false);
					if (showNotificationIcon) {
						BatteryNotifier.showBatteryNotification(context,
								batteryLevel, widgetClass);
					}
				}
			}
		}

	}

}
