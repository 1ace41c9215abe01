/*
 * Supplies the create statement for the AppVersion table: an autoincrement _id key plus non-null
 * latestAppVersion and insertTime columns, with the table name passed to the superclass.
 */
package com.beltanor.announce.version;

import com.beltanor.database.sqlite.NamedTable;

public final class AppVersionTable
    extends NamedTable
{

    @Override
    public final String getCreateSql()
    {
        StringBuffer sql = new StringBuffer("create table ");
        sql.append("AppVersion");
        sql.append("\n(\n");
        sql.append("_id integer primary key autoincrement, \n");
        sql.append("latestAppVersion int not null, \n");
        // The last column has no trailing comma, so the closing parenthesis forms a valid
        // statement.
        sql.append("insertTime long not null \n");
        sql.append(");");

        return sql.toString();
    }

    public AppVersionTable()
    {
        super("AppVersion");
    }
}
