// Stand-in for the AppLovin MAX SDK (com.applovin.mediation.ads.MaxAdView): a banner view that
// answers "no fill" unless a test called AppLovinSdk.setTestFill(true); a filled banner is blank.
package com.applovin.mediation.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.sdk.AppLovinSdk;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Each loadAd() answers once only: nothing refreshes the banner afterwards, unlike the
        // SDK's banner, which refreshes on its own after a load.
        AppLovinSdk.answer(() -> {
            if (AppLovinSdk.fills()) {
                removeAllViews();
                TextView blank = new TextView(getContext());
                blank.setText("Test banner");
                blank.setTextColor(Color.BLACK);
                blank.setBackgroundColor(Color.LTGRAY);
                addView(blank, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                if (listener != null) {
                    listener.onAdLoaded(AppLovinSdk.blankAd(adUnitId));
                }
            } else if (listener != null) {
                listener.onAdLoadFailed(adUnitId, AppLovinSdk.noFill());
            }
        });
    }
}
