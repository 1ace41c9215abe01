/*
 * Free-edition application that supplies the base class with string resources for the announcement
 * title and message and for the analytics and tracking ids. It also names the free activity as the
 * notification target. showAds inflates the ad placeholder and requests an ad. getAnalyticsId and
 * getTrackingId both return the same resource.
 */
package com.beltanor.batterymeter.free;

import android.app.Activity;
import android.view.View;
import android.view.ViewStub;

import com.beltanor.logging2.Logger;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.galnezo.batterymeter.BatteryWidgetApplication;
import com.galnezo.batterymeter.R;

public class BatteryWidgetFreeApplication
    extends BatteryWidgetApplication
{
    @Override
    public final Class getNotificationClass()
    {
        return BatteryMetterFreeActivity.class;
    }

    @Override
    public final String getAnnouncementTitle()
    {
        return getString(R.string.announcementTitle);
    }

    @Override
    public final String getAnnouncementMessage()
    {
        return getString(R.string.announcementMessage);
    }

    @Override
    public final String getAnalyticsId()
    {
        return getString(R.string.googleAnalyticsAccount);
    }

    @Override
    public final boolean showAds(Activity activity)
    {
        // Display AdMobs

        try {
            // Setting a ViewStub visible inflates its layout, and the AdView lookup below runs
            // only after this step.
            ViewStub stub = (ViewStub)activity.findViewById(R.id.adLayoutStub);
            stub.setVisibility(View.VISIBLE);

            AdView adView = (AdView)activity.findViewById(R.id.adView);
            adView.loadAd(new AdRequest.Builder().build());
        }
        catch (Exception ex) {
            // A missing view or a failed cast is logged here, and the screen stays without ads.
            Logger.logException(getClass(), ex);
        }

        // Returns true whether or not an ad was loaded.
        return true;
    }

    @Override
    public final String getTrackingId()
    {
        return getString(R.string.googleAnalyticsAccount);
    }
}
