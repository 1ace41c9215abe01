/*
 * Holds three fixed integer constants that other code reads by name.
 */
package com.galnezo.batterymeter;

public final class TextResIds {

    public static final int firstStringId = 2131296256;

    public static final int secondStringId = 2131296257;

    public static final int thirdStringId = 2131296258;
}
