/*
 * Copies the level, scale and status extras of a battery broadcast into a new intent with the
 * app's own action, each -1 when absent from the source. getBatteryStatus reads the sticky
 * battery-changed intent, optionally leaving a receiver registered, and converts it; fromIntent
 * converts an intent already in hand.
 */
package com.galnezo.batterymeter;

import android.content.BroadcastReceiver;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;

public class BatteryChangeIntent extends Intent {

	private BatteryChangeIntent(final Intent intentToCopy) {
		// BatteryMeterWidget.onReceive matches this action.
		super("com.beltanor.batterymeter.BATTERY_LEVEL_CHANGED");
		int level = intentToCopy.getIntExtra("level", -1);
		int scale = intentToCopy.getIntExtra("scale", -1);
		int status = intentToCopy.getIntExtra("status", -1);

		putExtra("level", level);
		putExtra("scale", scale);
		putExtra("status", status);
	}

	public static BatteryChangeIntent getBatteryStatus(ContextWrapper context) {
		return getBatteryStatus(context, null);
	}

	public static BatteryChangeIntent getBatteryStatus(
			ContextWrapper context,BroadcastReceiver receiver) {
		Intent stickyIntent = context.registerReceiver(receiver, new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED));
		return fromIntent(stickyIntent);
	}

	public static BatteryChangeIntent fromIntent(Intent intent) {
		return new BatteryChangeIntent(intent);

	}
}
