/*
 * Runs on the UI thread once the log is parsed. It fills the list with one row per level, each
 * labelled by LogLevel.toString, then closes the progress dialog.
 */
package com.beltanor.logging;

import android.app.ProgressDialog;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

final class AdapterUpdater implements Runnable {
  private final ProgressDialog dialog;
  private final LogLevel[] levels;
  final LogAnalyzerActivity activity;

  AdapterUpdater(
      final LogAnalyzerActivity activity, 
      final LogLevel[] levels,
      final ProgressDialog dialog) {
    
    this.activity = activity;
    this.levels = levels;
    this.dialog = dialog;
  }

  @Override
  public final void run() {
    final ListAdapter adapter = new ArrayAdapter(
        activity, android.R.layout.simple_list_item_1, 
        levels);
    activity.setListAdapter(adapter);
    this.dialog.cancel();
  }
}
