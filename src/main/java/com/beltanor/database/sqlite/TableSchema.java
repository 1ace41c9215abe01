/*
 * Base for a schema object: an optional name plus the SQL that creates the object.
 */
package com.beltanor.database.sqlite;

public abstract class TableSchema {
  private String name;
  
  public TableSchema(final String name) { this.name = name;  }

  public final String getName() { return this.name; }
  
  public abstract String getCreateSql();
}
