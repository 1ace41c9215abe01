/*
 * Shows an announcement screen built from the AnnouncementData passed in the launching intent
 * under the "announcement" extra. It fills the title and message views and closes when the dismiss
 * button is pressed. If no announcement is passed, the activity finishes at once without showing
 * anything.
 */
package com.beltanor.announce;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.beltanor.logging2.Logger;

/**
 * Activity that is used to show the message.
 * 
 */
public class AnnouncementActivity extends Activity implements View.OnClickListener {
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(AnnouncementLayoutIds.layoutId);

        final Bundle extras = getIntent().getExtras();
        final AnnouncementData announcement = (AnnouncementData) extras.getSerializable("announcement");
        if (announcement == null) {
            finish();
            return;
        }

        // set the title and message
        TextView titleView = (TextView) findViewById(AnnouncementViewIds.titleView);
        // The title is set only when both the view and the title are non-null.
        // AnnouncementRunnable turns a blank title into null, so in that case the layout's own
        // text is left in place.
        if (titleView != null && announcement.title != null) {
            titleView.setText(announcement.title);
            Logger.logInfo(AnnouncementActivity.class, "title text set to " + titleView.getText());
        }

        final TextView messageView = (TextView) findViewById(AnnouncementViewIds.messageView);
        if (messageView != null) {
            messageView.setText(announcement.message);
        }

        // Unlike the text views, the button is not null-checked, so the layout must contain it.
        Button button = (Button) findViewById(AnnouncementViewIds.dismissButton);
        button.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        finish();
    }
}
