/*
 * Holds a query-style result as an ordered list of column names and a list of StringList rows.
 * Both getters return the live lists, not copies.
 */
package com.beltanor.database.model;

import java.io.Serializable;
import java.util.ArrayList;

public final class Selection implements Serializable{
  private StringList columns = new StringList();
  private ArrayList rows = new ArrayList();
  
  public final StringList getColumns() {
    return this.columns;
  }
  
  public final void addRow(final StringList row) {
    // Null rows are dropped, so every stored row is non-null.
    if (row != null) {
      this.rows.add(row);
    }
  }
  
  public final void addColumns(final String[] columns) {
    for (int i = 0; i < columns.length; i++) {
      this.columns.add(columns[i]);
    }
  }
  
  public final ArrayList getRows() {
    return this.rows;
  }
}
