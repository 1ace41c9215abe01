/*
 * Holds the icon drawable id used by the market-unavailable dialog.
 */
package com.beltanor.market;

public final class ImageIds {
   
    public static final int icon = R.drawable.icon;
}
