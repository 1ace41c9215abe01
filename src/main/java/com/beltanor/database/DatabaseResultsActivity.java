/*
 * Shows a query's result set: the results layout must be set first, since ResultsRenderer looks up
 * its table and count views when display runs.
 */
package com.beltanor.database;

import android.app.Activity;
import android.os.Bundle;

import com.beltanor.database.ui.ResultsRenderer;

/**
 * Displays the result set of a database query
 */
public class DatabaseResultsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.resultsLayout);

		final ResultsRenderer renderer = new ResultsRenderer(this);
		renderer.display();
	}
}
