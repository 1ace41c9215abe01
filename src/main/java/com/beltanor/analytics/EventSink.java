package com.beltanor.analytics;

/**
 * Defines the way a tracker reports information.
 */
public interface EventSink {
	/**
	 * Sends an event
	 * @param category
	 * @param action
	 * @param label
	 */
	void sendEvent(String category, String action, String label);

	/***
	 * Returns the tracking Id.
	 */
	String getTrackingId();
}
