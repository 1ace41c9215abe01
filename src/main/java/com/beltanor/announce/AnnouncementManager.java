package com.beltanor.announce;

import android.content.Context;
import android.database.Cursor;

import com.beltanor.announce.model.VersionRecord;
import com.beltanor.announce.version.AppVersionDao;
import com.beltanor.appinfo.AppInfo;
import com.beltanor.database.sqlite.DatabaseHelper;
import com.beltanor.logging2.Logger;

/**
 * Helper class for displaying the announcement screen.
 * 
 */
public final class AnnouncementManager {
    /**
     * This method reads a version record from the current row of the given cursor.
     * 
     * @param cursor
     *            the cursor
     * @return the version record, or {@code null} if the cursor is {@code null}
     */
    public static VersionRecord readVersionRecord(final Cursor cursor) {
        // Reads the row the cursor is already on without moving it, so callers must position the
        // cursor first. Returns null only for a null cursor.
        VersionRecord result = null;

        if (cursor != null) {
            final int idColumnIndex = cursor.getColumnIndex("_id");
            final long id = cursor.getLong(idColumnIndex);
            final int insertTimeColumnIndex = cursor.getColumnIndex("insertTime");
            final long insertTime = cursor.getLong(insertTimeColumnIndex);

            int versionNumberColumnIndex = cursor.getColumnIndex("latestAppVersion");
            int versionNumber = cursor.getInt(versionNumberColumnIndex);
            result = new VersionRecord(insertTime, id, versionNumber);
        }

        return result;
    }

    /**
     * This method starts a thread that checks to see if there is a new version
     * of the program and displays a message if there is.
     * 
     * @param dbHelper
     *            the database helper
     * @param context
     *            the context
     * @param title
     *            the title to display if there is a new version
     * @param message
     *            the message to display if there is a new version
     */
    public static void showAnnouncementAsync(final DatabaseHelper dbHelper, final Context context, final String title, final String message) {
        // Returns at once; the thread is not joined, and the database check runs off the calling
        // thread.
        final AnnouncementRunnable runnable = new AnnouncementRunnable(dbHelper, context, title, message);
        Thread thread = new Thread(runnable);
        thread.start();
    }

    /**
     * This method tests to see if a new version of the application has been installed since we last launched.
     * @param context the application context
     * @param dbHelper the database helper for the application
     * @return {@code true} if a new version is installed, otherwise {@code false}
     */
    public static boolean hasNewVersion(final Context context, final DatabaseHelper dbHelper) {
        // Read-only: true when no version is stored or the stored one differs from the current
        // code. A downgrade counts too, e.g. stored 13, installed 12. AnnouncementRunnable records
        // the new version afterwards.
        AppVersionDao appVersionDao = null;
        Cursor cursor = null;
        boolean hasNewVersion = false;

        try {
            appVersionDao = new AppVersionDao(context, context, dbHelper);
            cursor = appVersionDao.queryLatestVersion();

            final int currentVersionNumber = AppInfo.getVersionCode(context);
            // No stored row, as on the first launch after install, counts as a new version.
            if (!cursor.moveToFirst()) {
                hasNewVersion = true;
            } else {
                final VersionRecord lastRecord = readVersionRecord(cursor);

                if (lastRecord == null) {
                    hasNewVersion = true;
                } else if (lastRecord.latestVersion != currentVersionNumber) {
                    hasNewVersion = true;
                }
            }

        } catch (Exception e) {
            // Errors are logged and leave the result false, so a failing database never triggers
            // the announcement.
            Logger.logErrorWithCause(AppInfo.class, "problem occured while retrieving the latest version", e);
        } finally {
            // A failure closing the cursor is caught separately, so the DAO is still closed.
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                Logger.logErrorWithCause(AppInfo.class, "problem closing cursor", e);
            }
            if (appVersionDao != null) {
                appVersionDao.close();
            }
        }

        return hasNewVersion;
    }

}
