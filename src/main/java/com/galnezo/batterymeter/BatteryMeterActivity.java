/*
 * Shows the current battery details and launches system battery screens and the app's menu
 * screens. onCreate registers an inner receiver for the sticky battery-changed action; each
 * delivery runs updateBatteryInfo, which refills every view, and onDestroy unregisters it together
 * with the preference listener. Preference changes re-render the temperature, show or cancel the
 * status bar notification, or rebroadcast a BatteryChangeIntent so widgets redraw.
 */
package com.galnezo.batterymeter;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewManager;
import android.widget.Button;
import android.widget.TextView;

import com.beltanor.browser.DialogException;
import com.beltanor.browser.DialogUtils;
import com.beltanor.contactdeveloper.ContactDeveloperActivity;
import com.beltanor.database.DatabaseViewerActivity;
import com.beltanor.logging.LogAnalyzerActivity;
import com.beltanor.logging2.LogFiles;
import com.beltanor.logging2.Logger;
import com.beltanor.market.MarketLauncher;
import com.beltanor.market.RateAppDialog;
import com.galnezo.batterymeter.battery.BatteryLevels;

import java.io.File;
import java.text.NumberFormat;

public class BatteryMeterActivity extends Activity implements
		SharedPreferences.OnSharedPreferenceChangeListener, View.OnClickListener {

	/**
	 * Default shared preferences, set in onCreate and read by updateTemperatureView for the scale
	 * choice.
	 */
	private SharedPreferences prefs;
	/**
	 * Checked in onCreate. If this activity is not installed, the history button is removed.
	 */
	private String batteryHistoryClassName = "com.android.settings.battery_history.BatteryHistory";
	/**
	 * Last "temperature" extra in tenths of a degree Celsius, kept so a scale change can re-render
	 * without a new broadcast.
	 */
	private int temperature = 0;
	private BatteryBroadcastReceiver batteryReceiver = new BatteryBroadcastReceiver();

	private BatteryWidgetApplication app;



	/**
	 * Formats the stored temperature in the chosen scale: "1" (the default) is Celsius, "2" is
	 * Fahrenheit, and any other number leaves 0 with no units. Example: 305 gives 30.5 Celsius or
	 * 1.8 * 30.5 + 32 = 86.9 Fahrenheit.
	 */
	private void updateTemperatureView() {
		String tempatureScale = prefs.getString(
				getString(R.string.pref_tempature_key), String.valueOf(1));
		// A stored value that is not an integer makes parseInt throw.
		int scale = Integer.parseInt(tempatureScale);

		NumberFormat nf = NumberFormat.getInstance();
		nf.setMinimumFractionDigits(1);
		// At least one decimal is shown, so 250 prints as 25.0 in a locale using a point; at most
		// three integer digits are kept.
		nf.setMaximumIntegerDigits(3);

		TextView tv = (TextView) findViewById(R.id.temperature_level);
		String units = "";
		float temp = 0;
		switch (scale) {
		case 2:
			units = getString(R.string.fahranheit);
			temp = 1.8f * (temperature / 10f) + 32;
			break;
		case 1:
			units = getString(R.string.celcius);
			temp = temperature / 10f;
			break;
		}
		tv.setText(nf.format(temp) + units);
	}

	/**
	 * Fills the detail views from the battery extras; a null intent or one with no extras only
	 * shows the no-data error dialog. Int extras missing from the bundle read as 0.
	 */
	public final void updateBatteryInfo(Intent intent) {

		if (intent == null) {
			try {
				DialogUtils.showDialog(this, R.string.msg_error,
						R.string.msg_no_runtime_data, R.drawable.dialog_icon);
			} catch (DialogException e) {
				Logger.logException(getClass(),e);
			}
		} else {
			Bundle bundle = intent.getExtras();
			if (bundle == null) {
				try {
					DialogUtils.showDialog(this, R.string.msg_error,
							R.string.msg_no_runtime_data, R.drawable.dialog_icon);
				} catch (DialogException e) {
					Logger.logException(getClass(),e);
				}
			} else {

				TextView healthTv = (TextView) findViewById(R.id.health);
				healthTv.setText(BatteryLevels.getStateIcon(bundle.getInt("health")));

				TextView chargerTv = (TextView) findViewById(R.id.charging_source);
				chargerTv.setText(BatteryLevels.getChargingIcon(bundle.getInt("plugged")));

				int status = bundle.getInt("status");
				TextView statusTv = (TextView) findViewById(R.id.charging_trend);
				statusTv.setText(BatteryLevels.getTrendIcon(status));

				String techStr = bundle.getString("technology");
				// Missing technology shows as blank text instead of passing null to the view.
				if (techStr == null) {
					techStr = "";

				}
				TextView techTv = (TextView) findViewById(R.id.battery_technology);
				techTv.setText(techStr);
				// Stored before updateTemperatureView, which formats this field rather than the
				// bundle.
				temperature = bundle.getInt("temperature");

				updateTemperatureView();

				StringBuffer sb = new StringBuffer();
				// The raw extra is shown followed by the millivolt unit, for example 4123 and the
				// unit text.
				sb.append(bundle.getInt("voltage")).append(" ")
						.append(getString(R.string.units_milli_volts));
				TextView voltageTV = (TextView) findViewById(R.id.battery_voltage);
				voltageTV.setText(sb.toString());
				// The level is computed from the whole intent by BatteryLevels, not read from a
				// single extra.
				int level = BatteryLevels.computeBatteryLevel(intent);
				((TextView) findViewById(R.id.battery_level)).setText(String
						.valueOf(level));
				// Any charger (AC, USB or other) counts as plugged.
				String plugged = getString(bundle.getInt("plugged") == 0
						? R.string.stat_unplugged : R.string.stat_plugged);
				String charging = getString(R.string.stat_unknown);

				// Only CHARGING reads as charging; NOT_CHARGING, DISCHARGING and FULL all read as
				// not charging, and any other value, including UNKNOWN, as unknown.
				switch (status) {
				case BatteryManager.BATTERY_STATUS_CHARGING:
					charging = getString(R.string.stat_charging);
					break;
				case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
				case BatteryManager.BATTERY_STATUS_DISCHARGING:
				case BatteryManager.BATTERY_STATUS_FULL:
					charging = getString(R.string.stat_not_charging);
					break;
				default:
					charging = getString(R.string.stat_unknown);
				}

				((TextView) findViewById(R.id.is_charging)).setText(charging);
				((TextView) findViewById(R.id.is_plugged))
						.setText(plugged);
			}
		}

	}

	/**
	 * Opens the system power-usage screen or the settings battery-history activity; any failure is
	 * reported to analytics and answered with an error dialog.
	 */
	@Override
	public void onClick(View view) {

		int id = view.getId();
		if (id == R.id.power_usage_summary) {
			try {
				// Build.VERSION.SDK is a string here, so it is parsed; anything up to CUPCAKE gets
				// a version dialog instead.
				if (Integer.parseInt(Build.VERSION.SDK) > Build.VERSION_CODES.CUPCAKE) {
					app.trackScreen("POWER_USAGE_SUMMARY");
					// The action string comes from a resource; if no activity handles it,
					// startActivity throws into the catch below.
					startActivity(new Intent(
							getString(R.string.battery_usage_intent)));
				} else {
					DialogUtils.showDialogQuietly(this, R.string.title_error,
							R.string.msg_battery_usage_android_version, R.drawable.dialog_icon);
				}
			} catch (Exception e) {
				app.trackError("Error displaying POWER_USAGE_SUMMARY");
				Logger.logErrorWithCause(getClass(),"couldn't launch power usage summary activity", e);
				try {
					DialogUtils.showDialog(this, R.string.msg_error,
							R.string.msg_no_runtime_data, R.drawable.dialog_icon);
				} catch (DialogException e1) {
					Logger.logException(getClass(),e1);
				}
			}
		} else if (id == R.id.battery_history) {
			try {
				app.trackScreen("BatteryHistory");
				Intent intent = new Intent();
				// Explicit component in the settings package; onCreate has already removed this
				// button when the class is absent.
				intent.setClassName("com.android.settings", batteryHistoryClassName);
				startActivity(intent);
			} catch (Exception ex) {
				app.trackError("Error displaying BatteryHistory");
				try {
					DialogUtils.showDialog(this, R.string.title_battery_history,
							R.string.msg_missing_battery_history, R.drawable.dialog_icon);
				} catch (DialogException e1) {
					e1.printStackTrace(); 
				}
			}
		}

	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Wires both buttons, loads preferences, registers the battery receiver, then sets up
		// application tracking, ads and the rating prompt, and finally hides the history button if
		// the settings activity is missing.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		((Button) findViewById(R.id.power_usage_summary)).setOnClickListener(this);
		Button b = (Button) findViewById(R.id.battery_history);
		b.setOnClickListener(this);

		prefs = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		prefs.registerOnSharedPreferenceChangeListener(this);

		// The battery action is sticky, so the current state arrives with the registration; a
		// host may deliver it at once, so prefs is set before updateBatteryInfo can run.
		IntentFilter ifil = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		registerReceiver(batteryReceiver, ifil);

		// updateBatteryInfo does not read app, so a delivery during registration does not need it;
		// the click, menu and preference handlers do.
		app = (BatteryWidgetApplication) getApplication();
		app.initAnalytics();
		app.trackActivity(getClass());
		app.showAds(this);
		RateAppDialog.showRateDialog(this);
		
		try {
			// Looked up in the system settings package. If it is absent, the history button is
			// removed from its parent layout.
			getPackageManager().getActivityInfo(
					new ComponentName("com.android.settings", batteryHistoryClassName), 0);
			
		} catch (PackageManager.NameNotFoundException e) {
			ViewManager manager = (ViewManager)b.getParent();
			manager.removeView(b);
		}
		
	}

	protected Menu optionsMenu;

	/**
	 * Merges five menu resources into one menu in this order; returning true shows it.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.database_menu, menu);
		menuInflater.inflate(R.menu.settings_menu, menu);
		menuInflater.inflate(R.menu.help_menu, menu);
		menuInflater.inflate(R.menu.log_menu, menu);
		menuInflater.inflate(R.menu.market_menu, menu);

		this.optionsMenu = menu;
		return true;
	}

	/**
	 * Undoes onCreate's registrations and ends the analytics session started by initAnalytics.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(batteryReceiver);
		prefs.unregisterOnSharedPreferenceChangeListener(this);
		app.endSession();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Any exception while starting an activity is logged, and the item is then reported as
		// not handled.
		boolean rval = false;
		try {

			int i = item.getItemId();

			if (i == R.id.logAnalyzerMenuItem) {
				Intent logAnalyzerIntent = new Intent(this,
						LogAnalyzerActivity.class);
				startActivity(logAnalyzerIntent);
				rval = true;
			} else if (i == R.id.databaseInspecatorMenuItem) {
				Intent databaseIntent = new Intent(this,
						DatabaseViewerActivity.class);
				startActivity(databaseIntent);
				rval = true;
			} else if (i == R.id.contactDeveloperMenuItem) {
				String appName = getString(R.string.app_name);
				Intent contactDeveloperIntent = new Intent(this,
						ContactDeveloperActivity.class);

				contactDeveloperIntent.putExtra("APP_NAME", appName);

				// The log file is attached only when a log path is set and its export copy exists
				// on disk.
				if (Logger.getLogFilePath() != null) {
					File logfileTarget = new File(LogFiles.getExportPath(Logger
							.getLogFilePath()));
					if (logfileTarget.exists()) {
						contactDeveloperIntent.putExtra("LOG_FILE",
								logfileTarget.getAbsolutePath());
					}
				}

				startActivity(contactDeveloperIntent);
				rval = true;
			} else if (i == R.id.settingsMenuItem) {
				Intent prefsIntent = new Intent(this, SettingsActivity.class);
				startActivity(prefsIntent);
				rval = true;
			} else if (i == R.id.marketMenuItem) {
				MarketLauncher.openPublisherSearch(this);
				rval = true;
			}
		} catch (Exception ex) {
			Logger.logException(getClass(), ex);
		}
		
		return rval;
	}

	/**
	 * Reacts to the three preference keys this screen uses; a null key or any other key is
	 * ignored.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {

		if (key != null) {
			if (key.equals(getResources().getString(
					R.string.pref_tempature_key))) {
				// Re-renders from the stored temperature; no new battery broadcast is needed.
				app.sendEvent("Preferences Changed", "Tempature scale changed", "");
				updateTemperatureView();

			} else if (key.equals(getResources().getString(
					R.string.pref_show_stausbar_key))) {
				boolean showNotificationIcon = sharedPreferences.getBoolean(
								getString(R.string.pref_show_stausbar_key),
								false);
				String action = showNotificationIcon ? "Notification Start" : "Notification Stop"; 
				app.sendEvent("Status bar notification", action, "");
				if (showNotificationIcon) {
					// Shows the notification at the level BatteryLevels reads now, with the
					// application's notification class.
					BatteryNotifier.showBatteryNotification(this,
							BatteryLevels.getBatteryLevel(this), app.getNotificationClass());
				} else {
					NotificationManager notMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
					notMgr.cancel(543345);
				}

			}else if(key.equals(getResources().getString(R.string.pref_animate_checkbox_key))){
				
				boolean useAnimation = sharedPreferences.getBoolean(getResources().getString(R.string.pref_animate_checkbox_key), false);
				String action = useAnimation ?"Animate Start" : "Animate Stop"; 
				app.sendEvent("Animate widget", action, "");
				// The no-receiver overload only reads the sticky battery state; broadcasting it
				// under the custom action makes BatteryMeterWidget store it and redraw with the
				// new animation setting.
				Intent intent =  BatteryChangeIntent.getBatteryStatus(this);
				sendBroadcast(intent);
			}
		}
	}

	/**
	 * Non-static, so each delivery runs updateBatteryInfo on the owning activity, on its main
	 * thread.
	 */
	public class BatteryBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {

			updateBatteryInfo(intent);
			Logger.logInfo(BatteryBroadcastReceiver.class, "received battery event");

		}
	}
}
