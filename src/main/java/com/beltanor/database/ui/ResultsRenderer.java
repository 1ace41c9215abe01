/*
 * Builds a TableLayout of TextViews from the Selection that QueryRunner put into the results
 * activity's intent. display must run first: it looks up the table view that renderRow appends to
 * and shows the record count. It then renders the column names as the first row, followed by each
 * data row. If the intent has no extras or no Selection, a toast is shown and the activity
 * finishes.
 */
package com.beltanor.database.ui;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.beltanor.database.DatabaseResultsActivity;
import com.beltanor.database.ResourceIds;
import com.beltanor.database.model.Selection;
import com.beltanor.database.model.StringList;

import java.util.ArrayList;
import java.util.Iterator;

public final class ResultsRenderer {
	
	private DatabaseResultsActivity activity;
	private TableLayout table;
	
	public ResultsRenderer(final DatabaseResultsActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Creates the header and table rows for the result set.
	 * The results are expected to be strings
	 */
	private void renderResultSet(final Selection sel) {
		// The header row reuses renderRow, so column names are drawn as ordinary cells.
		renderRow(sel.getColumns());
		
		ArrayList<StringList> rows = sel.getRows();
		for (int i = 0; i < rows.size(); i++) {
			renderRow(rows.get(i));
		}
	}
	
	private void renderRow(final StringList values) {
		TableRow row = new TableRow(activity);
		
		Iterator<String> vi = values.iterator();
		// One params object serves every cell; weight 1.0 on each spreads the row's extra width
		// evenly across the columns.
		LayoutParams rawParams =
			new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
		
		while (vi.hasNext()) {
			TextView v = new TextView(activity);
			v.setText(vi.next());
			v.setPadding(0, 5, 10, 0);
			v.setLayoutParams(rawParams);
			row.addView(v);
		}
		
		table.addView(row);
	}
	
	private void showNoData() {
		Toast.makeText(activity, "No data was provided", Toast.LENGTH_LONG).show();
		activity.finish();
	}
	
	/**
	 * Renders the UI with data retrieved.
	 * If no data is available, the activity just finishes
	 */
	public void display() {
		table =
			(TableLayout) this.activity.findViewById(ResourceIds.resultsTable);
		
		Bundle b = this.activity.getIntent().getExtras();
		
		if (b == null) {
			showNoData();
		} else {
			Selection sel = (Selection) b.getSerializable("data");
			
			if (sel == null) {
				showNoData();
			} else {
				TextView listCount =
					(TextView) this.activity.findViewById(ResourceIds.recordCount);
				// Counts data rows only; the header is not included, so two rows print "Total
				// record(s): 2".
				listCount.setText("Total record(s): " + sel.getRows().size());
				renderResultSet(sel);
				
				Toast.makeText(activity, "result set is loaded", Toast.LENGTH_LONG).show();
			}
		}
	}
	
}
