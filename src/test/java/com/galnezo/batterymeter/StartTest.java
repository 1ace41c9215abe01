/*
 * Tests application start and the launcher's battery screen. launch resolves the package's launch
 * intent, checks that it names BatteryMetterFreeActivity and builds that activity through setup;
 * text reads one TextView. Both helpers are static so TestApp.batteryScreen can use them too. Each
 * test puts the sticky battery broadcast before launching, so the screen reads those values at
 * start.
 */
package com.galnezo.batterymeter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.widget.TextView;

import com.beltanor.batterymeter.free.BatteryMetterFreeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The application starts and the launcher shows the battery screen. */
public class StartTest extends TestApp {

    private final Application app = RuntimeEnvironment.getApplication();

    static Activity launch() {
        final Application app = RuntimeEnvironment.getApplication();
        final Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Checks that the manifest still points the launcher at this activity before building it
        // by class.
        assertEquals(BatteryMetterFreeActivity.class.getName(), launch.getComponent().getClassName());
        // setup runs create, start and resume; the activity is not made visible.
        return Robolectric.buildActivity(BatteryMetterFreeActivity.class, launch).setup().get();
    }

    static String text(final Activity activity, final int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void launcherShowsTheBatteryScreen() {
        // The application's own start has already asked for BatteryMeterService before any
        // activity exists.
        assertEquals(BatteryMeterService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Charging at 57; TestApp.battery also puts plugged AC, good health, 315, 4100 mV and
        // Li-ion.
        TestApp.battery(57, 100, BatteryManager.BATTERY_STATUS_CHARGING);
        final Activity activity = launch();

        assertEquals("57", text(activity, R.id.battery_level));
        // The screen shows the voltage extra 4100 with its unit.
        assertEquals("4100 mV", text(activity, R.id.battery_voltage));
        // The temperature extra 315 is shown divided by ten, as 31.5.
        assertEquals("31.5 C", text(activity, R.id.temperature_level));
        assertEquals("Li-ion", text(activity, R.id.battery_technology));
        assertEquals("Good", text(activity, R.id.health));
        // Taken from the AC plugged extra that TestApp.battery always puts.
        assertEquals("AC", text(activity, R.id.charging_source));
        assertEquals("Charging", text(activity, R.id.charging_trend));
        assertEquals("Charging", text(activity, R.id.is_charging));
        assertEquals("Plugged in", text(activity, R.id.is_plugged));
    }

    @Test
    public void batteryBroadcastWithoutExtrasShowsTheErrorDialog() {
        TestApp.battery(57, 100, BatteryManager.BATTERY_STATUS_FULL);
        launch();
        // A battery broadcast with no extras, sent after the screen is up.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED));
        // Delivers the broadcast so the screen can react before the dialog is checked.
        shadowOf(Looper.getMainLooper()).idle();

        final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Error", shadowOf(dialog).getTitle());
        assertEquals("No battery data is available.", shadowOf(dialog).getMessage());
    }
}
