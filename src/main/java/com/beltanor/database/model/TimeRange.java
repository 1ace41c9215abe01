/*
 * A serializable base for a span held as two long values, start and end; only start has a public
 * getter.
 */
package com.beltanor.database.model;

import java.io.Serializable;

public abstract class TimeRange implements Serializable {
  protected long start;
  protected long end;
  
  public TimeRange(final long start, final long end) {
    this.start = start;
    this.end = end;
  }
  
  public final long getStart() {
    return this.start;
  }
}
