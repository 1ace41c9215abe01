/*
 * The menu resource id that the log screen inflates as its options menu.
 */
package com.beltanor.logging;

public final class MenuIds {
  public static final int logMenu = 0x7f0a0004;
}
