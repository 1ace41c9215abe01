/*
 * Free-edition battery level receiver that overrides only getWidgetClass, reporting
 * BatteryMeterFreeWidget.
 */
package com.beltanor.batterymeter.free;

import com.beltanor.batterymeter.core.BatteryApplication;
import com.beltanor.batterymeter.core.BatteryLevelReceiver;

public class FreeBatteryLevelReceiver extends BatteryLevelReceiver {

	/**
	 * Android instantiates receivers through a public no-argument constructor.
	 */
	public FreeBatteryLevelReceiver() {
	}
	
	public FreeBatteryLevelReceiver(BatteryApplication application) {
		super(application);
	}
	
	@Override
	public Class getWidgetClass() {
		return BatteryMeterFreeWidget.class;
	}

}
