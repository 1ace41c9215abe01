/*
 * Exercises the launched battery screen through Robolectric. Preference changes are written to the
 * default shared preferences, and their effect is read from views or the notification manager.
 * Clicks and menu selections are checked through the next intent the application recorded, and
 * errors through the latest alert dialog. The expected texts rest on the launched screen reporting
 * 57 percent and 31.5 degrees.
 */
package com.galnezo.batterymeter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import com.beltanor.browser.DialogUtils;
import com.beltanor.contactdeveloper.ContactDeveloperActivity;
import com.beltanor.database.DatabaseViewerActivity;
import com.beltanor.logging.LogAnalyzerActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

/** The battery screen's settings, buttons, menu and notification. */
public class BatteryScreenTest extends TestApp {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same store the screen and the settings screen read, so edits made here act like the user
     * changing a setting.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    private Activity activity;

    @Before
    public void launch() throws InterruptedException {
        activity = TestApp.batteryScreen();
    }

    @Test
    public void temperatureScaleRedrawsTheTemperature() {
        // commit writes synchronously, so the redrawn temperature can be checked right after each
        // edit.
        prefs.edit().putString("temperature_scale", "2").commit();
        // Scale 2 is Fahrenheit: 31.5 * 9 / 5 + 32 = 88.7.
        assertEquals("88.7 F", StartTest.text(activity, R.id.temperature_level));
        prefs.edit().putString("temperature_scale", "1").commit();
        assertEquals("31.5 C", StartTest.text(activity, R.id.temperature_level));
        // Any other scale shows 0 with no units.
        prefs.edit().putString("temperature_scale", "3").commit();
        assertEquals("0.0", StartTest.text(activity, R.id.temperature_level));
    }

    @Test
    public void powerUsageStartsTheUsageScreenOrShowsTheErrorDialog() {
        // The default launch has no history button; the history test installs the settings history
        // activity before launching to get one.
        assertNull(activity.findViewById(R.id.battery_history));
        activity.findViewById(R.id.power_usage_summary).performClick();
        assertEquals("android.intent.action.POWER_USAGE_SUMMARY",
                shadowOf(app).getNextStartedActivity().getAction());

        // With activity checking on, the power usage intent has no handler, so the screen falls
        // back to its error dialog.
        shadowOf(app).checkActivities(true);
        activity.findViewById(R.id.power_usage_summary).performClick();
        assertEquals("No battery data is available.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        // Before the application sets the dialogs' button, the quiet dialog shows without one.
        DialogUtils.setDefaults(0, 0);
        DialogUtils.showDialogQuietly(activity, R.string.title_error,
                R.string.msg_battery_usage_android_version, R.drawable.dialog_icon);
        assertEquals("Battery usage needs a newer Android version.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void historyButtonOpensTheSettingsHistoryWhereItIsInstalled() {
        final ComponentName history = new ComponentName("com.android.settings",
                "com.android.settings.battery_history.BatteryHistory");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(history);
        // A fresh launch is needed because whether the button exists is decided when the screen is
        // built.
        StartTest.launch().findViewById(R.id.battery_history).performClick();
        assertEquals(history, shadowOf(app).getNextStartedActivity().getComponent());
    }

    @Test
    public void optionsMenuOpensEachScreen() {
        final RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        // Six items: the four screens checked in the loop, plus the market search and the upgrade
        // link.
        assertEquals(6, menu.size());

        // Parallel arrays that pair each menu item id with the activity it must start;
        // onOptionsItemSelected must also report each item as handled.
        final int[] items = {R.id.databaseInspecatorMenuItem, R.id.settingsMenuItem,
                R.id.contactDeveloperMenuItem, R.id.logAnalyzerMenuItem};
        final Class[] screens = {DatabaseViewerActivity.class, SettingsActivity.class,
                ContactDeveloperActivity.class, LogAnalyzerActivity.class};
        for (int i = 0; i < items.length; i++) {
            assertTrue(activity.onOptionsItemSelected(menu.findItem(items[i])));
            assertEquals(screens[i].getName(),
                    shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
        // The market item searches by publisher, and the upgrade item opens the paid package's
        // details page.
        activity.onOptionsItemSelected(menu.findItem(R.id.marketMenuItem));
        assertEquals("market://search?q=pub:\"Galnezo\"",
                shadowOf(app).getNextStartedActivity().getDataString());
        activity.onOptionsItemSelected(menu.findItem(R.id.upgrade));
        assertEquals("market://details?id=com.galnezo.batterymeter.paid",
                shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void settingsScreenHoldsEverySetting() {
        final PreferenceActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        final String[] keys = {"temperature_scale", "show_statusbar", "animate_widget",
                "low_battery_level", "medium_battery_level"};
        for (final String key : keys) {
            assertNotNull(key, settings.findPreference(key));
        }
        // temperature_scale defaults to "1", the Celsius setting that the temperature test
        // switches back to.
        assertEquals("1", ((ListPreference) settings.findPreference("temperature_scale")).getValue());
    }

    @Test
    public void statusBarSettingPostsAndCancelsTheNotification() {
        final NotificationManager manager =
                (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Turning the setting on posts one notification at once, with the ticker and icon for the
        // current 57 percent.
        prefs.edit().putBoolean("show_statusbar", true).commit();
        assertEquals(1, shadowOf(manager).size());
        final Notification notification = shadowOf(manager).getNotification(543345);
        assertEquals("Battery charge level 57", notification.tickerText.toString());
        assertEquals(BatteryIcons.level57, notification.icon);
        // FLAG_ONGOING_EVENT keeps the user from clearing it; turning the setting off cancels it
        // and leaves the manager empty.
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        prefs.edit().putBoolean("show_statusbar", false).commit();
        assertEquals(0, shadowOf(manager).size());
    }
}
