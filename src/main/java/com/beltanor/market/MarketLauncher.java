package com.beltanor.market;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.beltanor.analytics.EventSink;
import com.beltanor.browser.DialogException;
import com.beltanor.browser.DialogUtils;
import com.beltanor.logging2.Logger;

/**
 * Helper class used to launch the Android Market for specified App Package name or a list of Apps from Publisher
 * 
 */
public class MarketLauncher {

    /**
     * Opens a search in the Application Marketplace for the publisher of the
     * application. To use this method, the publicly facing publisher name must
     * be set in the {@code MarketStrings.publisherName} string resource.
     * 
     * @param activity
     *            used for access to the context
     */
    public static void openPublisherSearch(final Activity activity) {
    	// The publisher name goes between double quotes after "pub:", so a name with spaces stays
    	// one value in the search query.
    	launchMarketIntent(activity, new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:\"" + activity.getString(MarketStrings.publisherName) + "\"")));
        
    }

    /**
     * Opens the Marketplace details page for the current application.
     * 
     * @param activity
     *            used for access to the context
     * @param application
     *            used for access to the package name
     */
    public static void openOwnAppPage(final Activity activity, final Application application) {
    	 openDetailsPage(activity, application.getPackageName());
    }

    /**
     * Launches the market intent.
     * 
     * @param activity
     *            used for resource strings and exception handling
     * @param intent
     *            the intent to launch
     */
    private static void launchMarketIntent(final Activity activity, final Intent intent) {
        // Any exception from starting the intent, such as no installed app handling market URIs,
        // ends in the unavailable dialog instead of propagating.
        try {
            if (activity != null) {
                Application application = activity.getApplication();
                // The event is sent before the launch, so it is reported even when the market
                // cannot be opened.
                if (application instanceof EventSink) {
                    ((EventSink) application).sendEvent("Market", "Other apps viewed", "");
                }
            }
            activity.startActivity(intent);
        } catch (Exception e) {
            try {
                DialogUtils.showDialog(activity, MarketStrings.marketUnavailableTitle, MarketStrings.marketUnavailableMessage, ImageIds.icon);
            } catch (DialogException ex) {
                // If the dialog cannot be shown either, the failure is only logged and the method
                // returns normally.
                Logger.logException(MarketLauncher.class, ex);
            }
        }
    }
    
    /**
     * Opens the details page for searchId, which is appended to the URI as it stands, so it must
     * be a plain package name.
     */
    public static void openDetailsPage(final Activity activity, final String searchId) {
		launchMarketIntent(activity, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + searchId)));
}
}
