/*
 * Free-edition widget that reports itself as the widget class and the free activity as the
 * activity class to its base class.
 */
package com.beltanor.batterymeter.free;

import com.galnezo.batterymeter.BatteryMeterWidget;

public class BatteryMeterFreeWidget
    extends BatteryMeterWidget
{
    @Override
    protected final Class getWidgetClass()
    {
        return BatteryMeterFreeWidget.class;
    }

    @Override
    protected final Class getActivityClass()
    {
        return BatteryMetterFreeActivity.class;
    }
}
