/*
 * Stand-in for the analytics library's entry point, which this build cannot have. It sends
 * nothing: the trackers it hands out write each view and event to android.util.Log.
 */
package com.google.analytics.tracking.android;

import android.content.Context;
import android.util.Log;

public final class GoogleAnalytics {
    private static GoogleAnalytics instance;

    /** The shared client. */
    public static synchronized GoogleAnalytics getInstance(final Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** Readies the client. */
    public void initialize() {
        Log.i(Tracker.TAG, "analytics client ready");
    }

    /** A tracker for the given account id. */
    public Tracker getTracker(final String trackingId) {
        return new Tracker(trackingId);
    }
}
