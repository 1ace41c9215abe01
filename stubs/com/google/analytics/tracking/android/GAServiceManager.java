/*
 * Stand-in for the analytics library's dispatcher, which this build cannot have. There is no
 * queue: dispatching only writes to android.util.Log.
 */
package com.google.analytics.tracking.android;

import android.util.Log;

public final class GAServiceManager {
    private static final GAServiceManager instance = new GAServiceManager();

    /** The shared dispatcher. */
    public static GAServiceManager getInstance() {
        return instance;
    }

    /** Dispatches what was tracked. */
    public void dispatch() {
        Log.i(Tracker.TAG, "dispatch");
    }

    /** Sets up dispatching. */
    public void initialize() {
        Log.i(Tracker.TAG, "dispatcher ready");
    }
}
