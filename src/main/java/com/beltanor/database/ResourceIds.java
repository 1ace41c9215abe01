/*
 * Each field mirrors one generated R.id value, so a view renamed or removed in a layout must be
 * changed here too, or this class stops compiling.
 */
package com.beltanor.database;

/**
 * View ids of the viewer and results layouts.
 */
public final class ResourceIds {
	/**
	 * resultsTable and recordCount are read from the results screen, and the fields below them
	 * from the viewer's form.
	 */
	public final static int resultsTable = R.id.resultsTable;
	public final static int recordCount = R.id.recordCount;
	public final static int deleteAllRadio = R.id.deleteAllRadio;
	public final static int selectRadio = R.id.selectRadio;
	public final static int firstWhereRadio = R.id.firstWhereRadio;
	public final static int secondWhereRadio = R.id.secondWhereRadio;
	public final static int formatDatesCheckBox = R.id.formatDatesCheckBox;
	public final static int runQueryButton = R.id.runQueryButton;
	public final static int clearButton = R.id.clearButton;
	public final static int queryText = R.id.queryText;
	public final static int tableSpinner = R.id.tableSpinner;
}
