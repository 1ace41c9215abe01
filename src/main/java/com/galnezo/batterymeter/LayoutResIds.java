/*
 * Holds two fixed integer constants that other code reads by name.
 */
package com.galnezo.batterymeter;

public final class LayoutResIds {

    public static final int firstLayoutId = 2130903040;

    public static final int secondLayoutId = 2130903051;
}
