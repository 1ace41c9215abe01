/*
 * Refreshes a battery widget from a timer. onRedraw, overriding FrameTimer, calls refreshWidget
 * only while isRunning() holds and once setContext has supplied a non-null Context. Until then
 * each call does nothing.
 */
package com.galnezo.batterymeter;

import android.content.Context;

import com.beltanor.timing.FrameTimer;

public final class WidgetUpdater extends FrameTimer  {

    private BatteryMeterWidget widget;

    private Context context;

    public WidgetUpdater(final BatteryMeterWidget widget) {
        this.widget = widget;
    }

    public final void setContext(final Context context) {
        this.context = context;
    }


    @Override
    public final void onRedraw() {
        if(isRunning() && widget != null && context!=null) {
            this.widget.refreshWidget(context);
        }
    }
}
