/*
 * Runs on its own thread. It prepares a Looper for that thread, reads the file at Logger's log
 * path, splits it with parseLog, and posts the levels to the UI thread inside an AdapterUpdater.
 */
package com.beltanor.logging;

import android.app.ProgressDialog;
import android.os.Looper;

import com.beltanor.logging2.FileUtils;
import com.beltanor.logging2.Logger;

final class LogLoader implements Runnable {
  final LogAnalyzerActivity activity;
  private final ProgressDialog dialog;

  LogLoader(
      final LogAnalyzerActivity activity,
      final ProgressDialog dialog) {
    
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public final void run() {
    Looper.prepare();
    final String fileContents = FileUtils.readFile(Logger.getLogFilePath());    
    final LogLevel[] levels = LogAnalyzerActivity.parseLog(fileContents);
    
    // The list and dialog may only be touched on the UI thread, so the update is posted there.
    this.activity.runOnUiThread(new AdapterUpdater(this.activity, levels, this.dialog));
  }
}
