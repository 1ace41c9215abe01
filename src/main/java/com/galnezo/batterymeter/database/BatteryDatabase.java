/*
 * Opens the app's SQLite database under a fixed name and version and registers two table
 * definitions from helper libraries. Upgrades are delegated entirely to the base class.
 */
package com.galnezo.batterymeter.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.beltanor.announce.version.AppVersionTable;
import com.beltanor.database.sqlite.DatabaseHelper;
import com.beltanor.market.rate.RateAppSchema;

public final class BatteryDatabase extends DatabaseHelper {

    /**
     * Static and not final, so its value at construction time is the version the public
     * constructor passes on.
     */
    protected static int databaseVersion = 3;


    public BatteryDatabase(final Context context) {
        this(context, "BatteryMeter",databaseVersion);
    }

    private BatteryDatabase(final Context context, final String name, final int version) {
        super(context, name, version);
        this.tables.add(new AppVersionTable());
        this.tables.add(new RateAppSchema());
    }

    @Override
    public final void onUpgrade(final SQLiteDatabase sqLiteDatabase, final int oldVersion, final int newVersion) {
        // Every old/new version pair takes this same single call; there are no per-version
        // migration steps here.
        this.rebuildDatabase(sqLiteDatabase, oldVersion, newVersion);
    }

}
