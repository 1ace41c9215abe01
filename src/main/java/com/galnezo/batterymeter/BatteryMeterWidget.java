/*
 * Base widget provider that draws the battery level as a bitmap filled from the bottom; subclasses
 * name the widget class and the activity a click opens. Battery state is kept in the static
 * lastIntent, read from the sticky battery broadcast in onEnabled and onUpdate or replaced by the
 * app's BATTERY_LEVEL_CHANGED intent in onReceive, and each path then runs updateWidget. While
 * charging with animation enabled, a static WidgetUpdater drives repeated redraws; a non-charging
 * status or a widget deletion stops and clears it.
 */
package com.galnezo.batterymeter;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.BatteryManager;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

import com.beltanor.analytics.AnalyticsTracker;
import com.beltanor.logging2.Logger;
import com.galnezo.batterymeter.battery.BatteryLevels;

import java.io.Serializable;

public abstract class BatteryMeterWidget extends AppWidgetProvider implements
		Serializable {

	protected abstract Class getWidgetClass();

	protected abstract Class getActivityClass();

	/**
	 * Static, so one animation is shared by every instance of every subclass; drawAnimation
	 * creates it under lock.
	 */
	private static WidgetUpdater animation;

	private static final Object lock = new Object();

	protected Context context;

	/**
	 * Static battery state read by updateWidget; it must be set before any refresh.
	 */
	public static Intent lastIntent;

	/**
	 * Builds a row-major pixel array: the top empty rows are white and the remaining rows use
	 * per-column colors chosen by comparing level with the low and medium thresholds from
	 * preferences. Without resources the filled rows are plain green.
	 */
	private static Bitmap createBatteryBitmap(Context context, int width,
			int height, int level) {
		Logger.logInfo(BatteryMeterWidget.class,
				"calculated battery meter area to be " + width + "," + height);

		int[] colors = new int[width * height];

		float lpercent = height / 100f;
		Logger.logInfo(BatteryMeterWidget.class, "percent pixel height: "
				+ lpercent);

		// The cast truncates. Example: height 50 and level 33 give 0.5 * 67 = 33.5, which becomes
		// 33 empty rows. An unknown level (-1) leaves the whole meter empty.
		int empty = Math.min(height, (int) (lpercent * (100 - level)));

		Logger.logInfo(BatteryMeterWidget.class, "empty: " + empty);
		int i = 0;
		for (int h = 0; h < empty; h++) {
			
			for (int w = 0; w < width; w++) {
				colors[i++] = Color.WHITE;
			}
			

		}
		if (context != null && context.getResources() != null) {
			Resources r = context.getResources();
			String[] levelColorsStrs = r
					.getStringArray(R.array.level_high_colors);
			SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(context);
			// These defaults stay when prefs is null or a stored threshold fails to parse; the
			// failure is logged.
			int low = 15;
			int medium = 30;
			if (prefs != null) {
				try {
					low = Integer.valueOf(prefs.getString(context
							.getString(R.string.pref_low_battery_level_key),
							"15"));
				} catch (Exception ex) {
					Logger.logException(BatteryWidgetApplication.class, ex);
				}
				try {

					medium = Integer.valueOf(prefs.getString(context
							.getString(R.string.pref_mediuem_battery_level_key),
							"30"));
				} catch (Exception ex) {
					Logger.logException(BatteryWidgetApplication.class, ex);
				}
			}
			// A level equal to low takes the low colors; one equal to medium keeps the high
			// colors.
			if (level > low && level < medium) {
				levelColorsStrs = r.getStringArray(R.array.level_medium_colors);
			} else if (level <= low) {
				levelColorsStrs = r.getStringArray(R.array.level_low_colors);
			}
			for (int h = empty; h < height; h++) {
				// num restarts at 0 on each row and stops at the last color, so columns beyond the
				// array repeat that color.
				for (int w = 0, num = 0; w < width; w++) {
					colors[i++] = Color.parseColor(levelColorsStrs[num]);
					if (num < levelColorsStrs.length - 1) {
						num++;
					}
				}

			}
		} else {
			for (int h = empty; h < height; h++) {
				for (int w = 0; w < width; w++) {
					colors[i++] = Color.GREEN;
				}

			}
		}

		return Bitmap.createBitmap(colors, width, height,
				Bitmap.Config.ARGB_8888);
	}

	/**
	 * Renders lastIntent as level text, click target and meter image, then pushes the views to
	 * every widget of getWidgetClass. A status missing from the intent counts as discharging; a
	 * status outside the five listed cases gets no meter image this round.
	 */
	private void updateWidget(Context context,
			AppWidgetManager appWidgetManager) {

		Logger.logInfo(getClass(), "widget update called");

		ComponentName thisWidget = new ComponentName(context, getWidgetClass());

		Logger.logInfo(getClass(),
				"pushing changes to the home screen");

		int status = lastIntent.getIntExtra("status",
				BatteryManager.BATTERY_STATUS_DISCHARGING);
		int level = BatteryLevels.computeBatteryLevel(lastIntent);
		final RemoteViews views = new RemoteViews(context.getPackageName(),
				R.layout.widget);

		views.setTextViewText(R.id.batteryText, String.valueOf(level));

		views.setTextViewText(R.id.textView, context.getString(R.string.level));
		views.setOnClickPendingIntent(R.id.main_widget, createPendingIntent(context));

		Drawable drawable = context.getResources().getDrawable(
				R.drawable.battery_background);
		Bitmap backgroundBitmap = ((BitmapDrawable) drawable).getBitmap();

		boolean useAnimation = PreferenceManager.getDefaultSharedPreferences(
				context).getBoolean(
				context.getString(R.string.pref_animate_checkbox_key), false);

		switch (status) {
		case BatteryManager.BATTERY_STATUS_CHARGING:

			if (useAnimation) {
				drawAnimation(views, context, backgroundBitmap);
			} else {
				drawBatteryLevel(views, context, backgroundBitmap, level);
			}

			break;

		case BatteryManager.BATTERY_STATUS_UNKNOWN:
		case BatteryManager.BATTERY_STATUS_FULL:
		case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
		case BatteryManager.BATTERY_STATUS_DISCHARGING:
			Logger.logInfo(getClass(), "no longer charging status: "+
					 status+", animation == null ? "+ (animation==null));
			// Stops the animation shared by all instances before drawing the static level.
			if (animation != null) {
				Logger.logInfo(getClass(), "stopping animation");
				animation.setRunning(false);
				animation = null;
			}
			drawBatteryLevel(views, context, backgroundBitmap, level);

			break;
		}

		appWidgetManager.updateAppWidget(thisWidget, views);
	}

	/**
	 * Draws one animation frame at a level derived from the updater's frame counter, always in the
	 * high colors, then calls scheduleRedraw. Example: 8 max frames give 100 / 8 = 12 per frame,
	 * so frame 3 fills 36 percent.
	 */
	private void drawAnimation(RemoteViews views, Context context,
			Bitmap backgroundBitmap) {

		int backWidth = backgroundBitmap.getWidth();
		int backHeight = backgroundBitmap.getHeight();
		synchronized (lock) {
			// The lock keeps two concurrent updates from creating two updaters; setContext and
			// setRunning then run outside it.
			if (animation == null) {
				Logger.logInfo(getClass(), "starting animation");
				animation = new WidgetUpdater(this);

			}
		}
		animation.setContext(context);
		animation.setRunning(true);

		float lpercent = backHeight / 100f;
		Logger.logInfo(getClass(), "percent pixel height: "
				+ lpercent);

		int level = 100 / animation.getMaxFrames() * animation.getFrameCount();
		int empty = (int) (lpercent * (100 - level));

		int[] colors = new int[backWidth * backHeight];

		Logger.logInfo(getClass(), "empty: " + empty);
		int i = 0;
		for (int h = 0; h < empty; h++) {
			for (int w = 0; w < backWidth; w++) {
				colors[i++] = Color.WHITE;
			}

		}

		Resources r = context.getResources();
		String[] levelColorsStrs = r.getStringArray(R.array.level_high_colors);

		for (int h = empty; h < backHeight; h++) {

			for (int w = 0, num = 0; w < backWidth; w++) {
				colors[i++] = Color.parseColor(levelColorsStrs[num]);
				if (num < levelColorsStrs.length - 1) {
					num++;
				}
			}
		}

		Bitmap bitmapResult = Bitmap.createBitmap(colors, backWidth,
				backHeight, Bitmap.Config.ARGB_8888);
		views.setImageViewBitmap(R.id.battery_image, bitmapResult);

		animation.scheduleRedraw();
	}

	private void drawBatteryLevel(RemoteViews views, Context context,
			Bitmap backgroundBitmap, int level) {
		int backWidth = backgroundBitmap.getWidth();
		int backHeight = backgroundBitmap.getHeight();
		Logger.logInfo(getClass(),
				"calculated battery meter area to be " + backWidth + ","
						+ backHeight);

		Bitmap newBitmap = createBatteryBitmap(context, backWidth, backHeight,
				level);
		views.setImageViewBitmap(R.id.battery_image, newBitmap);
		views.setOnClickPendingIntent(R.id.main_widget, createPendingIntent(context));
	}

	/**
	 * Opens the subclass's activity; with request code 0 and flags 0, calls for the same activity
	 * match one PendingIntent.
	 */
	private PendingIntent createPendingIntent(Context context) {
		Intent i = new Intent(context, getActivityClass());
		return PendingIntent.getActivity(context, 0 /* no requestCode */, i, 0 /* no flags */);
	}

	/**
	 * Redraws from the current lastIntent using the global widget manager.
	 */
	protected final void refreshWidget(Context context) {
		AppWidgetManager manager = AppWidgetManager.getInstance(context);
		updateWidget(context, manager);
	}

	/**
	 * Reads the sticky battery state through the application context with a null receiver, so
	 * nothing stays registered, draws once, and reports the widget addition in a one-event
	 * analytics session.
	 */
	@Override
	public void onEnabled(Context context) {
		IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		lastIntent = context.getApplicationContext().registerReceiver(null,
				ifilter);
		refreshWidget(context);

		AnalyticsTracker tracker = AnalyticsTracker.getInstance(context.getApplicationContext());
		tracker.startSession(context.getString(R.string.app_analytics_id));
		tracker.sendEvent("batery widget", "widget added", "");
		tracker.stopSession();
	}

	/**
	 * Handles deletion and the app's level-changed action itself; every other action goes to
	 * AppWidgetProvider, which dispatches onUpdate, onEnabled and the rest.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		final String action = intent.getAction();
		if (AppWidgetManager.ACTION_APPWIDGET_DELETED.equals(action)) {
			final int appWidgetId = intent.getExtras().getInt(
					AppWidgetManager.EXTRA_APPWIDGET_ID,
					AppWidgetManager.INVALID_APPWIDGET_ID);
			if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
				Logger.logInfo(BatteryMeterWidget.class, "onReceived called going to delete");
				// Forwards a valid deleted id to onDeleted; deletion is still tracked and the
				// animation stopped even without one.
				this.onDeleted(context, new int[] { appWidgetId });
			}

			AnalyticsTracker tracker = AnalyticsTracker.getInstance(context.getApplicationContext());
			tracker.startSession(context.getString(R.string.app_analytics_id));
			tracker.sendEvent("batery widget", "widget delete", "");
			tracker.stopSession();

			if (animation != null) {
				animation.setRunning(false);
				Logger.logInfo(getClass(), "setting animation to null");
				animation = null;
			}

		} else if ("com.beltanor.batterymeter.BATTERY_LEVEL_CHANGED".equals(action)) {
			// The forwarded intent holds only level, scale and status extras.
			lastIntent = intent;
			refreshWidget(context);
		} else {
			super.onReceive(context, intent);
		}
	}

	/**
	 * Called every time update period for some (or all) running app widget has
	 * been reached.
	 */
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		// Stores the context in the field, then refreshes lastIntent from the sticky broadcast
		// before drawing.
		this.context = context;
		IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		lastIntent = context.getApplicationContext().registerReceiver(null,
				ifilter);
		updateWidget(context, appWidgetManager);
	}
}
