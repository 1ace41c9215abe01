package com.beltanor.announce.version;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.beltanor.database.sqlite.DatabaseHelper;
import com.beltanor.database.sqlite.DatabaseManager;
import com.beltanor.logging2.Logger;

public class AppVersionDao
    extends DatabaseManager
{

    public AppVersionDao(Context context, Object opener, DatabaseHelper helper)
    {
        super(context, opener, helper);
    }

    /**
     * Update latest app-version
     * 
     * @param rowId
     *            Row id
     * @param latestAppVersion
     *            Latest version code
     * 
     * @return Number of rows affected
     */
    public final int updateLatestVersion(long rowId, int latestAppVersion)
    {
        // Only latestAppVersion changes, so insertTime keeps the value from the original insert.
        ContentValues values = new ContentValues();
        values.put("latestAppVersion", latestAppVersion);

        return updateRow("AppVersion", rowId, values);
    }

    /**
     * Add new app-version
     * 
     * @param latestAppVersion
     *            Latest version code
     * 
     * @return Row id
     */
    public final long insertVersion(int latestAppVersion)
    {
        ContentValues values = new ContentValues();
        // Epoch milliseconds. This is set only here, never on update.
        values.put("insertTime", System.currentTimeMillis());
        values.put("latestAppVersion", latestAppVersion);

        // The second argument is the column filled with NULL if values were empty. insert returns
        // -1 when the row cannot be added.
        long rowId = database.insert("AppVersion", "latestAppVersion", values);
        Logger.logInfo(AppVersionDao.class, "inserted version " + latestAppVersion + " with rowId " + rowId);

        return rowId;
    }

    /**
     * Query for latest app-version
     * 
     * @return query result
     */
    public final Cursor queryLatestVersion()
    {
        // No selection or order is given, with a limit of "1". The cursor holds at most one row
        // and is empty if the table is.
        return database.query("AppVersion", null, null, null, null, null, null, "1");
    }

}
