/*
 * Supplies the name and CREATE TABLE statement for the RateApp table that RateAppRecord reads and
 * writes. dontShow and timesShown default to 0, while insertTime and lastShown have no default and
 * must be given on every insert.
 */
package com.beltanor.market.rate;

import com.beltanor.database.sqlite.NamedTable;

/**
* Schema of the table that tracks the rate app dialog.
* 
*/
public final class RateAppSchema extends NamedTable {
    
    public RateAppSchema() {
        super("RateApp");
    }

    @Override
    public final String getCreateSql() {
        StringBuffer buffer = new StringBuffer("create table ");
        buffer.append("RateApp");
        buffer.append("\n(\n_id integer primary key autoincrement, ");
        buffer.append("\ninsertTime long not null, ");
        buffer.append("\ndontShow int not null default 0, ");
        buffer.append("\ntimesShown int not null default 0, ");
        buffer.append("\nlastShown long not null ");
        buffer.append("\n);");
        return buffer.toString();
    }
}
