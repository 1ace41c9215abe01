/*
 * Listens to the contact form's text field, radios and send button, and reads the app name and log
 * file path from the launch extras. Each text edit or radio toggle recomputes whether send is
 * enabled. A click builds a subject and a body with the user's text plus device and display
 * details, then offers an email send intent through a chooser, attaching the log file when it
 * exists. Any failure is reported to analytics if a session was started, and an error dialog is
 * shown if DialogUtils has defaults.
 */
package com.beltanor.contactdeveloper;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.CompoundButton;

import com.beltanor.analytics.AnalyticsTracker;
import com.beltanor.analytics.EventSink;
import com.beltanor.browser.DialogException;
import com.beltanor.browser.DialogUtils;

import java.io.File;

public final class ContactFormHandler
    implements TextWatcher, View.OnClickListener, CompoundButton.OnCheckedChangeListener
{
    private ContactDeveloperActivity activity = null;
    private AnalyticsTracker reporter;
    /**
     * The constructor overwrites this default, and the value becomes null when the APP_NAME extra
     * is absent.
     */
    private String appName = "";
    /**
     * Stays null without a LOG_FILE extra, and onClick then skips the attachment.
     */
    private String logFilePath = null;

    public ContactFormHandler(ContactDeveloperActivity activity, Bundle bundle)
    {
        // Bundle.getString returns null for a missing key, which onClick checks before using the
        // name.
        appName = bundle.getString("APP_NAME");
        logFilePath = bundle.getString("LOG_FILE");
        this.activity = activity;
    }

    /**
     * Update send button to valid on on invalid
     */
    private void updateSendButton()
    {
        // Enabled only with non-empty text and one radio checked; text "hi" with neither radio
        // checked stays disabled, and whitespace such as "  " counts as text.
        if ((activity.messageField.getText().toString().length() > 0)
            && (activity.commentRadio.isChecked() || activity.problemRadio.isChecked())) {
            activity.sendButton.setEnabled(true);
        }
        else {
            activity.sendButton.setEnabled(false);
        }
    }

    /**
     * @return the appName
     */
    public final String getAppName()
    {
        return appName;
    }

    // Event Handlers *********************************************************

    /**
     * afterTextChanged
     */
    @Override
    public final void afterTextChanged(Editable s)
    {
        // afterTextChanged and onTextChanged both recompute the button, so one edit updates it
        // twice with the same result.
        updateSendButton();
    }

    /**
     * Track analytics
     */
    public final void attachReporter()
    {
        Application app = activity.getApplication();

        // Analytics start only when the application implements EventSink; otherwise reporter stays
        // null, which detachReporter and the error path check.
        if (app instanceof EventSink) {
            String trackingId = ((EventSink)app).getTrackingId();
            reporter = AnalyticsTracker.getInstance(activity);
            reporter.startSession(trackingId);
            reporter.trackScreen(ContactDeveloperActivity.class);
        }
    }

    /**
     * Event not used
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
        // Event Not Used
    }

    /**
     * Shutdown analytics
     */
    public final void detachReporter()
    {
        // Null when attachReporter found no EventSink application.
        if (reporter != null) {
            reporter.stopSession();
        }
    }

    /**
     * onCheckedChanged
     */
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        updateSendButton();
    }

    /**
     * Called on send button event
     */
    @Override
    public final void onClick(View v)
    {
        try {
            // Get subject text
            StringBuffer subjectStr = new StringBuffer();
            // The name prefix is added only when present, e.g. "Battery" with the comment radio
            // gives "Battery - User Comment(s)".
            if (appName != null && !appName.equals("")) {
                subjectStr.append(appName);
                subjectStr.append(" - ");
            }
            if (activity.commentRadio.isChecked()) {
                subjectStr.append("User Comment(s)");
            }
            else if (activity.problemRadio.isChecked()) {
                subjectStr.append("Problem Report");
            }
            String subject = subjectStr.toString();

            // Get body text
            StringBuffer bodyStr = new StringBuffer();
            // Falls back to an empty comment if the field was never bound.
            String customComment = (activity.messageField != null) ? activity.messageField.getText().toString() : "";
            StringBuffer commentSection = new StringBuffer();
            commentSection.append("## User Comments ##").append("\n\n").append(customComment).append("\n\n");
            bodyStr.append(commentSection.toString());

            // Append device information
            StringBuffer deviceInfo = new StringBuffer();
            deviceInfo.append("## Android Device ##");
            deviceInfo.append("\n\n");
            deviceInfo.append("Device: ").append(Build.MODEL).append(" (").append(Build.PRODUCT).append(")\n");
            deviceInfo.append("Release: ").append(Build.VERSION.RELEASE).append(" SDK (").append(Build.VERSION.SDK)
                .append(")\n");
            deviceInfo.append("Build: ").append(Build.FINGERPRINT).append("\n");
            deviceInfo.append("\nDisplay info: \n");
            DisplayMetrics metrics = new DisplayMetrics();
            // Fills the metrics from the activity's default display before they are appended.
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            deviceInfo.append("\tdensity: ").append(metrics.density).append("\n");
            deviceInfo.append("\theightPixels: ").append(metrics.heightPixels).append("\n");
            deviceInfo.append("\tscaledDensity: ").append(metrics.scaledDensity).append("\n");
            deviceInfo.append("\twidthPixels: ").append(metrics.widthPixels).append("\n");
            deviceInfo.append("\txdpi: ").append(metrics.xdpi).append("\n");
            deviceInfo.append("\tydpi: ").append(metrics.ydpi).append("\n");
            deviceInfo.append("\n\n");
            String emailBody = bodyStr.append(deviceInfo.toString()).toString();

            // Send the mail
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("plain/text");
            intent.putExtra(Intent.EXTRA_EMAIL, new String[] { "support@mail.example" });
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_TEXT, emailBody);

            // Attach log file if present
            if (logFilePath != null) {
                try {
                    File logFile = new File(logFilePath);
                    if (logFile.exists()) {
                        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(logFile));
                    }
                }
                catch (Exception ex) {
                    // Send without attachment
                }
            }

            // If no app handles the intent, startActivity throws and the catch below shows the
            // error dialog.
            activity.startActivity(Intent.createChooser(intent, "Send mail..."));
        }
        catch (Exception ex) {
            // Only reports when an analytics session was attached.
            if (reporter != null) {
                reporter.sendError("Send email error: " + ex.getMessage());
            }

            // showDialog throws DialogException when DialogUtils.setDefaults has not been called,
            // and then no dialog appears.
            try {
                // Display error dialog
                DialogUtils.showDialog(activity, StringIds.positiveButtonStringId,
                    StringIds.messageStringId, DrawableIds.drawableIconId);
            }
            catch (DialogException ex2) {
                // Ignore the exception
            }
        }
    }

    /**
     * onTextChanged
     */
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {
        updateSendButton();
    }

}
