/*
 * Checks that the first start of a version opens the announcement screen once and records the
 * version. It reads the AppVersion table through the same DAO class that the code under test
 * writes with. The application's own start triggers the first announcement, and settle waits for
 * that background work before the started intent and the stored row are read.
 */
package com.galnezo.batterymeter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.widget.TextView;

import com.beltanor.announce.AnnouncementActivity;
import com.beltanor.announce.AnnouncementData;
import com.beltanor.announce.AnnouncementManager;
import com.beltanor.announce.version.AppVersionDao;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The new-version announcement. */
public class AnnouncementTest extends TestApp {

    private final BatteryWidgetApplication app = (BatteryWidgetApplication) RuntimeEnvironment.getApplication();

    /** The stored versions as "_id:version" pairs. */
    private String storedVersions() {
        final AppVersionDao dao = new AppVersionDao(app, this, app.getRepository());
        final Cursor cursor = dao.runRawQuery("select _id, latestAppVersion from AppVersion");
        final StringBuilder rows = new StringBuilder();
        while (cursor.moveToNext()) {
            rows.append(cursor.getLong(0)).append(':').append(cursor.getInt(1)).append(' ');
        }
        cursor.close();
        dao.close();
        // Trimmed so that a single row reads as "1:1" with no trailing space.
        return rows.toString().trim();
    }

    @Test
    public void firstStartOfAVersionAnnouncesItOnce() throws InterruptedException {
        TestApp.settle();
        final Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(AnnouncementActivity.class.getName(), intent.getComponent().getClassName());
        // Exactly one row, id 1, holding version 1.
        assertEquals("1:1", storedVersions());

        final Activity activity = Robolectric.buildActivity(AnnouncementActivity.class, intent).setup().get();
        assertEquals("Battery Meter updated",
                ((TextView) activity.findViewById(R.id.titleView)).getText().toString());
        assertEquals("Thank you for installing this version of Battery Meter.",
                ((TextView) activity.findViewById(R.id.messageView)).getText().toString());
        activity.findViewById(R.id.dismissButton).performClick();
        assertTrue(activity.isFinishing());

        // A later start of the same version.
        app.onCreate();
        TestApp.settle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void newVersionUpdatesTheStoredRow() throws InterruptedException {
        TestApp.settle();
        final AppVersionDao dao = new AppVersionDao(app, this, app.getRepository());
        dao.updateLatestVersion(1, 0);
        dao.close();
        // Drops the intent left by the application's own start, so the intent read below can only
        // come from showAnnouncementAsync.
        shadowOf(app).clearNextStartedActivities();

        AnnouncementManager.showAnnouncementAsync(app.getRepository(), app, " ", "message");
        TestApp.settle();
        final Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(AnnouncementActivity.class.getName(), intent.getComponent().getClassName());
        // A blank title is shown as none.
        assertNull(((AnnouncementData) intent.getSerializableExtra("announcement")).title);
        // Still one row with id 1 holding 1, so the existing row was updated in place rather than
        // a second row added.
        assertEquals("1:1", storedVersions());
    }
}
