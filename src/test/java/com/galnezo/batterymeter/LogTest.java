/*
 * Tests the application's log file from writing to reading. Entries are written through Logger and
 * by CrashHandler, LogAnalyzerActivity.parseLog groups the file's text into per-level counts, and
 * the analyzer screen lists the levels, opens one level's entries and deletes the file. Before
 * each test, emptyLog waits for the app's startup work, clears the activities it started and
 * removes the file, so each test counts only its own entries. readLog reads the file back from
 * Logger's path and hands it to the same parser the screen uses.
 */
package com.galnezo.batterymeter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.beltanor.logging.LogAnalyzerActivity;
import com.beltanor.logging.LogEntry;
import com.beltanor.logging.LogLevel;
import com.beltanor.logging.LogLevelListActivity;
import com.beltanor.logging.ViewIds;
import com.beltanor.logging2.CrashHandler;
import com.beltanor.logging2.FileUtils;
import com.beltanor.logging2.Logger;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The logger's file and the log analyzer that reads it. */
public class LogTest extends TestApp {

    /**
     * The Robolectric application; its shadow records the activity the analyzer starts.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * started() settles the app's own threads before the delete, so nothing they write lands in
     * the file after it is removed.
     */
    @Before
    public void emptyLog() throws InterruptedException {
        TestApp.started();
        FileUtils.deleteFile(Logger.getLogFilePath());
    }

    /**
     * Returns one LogLevel per level, indexed as the asserts show: 0 Debug, 1 Info, 2 Warn, 3
     * Error.
     */
    private static LogLevel[] readLog() {
        return LogAnalyzerActivity.parseLog(FileUtils.readFile(Logger.getLogFilePath()));
    }

    /**
     * Logger keeps the error and drops the info line at its default level; an uncaught exception
     * adds a second Error entry through CrashHandler.
     */
    @Test
    public void loggerAppendsEntriesAtOrAboveItsLevel() throws InterruptedException {
        // The application logs errors only.
        Logger.logInfo(LogTest.class, "not written");
        Logger.logError(LogTest.class, "disk full");
        // The exception is not caught on this thread, so it reaches the default uncaught-exception
        // handler.
        final Thread crashing = new Thread(new Runnable() {
            @Override
            public void run() {
                throw new IllegalStateException("crashed");
            }
        });
        // Installed over the default handler, as Logger installs it, which each crash goes on to.
        final Throwable[] passedOn = new Throwable[1];
        // Saved so the finally block can put it back, leaving later tests with the runner's own
        // handler.
        final Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // A lambda can only capture effectively final locals, so the throwable is written into a
        // one-element array.
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> passedOn[0] = ex);
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
        try {
            crashing.start();
            // The uncaught handler runs on the crashing thread before it ends, so passedOn is set
            // once join returns.
            crashing.join();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertEquals("crashed", passedOn[0].getMessage());

        assertTrue(new File(Environment.getExternalStorageDirectory(), "BeltaNor/BatteryMeter/app_log.log").exists());
        final LogLevel[] levels = readLog();
        // toString reads "Name (count)"; a count of 0 shows the info line was never written.
        assertEquals("Info (0)", levels[1].toString());
        // Two Error entries: "disk full" and the crash.
        assertEquals("Error (2)", levels[3].toString());
        final LogEntry entry = (LogEntry) levels[3].getEntries().get(0);
        assertNotNull(entry.getDate());
        // The parsed title keeps a leading space before the class name.
        assertEquals(" LogTest", entry.getTitle());
        // Body lines are rejoined with CRLF, including a trailing one.
        assertEquals("disk full\r\n", entry.getBody());
        final LogEntry crash = (LogEntry) levels[3].getEntries().get(1);
        // Entries keep file order, so the crash, logged after "disk full", is the second.
        assertTrue(crash.getBody().startsWith("Uncaught Exception found\r\njava.lang.IllegalStateException: crashed"));
    }

    @Test
    public void parserGroupsEntriesByTag() {
        // new char[100] is 100 NUL characters, and replace turns them into 100 dashes; this
        // CRLF-wrapped line separates entries.
        final String divider = "\r\n" + new String(new char[100]).replace('\0', '-') + "\r\n";
        // Each entry is a date line, a level-and-tag line and body lines. The WARN entry has a
        // two-line body, the DEBUG entry a date that does not parse, and the TRACE entry a level
        // that lands in no group.
        final LogLevel[] levels = LogAnalyzerActivity.parseLog(
                "2026-12-16 10:00:00\r\nWARN Service\r\nlow\r\nbattery" + divider
                + "yesterday\r\nDEBUG Widget\r\ndrawn" + divider
                + "2026-12-16 10:00:02\r\nTRACE Widget\r\nskipped" + divider);
        assertEquals("Debug (1)", levels[0].toString());
        assertEquals("Warn (1)", levels[2].toString());
        assertEquals("low\r\nbattery\r\n", ((LogEntry) levels[2].getEntries().get(0)).getBody());
        // A date that does not parse leaves the entry without one.
        assertNull(((LogEntry) levels[0].getEntries().get(0)).getDate());
        // Info and Error stay at zero, so the TRACE entry was counted nowhere.
        assertEquals(0, levels[1].getCount() + levels[3].getCount());
    }

    @Test
    public void analyzerListsLevelsOpensEntriesAndDeletesTheLog() throws InterruptedException {
        Logger.logError(LogTest.class, "older");
        Logger.logError(LogTest.class, "newer");
        // Level 1 lets the debug line into the file. The level is set again afterwards so the
        // lowered value does not carry on.
        Logger.setLevel(1);
        Logger.logDebug(LogTest.class, "debugging");
        Logger.setLevel(4);

        final LogAnalyzerActivity analyzer = Robolectric.buildActivity(LogAnalyzerActivity.class).setup().get();
        // Waits for the analyzer's log loader thread and runs what it posted, so the adapter holds
        // the parsed counts.
        TestApp.settle();
        final ListAdapter list = analyzer.getListAdapter();
        final String[] shown = {"Debug (1)", "Info (0)", "Warn (0)", "Error (2)"};
        for (int i = 0; i < shown.length; i++) {
            assertEquals(shown[i], list.getItem(i).toString());
        }

        // Row 3 is Error. The analyzer starts LogLevelListActivity, and Robolectric only records
        // that intent.
        shadowOf(analyzer.getListView()).performItemClick(3);
        final Intent intent = shadowOf(app).getNextStartedActivity();
        // Built from the recorded intent, so the entries screen gets the level the analyzer
        // passed.
        final LogLevelListActivity entries = Robolectric.buildActivity(LogLevelListActivity.class, intent).setup().get();
        final String text = ((TextView) entries.findViewById(ViewIds.logTextView)).getText().toString();
        // Passing text as the message shows it on failure; newest entries come first.
        assertTrue(text, text.indexOf("newer") < text.indexOf("older"));

        shadowOf(analyzer).clickMenuItem(ViewIds.deleteMenuItem);
        // Lets the delete and the list's reload finish before the checks.
        TestApp.settle();
        assertFalse(new File(Environment.getExternalStorageDirectory(), Logger.getLogFilePath()).exists());
        assertEquals("Error (0)", analyzer.getListAdapter().getItem(3).toString());
    }
}
