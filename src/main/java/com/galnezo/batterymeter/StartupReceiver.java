/*
 * Receives a broadcast and only writes an info log line. It reads nothing from the intent, changes
 * no state and starts nothing.
 */
package com.galnezo.batterymeter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.beltanor.logging2.Logger;

/**
 * Handles startup event from system.
 */
public class StartupReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        Logger.logInfo(StartupReceiver.class, "boot up complete");

    }

}
