/*
 * Handles the positive button of the rate dialog. It records in the RateApp table that the user
 * chose to rate, which turns the dialog off for good. It then sends a "clicked rate app" event
 * when the application is an EventSink and opens the app's own store details page through
 * MarketLauncher.
 */
package com.beltanor.market;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;

import com.beltanor.analytics.EventSink;
import com.beltanor.database.RepositoryProvider;
import com.beltanor.market.rate.RateAppRecord;

/**
* Listener that launches the market.
* 
*/
public final class AcceptRateListener implements DialogInterface.OnClickListener {
    
    private Activity activity;
    
    public AcceptRateListener(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, int which) {
    	final Application application = activity.getApplication();
    	if (application instanceof RepositoryProvider) {
    		final RepositoryProvider repositoryProvider = (RepositoryProvider)application;
    		final RateAppRecord record = new RateAppRecord(activity, activity, repositoryProvider.getRepository());
    		// recordDismissal sets dontShow to true, and the record is closed right after this
    		// single write.
    		record.recordDismissal(System.currentTimeMillis());
    		record.close();
    	}
    	if (activity != null) {
            final Application eventSinkApplication = activity.getApplication();
            if (eventSinkApplication instanceof EventSink) {
                ((EventSink)eventSinkApplication).sendEvent("Rate app", "clicked rate app", "");                
            }
        }
    	MarketLauncher.openOwnAppPage(activity, activity.getApplication());
    	
    }
}
