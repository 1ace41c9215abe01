/*
 * View and menu item ids that the log screens look up.
 */
package com.beltanor.logging;

public final class ViewIds {
  public static final int deleteMenuItem = 0x7f0b005f;
  public static final int logTextView = 0x7f0b0048;
}
