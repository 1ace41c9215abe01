/*
 * Names the layout resources each database activity passes to setContentView.
 */
package com.beltanor.database;

public final class LayoutIds {
	public final static int resultsLayout = R.layout.main_results;
	public final static int viewerLayout = R.layout.database_viewer;
}
