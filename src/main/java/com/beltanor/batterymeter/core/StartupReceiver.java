/*
 * Broadcast receiver that only logs an info message on each broadcast, ignoring the context and
 * intent.
 */
package com.beltanor.batterymeter.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.beltanor.logging2.Logger;

public class StartupReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Logger.logInfo(StartupReceiver.class, "boot up complete");
	}

}
