/*
 * Stand-in for the ad service's banner view, which this build cannot have: it shows a plain
 * grey "Ad" placeholder and logs each load request.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xFFBDBDBD);
        setTextColor(0xFF212121);
    }

    public void loadAd(final AdRequest request) {
        Log.i("AdView", "ad requested");
    }
}
