/*
 * Pins down how a battery-changed intent becomes a percentage and how a percentage becomes the
 * notification's icon and ticker text. It posts real notifications through the shadowed
 * notification manager and reads them back by id.
 */
package com.galnezo.batterymeter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.beltanor.batterymeter.free.BatteryMetterFreeActivity;
import com.galnezo.batterymeter.battery.BatteryLevels;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The level percentage and the notification icon that the screen, widget and notification rest on. */
public class BatteryLevelsTest extends TestApp {

    private final Application app = RuntimeEnvironment.getApplication();

    private static int level(final Intent intent) {
        return BatteryLevels.computeBatteryLevel(intent);
    }

    private static Intent battery() {
        return new Intent(Intent.ACTION_BATTERY_CHANGED);
    }

    @Test
    public void levelIsATruncatedPercentageOfAUsableScale() {
        // 2 on a scale of 3 is 66.67 percent; the expected 66 shows the fraction is dropped, not
        // rounded.
        assertEquals(66, level(battery().putExtra("level", 2).putExtra("scale", 3)));
        // A missing scale, or a level above the scale, gives -1, while a missing level with a
        // scale of 100 counts as 0.
        assertEquals(-1, level(battery().putExtra("level", 50)));
        assertEquals(-1, level(battery().putExtra("level", 120).putExtra("scale", 100)));
        assertEquals(0, level(battery().putExtra("scale", 100)));
    }

    private int notificationIcon(final int level) {
        BatteryNotifier.showBatteryNotification(app, level, BatteryMetterFreeActivity.class);
        final NotificationManager manager =
                (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads back by 543345, the id under which the notifier posts; a second call replaces the
        // earlier notification under that same id.
        final Notification notification = shadowOf(manager).getNotification(543345);
        assertEquals("Battery charge level " + level, notification.tickerText.toString());
        return notification.icon;
    }

    @Test
    public void notificationIconFallsBackOutsideZeroToHundred() {
        assertEquals(BatteryIcons.level0, notificationIcon(0));
        assertEquals(BatteryIcons.level100, notificationIcon(100));
        assertEquals(BatteryIcons.defaultIcon, notificationIcon(-1));
        assertEquals(BatteryIcons.defaultIcon, notificationIcon(101));
    }
}
