package com.beltanor.logging2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;

/**
 * File access for the log; every path is relative to external storage (see LogFiles).
 */
public final class FileUtils {
  /* The same pattern as LogEntry.dateFormat, which parses the date lines back. Not thread-safe,
   * so each use holds its lock. */
  public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

  /**
   * Creates the file and its folders when missing. Failures are only printed, since logging them
   * would write here again.
   */
  public static synchronized void appendToFile(final String path, final String text) {
    final File file = new File(LogFiles.getExportPath(path));
    file.getParentFile().mkdirs();
    try {
      final FileOutputStream out = new FileOutputStream(file, true);
      try {
        out.write(text.getBytes("UTF-8"));
      } finally {
        out.close();
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  /**
   * Returns "" when the file is missing or cannot be read.
   */
  public static synchronized String readFile(final String path) {
    final File file = new File(LogFiles.getExportPath(path));
    final byte[] data = new byte[(int) file.length()];
    try {
      final FileInputStream in = new FileInputStream(file);
      try {
        int read = 0;
        int count;
        while (read < data.length && (count = in.read(data, read, data.length - read)) > 0) {
          read += count;
        }
      } finally {
        in.close();
      }
      return new String(data, "UTF-8");
    } catch (IOException e) {
      return "";
    }
  }

  public static synchronized boolean deleteFile(final String path) {
    return new File(LogFiles.getExportPath(path)).delete();
  }

  public static String getStackTrace(final Throwable e) {
    final StringWriter writer = new StringWriter();
    e.printStackTrace(new PrintWriter(writer));
    return writer.toString();
  }
}
