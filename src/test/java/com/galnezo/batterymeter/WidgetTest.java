/*
 * Tests BatteryMeterFreeWidget: its level text, a meter bitmap coloured by thresholds, a redraw on
 * the app's level-changed broadcast, a click that opens the app, and a charging animation that
 * stops when the widget is deleted. widgetAt puts a sticky battery broadcast, then creates a
 * widget through the shadow manager, which runs the provider's update; meterAt samples the meter
 * bitmap's first column. The WidgetHost shadow, installed for the whole class by @Config, sends a
 * provider-wide update to each widget id of that provider, so the views the tests hold are
 * redrawn.
 */
package com.galnezo.batterymeter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.BatteryManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.beltanor.batterymeter.free.BatteryMeterFreeWidget;
import com.beltanor.batterymeter.free.BatteryMetterFreeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.time.Duration;

/** The home-screen widget. */
@Config(shadows = WidgetTest.WidgetHost.class)
public class WidgetTest extends TestApp {

    /** A device applies a provider's update to each of its widgets; Robolectric's host drops it. */
    @Implements(AppWidgetManager.class)
    public static class WidgetHost extends ShadowAppWidgetManager {
        /**
         * Forwards the ComponentName overload to the id-array overload, which
         * ShadowAppWidgetManager applies to its views. Without it, updates by provider would not
         * reach getViewFor, and the redraw and animation asserts would see stale views.
         */
        @Implementation
        protected void updateAppWidget(final ComponentName provider, final RemoteViews views) {
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    /**
     * Pixels are compared exactly against these three colours, for high, medium and low levels.
     */
    private static final int HIGH = Color.parseColor("#2E7D32");
    private static final int MEDIUM = Color.parseColor("#EF6C00");
    private static final int LOW = Color.parseColor("#C62828");

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Creates widgets and holds the view of each one.
     */
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

    /**
     * The id of the last widget created; the deletion test sends it to the provider.
     */
    private int widgetId;

    /**
     * Each call creates a new widget. The sticky broadcast goes first so that the provider's
     * update reads that level.
     */
    private View widgetAt(final int level, final int status) {
        TestApp.battery(level, 100, status);
        widgetId = widgets.createWidget(BatteryMeterFreeWidget.class, R.layout.widget);
        return widgets.getViewFor(widgetId);
    }

    /** The meter's colour in its first column, y rows from the top. */
    private static int meterAt(final View widget, final int y) {
        final ImageView image = (ImageView) widget.findViewById(R.id.battery_image);
        // Expects the image's drawable to be a BitmapDrawable; any other drawable fails the cast.
        final Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        return bitmap.getPixel(0, y);
    }

    private static String levelText(final View widget) {
        return ((TextView) widget.findViewById(R.id.batteryText)).getText().toString();
    }

    @Test
    public void updateDrawsTheLevelRedrawsOnChangeAndOpensTheApp() throws InterruptedException {
        // Clears the activities started at app start, so the next started activity is the one the
        // widget click opens.
        TestApp.started();
        final View widget = widgetAt(57, BatteryManager.BATTERY_STATUS_DISCHARGING);
        assertEquals("57", levelText(widget));
        assertEquals("Level", ((TextView) widget.findViewById(R.id.textView)).getText().toString());
        // 80 rows: 57 % leaves the top 34 white.
        assertEquals(Color.WHITE, meterAt(widget, 33));
        // Row 79 is the last of the 80 rows, inside the filled part.
        assertEquals(HIGH, meterAt(widget, 79));

        // The app's own level-changed action, carrying level, scale and status extras.
        app.sendBroadcast(new Intent("com.beltanor.batterymeter.BATTERY_LEVEL_CHANGED")
                .putExtra("level", 20).putExtra("scale", 100).putExtra("status", 3));
        shadowOf(Looper.getMainLooper()).idle();
        // The same view object now reads 20, so the update reached the existing widget.
        assertEquals("20", levelText(widget));

        // The click on the widget's root starts the app's battery screen.
        widget.findViewById(R.id.main_widget).performClick();
        assertEquals(BatteryMetterFreeActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void meterColoursFollowTheThresholds() {
        // Low 15 and medium 30 by default; a level at low is low, one at medium is high.
        final int[] levels = {15, 30, 20, 10};
        final int[] colours = {LOW, HIGH, MEDIUM, LOW};
        // Each level gets a fresh widget and is sampled at the bottom row, which all of these
        // levels fill.
        for (int i = 0; i < levels.length; i++) {
            assertEquals("level " + levels[i], colours[i],
                    meterAt(widgetAt(levels[i], BatteryManager.BATTERY_STATUS_DISCHARGING), 79));
        }
        // The thresholds are stored as strings. With low at 50 and medium at 60, a level of 40
        // falls below low.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("low_battery_level", "50").putString("medium_battery_level", "60").commit();
        assertEquals(LOW, meterAt(widgetAt(40, BatteryManager.BATTERY_STATUS_DISCHARGING), 79));
    }

    /** On a denser screen the meter is 160 rows high; 101 % of that would overrun it. */
    @Test
    @Config(qualifiers = "xhdpi")
    public void unknownLevelLeavesTheMeterEmpty() {
        // A level of 101 on a scale of 100 is shown as -1, with no fill.
        final View unknown = widgetAt(101, BatteryManager.BATTERY_STATUS_DISCHARGING);
        assertEquals("-1", levelText(unknown));
        // Row 159 is the bottom of the 160 rows, and it stays white.
        assertEquals(Color.WHITE, meterAt(unknown, 159));
    }

    @Test
    public void animatesWhileChargingUntilDeleted() {
        // The animation runs only with this preference on and the battery charging.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("animate_widget", true).commit();
        final View widget = widgetAt(57, BatteryManager.BATTERY_STATUS_CHARGING);
        // Frame 0 is empty; frames advance at most every 500 ms, each filling another quarter.
        assertEquals(Color.WHITE, meterAt(widget, 79));
        // idleFor moves the looper's clock forward and runs the frames due within 1100 ms, without
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(HIGH, meterAt(widget, 79));
        assertEquals(Color.WHITE, meterAt(widget, 50));

        // The deletion is delivered straight to the provider's onReceive with this widget's id.
        widgets.getAppWidgetProviderFor(widgetId).onReceive(app,
                new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED)
                        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId));
        // A further 1500 ms would cover several frames, but row 50 stays white because the
        // animation stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(Color.WHITE, meterAt(widget, 50));
    }
}
