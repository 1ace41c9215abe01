/*
 * Stand-in for the analytics client's dispatcher (obfuscated name "q"), which this build cannot
 * have. There is no queue: dispatching only writes to android.util.Log.
 */
package com.google.analytics.tracking.android;

import android.util.Log;

public final class q {
    private static final q instance = new q();

    /** The shared dispatcher. */
    public static q a() {
        return instance;
    }

    /** Dispatches what was tracked. */
    public void c() {
        Log.i(bf.TAG, "dispatch");
    }

    /** Sets up dispatching. */
    public void d() {
        Log.i(bf.TAG, "dispatcher ready");
    }
}
