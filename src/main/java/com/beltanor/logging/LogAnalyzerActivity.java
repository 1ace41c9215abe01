/*
 * Shows the app's log file as a list of four levels with entry counts, and opens one level's
 * entries on a tap. Each time the screen starts, loadLogFile shows a progress dialog and starts a
 * LogLoader thread. That thread reads the file, calls parseLog and posts an AdapterUpdater back to
 * the UI thread to fill the list. The options menu can delete the log file and then reload.
 */
package com.beltanor.logging;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.beltanor.logging2.FileUtils;
import com.beltanor.logging2.Logger;

import java.text.ParseException;
import java.util.StringTokenizer;

public class LogAnalyzerActivity extends ListActivity {
  /**
   * Loads a log file with a progress dialog.
   * 
   */
  private void loadLogFile() {
    final ProgressDialog dialog = ProgressDialog.show(
        this, 
        "Please wait...", 
        "Loading log file", 
        true, 
        true);
    final LogLoader loader = new LogLoader(this, dialog);
    // Reading and parsing run off the UI thread. The dialog stays up until AdapterUpdater cancels
    // it after setting the adapter.
    new Thread(loader).start();    
  }
  /**
   * Splits the raw log text into entries grouped by level.
   */
  public static LogLevel[] parseLog(final String raw) {
    // Both \r and \n are delimiters and empty tokens are skipped, so blank lines vanish and a \r\n
    // pair ends a single line. Tokens come in the order Logger writes them: timestamp, tag plus
    // class name, body lines, then the dashed separator.
    final StringTokenizer tok = new StringTokenizer(raw, "\r\n");
    final LogLevel debugLevel = new LogLevel("Debug");
    final LogLevel infoLevel = new LogLevel("Info");
    final LogLevel warnLevel = new LogLevel("Warn");
    final LogLevel errorLevel = new LogLevel("Error");
    while (tok.hasMoreElements()) {
      final LogEntry entry = new LogEntry();
      final String date = (String) tok.nextElement();
      try {
        // On a parse failure the entry keeps a null date. Loaders may run at once, and the
        // shared formatter is not thread-safe.
        synchronized (LogEntry.dateFormat) {
          entry.setDate(LogEntry.dateFormat.parse(date));
        }
      } catch (ParseException e) {
        e.printStackTrace();
      }
      // The first tag found, checked in the order DEBUG, INFO, WARN, ERROR, decides the level. An
      // entry with no header token, or with a header holding none of the four tags, is left out of
      // every level.
      if (tok.hasMoreTokens()) {
        final String header = tok.nextToken();
        entry.setHeader(header);
        if (header.contains("DEBUG")) {
          debugLevel.addEntry(entry);
        } else if (header.contains("INFO")) {
          infoLevel.addEntry(entry);
        } else if (header.contains("WARN")) {
          warnLevel.addEntry(entry);
        } else if (header.contains("ERROR")) {
          errorLevel.addEntry(entry);
        }
      }      
      final StringBuffer body = new StringBuffer();
      // Body lines are gathered up to the separator, each ending in \r\n again. For example, the
      // lines "boom" and "at X" give "boom\r\nat X\r\n". With no separator, the rest of the file
      // becomes one body.
      while (tok.hasMoreTokens()) {
        final String curLine = tok.nextToken();
        if (curLine.equals("----------------------------------------------------------------------------------------------------")) {
          break;
        }
        body.append(curLine).append("\r\n");
      }
      entry.setBody(body.toString());
    }
    // The fixed order sets the list rows: Debug at position 0 through Error at position 3.
    return new LogLevel[] {debugLevel, infoLevel, warnLevel, errorLevel};
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(LayoutIds.mainLayout);    
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    final MenuInflater inflater = getMenuInflater();
    inflater.inflate(MenuIds.logMenu, menu);
    return true;
  }

  @Override
  protected void onListItemClick(ListView listView, View view, int position, long id) {
    super.onListItemClick(listView, view, position, id);
    // The adapter holds the LogLevel objects themselves, so the item at the tapped position is the
    // level. It goes to the next screen as a Serializable extra under the key that screen reads.
    final LogLevel logLevel = (LogLevel) this.getListAdapter().getItem(position);
    final Intent intent = new Intent(this, LogLevelListActivity.class);
    intent.putExtra("LOG_LEVEL", logLevel);
    startActivity(intent);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == ViewIds.deleteMenuItem) {
      // getAppName is empty only before setAppName has run, because setAppName always adds a
      // prefix. In that case nothing is deleted.
      if (Logger.getAppName() != null && !Logger.getAppName().equals("")) {
        final boolean deleted = FileUtils.deleteFile(Logger.getLogFilePath());
        // Reload only after a successful delete, so the list reflects the removed file.
        if (deleted) {
          this.loadLogFile();
        }
        Logger.logInfo(this.getClass(), "Deleted " + Logger.getAppName() + " - " + deleted);
      }
    }
    // Returning false lets the normal menu handling carry on.
    return false;
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Reloading here rereads the file each time the screen becomes visible again.
    this.loadLogFile();
  }
}
