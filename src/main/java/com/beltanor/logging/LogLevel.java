/*
 * A named group of log entries with a running count. toString gives the list label, for example
 * "Warn (3)" after three non-null entries. It is serializable so a whole level, entries included,
 * can travel in an Intent.
 */
package com.beltanor.logging;

import java.io.Serializable;
import java.util.Vector;

public final class LogLevel implements Serializable {
  private int count = 0;
  private String name = "";
  private Vector entries = new Vector();

  public LogLevel(final String name) {
    this.name = name;
  }
  
  public final int getCount() {
    return this.count;
  }
  
  public final void addEntry(final LogEntry entry) {
    if (entry != null) {
      this.entries.add(entry);
      // Only addEntry changes count, and only when it stores an entry.
      this.count += 1;
    }
  }
  
  public final String getName() {
    return this.name;
  }
  
  public final Vector getEntries() {
    return this.entries;
  }
  
  @Override
  public final String toString() {
    final StringBuffer buffer = new StringBuffer();
    buffer.append(this.name).append(" (").append(this.count).append(")");
    return buffer.toString();
  }
}
