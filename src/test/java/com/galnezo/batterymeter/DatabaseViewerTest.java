/*
 * Drives the database viewer form, which composes SQL from a table spinner and radio buttons,
 * along with the results screen it starts. run clicks the query button and waits for the
 * background query. It then builds the results activity from the recorded intent so its table can
 * be read cell by cell. The row counts here depend on the application's start having completed
 * before each test, and the delete test empties AppVersion.
 */
package com.galnezo.batterymeter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.beltanor.database.DatabaseResultsActivity;
import com.beltanor.database.DatabaseViewerActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The database viewer. The application's start stored one AppVersion row. */
public class DatabaseViewerTest extends TestApp {

    private final Application app = RuntimeEnvironment.getApplication();
    private DatabaseViewerActivity viewer;

    @Before
    public void open() throws InterruptedException {
        TestApp.started();
        viewer = Robolectric.buildActivity(DatabaseViewerActivity.class).setup().get();
    }

    private void check(final int radio) {
        ((CompoundButton) viewer.findViewById(radio)).setChecked(true);
        // Idling the main looper lets the change listeners rewrite the query text before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String query() {
        return ((TextView) viewer.findViewById(R.id.queryText)).getText().toString();
    }

    /** Runs the query and opens the results screen that it starts. */
    private Activity run() throws InterruptedException {
        viewer.findViewById(R.id.runQueryButton).performClick();
        TestApp.settle();
        final Intent results = shadowOf(app).getNextStartedActivity();
        assertEquals(DatabaseResultsActivity.class.getName(), results.getComponent().getClassName());
        return Robolectric.buildActivity(DatabaseResultsActivity.class, results).setup().get();
    }

    private static String cell(final Activity results, final int row, final int column) {
        // Row 0 of the table is the header of column names, so data rows start at 1.
        final TableRow tableRow = (TableRow) ((TableLayout) results.findViewById(R.id.resultsTable)).getChildAt(row);
        return ((TextView) tableRow.getChildAt(column)).getText().toString();
    }

    @Test
    public void runShowsTheResults() throws InterruptedException {
        final Spinner tables = (Spinner) viewer.findViewById(R.id.tableSpinner);
        // The spinner lists exactly these two tables in this order, with AppVersion selected
        // first.
        assertEquals(2, tables.getCount());
        assertEquals("AppVersion", tables.getItemAtPosition(0));
        assertEquals("RateApp", tables.getItemAtPosition(1));
        check(R.id.selectRadio);
        assertEquals("select * from AppVersion ;", query());

        final Activity results = run();
        assertEquals("Total record(s): 1", ((TextView) results.findViewById(R.id.recordCount)).getText().toString());
        assertEquals(2, ((TableLayout) results.findViewById(R.id.resultsTable)).getChildCount());
        assertEquals("_id", cell(results, 0, 0));
        assertEquals("1", cell(results, 1, 0));
    }

    @Test
    public void formBuildsTheQueryAndFormatsDates() throws InterruptedException {
        check(R.id.selectRadio);
        // The last where radio checked decides the condition, and the first radio gives _id = 1.
        check(R.id.secondWhereRadio);
        check(R.id.firstWhereRadio);
        assertEquals("select * from AppVersion where _id = 1;", query());
        ((Spinner) viewer.findViewById(R.id.tableSpinner)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("select * from RateApp where _id = 1;", query());
        ((Spinner) viewer.findViewById(R.id.tableSpinner)).setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();

        ((BatteryWidgetApplication) app).getRepository().getWritableDatabase().execSQL(
                "insert into AppVersion (latestAppVersion, insertTime) values (?, ?)", new Object[] {2, "unknown"});
        ((TextView) viewer.findViewById(R.id.queryText)).setText("select * from AppVersion;");
        check(R.id.formatDatesCheckBox);
        final Activity results = run();
        assertEquals("insertTime", cell(results, 0, 2));
        // With formatting on, a stored time is shown as a date with six digits after the seconds.
        assertTrue(cell(results, 1, 2).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d:\\d{6}"));
        // A time that is no number is shown as it is.
        assertEquals("unknown", cell(results, 2, 2));

        // Clear empties the query text and unticks the date formatting box.
        viewer.findViewById(R.id.clearButton).performClick();
        assertEquals("", query());
        assertFalse(((CompoundButton) viewer.findViewById(R.id.formatDatesCheckBox)).isChecked());
    }

    @Test
    public void deleteAllAsksFirst() throws InterruptedException {
        check(R.id.deleteAllRadio);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to delete all the rows from AppVersion", shadowOf(dialog).getMessage());
        // Cancelling leaves the table untouched and the query empty, so the select that follows
        // still finds one row.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", query());
        check(R.id.selectRadio);
        assertEquals("Total record(s): 1", ((TextView) run().findViewById(R.id.recordCount)).getText().toString());

        check(R.id.deleteAllRadio);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming deletes every row; the count below queries the database directly rather than
        // through the viewer.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", query());
        final android.database.Cursor rows = ((BatteryWidgetApplication) app).getRepository()
                .getReadableDatabase().rawQuery("select count(*) from AppVersion", null);
        rows.moveToFirst();
        assertEquals(0, rows.getInt(0));
        rows.close();
    }
}
