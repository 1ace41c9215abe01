/*
 * A TableSchema whose name is always null.
 */
package com.beltanor.database.sqlite;

public abstract class NullTable extends TableSchema {
  protected NullTable() {
    super(null);
  }
}
