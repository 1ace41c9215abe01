/*
 * Application base class that sets up logging, dialog defaults, analytics and an announcement when
 * the process starts, then starts BatteryMeterService so the battery receiver runs for the
 * widgets. The tracking methods forward to the analytics tracker only when it exists, which is
 * after onCreate. Subclasses supply the notification class, announcement texts, ads and analytics
 * id.
 */
package com.galnezo.batterymeter;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.beltanor.analytics.AnalyticsTracker;
import com.beltanor.analytics.EventSink;
import com.beltanor.announce.AnnouncementManager;
import com.beltanor.browser.DialogUtils;
import com.beltanor.database.RepositoryProvider;
import com.beltanor.database.sqlite.DatabaseHelper;
import com.beltanor.logging2.Logger;
import com.galnezo.batterymeter.database.BatteryDatabase;

public abstract class BatteryWidgetApplication extends Application implements EventSink, RepositoryProvider{



	private AnalyticsTracker analytics;
	/**
	 * Read only in onCreate, where it picks logger level 2 instead of 4; it must be set before
	 * that runs.
	 */
	protected boolean debug = false;

	
	/**
	 * Each call builds a new BatteryDatabase on the application context, so getRepository and the
	 * announcement get separate instances.
	 */
	private BatteryDatabase createDataProvider() {
		return new BatteryDatabase(this.getApplicationContext());
	}

	
	
	public abstract Class getNotificationClass();
	
	public final void trackActivity(Class clazz){
		if(this.analytics != null){
			this.analytics.trackScreen(clazz);
		}
	}
	
	public final void trackScreen(String name){
		if(this.analytics != null){
			this.analytics.sendView(name);
		}
	}
	
	@Override
	public final void sendEvent(String category,String action,String label){
		if(this.analytics != null){
			this.analytics.sendEvent(category, action, label);
		}
	}
	
	public abstract String getAnnouncementMessage();
	
	public abstract String getAnnouncementTitle();

	public abstract boolean showAds(Activity activity);
	
	public final void trackError(String cause){
		if(this.analytics != null){
			this.analytics.sendError(cause);
		}
	}
	
	public abstract String getAnalyticsId();
	
	/**
	 * Starts a session with the subclass's analytics id; BatteryMeterActivity pairs it with
	 * endSession in onDestroy.
	 */
	public final void initAnalytics(){
		if(this.analytics != null){
			this.analytics.startSession(this.getAnalyticsId());
		}
	}

	public final void endSession(){
		if(this.analytics != null){
			this.analytics.stopSession();
		}
	}
	
	@Override
	public final DatabaseHelper getRepository() {
		return createDataProvider();
	}

	@Override
	public void onCreate(){
		Logger.setAppName("BatteryMeter");
		Logger.enable();
		if(this.debug){
			Logger.setLevel(2);
		}else{
			Logger.setLevel(4);
		}
		Logger.logInfo(BatteryWidgetApplication.class, "application created");
		DialogUtils.setDefaults(R.string.OK, R.string.btn_rate_text);
		analytics = AnalyticsTracker.getInstance(this.getApplicationContext());
		AnnouncementManager.showAnnouncementAsync(createDataProvider(), this.getApplicationContext(), getAnnouncementTitle(), getAnnouncementMessage());
		Intent battInt = new Intent(this, BatteryMeterService.class);
		// Runs on each process start, before any activity's onCreate.
		startService(battInt);
		
	}
}
