package com.beltanor.logging2;

import android.os.Environment;

import java.io.File;

public final class LogFiles {
  /**
   * Log paths are relative to external storage: "BeltaNor/Demo/app_log.log" gives
   * "/sdcard/BeltaNor/Demo/app_log.log".
   */
  public static String getExportPath(final String logFilePath) {
    return new File(Environment.getExternalStorageDirectory(), logFilePath).getAbsolutePath();
  }
}
