/*
 * A TableSchema that carries the name given to its constructor.
 */
package com.beltanor.database.sqlite;

public abstract class NamedTable extends TableSchema {
  public NamedTable(final String name) { 
    super(name);
  }
}
