package com.beltanor.analytics;

import android.content.Context;

import com.beltanor.appinfo.AppInfo;
import com.beltanor.logging2.Logger;
import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

/**
 * Use this class to report tracking events
 */
public final class AnalyticsTracker {
	/**
	 * Lazily created shared instance. The Context from the first getInstance call is kept for
	 * every later caller.
	 */
	private static AnalyticsTracker instance = null;
	private static Object lock = new Object();
	private Context context;
	private GoogleAnalytics analytics;
	private Tracker session;
	/**
	 * Global switch checked by start, stop and every send. When false, sends do nothing and stop
	 * only logs an error.
	 */
	public static boolean enabled = true;

	/**
	 * Creates the tracker for the given context. Use {@link #getInstance(Context)}
	 * to obtain the shared instance of this class
	 * 
	 * @param context
	 */
	private AnalyticsTracker(final Context context) {
		this.context = context;
		this.analytics = GoogleAnalytics.getInstance(context);
		this.analytics.initialize();
		GAServiceManager.getInstance().initialize();
	}

	/**
	 * Retrieves the default instance of the tracker
	 */
	public static AnalyticsTracker getInstance(final Context context) {
		// Creation happens under lock so concurrent first calls build one instance. Later context
		// arguments are ignored.
		synchronized (lock) {
			if (instance == null) {
				instance = new AnalyticsTracker(context);
			}
		}
		return instance;
	}

	/**
	 * Stops the tracking and closes the session
	 */
	public final void stopSession() {
		Logger.logInfo(getClass(), "Stopping tracking");

		// Clearing session lets a later startSession begin a new one. Without a running session,
		// this only logs.
		if (session != null && enabled) {
			Logger.logInfo(getClass(), "dispatching ");

			GAServiceManager.getInstance().dispatch();

			Logger.logInfo(getClass(), "Tracking session stopping");

			session.endSession();
			session.close();
			session = null;
		} else {
			Logger.logError(getClass(),
					"Tracker null or not tracking, no stats will be sent");
		}
	}

	/**
	 * Tracks a screen. It uses the simple name of the screen class as
	 * the way to identify the screen
	 * 
	 * @param screen
	 */
	@SuppressWarnings("rawtypes")
	public final void trackScreen(final Class screen) {
		sendView(screen.getSimpleName());
	}

	/**
	 * Starts tracking the session if none is running
	 */
	public final void startSession(final String trackingId) {
		Logger.logInfo(getClass(), "Starting to track");

		// Does nothing while a session runs, so repeated calls keep the first tracking id.
		if (analytics != null && enabled && session == null) {
			Logger.logInfo(getClass(), "Tracking session starting");
			session = analytics.getTracker(trackingId);
			session.startSession();
		}
	}

	/**
	 * Send an event to the analytics engine
	 * 
	 * @param category
	 * @param action
	 * @param label
	 */
	public final void sendEvent(final String category, final String action,
			final String label) {
		if (session != null && enabled) {
			Logger.logInfo(getClass(), "Sending event category:" + category
					+ " action:" + action + " label:" + label);

			// The event value is always 0.
			session.sendEvent(category, action, label, 0L);
		}
	}

	/**
	 * Send a view to the analytics engine
	 * 
	 * @param view
	 */
	public final void sendView(final String view) {
		if (session != null && enabled) {
			// Views are reported as a path. An app named "Viewer" and view "Main" give
			// "/Viewer/Main".
			String screen = "/" + AppInfo.getAppName(context) + "/" + view;
			Logger.logInfo(getClass(), "Sending view " + screen);
			session.sendView(screen);
		}
	}

	/**
	 * Errors go out as events with a fixed category and action, with the exception name as label.
	 */
	public final void sendError(final String exceptionName) {
		sendEvent("Error", "Caught Error", exceptionName);
	}
}
