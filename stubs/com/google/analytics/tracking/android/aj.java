/*
 * Stand-in for the analytics client's entry point (obfuscated name "aj"), which this build cannot
 * have. It sends nothing: the sessions it hands out write each view and event to android.util.Log.
 */
package com.google.analytics.tracking.android;

import android.content.Context;
import android.util.Log;

public final class aj {
    private static aj instance;

    /** The shared client. */
    public static synchronized aj a(final Context context) {
        if (instance == null) {
            instance = new aj();
        }
        return instance;
    }

    /** Readies the client. */
    public void a() {
        Log.i(bf.TAG, "analytics client ready");
    }

    /** A tracker session for the given account id. */
    public bf a(final String trackingId) {
        return new bf(trackingId);
    }
}
