/*
 * Builds and rebuilds an SQLite schema from two lists of TableSchema objects. onCreate runs every
 * table's create SQL and then every index's. rebuildDatabase drops each table by name and calls
 * onCreate again, so every call loses all stored rows.
 */
package com.beltanor.database.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.beltanor.logging2.Logger;

import java.util.Iterator;
import java.util.Vector;

public abstract class DatabaseHelper extends SQLiteOpenHelper {
  protected Vector tables = new Vector();
  protected Vector indexes = new Vector();
  
  public DatabaseHelper(final Context context, final String name, final int version) {
    // A null factory makes SQLite use its default cursor factory.
    super(context, name, null, version);
  }
  
  private static void executeStatement(final SQLiteDatabase db, final TableSchema dbTable) {
    db.execSQL(dbTable.getCreateSql());
  }
  
  public final Vector getTables() {
    // Vector.clone is shallow: a caller can add or remove items without changing the helper, but
    // the schema objects are shared.
    return (Vector) this.tables.clone();
  }
  
  public final void rebuildDatabase(final SQLiteDatabase db, 
      final int oldVersion, 
      final int newVersion) {
    
      Logger.logInfo(
          DatabaseHelper.class,
          new StringBuffer()
            .append("Upgrading database from version ")
            .append(oldVersion)
            .append(" to ")
            .append(newVersion)
            .append(", which will destroy all old data")
            .toString());
      
      /* Drop all the tables */
      for (final Iterator i = this.tables.iterator(); i.hasNext(); ) {
        // IF EXISTS stops a missing table from failing the loop. SQLite drops a table's indexes
        // along with it, so onCreate can create them again without a clash.
        db.execSQL("DROP TABLE IF EXISTS " + ((NamedTable) i.next()).getName());
      }
      
      /* Rebuild the db */
      this.onCreate(db);
  }
  
  public final Vector getIndexes() {
    return (Vector) this.indexes.clone();
  }
  
  @Override
  public void onCreate(final SQLiteDatabase db) {
    // Tables go first so each index's table exists when the index's create SQL runs.
    for (final Iterator iT = this.tables.iterator(); iT.hasNext(); ) {    
      DatabaseHelper.executeStatement(db, (TableSchema) iT.next());
    }
    
    for (final Iterator iI = this.indexes.iterator(); iI.hasNext(); ) {
      DatabaseHelper.executeStatement(db, (TableSchema) iI.next());
    }
  }
  
  @Override
  public void onOpen(final SQLiteDatabase db) { 
    Logger.logDebug(this.getClass(), "opening db with version " + db.getVersion());
  }
}
