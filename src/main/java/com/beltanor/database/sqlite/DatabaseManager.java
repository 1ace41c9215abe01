/*
 * Wraps one writable SQLiteDatabase taken from a DatabaseHelper and offers row insert, update,
 * delete, ordered queries and raw queries on it. The constructor opens the database at once, so
 * the other methods can use it until close is called. open can be called again to reopen it. The
 * opener object only names the caller in debug log lines.
 */
package com.beltanor.database.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.beltanor.logging2.Logger;

import java.util.Hashtable;

public class DatabaseManager {
  protected Context context;
  protected Object opener;
  protected DatabaseHelper helper;
  
  protected SQLiteDatabase database;
  protected static Hashtable instances = new Hashtable();

  public DatabaseManager(final Context context, final Object opener, final DatabaseHelper helper) {
    this.context = context;
    this.opener = opener;
    this.helper = helper;
    this.open();
  }
  
  public final int deleteAll(final String table) {
    // A where clause of "1" matches every row and makes SQLite return how many rows were deleted.
    return this.database.delete(table, "1", null);
  }
  
  public final int updateRow(final String table, final long rowId, final ContentValues values) {
    final StringBuffer where = new StringBuffer();
    where.append(BaseColumns._ID).append(" = ").append(rowId);
    return this.database.update(table, values, where.toString(), null);
  }
  
  public final long insertRow(final String table, final String nullColumnHack, final ContentValues values) {
    // SQLite returns the new row id, or -1 if the insert failed.
    return this.database.insert(table, nullColumnHack, values);
  }
  
  public final Cursor runRawQuery(final String query) {
    return database.rawQuery(query, null);
  }
  
  public final void close() {
    final String openerName  = (this.opener == null) ?  "unknown or null opener" :opener.getClass().getSimpleName();
    Logger.logDebug(this.getClass(), new StringBuffer()
        .append(openerName)
        .append(" closing database")
        .toString());
    this.database.close();
  }
  
  public final Cursor queryOrdered(final String table) {
    final StringBuffer orderBy = new StringBuffer();
    orderBy.append(BaseColumns._ID).append(" ASC");
    // The null arguments select all columns and all rows with no grouping; rows come back by _id
    // from lowest to highest.
    return this.database.query(table, null, null, null, null, null, orderBy.toString());
  }
  
  public final void open() {
    final String openerName  = (this.opener == null) ?  "unknown or null opener" :opener.getClass().getSimpleName();
    Logger.logDebug(this.getClass(), new StringBuffer()
        .append(openerName)
        .append(" opening database ")
        .toString());
    this.database = this.helper.getWritableDatabase();
  }
}
