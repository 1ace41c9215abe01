/*
 * Screen where a user writes to the developer. It finishes at once when started without extras.
 * Otherwise it builds a ContactFormHandler from the extras, inflates the form, and titles it with
 * the app name plus a title string. It then routes radio, text and button events to the handler
 * and starts analytics. onDestroy stops analytics only if the handler exists.
 */
package com.beltanor.contactdeveloper;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

public class ContactDeveloperActivity
    extends Activity
{
    /**
     * Public so the handler can read the radios and text and toggle the send button.
     */
    public RadioButton commentRadio;
    public RadioButton problemRadio;
    public EditText messageField;
    public Button sendButton;
    private ContactFormHandler formHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Get parameter data if available
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            // onCreate returns without a layout or handler, so formHandler stays null.
            finish();
        }
        else {
            formHandler = new ContactFormHandler(this, bundle);
            setContentView(LayoutIds.layoutMainId);

            TextView tv = (TextView)findViewById(ViewIds.titleTextId);
            // String.valueOf turns a null app name into the text "null" in the title.
            StringBuilder title = new StringBuilder(String.valueOf(formHandler.getAppName()));
            title.append(" ").append(getString(StringIds.titleStringId));
            tv.setText(title.toString());

            commentRadio = (RadioButton)findViewById(ViewIds.commentRadioId);
            commentRadio.setOnCheckedChangeListener(formHandler);

            problemRadio = (RadioButton)findViewById(ViewIds.problemRadioId);
            problemRadio.setOnCheckedChangeListener(formHandler);

            messageField = (EditText)findViewById(ViewIds.messageFieldId);
            messageField.addTextChangedListener(formHandler);

            sendButton = (Button)findViewById(ViewIds.sendButtonId);
            // Send starts disabled; the handler enables it once there is text and a radio is
            // checked.
            sendButton.setEnabled(false);
            sendButton.setOnClickListener(formHandler);

            formHandler.attachReporter();
        }
    }

    /**
     * Called on deletion of this activity
     * 
     */
    @Override
    protected void onDestroy()
    {
        // Handler is missing when the activity finished early for lack of extras
        if (formHandler != null) {
            formHandler.detachReporter();
        }
        super.onDestroy();
    }
}
