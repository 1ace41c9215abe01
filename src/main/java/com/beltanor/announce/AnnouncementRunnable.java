/*
 * Runs on the thread started by AnnouncementManager.showAnnouncementAsync. After a pause it checks
 * whether the installed version code differs from the one last stored; if it does, it launches
 * AnnouncementActivity and then records the current version. The screen is started before the
 * write, so if the write fails the stored version stays old and the next check shows the
 * announcement again. The check and the write each open their own AppVersionDao and cursor and
 * close them in a finally block.
 */
package com.beltanor.announce;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.beltanor.announce.model.VersionRecord;
import com.beltanor.announce.version.AppVersionDao;
import com.beltanor.appinfo.AppInfo;
import com.beltanor.database.sqlite.DatabaseHelper;
import com.beltanor.logging2.Logger;

/**
 * Runnable for showing the announcement asycnhronously
 * 
 */
final class AnnouncementRunnable implements Runnable {
    private final Context context;
    private final DatabaseHelper dbHelper;
    private final String message;
    private final String title;

    AnnouncementRunnable(final DatabaseHelper dbHelper, final Context context, final String title, final String message) {
        this.dbHelper = dbHelper;
        this.context = context;
        this.title = title;
        this.message = message;
    }

    @Override
    public final void run() {
        // short delay before the check
        try {
            // An interrupt only ends the two-second wait early; the version check still runs
            // afterwards.
            Thread.sleep(2000);
        } catch (InterruptedException e) {
        }

        // these are all reads
        if (AnnouncementManager.hasNewVersion(context, dbHelper)) {
            Logger.logInfo(AppInfo.class, "new version detected, going to show the announcement");

            final Intent intent = new Intent(context, AnnouncementActivity.class);

            // A title that is empty or only whitespace becomes null, and AnnouncementActivity then
            // leaves its title view unset; a null title stays null.
            String newTitle = title;
            // only show a title if it isn't blank
            if (newTitle != null && newTitle.trim().equals("")) {
                newTitle = null;
            }
            intent.putExtra("announcement", new AnnouncementData(newTitle, message));
            // The context need not be an Activity, and starting an activity from a non-activity
            // context requires FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

            // here's the writes
            Cursor cursor = null;
            AppVersionDao appVersionDao = null;
            try {
                appVersionDao = new AppVersionDao(context, context, dbHelper);
                // The latest version is queried again here rather than reusing hasNewVersion's
                // result. The branches mirror that check: no row or an unreadable row inserts the
                // current code, a different code updates that row's id, and a matching code writes
                // nothing.
                cursor = appVersionDao.queryLatestVersion();

                final int currentVersionNumber = AppInfo.getVersionCode(context);
                if (!cursor.moveToFirst()) {
                    Logger.logInfo(AppInfo.class, "setting version " + currentVersionNumber + " as seen in the database");
                    appVersionDao.insertVersion(currentVersionNumber);
                } else {
                    final VersionRecord lastRecord = AnnouncementManager.readVersionRecord(cursor);

                    if (lastRecord == null) {
                        Logger.logInfo(AppInfo.class, "setting version " + currentVersionNumber + " as seen in the database");
                        appVersionDao.insertVersion(currentVersionNumber);
                    } else if (lastRecord.latestVersion != currentVersionNumber) {
                        Logger.logInfo(AppInfo.class, "updating seen version to " + currentVersionNumber + " in the database");
                        appVersionDao.updateLatestVersion(lastRecord.getId(), currentVersionNumber);
                    }
                }
            } catch (Exception e) {
                Logger.logErrorWithCause(AppInfo.class, "problem occured while retrieving the latest version", e);
            } finally {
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

        }
    }
}
