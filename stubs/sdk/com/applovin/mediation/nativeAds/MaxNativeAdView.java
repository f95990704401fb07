// Stand-in for the AppLovin MAX SDK (com.applovin.mediation.nativeAds.MaxNativeAdView): the view a
// test-filled MAX native load gives, a blank frame with a title.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MaxNativeAdView extends FrameLayout {
    public MaxNativeAdView(Context context) {
        super(context);
        TextView title = new TextView(context);
        title.setText("Test ad");
        title.setTextColor(Color.BLACK);
        title.setBackgroundColor(Color.LTGRAY);
        addView(title);
    }
}
