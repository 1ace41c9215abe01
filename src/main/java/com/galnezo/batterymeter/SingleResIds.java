/*
 * Holds one fixed integer constant that other code reads by name.
 */
package com.galnezo.batterymeter;

public final class SingleResIds {

    public static final int singleId = 2130968577;

}
