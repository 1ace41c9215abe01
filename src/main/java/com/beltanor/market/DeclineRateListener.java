/*
 * Handles the negative button of the rate dialog by only sending a "declined rate app" event when
 * the application is an EventSink. Nothing is written, so RateAppRecord's own timing still decides
 * when the dialog shows again.
 */
package com.beltanor.market;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;

import com.beltanor.analytics.EventSink;

/**
* Listener that reports that the user declined to rate the app.
* 
*/
public final class DeclineRateListener implements DialogInterface.OnClickListener {
    
    private Activity activity;
    
    public DeclineRateListener(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, int which) {
        if (activity != null) {
            final Application application = activity.getApplication();
            if (application instanceof EventSink) {
                ((EventSink)application).sendEvent("Rate app", "declined rate app", "");                
            }
        }
    }
}
