/*
 * Tests the rate-app prompt: RateAppRecord, stored in the repository's RateApp table, decides when
 * RateAppDialog shows, and the dialog's buttons act on that record. lastShownDaysAgo rewrites
 * lastShown in SQL, so a test can act as if days had passed without waiting, and dontShow reads
 * the stop flag back. rateDialogAfterThreeDays opens the battery screen, whose first check only
 * stores the record, then backdates it and shows the dialog.
 */
package com.galnezo.batterymeter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Looper;

import com.beltanor.market.RateAppDialog;
import com.beltanor.market.rate.RateAppRecord;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** The rate dialog, and the record's rules behind it. */
public class RateTest extends TestApp {

    /**
     * DAY is a long, so days * DAY is computed in long: 4 days gives 345,600,000 ms.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private final BatteryWidgetApplication app = (BatteryWidgetApplication) RuntimeEnvironment.getApplication();

    /** Moves the record's last showing the given number of days back. */
    private void lastShownDaysAgo(final int days) {
        // No where clause, so every RateApp row is moved; the tests rely on there being one
        // record.
        app.getRepository().getWritableDatabase().execSQL("update RateApp set lastShown = ?",
                new Object[] {System.currentTimeMillis() - days * DAY});
    }

    /**
     * moveToFirst must come before getInt, and it assumes the record already exists; the cursor is
     * closed before returning.
     */
    private int dontShow() {
        final Cursor cursor = app.getRepository().getReadableDatabase()
                .rawQuery("select dontShow from RateApp", null);
        cursor.moveToFirst();
        final int value = cursor.getInt(0);
        cursor.close();
        return value;
    }

    private AlertDialog rateDialogAfterThreeDays() throws InterruptedException {
        final Activity activity = TestApp.batteryScreen();
        // The first check stores the record and shows nothing.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Four days is past the three-day wait.
        lastShownDaysAgo(4);
        RateAppDialog.showRateDialog(activity);
        final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The title confirms that this is the rate dialog and not some other one.
        assertEquals("Rate Battery Meter", shadowOf(dialog).getTitle());
        return dialog;
    }

    @Test
    public void rateStoresDontShowAndOpensTheAppsMarketPage() throws InterruptedException {
        rateDialogAfterThreeDays().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the click posted to the main looper before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        // Rating sets dontShow to 1, so the prompt stops.
        assertEquals(1, dontShow());
        // The market page is opened for this app's package name.
        assertEquals("market://details?id=com.galnezo.batterymeter",
                shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void declineOnlyReports() throws InterruptedException {
        // Clears earlier log lines so that only this test's analytics report can match.
        ShadowLog.clear();
        rateDialogAfterThreeDays().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Declining leaves dontShow at 0 and starts no activity.
        assertEquals(0, dontShow());
        assertNull(shadowOf(app).getNextStartedActivity());
        boolean reported = false;
        for (final ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            // Any one matching log line is enough.
            reported |= item.msg.contains("Rate app/declined rate app");
        }
        assertTrue(reported);
    }

    @Test
    public void recordWaitsThreeDaysAndStopsAfterFiveShowings() {
        final RateAppRecord record = new RateAppRecord(app, this, app.getRepository());
        // The first call only stores the record.
        assertFalse(record.shouldShowDialog());
        lastShownDaysAgo(2);
        // Two days is under the three-day wait.
        assertFalse(record.shouldShowDialog());
        for (int showing = 1; showing <= 5; showing++) {
            // Backdating before each call means the wait is never what stops a showing; the loop
            // counts five showings.
            lastShownDaysAgo(4);
            assertTrue("showing " + showing, record.shouldShowDialog());
        }
        // The fifth showing sets dontShow.
        assertEquals(1, dontShow());
        lastShownDaysAgo(4);
        // Even after the wait, a record with dontShow set stays false.
        assertFalse(record.shouldShowDialog());
        record.close();
    }
}
