/*
 * Builds the contact-developer form from an intent carrying an app name and a log path, fills its
 * fields directly and presses send. It then unwraps the mail from the chooser intent the
 * application recorded, to check the subject, body and attachment. The tests also pin down when
 * the send button is enabled and what happens when no mail app can take the intent.
 */
package com.galnezo.batterymeter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.beltanor.contactdeveloper.ContactDeveloperActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/** The contact-developer form and its send rules. */
public class ContactDeveloperTest extends TestApp {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startedFirst() throws InterruptedException {
        TestApp.started();
    }

    private static ContactDeveloperActivity form(final String appName, final String logFile) {
        final Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactDeveloperActivity.class)
                .putExtra("APP_NAME", appName).putExtra("LOG_FILE", logFile);
        return Robolectric.buildActivity(ContactDeveloperActivity.class, intent).setup().get();
    }

    /** The mail that the chooser offers. */
    private Intent sentMail() {
        final Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser is the activity actually started; the mail itself travels inside it as
        // EXTRA_INTENT.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void sendMailsTheReportWithTheLogFile() throws IOException {
        // The log sits in the app's files folder and is passed as an absolute path, which the form
        // attaches as a file Uri.
        final File log = new File(app.getFilesDir(), "app_log.log");
        final FileWriter writer = new FileWriter(log);
        writer.write("entry");
        writer.close();
        final ContactDeveloperActivity form = form("Battery Meter", log.getAbsolutePath());
        assertEquals("Battery Meter Contact Developer",
                ((TextView) form.findViewById(R.id.contactTitle)).getText().toString());

        form.problemRadio.setChecked(true);
        form.messageField.setText("It stops at 57");
        form.sendButton.performClick();
        final Intent mail = sentMail();
        // The subject is the app name, a dash, and the report kind chosen by the radio; here the
        // problem radio gives Problem Report.
        assertEquals("Battery Meter - Problem Report", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        final String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The body opens with the user's text under a comments heading, followed by device details
        // under their own heading.
        assertTrue(body.startsWith("## User Comments ##\n\nIt stops at 57\n\n## Android Device ##"));
        assertEquals(Uri.fromFile(log), mail.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void sendNeedsARadioAndAMessage() {
        final ContactDeveloperActivity form = form("", "/no/such/file");
        // Send starts disabled and needs both a checked radio and non-empty text; clearing the
        // text disables it again.
        assertFalse(form.sendButton.isEnabled());
        form.messageField.setText("Nice");
        assertFalse(form.sendButton.isEnabled());
        form.commentRadio.setChecked(true);
        assertTrue(form.sendButton.isEnabled());
        form.messageField.setText("");
        assertFalse(form.sendButton.isEnabled());

        // No app name: no prefix; a missing log file: no attachment.
        form.messageField.setText("Nice");
        form.sendButton.performClick();
        final Intent mail = sentMail();
        // With an empty app name, the subject is only the kind, here the comment wording.
        assertEquals("User Comment(s)", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertFalse(mail.hasExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void noMailAppShowsTheNoMailDialog() {
        final ContactDeveloperActivity form = form("Battery Meter", null);
        form.problemRadio.setChecked(true);
        form.messageField.setText("Hello");
        // With activity checking on, the chooser has no handler, so the form shows its no-mail
        // dialog instead of starting it.
        shadowOf(app).checkActivities(true);
        form.sendButton.performClick();
        assertEquals("No mail application is installed.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }
}
