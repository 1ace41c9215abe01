/*
 * Groups the ids by prefix into plug source (unplugged, AC, USB), health (dead, good, overheat,
 * over voltage, failure) and charge status (charging, discharging, not charging, full), with
 * unknown standing apart. Despite the icon wording in the names, every value is an R.string id and
 * so refers to text.
 */
package com.galnezo.batterymeter;

/**
 * Status texts that BatteryLevels picks for the battery screen; each is a string resource id.
 */
public final class StatusIcons {

    public static final int unplugged = R.string.icon_unplugged;

    public static final int pluggedAc = R.string.icon_plugged_ac;

    public static final int pluggedUsb = R.string.icon_plugged_usb;

    /**
     * The only entry with no plug, health or status prefix.
     */
    public static final int unknown = R.string.icon_unknown;

    public static final int healthDead = R.string.icon_health_dead;

    public static final int healthGood = R.string.icon_health_good;

    public static final int healthOverheat = R.string.icon_health_overheat;

    public static final int healthOverVoltage = R.string.icon_health_over_voltage;

    public static final int healthFailure = R.string.icon_health_failure;

    public static final int statusCharging = R.string.icon_status_charging;

    public static final int statusDischarging = R.string.icon_status_discharging;

    public static final int statusNotCharging = R.string.icon_status_not_charging;

    public static final int statusFull = R.string.icon_status_full;
}
