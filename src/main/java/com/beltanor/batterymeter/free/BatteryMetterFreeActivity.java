package com.beltanor.batterymeter.free;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.beltanor.analytics.EventSink;
import com.beltanor.logging2.Logger;
import com.beltanor.market.MarketLauncher;
import com.galnezo.batterymeter.BatteryMeterActivity;
import com.galnezo.batterymeter.R;

public class BatteryMetterFreeActivity
    extends BatteryMeterActivity
{
    /**
     * Called on first create
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    /**
     * Called on menu create
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        super.onCreateOptionsMenu(menu);

        // Inflate our menu resources
        MenuInflater mi = getMenuInflater();
        // Inflated after super, so the free items are added to whatever the base menu already
        // holds.
        mi.inflate(R.menu.free_main_menu, menu);

        // Keep menu reference for later
        this.optionsMenu = menu;

        return true;
    }

    /**
     * Called on main menu option item click
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean isHandled = false;

        // Call Base Class Implementation
        if (super.onOptionsItemSelected(item)) {
            isHandled = true;
        }
        else {
            try {
                switch (item.getItemId()) {

                case R.id.upgrade:
                    // Assumes the Application implements EventSink. If the cast fails, the catch
                    // below logs it and false is returned.
                    EventSink reporter = (EventSink)getApplication();
                    reporter.sendEvent("Market", "upgrade", "");

                    // This Links Our Activity to the Market
                    MarketLauncher.openDetailsPage(this, getString(R.string.paidVersionName));

                    // Returns directly instead of through isHandled.
                    return true;
                }
            }
            catch (Exception ex) {
                Logger.logException(getClass(), ex);
            }
        }

        return isHandled;
    }
}
