/*
 * Layout resource ids that the two log screens pass to setContentView.
 */
package com.beltanor.logging;

public final class LayoutIds {
  public static final int mainLayout = 0x7f030005;
  public static final int levelLayout = 0x7f030006;
}
