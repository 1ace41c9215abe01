/*
 * Stand-in for the analytics library's tracker, which this build cannot have. It sends nothing and
 * writes each view and event to android.util.Log.
 */
package com.google.analytics.tracking.android;

import android.util.Log;

public final class Tracker {
    static final String TAG = "Analytics";

    private final String trackingId;

    Tracker(final String trackingId) {
        this.trackingId = trackingId;
    }

    /** Starts the session. */
    public void startSession() {
        Log.i(TAG, trackingId + " session start");
    }

    /** Ends the session. */
    public void endSession() {
        Log.i(TAG, trackingId + " session end");
    }

    /** Closes the tracker. */
    public void close() {
        Log.i(TAG, trackingId + " closed");
    }

    /** Tracks a view. */
    public void sendView(final String view) {
        Log.i(TAG, trackingId + " view " + view);
    }

    /** Tracks an event. */
    public void sendEvent(final String category, final String action, final String label, final long value) {
        Log.i(TAG, trackingId + " event " + category + "/" + action + "/" + label + "/" + value);
    }
}
