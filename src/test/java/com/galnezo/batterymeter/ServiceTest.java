/*
 * Tests BatteryMeterService's handling of battery changes, and the startup receiver. The service
 * is started on a sticky battery broadcast and then fed ACTION_BATTERY_CHANGED broadcasts. It
 * rebroadcasts level changes under its own action and, with show_statusbar on, refreshes its
 * status-bar notification. rebroadcastLevels collects the level extra of each rebroadcast that the
 * shadow application recorded.
 */
package com.galnezo.batterymeter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.beltanor.logging2.Logger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The service's receiver and its notification refresh, and the boot receiver. */
public class ServiceTest extends TestApp {

    /**
     * The action under which the service rebroadcasts a level change.
     */
    private static final String LEVEL_CHANGED = "com.beltanor.batterymeter.BATTERY_LEVEL_CHANGED";

    private final Application app = RuntimeEnvironment.getApplication();

    private List<Integer> rebroadcastLevels() {
        final List<Integer> levels = new ArrayList<Integer>();
        for (final Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (LEVEL_CHANGED.equals(intent.getAction())) {
                // -2 stands for a rebroadcast that carries no level extra.
                levels.add(intent.getIntExtra("level", -2));
            }
        }
        return levels;
    }

    @Test
    public void serviceRebroadcastsLevelChangesAndRefreshesTheNotification() {
        // commit writes at once, so the service sees the preference when it starts.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("show_statusbar", true).commit();
        // The service starts with a current battery state, at level 57.
        TestApp.battery(57, 100, BatteryManager.BATTERY_STATUS_DISCHARGING);
        // Runs onCreate, then onStartCommand with flags 0 and start id 1.
        Robolectric.buildService(BatteryMeterService.class).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();

        // 40 differs from the starting 57, so it is rebroadcast.
        app.sendBroadcast(TestApp.battery(40, 100, BatteryManager.BATTERY_STATUS_DISCHARGING));
        // The same level again is dropped.
        app.sendBroadcast(TestApp.battery(40, 100, BatteryManager.BATTERY_STATUS_DISCHARGING));
        shadowOf(Looper.getMainLooper()).idle();

        final List<Integer> levels = rebroadcastLevels();
        // frequency counts only the 40s, so other rebroadcasts such as 57 do not matter; exactly
        // one means the duplicate was dropped.
        assertEquals(1, Collections.frequency(levels, 40));
        final NotificationManager manager =
                (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The refreshed notification shows the new level in its ticker text.
        assertEquals("Battery charge level 40",
                shadowOf(manager).getNotification(543345).tickerText.toString());
    }

    @Test
    public void bootCompletedIsLogged() {
        // The debug level, at which the application logs information.
        Logger.setLevel(2);
        // Delivered to the startup receiver registered for boot completion.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        boolean logged = false;
        for (final ShadowLog.LogItem item : ShadowLog.getLogsForTag("StartupReceiver")) {
            // An exact match on any one log item is enough.
            logged |= item.msg.equals("boot up complete");
        }
        assertTrue(logged);
    }
}
