package com.galnezo.batterymeter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * What the tests share: the device's battery broadcast, and waiting for the app's own threads,
 * which each test does at its end so that it leaves no work behind for the next.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TestApp {

    @After
    public void settleAtEnd() throws InterruptedException {
        settle();
    }

    /** Puts the sticky battery broadcast that the device keeps, and returns it. */
    static Intent battery(final int level, final int scale, final int status) {
        final Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, scale)
                .putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 315)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4100)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion");
        RuntimeEnvironment.getApplication().sendStickyBroadcast(intent);
        return intent;
    }

    /**
     * Waits for the threads that the app starts (announcement check, query runner, log loader),
     * then runs what they posted to the main looper.
     */
    static void settle() throws InterruptedException {
        for (final Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread != Thread.currentThread() && thread.getName().matches("Thread-\\d+")) {
                thread.join(10000);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the application's start to finish, then forgets the activities that it started. */
    static void started() throws InterruptedException {
        settle();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** After the application's start, the launcher's screen on a discharging battery at 57 %. */
    static Activity batteryScreen() throws InterruptedException {
        started();
        battery(57, 100, BatteryManager.BATTERY_STATUS_DISCHARGING);
        return StartTest.launch();
    }
}
