/*
 * Stand-in for the analytics client's tracker session (obfuscated name "bf"), which this build
 * cannot have. It sends nothing and writes each view and event to android.util.Log.
 */
package com.google.analytics.tracking.android;

import android.util.Log;

public final class bf {
    static final String TAG = "Analytics";

    private final String trackingId;

    bf(final String trackingId) {
        this.trackingId = trackingId;
    }

    /** Starts the session. */
    public void a() {
        Log.i(TAG, trackingId + " session start");
    }

    /** Ends the session. */
    public void b() {
        Log.i(TAG, trackingId + " session end");
    }

    /** Closes the tracker. */
    public void c() {
        Log.i(TAG, trackingId + " closed");
    }

    /** Tracks a view. */
    public void a(final String view) {
        Log.i(TAG, trackingId + " view " + view);
    }

    /** Tracks an event. */
    public void a(final String category, final String action, final String label, final long value) {
        Log.i(TAG, trackingId + " event " + category + "/" + action + "/" + label + "/" + value);
    }
}
