/*
 * A static logger that sends each message to Android's Log and also appends it as a record to the
 * app's log file. A numeric level filters by severity, and each log method returns whether it
 * published. Records are written in the shape parseLog reads back: timestamp line, tag plus class
 * name, message, dashed separator. Loading the class installs CrashHandler for uncaught
 * exceptions.
 */
package com.beltanor.logging2;

import android.util.Log;

import java.util.Date;

public final class Logger {
  /**
   * Empty until setAppName runs; until then the log path is "/app_log.log".
   */
  private static String appName = "";
  private static String logFileName = "app_log";
  /* Lower values log more: debug at 1 or less, info at 2 or less, errors at 4 or less. */
  private static int level = 2;
  private static boolean enabled = true;

  public static String getAppName() {
    return Logger.appName;
  }
  
  public static void setLevel(final int level) {
    // For example, 3 keeps errors only, 5 or more silences every method, and 1 or less adds debug.
    Logger.level = level;
  }
  
  /**
   * The name becomes a folder under a fixed prefix: "Demo" gives a log path of
   * "BeltaNor/Demo/app_log.log".
   */
  public static void setAppName(final String name) {
    Logger.appName = "BeltaNor/" + name;
  }
  
  private static void writeEntry(final String tag, final String header, final String msg) {
    // When enabled is false, nothing reaches the file, but Logcat output and the true return value
    // still happen.
    if (Logger.enabled) {
      final StringBuffer buffer = new StringBuffer();
      synchronized (FileUtils.dateFormat) {
        buffer.append(FileUtils.dateFormat.format(new Date()));
      }
      // Each \r\n ends a line that parseLog splits on. Line breaks inside msg likewise become
      // separate body lines.
      buffer.append("\r\n");
      buffer.append(tag);
      buffer.append(" ");
      buffer.append(header);
      buffer.append("\r\n");
      buffer.append(msg);
      buffer.append("\r\n");
      buffer.append("----------------------------------------------------------------------------------------------------");
      buffer.append("\r\n");
      FileUtils.appendToFile(Logger.getLogFilePath(), buffer.toString());
    }
  }
  
  public static boolean logDebug(final Class logger, final String msg) {
    boolean published = false;
    final String callingClass = logger.getSimpleName();
    // Debug needs a level of 1 or less, so at the default of 2 it writes nothing and returns
    // false.
    if (level <= 1) {
      Logger.writeEntry("DEBUG", callingClass, msg);
      Log.d(callingClass, msg);
      published = true;
    }
    return published;
  }
  
  public static boolean logErrorWithCause(final Class logger, final String msg, final Throwable e) {
    boolean published = false; 
    final String callingClass = logger.getSimpleName();
    if (level <= 4) {
      // The message and stack trace are joined by \n, which parseLog also treats as a line end.
      Logger.writeEntry("ERROR", callingClass, msg + "\n" + FileUtils.getStackTrace(e));
      Log.e(callingClass, msg, e);
      published = true;
    }
    return published;
  }
  
  public static boolean logException(final Class logger, final Throwable e) {
    boolean published = false;
    final String callingClass = logger.getSimpleName();
    if (level <= 4) {
      // With no message, the stack trace alone forms the body.
      Logger.writeEntry("ERROR", callingClass, FileUtils.getStackTrace(e));
      Log.e(callingClass, e.getMessage(), e);
      published = true;
    }
    return published;
  }
  
  public static String getLogFilePath() {
    return new StringBuffer()
      .append(Logger.appName)
      .append("/")
      .append(Logger.logFileName)
      .append(".log")
      .toString();   
  }

  public static boolean logError(final Class logger, final String msg){
    boolean published = false;
    final String callingClass = logger.getSimpleName();
    if (level <= 4) {
      Logger.writeEntry("ERROR", callingClass, msg);      
      Log.e(callingClass, msg);
      published = true;
    }
    return published;
  }
  
  public static void enable() {
    Logger.enabled = true;
  }
  
  public static boolean logInfo(final Class logger, final String msg){
    boolean published = false;
    final String callingClass = logger.getSimpleName();
    // Info passes at level 2 or less, so it is written at the default level.
    if (level <= 2) {
      Logger.writeEntry("INFO", callingClass, msg);       
      Log.i(callingClass, msg);
      published = true;
    }
    return published;
  }
  
  /* Route uncaught exceptions into the log file. */
  static {
    // Runs once when Logger is first loaded; the handler passes each exception on to the default
    // handler set earlier.
    Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
  }
}
