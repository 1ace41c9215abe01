package com.beltanor.market;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.beltanor.database.RepositoryProvider;
import com.beltanor.logging2.Logger;
import com.beltanor.market.rate.RateAppRecord;

/**
 * Dialog asking the user to rate the app. It shows at most once every three
 * days and is not shown again once the user has chosen to rate the app.
 * 
 */
public class RateAppDialog {
	
    /**
     * This check is performed synchronously.
     *
     * @param activity the activity
     */
    public static void showRateDialog(final Activity activity) {
	
	    // Without an active network the record is neither read nor written, so the three-day wait
	    // never starts or restarts while offline.
	    boolean networkAvailable = false;
		// With a null activity networkAvailable stays false, so the activity calls below are never
		// reached.
		if(activity != null) {
			final ConnectivityManager cm = (ConnectivityManager)activity.getSystemService(Activity.CONNECTIVITY_SERVICE);
			final NetworkInfo info = cm.getActiveNetworkInfo();
			if (info != null) {
				networkAvailable = true;
			}
			Logger.logInfo(RateAppDialog.class, "networkAvailable " + networkAvailable);
		}
		
	    if (networkAvailable) {
	    	
	    	final Application application = activity.getApplication();
	    	// Applications that do not implement RepositoryProvider never see the dialog.
	    	if (application instanceof RepositoryProvider) {
	    		
	    		final RepositoryProvider repositoryProvider = (RepositoryProvider)application;
	    		final RateAppRecord record = new RateAppRecord(activity, activity, repositoryProvider.getRepository());
	    		// When this returns true, the record has already reset lastShown to now, so the
	    		// next showing waits another three days whatever the user picks.
	    		final boolean showDialog = record.shouldShowDialog();
	    		record.close();
	    		if (showDialog) {
	    			    			
	    			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
	    			builder.setTitle(MarketStrings.rateDialogTitle)
    			    	   .setMessage(MarketStrings.rateDialogMessage)
    			    	   .setPositiveButton(MarketStrings.rateButtonText,  new AcceptRateListener(activity))
    			    	   .setNegativeButton(MarketStrings.declineButtonText, new DeclineRateListener(activity));
	    			builder.show();
	    		}	    		
	    	}
	    }
    }

}
