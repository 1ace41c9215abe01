/*
 * Keeps a BatteryLevelWidgetBroadcastReceiver registered for battery changes for as long as the
 * service lives, so widgets hear about level changes outside any activity.
 */
package com.galnezo.batterymeter;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.beltanor.logging2.Logger;

public class BatteryMeterService extends Service {

	public BatteryMeterService() {

	}

	@Override
	public IBinder onBind(Intent intent) {

		// nobody binds to us
		return null;
	}

	@Override
	public void onDestroy() {
		Logger.logInfo(BatteryMeterService.class, "onDestroy called");
		if (receiver != null) {
			unregisterReceiver(receiver);
			receiver = null;
		}

	}

	private BatteryLevelWidgetBroadcastReceiver receiver;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		Logger.logInfo(BatteryMeterService.class, "adding receiver to the context");
		// Created once; later start commands reuse it.
		if (receiver == null) {
			BatteryWidgetApplication app = (BatteryWidgetApplication) getApplication();
			Class clazz = app.getNotificationClass();
			receiver = new BatteryLevelWidgetBroadcastReceiver(clazz);
		}
		// Registers the receiver for the sticky battery action and rebroadcasts the current state
		// as a BatteryChangeIntent, so widgets redraw without waiting for a change.
		sendBroadcast(BatteryChangeIntent.getBatteryStatus(this, receiver));

		// We want this service to continue running until it is explicitly
		// stopped, so return sticky.
		return START_STICKY;
	}
}
