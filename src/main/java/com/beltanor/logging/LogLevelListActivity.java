/*
 * Shows one level's entries as plain text: first the level name and count, then each entry's
 * formatted time, title and body.
 */
package com.beltanor.logging;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.util.Vector;

public class LogLevelListActivity extends Activity {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(LayoutIds.levelLayout);
    
    final Bundle extra = this.getIntent().getExtras();
    // The level arrives deserialized from the extra set by the list screen.
    final LogLevel logLevel = (LogLevel) extra.get("LOG_LEVEL");
    
    final TextView textView = (TextView) this.findViewById(ViewIds.logTextView);   
    textView.setText(logLevel.getName() + " (" + logLevel.getCount() + ")");    
    final StringBuffer buffer = new StringBuffer();
    final Vector entries = logLevel.getEntries();    
    // Walks backwards because parseLog adds entries in file order, so the entry written last shows
    // first.
    for (int i = entries.size() - 1; i >= 0; i--) {
      final LogEntry entry = (LogEntry) entries.get(i);
      synchronized (LogEntry.dateFormat) {
        buffer.append(LogEntry.dateFormat.format(entry.getDate()));
      }
      buffer.append(" - ").append(entry.getTitle()).append("\n");
      // Removing \r turns the stored \r\n line ends into plain \n.
      buffer.append(entry.getBody().replaceAll("\r", "")).append("\n");
      buffer.append("\n");
    }
    // The entries follow the name and count header.
    textView.append("\n" + buffer.toString());
  }
}
