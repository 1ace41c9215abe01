/*
 * Posts or replaces one ongoing status-bar notification that shows the battery charge as text and
 * as a per-percent icon. showBatteryNotification maps the level to one of BatteryIcons' fields and
 * builds a Notification whose tap opens the given activity class. It then hands the notification
 * to the system NotificationManager under a fixed id, so each call overwrites what the previous
 * call posted. No state is kept between calls.
 */
package com.galnezo.batterymeter;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Has no fields; its only member is the static method below.
 */
public final class BatteryNotifier {
    /**
     * Expects batteryLevel as a whole percentage. Values 0 to 100 get a matching icon, and
     * anything else, such as -1, gets the default icon, while the text still shows the raw number.
     */
    public static void showBatteryNotification(final Context context, final int batteryLevel, final Class activityClass) {
        // Tapping the notification starts activityClass through this PendingIntent. With request
        // code 0 and flags 0, a later call for the same activity can get back the existing
        // PendingIntent rather than a new one.
        final PendingIntent contentIntent = PendingIntent.getActivity(context, 0, new Intent(context, activityClass), 0);
        // No percent sign or unit is appended: level 57 reads "Battery charge level 57" and -1
        // reads "Battery charge level -1".
        final String contentText =  "Battery charge level " + batteryLevel;
        // Declared final without an initializer, so the compiler requires exactly one assignment
        // on every path. Dropping a break gives two assignments, dropping default leaves none, and
        // both fail to compile.
        final int iconId;
        // There is one case per whole percent, so the icon changes at every single percent step,
        // with no rounding or grouping into ranges.
        switch (batteryLevel) {
            case 0 : iconId = BatteryIcons.level0;
                break;
            case 1 : iconId = BatteryIcons.level1;
                break;
            case 2 : iconId = BatteryIcons.level2;
                break;
            case 3 : iconId = BatteryIcons.level3;
                break;
            case 4 : iconId = BatteryIcons.level4;
                break;
            case 5 : iconId = BatteryIcons.level5;
                break;
            case 6 : iconId = BatteryIcons.level6;
                break;
            case 7 : iconId = BatteryIcons.level7;
                break;
            case 8 : iconId = BatteryIcons.level8;
                break;
            case 9 : iconId = BatteryIcons.level9;
                break;
            case 10 : iconId = BatteryIcons.level10;
                break;
            case 11 : iconId = BatteryIcons.level11;
                break;
            case 12 : iconId = BatteryIcons.level12;
                break;
            case 13 : iconId = BatteryIcons.level13;
                break;
            case 14 : iconId = BatteryIcons.level14;
                break;
            case 15 : iconId = BatteryIcons.level15;
                break;
            case 16 : iconId = BatteryIcons.level16;
                break;
            case 17 : iconId = BatteryIcons.level17;
                break;
            case 18 : iconId = BatteryIcons.level18;
                break;
            case 19 : iconId = BatteryIcons.level19;
                break;
            case 20 : iconId = BatteryIcons.level20;
                break;
            case 21 : iconId = BatteryIcons.level21;
                break;
            case 22 : iconId = BatteryIcons.level22;
                break;
            case 23 : iconId = BatteryIcons.level23;
                break;
            case 24 : iconId = BatteryIcons.level24;
                break;
            case 25 : iconId = BatteryIcons.level25;
                break;
            case 26 : iconId = BatteryIcons.level26;
                break;
            case 27 : iconId = BatteryIcons.level27;
                break;
            case 28 : iconId = BatteryIcons.level28;
                break;
            case 29 : iconId = BatteryIcons.level29;
                break;
            case 30 : iconId = BatteryIcons.level30;
                break;
            case 31 : iconId = BatteryIcons.level31;
                break;
            case 32 : iconId = BatteryIcons.level32;
                break;
            case 33 : iconId = BatteryIcons.level33;
                break;
            case 34 : iconId = BatteryIcons.level34;
                break;
            case 35 : iconId = BatteryIcons.level35;
                break;
            case 36 : iconId = BatteryIcons.level36;
                break;
            case 37 : iconId = BatteryIcons.level37;
                break;
            case 38 : iconId = BatteryIcons.level38;
                break;
            case 39 : iconId = BatteryIcons.level39;
                break;
            case 40 : iconId = BatteryIcons.level40;
                break;
            case 41 : iconId = BatteryIcons.level41;
                break;
            case 42 : iconId = BatteryIcons.level42;
                break;
            case 43 : iconId = BatteryIcons.level43;
                break;
            case 44 : iconId = BatteryIcons.level44;
                break;
            case 45 : iconId = BatteryIcons.level45;
                break;
            case 46 : iconId = BatteryIcons.level46;
                break;
            case 47 : iconId = BatteryIcons.level47;
                break;
            case 48 : iconId = BatteryIcons.level48;
                break;
            case 49 : iconId = BatteryIcons.level49;
                break;
            case 50 : iconId = BatteryIcons.level50;
                break;
            case 51 : iconId = BatteryIcons.level51;
                break;
            case 52 : iconId = BatteryIcons.level52;
                break;
            case 53 : iconId = BatteryIcons.level53;
                break;
            case 54 : iconId = BatteryIcons.level54;
                break;
            case 55 : iconId = BatteryIcons.level55;
                break;
            case 56 : iconId = BatteryIcons.level56;
                break;
            case 57 : iconId = BatteryIcons.level57;
                break;
            case 58 : iconId = BatteryIcons.level58;
                break;
            case 59 : iconId = BatteryIcons.level59;
                break;
            case 60 : iconId = BatteryIcons.level60;
                break;
            case 61 : iconId = BatteryIcons.level61;
                break;
            case 62 : iconId = BatteryIcons.level62;
                break;
            case 63 : iconId = BatteryIcons.level63;
                break;
            case 64 : iconId = BatteryIcons.level64;
                break;
            case 65 : iconId = BatteryIcons.level65;
                break;
            case 66 : iconId = BatteryIcons.level66;
                break;
            case 67 : iconId = BatteryIcons.level67;
                break;
            case 68 : iconId = BatteryIcons.level68;
                break;
            case 69 : iconId = BatteryIcons.level69;
                break;
            case 70 : iconId = BatteryIcons.level70;
                break;
            case 71 : iconId = BatteryIcons.level71;
                break;
            case 72 : iconId = BatteryIcons.level72;
                break;
            case 73 : iconId = BatteryIcons.level73;
                break;
            case 74 : iconId = BatteryIcons.level74;
                break;
            case 75 : iconId = BatteryIcons.level75;
                break;
            case 76 : iconId = BatteryIcons.level76;
                break;
            case 77 : iconId = BatteryIcons.level77;
                break;
            case 78 : iconId = BatteryIcons.level78;
                break;
            case 79 : iconId = BatteryIcons.level79;
                break;
            case 80 : iconId = BatteryIcons.level80;
                break;
            case 81 : iconId = BatteryIcons.level81;
                break;
            case 82 : iconId = BatteryIcons.level82;
                break;
            case 83 : iconId = BatteryIcons.level83;
                break;
            case 84 : iconId = BatteryIcons.level84;
                break;
            case 85 : iconId = BatteryIcons.level85;
                break;
            case 86 : iconId = BatteryIcons.level86;
                break;
            case 87 : iconId = BatteryIcons.level87;
                break;
            case 88 : iconId = BatteryIcons.level88;
                break;
            case 89 : iconId = BatteryIcons.level89;
                break;
            case 90 : iconId = BatteryIcons.level90;
                break;
            case 91 : iconId = BatteryIcons.level91;
                break;
            case 92 : iconId = BatteryIcons.level92;
                break;
            case 93 : iconId = BatteryIcons.level93;
                break;
            case 94 : iconId = BatteryIcons.level94;
                break;
            case 95 : iconId = BatteryIcons.level95;
                break;
            case 96 : iconId = BatteryIcons.level96;
                break;
            case 97 : iconId = BatteryIcons.level97;
                break;
            case 98 : iconId = BatteryIcons.level98;
                break;
            case 99 : iconId = BatteryIcons.level99;
                break;
            // 100 is the highest level with its own icon; 101 or above goes to default.
            case 100 : iconId = BatteryIcons.level100;
                break;

                // Catches negatives and anything over 100, for example -1, so the notification is
                // still posted with a generic icon.
                default : iconId = BatteryIcons.defaultIcon;


        }

        // Captured on each call, so every update shows the time of this call, not the time the
        // notification first appeared.
        final long when = System.currentTimeMillis();

        // The same contentText serves as the ticker text passed here and as the body text set
        // below.
        final Notification notification = new Notification(iconId, contentText, when);
        // Vibration here and sound two lines below are both set to null, so no vibration pattern
        // or sound is attached.
        notification.vibrate = null;
        // Sets the expanded view: the fixed title "Charge level", the level text and the tap
        // action built above.
        notification.setLatestEventInfo(context, "Charge level", contentText, contentIntent);
        notification.sound=null;
        // Plain assignment replaces any other flags; ongoing marks it as a running event that the
        // user cannot clear from the shade.
        notification.flags=Notification.FLAG_ONGOING_EVENT;

        // Pass the Notification to the NotificationManager:
        final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Because the id is fixed, each call replaces the notification posted by the previous call
        // instead of adding another, and cancelling it needs the same id.
        notificationManager.notify(543345, notification);
    }

}
