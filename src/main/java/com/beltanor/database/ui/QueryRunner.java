/*
 * Runs a SQL query off the UI thread and copies its cursor into a Selection of string rows for
 * DatabaseResultsActivity. ViewerController.onClick starts it on a new thread with a
 * ProgressDialog already showing. Every progress message goes through runOnUiThread with a
 * ProgressMessageUpdater. The dialog is cancelled whether the query fails or the results activity
 * is launched.
 */
package com.beltanor.database.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.widget.CheckBox;

import com.beltanor.database.DatabaseResultsActivity;
import com.beltanor.database.ResourceIds;
import com.beltanor.database.model.Selection;
import com.beltanor.database.model.StringList;

import java.text.SimpleDateFormat;
import java.util.Date;

final class QueryRunner implements Runnable {
	final ViewerController controller;
	private final ProgressDialog dialog;
	private final String query;
	
	QueryRunner(ViewerController controller, ProgressDialog dialog, String query) {
		this.controller = controller;
		this.dialog = dialog;
		this.query = query;
	}

	@Override
	public final void run() {
		controller.activity
			.runOnUiThread(new ProgressMessageUpdater(controller, dialog, "Running query"));
		Cursor rs = controller.executeQuery(query);
		
		// A null cursor means executeQuery caught an exception, so no activity is started.
		if (rs == null) {
			controller.activity
				.runOnUiThread(new ProgressMessageUpdater(controller, dialog,
						"There was a problem with the query"));
			dialog.cancel();
		} else {
			controller.activity
				.runOnUiThread(new ProgressMessageUpdater(controller, dialog, "Processing result set"));
			Selection sel = new Selection();
			
			StringList values;
			String cols[] = rs.getColumnNames();
			sel.addColumns(cols);

			// When requested, the insertTime column is shown as a formatted date.
			CheckBox c = (CheckBox) controller.activity.findViewById(ResourceIds.formatDatesCheckBox);
			boolean formatDates = c.isChecked();
			// Stays -1 when date formatting is off or the column is absent, so no column index
			// ever matches it.
			int insertTimeIndex = -1;
			if (formatDates) 
					insertTimeIndex = rs.getColumnIndex("insertTime");

			String value;
			int col;
			
			// Six S letters pad the millisecond count to six digits, so 1234 ms past the epoch
			// prints seconds 01 and fraction 000234.
			SimpleDateFormat sdf =
				new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSSSSS");
			
			if (rs.moveToFirst()) {
				do {
					values = new StringList();
					sel.addRow(values);
					for (col = 0; col < cols.length; col++)	{
						value = rs.getString(rs.getColumnIndex(cols[col]));
						
						if (formatDates) {
							if (insertTimeIndex == col) {
								// The value must parse as epoch milliseconds. Null or non-numeric
								// text is shown as it is.
								try {
									value = sdf.format(new Date(Long.valueOf(value).longValue()));
								} catch (NumberFormatException e) {
								}
							}
						}
							
						values.add(value);
					}
				} while (rs.moveToNext());
			}
			
			controller.activity
			    .runOnUiThread(new ProgressMessageUpdater(controller, dialog, "Serializing data"));
			// The Selection travels as an extra under key "data", the key ResultsRenderer.display
			// reads back.
			Intent intent = new Intent(controller.activity, DatabaseResultsActivity.class);
			intent.putExtra("data", sel);
			controller.activity
				.runOnUiThread(new ProgressMessageUpdater(controller, dialog, "Launching activity"));
			controller.activity.startActivity(intent);
			
			dialog.cancel();
			// The cursor is closed last, after every row has been copied into the Selection.
			rs.close();
		}
	}
}
