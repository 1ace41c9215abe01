/*
 * Drives the database viewer screen: setup wires the buttons, the radios and a spinner of table
 * and index names, and the chosen radio texts and table then form the query text. The run button
 * hands that text to a QueryRunner on a new thread, which calls back executeQuery. The delete-all
 * radio asks for confirmation, and the dialog's listeners call executeUpdate and resetForm. The
 * DatabaseManager is created in setup and closed by release from the activity's onDestroy, so
 * setup must run before any query.
 */
package com.beltanor.database.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.beltanor.database.DatabaseViewerActivity;
import com.beltanor.database.RepositoryProvider;
import com.beltanor.database.ResourceIds;
import com.beltanor.database.sqlite.DatabaseManager;
import com.beltanor.database.sqlite.NamedTable;
import com.beltanor.database.sqlite.NullTable;
import com.beltanor.logging2.Logger;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public final class ViewerController
	implements View.OnClickListener, AdapterView.OnItemSelectedListener, CompoundButton.OnCheckedChangeListener {
	
	/**
	 * Package-visible so QueryRunner can post to the UI thread, look up views and start the
	 * results activity.
	 */
	DatabaseViewerActivity activity;
	private DatabaseManager database;
	private Spinner tableSpinner;
	private EditText queryInput;
	/**
	 * These remember the last checked select and where radios; their labels are the query
	 * fragments, and resetForm does not clear them.
	 */
	private RadioButton selectRadio;
	private RadioButton whereRadio;
	
	public ViewerController(DatabaseViewerActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Deletes all the rows of the given table
	 * @param tableName name of the table to empty
	 * @return number of affected rows
	 */
	final int executeUpdate(final String tableName) {
		// Stays 0 when opening or deleting throws, so a failure reads as no rows removed.
		int rows = 0;
		try {
			this.database.open();
			rows = this.database.deleteAll(tableName);
		} catch (final Exception e) {
			new AlertDialog.Builder(this.activity)
				.setMessage("Ack!! exception caught " + e.getMessage()).show();
			Logger.logException(getClass(), e);
		}
		return rows;
	}
	
	final Cursor executeQuery(final String sql) {
		// Stays null if opening or the query throws, which QueryRunner treats as a failed query.
		Cursor rs = null;
		try {
			this.database.open();
			rs = this.database
				.runRawQuery(sql);
			if (rs.getCount() <= 0) {
				new AlertDialog.Builder(this.activity)
					.setMessage("No rows were returned");
				rs.close();
			}
		} catch (final Exception e) {
			new AlertDialog.Builder(this.activity)
				.setMessage("Ack!! exception caught " + e.getMessage());
			Logger.logException(getClass(), e);
		}
		return rs;
	}
	
	/**
	 * Unchecking the radios here calls onCheckedChanged with false, which does nothing, so
	 * clearing never reopens the delete dialog or rewrites the query.
	 */
	final void resetForm() {
		this.queryInput.setText("");
		((RadioButton) this.activity.findViewById(ResourceIds.deleteAllRadio)).setChecked(false);
		((RadioButton) this.activity.findViewById(ResourceIds.selectRadio)).setChecked(false);
		((RadioButton) this.activity.findViewById(ResourceIds.firstWhereRadio)).setChecked(false);
		((RadioButton) this.activity.findViewById(ResourceIds.secondWhereRadio)).setChecked(false);
		((CheckBox) this.activity.findViewById(ResourceIds.formatDatesCheckBox)).setChecked(false);
	}
	
	private void updateQueryText() {
		String table = this.tableSpinner.getSelectedItem().toString();
		// A null radio means none has been chosen yet, which gives an empty fragment.
		CharSequence select = this.selectRadio == null ? "" : this.selectRadio.getText().toString();
		CharSequence where = this.whereRadio == null ? "" : this.whereRadio.getText().toString();
		StringBuffer buf = new StringBuffer();
		
		// Example: select text S, table T and where text W give "S from T W;"; with no radios
		// chosen the result is " from T ;".
		buf.append(select)
			.append(" from ")
			.append(table)
			.append(" ")
			.append(where)
			.append(";");
		this.queryInput.setText(buf.toString());
	}
	
	/**
	 * Initializes the controller. Must be called once the view
	 * has been displayed.
	 */
	public void setup() {
		((Button) activity.findViewById(ResourceIds.runQueryButton)).setOnClickListener(this);
		((Button) activity.findViewById(ResourceIds.clearButton)).setOnClickListener(this);
		((RadioButton) activity.findViewById(ResourceIds.deleteAllRadio)).setOnCheckedChangeListener(this);
		((RadioButton) activity.findViewById(ResourceIds.selectRadio)).setOnCheckedChangeListener(this);
		((RadioButton) activity.findViewById(ResourceIds.firstWhereRadio)).setOnCheckedChangeListener(this);
		((RadioButton) activity.findViewById(ResourceIds.secondWhereRadio)).setOnCheckedChangeListener(this);
		// Must be assigned before the spinner listener and resetForm, both of which write to it.
		this.queryInput = (EditText) activity.findViewById(ResourceIds.queryText);
		
		RepositoryProvider appContext = (RepositoryProvider) this.activity.getApplication();
		List<NamedTable> tables = appContext.getRepository().getTables();
		Iterator<NamedTable> names = tables.iterator();
		this.tableSpinner =
			(Spinner) activity.findViewById(ResourceIds.tableSpinner);
		ArrayAdapter<String> tableAdapter =
			new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item);
		this.tableSpinner.setAdapter(tableAdapter);
		
		// Table names come first, then index names, each in the order the repository returns them.
		while (names.hasNext()) {
			String name = names.next().getName();
			tableAdapter.add(name);
		}
		// Add the indexes if any.
		Vector<NullTable> indexes = appContext
			.getRepository().getIndexes();
		Iterator<NullTable> iNames = indexes.iterator();
		
		while (iNames.hasNext()) {
			String name = iNames
				.next().getName();
			tableAdapter.add(name);
		}
		// Set after the adapter is filled; from then on, the spinner's selection drives
		// updateQueryText.
		this.tableSpinner.setOnItemSelectedListener(this);
		
		this.database = new DatabaseManager(activity, activity,
				appContext.getRepository());
		
		resetForm();
	}
	
	/**
	 * Must be called if the activity was destroyed.
	 */
	public void release() {
		// database exists only once setup has run.
		if (this.database != null)
			this.database.close();
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only checks act; unchecks, including those from resetForm, are ignored.
		if (isChecked) {
			int id = buttonView.getId();
			if (id == ResourceIds.selectRadio) {
				selectRadio = (RadioButton) buttonView;
			} else if (id == ResourceIds.deleteAllRadio) {
				String tableName = this.tableSpinner.getSelectedItem().toString();
				new AlertDialog.Builder(this.activity)
					.setTitle("Confirm")
					.setMessage("Are you sure you want to delete all the rows from " + tableName)
					.setPositiveButton("Yes", new ConfirmDeleteListener(this, tableName))
					.setNegativeButton("No", new ResetListener(this))
					.show();
			} else if (id == ResourceIds.firstWhereRadio ||
				id == ResourceIds.secondWhereRadio ) {
				whereRadio = (RadioButton) buttonView;
			}
			// Runs for the delete radio too, so the query text still reflects the remembered
			// select and where radios.
			updateQueryText();
		}
	}

	@Override
	public final void onClick(View v) {
		int id = v.getId();
		if (id == ResourceIds.runQueryButton) {
			String query =
				this.queryInput.getText().toString();
			TextView title = new TextView(this.activity);
			title.setSingleLine();
			title.setEllipsize(TextUtils.TruncateAt.END);
			
			final ProgressDialog dialog =
				new ProgressDialog(this.activity);
			dialog.setTitle("Running query");
			dialog.setView(title);
			dialog.show();

			Runnable r = new QueryRunner(this, dialog, query);
			// The dialog stays open after this returns; QueryRunner cancels it when the query
			// fails or the results activity has been launched.
			new Thread(r).start();
		} else if (id == ResourceIds.clearButton) {
			this.resetForm();
		}
	}

	@Override
	public final void onItemSelected(AdapterView parent, View view, int position, long id) {
		this.updateQueryText();
	}

	@Override
	public final void onNothingSelected(AdapterView parent) {
	}
	
}
