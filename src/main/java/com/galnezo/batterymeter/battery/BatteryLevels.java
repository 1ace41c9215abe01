/*
 * Turns platform battery data into icon resource ints and a whole-number percentage. Three lookups
 * map BatteryManager plug, health and status codes to StatusIcons fields, and each falls back to a
 * default for codes it does not list. getBatteryLevel reads the sticky battery broadcast and
 * passes it to computeBatteryLevel, which scales level against scale.
 */
package com.galnezo.batterymeter.battery;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;

import com.beltanor.logging2.Logger;
import com.galnezo.batterymeter.StatusIcons;

public class BatteryLevels {

    /**
     * The switch compares against BATTERY_PLUGGED_* constants, so the argument must be the plug
     * code, not a status. Only AC and USB get their own icon; 0 and any other code return
     * unplugged.
     */
    public static int getChargingIcon(final int batteryStatus) {
        int resourceId = StatusIcons.unplugged;

        switch (batteryStatus) {

            case BatteryManager.BATTERY_PLUGGED_AC:

                resourceId = StatusIcons.pluggedAc;
                break;

            case BatteryManager.BATTERY_PLUGGED_USB:
                resourceId = StatusIcons.pluggedUsb;
                break;

        }

        return resourceId;
    }


    /**
     * Takes a BATTERY_HEALTH_* code. Unlisted codes keep the unknown default, and the explicit
     * UNKNOWN case returns that same value.
     */
    public static int getStateIcon(final int batteryState) {
        int resourceId = StatusIcons.unknown;

        switch (batteryState) {

            case BatteryManager.BATTERY_HEALTH_DEAD:

                resourceId = StatusIcons.healthDead;
                break;

            case BatteryManager.BATTERY_HEALTH_GOOD:

                resourceId = StatusIcons.healthGood;
                break;

            case BatteryManager.BATTERY_HEALTH_OVERHEAT:

                resourceId = StatusIcons.healthOverheat;
                break;

            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:

                resourceId = StatusIcons.healthOverVoltage;
                break;

            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:

                resourceId = StatusIcons.healthFailure;
                break;

            case BatteryManager.BATTERY_HEALTH_UNKNOWN:

                resourceId = StatusIcons.unknown;
                break;


        }

        return resourceId;
    }

    /**
     * Takes a BATTERY_STATUS_* code; the explicit UNKNOWN case and any unlisted code both return
     * unknown.
     */
    public static int getTrendIcon(final int trend) {
        int resourceId = StatusIcons.unknown;


        switch (trend) {

            case BatteryManager.BATTERY_STATUS_CHARGING:

                resourceId = StatusIcons.statusCharging;
                break;

            case BatteryManager.BATTERY_STATUS_DISCHARGING:

                resourceId = StatusIcons.statusDischarging;
                break;

            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:

                resourceId = StatusIcons.statusNotCharging;
                break;

            case BatteryManager.BATTERY_STATUS_FULL:

                resourceId = StatusIcons.statusFull;
                break;

            case BatteryManager.BATTERY_STATUS_UNKNOWN:

                resourceId = StatusIcons.unknown;

                break;


        }

        return resourceId;
    }

    /**
     * Registering a null receiver returns the current sticky ACTION_BATTERY_CHANGED intent without
     * keeping a registration, so there is nothing to unregister.
     */
    public static int getBatteryLevel(final Context context) {
        final IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        final Intent batteryStatus = context.registerReceiver(null, ifilter);
        return computeBatteryLevel(batteryStatus);
    }

    /**
     * Precondition: batteryStatus and its extras are non-null, because both are dereferenced
     * directly.
     */
    public static int computeBatteryLevel(final Intent batteryStatus) {
        final Bundle extras = batteryStatus.getExtras();
        final int scale = extras.getInt(BatteryManager.EXTRA_SCALE);
        final int level = extras.getInt(BatteryManager.EXTRA_LEVEL);

        // -1 when the intent carries no usable level/scale
        int batteryLevel = -1;

        // Missing extras read as 0, so an absent scale yields -1 while an absent level yields 0%.
        // A level above its scale is unusable too and yields -1.
        if(level>=0 && scale >0 && level <= scale) {
            // Multiplying before dividing keeps precision, and the integer division truncates.
            // Level 57 of scale 100 gives 57, level 150 of scale 200 gives 75, and level 1 of
            // scale 3 gives 33.
            batteryLevel = (level * 100) / scale;
        }

        // Every result is logged, including -1.
        Logger.logInfo(BatteryLevels.class, "calculated battery level to: " + batteryLevel);

        return batteryLevel;
    }
    }
