package com.beltanor.logging;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class LogEntry implements Serializable {
  /**
   * Shared by parseLog and the list screen; the pattern must match the timestamp line Logger
   * writes. Not thread-safe, so each use holds its lock.
   */
  public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
  
  private Date date;
  private String header = "";
  private String body = "";
  
  public final Date getDate() {
    return this.date;
  }
  
  public final void setHeader(final String header) {
    this.header = header;
  }
  
  public final void setDate(final Date date) {
    this.date = date;
  }
  
  /**
   * Keeps the leading space: header "INFO Foo" gives " Foo". A header with no space throws
   * StringIndexOutOfBoundsException.
   */
  public final String getTitle() {
    return this.header.substring(this.header.indexOf(" "));
  }
  
  public final void setBody(final String body) {
    this.body = body;
  }
  
  public final String getBody() {
    return this.body;
  }
  
  @Override
  public final String toString() {
    // A null date throws here.
    synchronized (LogEntry.dateFormat) {
      return LogEntry.dateFormat.format(this.date);
    }
  }
}
