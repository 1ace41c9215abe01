/*
 * Checks the analytics tracker, the main screen's ad view and the market launcher from a launched
 * battery screen, using Robolectric. The tracker and the ad view are verified by the messages they
 * write to the log under fixed tags. The launcher is verified by the intent it starts or the
 * dialog it raises.
 */
package com.galnezo.batterymeter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import com.beltanor.analytics.AnalyticsTracker;
import com.beltanor.market.MarketLauncher;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Analytics and ads through their stand-ins, and the market launcher. */
public class AnalyticsAdsMarketTest extends TestApp {

    private Activity activity;

    @Before
    public void launch() throws InterruptedException {
        activity = TestApp.batteryScreen();
    }

    /**
     * Collects just the message texts logged under one tag, in the order they were written.
     */
    private static List<String> logged(final String tag) {
        final List<String> messages = new ArrayList<String>();
        for (final ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void trackerReportsOnlyWhileASessionRuns() {
        final AnalyticsTracker tracker = AnalyticsTracker.getInstance(activity);
        // Stopping any running session and clearing the log first keeps the check independent of
        // whatever the screen's launch already reported.
        tracker.stopSession();
        ShadowLog.clear();
        tracker.sendError("before");
        assertTrue(logged("Analytics").isEmpty());

        // Messages sent during a session carry the session id as a prefix, as the expected strings
        // show.
        tracker.startSession("UA-1");
        tracker.trackScreen(BatteryMeterActivity.class);
        tracker.sendError("boom");
        tracker.stopSession();
        tracker.sendView("after");
        final List<String> messages = logged("Analytics");
        assertTrue(messages.contains("UA-1 view /Battery Meter/BatteryMeterActivity"));
        // A caught error is logged as an event: category Error, action Caught Error, the message
        // as label, and value 0.
        assertTrue(messages.contains("UA-1 event Error/Caught Error/boom/0"));
        // The close message must be the last entry, which proves that the view sent after
        // stopSession logged nothing.
        assertEquals("UA-1 closed", messages.get(messages.size() - 1));
    }

    @Test
    public void mainScreenLoadsItsAd() {
        assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
        assertTrue(logged("AdView").contains("ad requested"));
    }

    @Test
    public void marketLauncherOpensDetailsOrShowsTheUnavailableDialog() {
        MarketLauncher.openDetailsPage(activity, "com.example.app");
        assertEquals("market://details?id=com.example.app",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

        // With activity checking on, an intent that no installed app resolves fails to start, so
        // the launcher shows its unavailable dialog instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        MarketLauncher.openPublisherSearch(activity);
        final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Market unavailable", shadowOf(dialog).getTitle());
        assertEquals("No market application is installed.", shadowOf(dialog).getMessage());
    }
}
