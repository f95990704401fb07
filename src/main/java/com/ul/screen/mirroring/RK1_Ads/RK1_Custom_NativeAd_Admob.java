/*
 * Every public loader is a thin alias for one of four private paths. loadAdmobSmall,
 * loadAdmobLarge and loadAdmobBanner all end in loadAdmob, which requests through requestAdmob and
 * binds the result with populate; loadMax handles the other network. The words in an alias's name
 * (small, medium, large, banner, a network) do not decide anything: the private method it calls
 * and the unit key it passes choose the layout and unit. Only the two preload fields hold an ad
 * between calls, and every load call makes a new request.
 */
package com.ul.screen.mirroring.RK1_Ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.github.evtevia.Notification.Ads.Constant_ad;
import com.github.evtevia.Notification.Ads.SharePrefUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.ul.screen.mirroring.R;

/**
 * Native ad slots. The loadAdmob / show / populate members load an AdMob native ad (unit
 * GOOGLE_NATIVE, or GOOGLE_NATIVE_BANNER for the banner-sized slots) and bind it into a
 * NativeAdView inflated into the container the caller passes; the caller's own call-to-action
 * button, when it passes one, shows the ad's call to action and taps the ad's. The two-argument
 * members of the other network load a MAX native ad (MAX_NATIVE_ID, or MAX_BIG_NATIVE_ID for the
 * large slots) into the container. A slot that does not fill is hidden, with its button.
 *
 * The splash's instance (RK1_SplashActivity.nativeAd) also preloads two AdMob native ads that
 * later screens read through the getters (null until one has loaded) and show with show*NativeAd.
 */
public class RK1_Custom_NativeAd_Admob {

    /** Preloaded by loadNativeAd: the small and medium slots' ad. */
    public NativeAd nativeAd;
    /** Preloaded by loadSecondaryNativeAd: the big and large slots' ad. */
    public NativeAd bigNativeAd;

    // ---- Preloads (the splash) and the preloaded ads ----

    /** Preloads the AdMob native ad for the small and medium slots; the views are not touched. */
    public void loadNativeAd(Activity activity, ViewGroup container, View button) {
        // The preload passes null as its failure action, so a failed preload does nothing and
        // nativeAd keeps its earlier value, which is null if no ad has loaded.
        requestAdmob(activity, Constant_ad.GOOGLE_NATIVE, ad -> nativeAd = ad, null);
    }

    /** Preloads the AdMob native ad for the big and large slots; the views are not touched. */
    public void loadSecondaryNativeAd(Activity activity, ViewGroup container, View button) {
        // Requests the GOOGLE_NATIVE_2 unit, not GOOGLE_NATIVE, and a later success overwrites
        // bigNativeAd.
        requestAdmob(activity, Constant_ad.GOOGLE_NATIVE_2, ad -> bigNativeAd = ad, null);
    }

    public void loadContainerNativeAd(Activity activity, ViewGroup container) {
        // Unlike the two preloads, this loads a MAX native ad straight into the container using
        // MAX_NATIVE_ID.
        loadMax(activity, container, Constant_ad.MAX_NATIVE_ID);
    }

    public NativeAd getNativeAd() {
        // getNativeAd, getLoadedAd, getSmallNativeAd and getMediumNativeAd all return the same
        // nativeAd field.
        return nativeAd;
    }

    public NativeAd getLoadedAd() {
        return nativeAd;
    }

    public NativeAd getSmallNativeAd() {
        return nativeAd;
    }

    public NativeAd getMediumNativeAd() {
        return nativeAd;
    }

    public NativeAd getBigNativeAd() {
        // getBigNativeAd and getLargeNativeAd both return bigNativeAd.
        return bigNativeAd;
    }

    public NativeAd getLargeNativeAd() {
        return bigNativeAd;
    }

    public void showSmallNativeAd(Activity activity, ViewGroup container, View button) {
        // Binds the preloaded nativeAd into the small layout. If that ad is still null, populate
        // hides both the slot and the button instead.
        populate(activity, nativeAd, container, button, R.layout.rk1_native_small);
    }

    public void showMediumNativeAd(Activity activity, ViewGroup container, View button) {
        // The medium slot also uses the large layout, so it differs from showLargeNativeAd only in
        // which preloaded ad it binds.
        populate(activity, nativeAd, container, button, R.layout.rk1_native_large);
    }

    public void showBigNativeAd(Activity activity, ViewGroup container, View button) {
        // showBigNativeAd and showLargeNativeAd do the same thing: bigNativeAd in the large
        // layout.
        populate(activity, bigNativeAd, container, button, R.layout.rk1_native_large);
    }

    public void showLargeNativeAd(Activity activity, ViewGroup container, View button) {
        populate(activity, bigNativeAd, container, button, R.layout.rk1_native_large);
    }

    // ---- AdMob native, small slot, with the caller's button ----

    public void loadAdmobSmallNative(Activity activity, ViewGroup container, View button) {
        // All ten methods in this group make the same call: a fresh GOOGLE_NATIVE request, bound
        // into the small layout with the caller's button.
        loadAdmobSmall(activity, container, button);
    }

    public void loadAdmobSmallNativeAd(Activity activity, ViewGroup container, View button) {
        loadAdmobSmall(activity, container, button);
    }

    public void loadAdmobNativeSmall(Activity activity, ViewGroup container, View button) {
        loadAdmobSmall(activity, container, button);
    }

    public void loadSmallAdmobNative(Activity activity, ViewGroup container, View button) {
        loadAdmobSmall(activity, container, button);
    }

    public void loadSmallNativeAd(Activity activity, ViewGroup container, View button) {
        // RK1_Second_StartScreen uses this entry for its AdMob slot, passing its install button.
        loadAdmobSmall(activity, container, button);
    }

    public void loadAdmobHalfNative(Activity activity, ViewGroup container, View button) {
        loadAdmobSmall(activity, container, button);
    }

    public void loadAdmobNativeTypeTwo(Activity activity, ViewGroup container, View button) {
        loadAdmobSmall(activity, container, button);
    }

    public void loadNativeStyleTwo(Activity activity, ViewGroup container, View button) {
        loadAdmobSmall(activity, container, button);
    }

    public void showNativeAdWithButtonSmall(Activity activity, ViewGroup container, View button) {
        loadAdmobSmall(activity, container, button);
    }

    public void populateNativeWithButtonAlt(Activity activity, ViewGroup container, View button) {
        loadAdmobSmall(activity, container, button);
    }

    // ---- AdMob native, medium / large slot, with the caller's button ----

    public void loadAdmobMediumNative(Activity activity, ViewGroup container, View button) {
        // Every method in this group requests GOOGLE_NATIVE again and binds into the large layout.
        // The medium, big and large names all end up here.
        loadAdmobLarge(activity, container, button);
    }

    public void loadMediumAdmobNative(Activity activity, ViewGroup container, View button) {
        loadAdmobLarge(activity, container, button);
    }

    public void loadMediumNativeAd(Activity activity, ViewGroup container, View button) {
        loadAdmobLarge(activity, container, button);
    }

    public void loadAdmobNative(Activity activity, ViewGroup container, View button) {
        // This is the three-argument loadAdmobNativeAd. The two-argument overload further down
        // uses the same unit and layout but has no button.
        loadAdmobLarge(activity, container, button);
    }

    public void loadAdmobNativeAd(Activity activity, ViewGroup container, View button) {
        loadAdmobLarge(activity, container, button);
    }

    public void loadAdmobLargeNative(Activity activity, ViewGroup container, View button) {
        loadAdmobLarge(activity, container, button);
    }

    public void loadAdmobNativeLarge(Activity activity, ViewGroup container, View button) {
        loadAdmobLarge(activity, container, button);
    }

    public void loadLargeNativeAd(Activity activity, ViewGroup container, View button) {
        loadAdmobLarge(activity, container, button);
    }

    public void loadAdmobBigNative(Activity activity, ViewGroup container, View button) {
        loadAdmobLarge(activity, container, button);
    }

    public void loadAdmobBigNativeAd(Activity activity, ViewGroup container, View button) {
        loadAdmobLarge(activity, container, button);
    }

    public void loadAdmobNativeTypeOne(Activity activity, ViewGroup container, View button) {
        loadAdmobLarge(activity, container, button);
    }

    public void loadNativeStyleOne(Activity activity, ViewGroup container, View button) {
        loadAdmobLarge(activity, container, button);
    }

    public void loadNativeAdWithButton(Activity activity, ViewGroup container, View button) {
        loadAdmobLarge(activity, container, button);
    }

    public void populateNativeWithButton(Activity activity, ViewGroup container, View button) {
        loadAdmobLarge(activity, container, button);
    }

    public void showNativeAdWithButton(Activity activity, ViewGroup container, View button) {
        loadAdmobLarge(activity, container, button);
    }

    public void showAdmobMediumNative(Activity activity, ViewGroup container, View button) {
        loadAdmobLarge(activity, container, button);
    }

    public void showAdmobLargeNative(Activity activity, ViewGroup container, View button) {
        loadAdmobLarge(activity, container, button);
    }

    // ---- AdMob native without a button ----

    public void loadAdmobNativeAd(Activity activity, ViewGroup container) {
        // Same unit and layout as loadAdmobLarge, but with a null button, so only the container is
        // shown or hidden.
        loadAdmob(activity, container, null, R.layout.rk1_native_large, Constant_ad.GOOGLE_NATIVE);
    }

    public void loadAdmobNativeBanner(Activity activity, ViewGroup container) {
        // All seven banner names go through loadAdmobBanner: the GOOGLE_NATIVE_BANNER unit in the
        // small layout, with no button.
        loadAdmobBanner(activity, container);
    }

    public void loadNativeBanner(Activity activity, ViewGroup container) {
        loadAdmobBanner(activity, container);
    }

    public void showNativeBanner(Activity activity, ViewGroup container) {
        loadAdmobBanner(activity, container);
    }

    public void shownativeBanner(Activity activity, ViewGroup container) {
        loadAdmobBanner(activity, container);
    }

    public void showAdmobNativeBanner(Activity activity, ViewGroup container) {
        loadAdmobBanner(activity, container);
    }

    public void showAdmobThemeNativeBanner(Activity activity, ViewGroup container) {
        loadAdmobBanner(activity, container);
    }

    public void showAdmobVideoNativeBanner(Activity activity, ViewGroup container) {
        loadAdmobBanner(activity, container);
    }

    // ---- MAX native, small slot and banner ----

    public void loadApplovinSmallNative(Activity activity, ViewGroup container) {
        // Every method in this group loads MAX_NATIVE_ID into the container, including the medium
        // and banner names. The MAX SDK supplies the rendered view.
        loadMax(activity, container, Constant_ad.MAX_NATIVE_ID);
    }

    public void loadApplovinSmallNativeAd(Activity activity, ViewGroup container) {
        loadMax(activity, container, Constant_ad.MAX_NATIVE_ID);
    }

    public void loadAppLovinSmallNativeAd(Activity activity, ViewGroup container) {
        loadMax(activity, container, Constant_ad.MAX_NATIVE_ID);
    }

    public void loadApplovinNativeSmall(Activity activity, ViewGroup container) {
        loadMax(activity, container, Constant_ad.MAX_NATIVE_ID);
    }

    public void loadSmallApplovinNative(Activity activity, ViewGroup container) {
        loadMax(activity, container, Constant_ad.MAX_NATIVE_ID);
    }

    public void loadSmallNativeAdWithoutButton(Activity activity, ViewGroup container) {
        loadMax(activity, container, Constant_ad.MAX_NATIVE_ID);
    }

    public void loadApplovinHalfNative(Activity activity, ViewGroup container) {
        loadMax(activity, container, Constant_ad.MAX_NATIVE_ID);
    }

    public void loadApplovinNativeTypeTwo(Activity activity, ViewGroup container) {
        loadMax(activity, container, Constant_ad.MAX_NATIVE_ID);
    }

    public void loadCustomNativeStyleTwo(Activity activity, ViewGroup container) {
        loadMax(activity, container, Constant_ad.MAX_NATIVE_ID);
    }

    public void loadNativeAdAlt(Activity activity, ViewGroup container) {
        loadMax(activity, container, Constant_ad.MAX_NATIVE_ID);
    }

    public void showNativeAdCompact(Activity activity, ViewGroup container) {
        loadMax(activity, container, Constant_ad.MAX_NATIVE_ID);
    }

    public void loadApplovinMediumNative(Activity activity, ViewGroup container) {
        // The MAX medium names use the same unit as the small ones, because MAX gets no layout
        // from this class.
        loadMax(activity, container, Constant_ad.MAX_NATIVE_ID);
    }

    public void loadMediumApplovinNative(Activity activity, ViewGroup container) {
        loadMax(activity, container, Constant_ad.MAX_NATIVE_ID);
    }

    public void showApplovinMediumNative(Activity activity, ViewGroup container) {
        loadMax(activity, container, Constant_ad.MAX_NATIVE_ID);
    }

    public void loadApplovinNative(Activity activity, ViewGroup container) {
        loadMax(activity, container, Constant_ad.MAX_NATIVE_ID);
    }

    public void loadApplovinNativeAd(Activity activity, ViewGroup container) {
        loadMax(activity, container, Constant_ad.MAX_NATIVE_ID);
    }

    public void loadApplovinNativeBanner(Activity activity, ViewGroup container) {
        // The MAX banner names are native loads with MAX_NATIVE_ID as well, not MaxAdView banners.
        loadMax(activity, container, Constant_ad.MAX_NATIVE_ID);
    }

    public void loadAppLovinNativeBanner(Activity activity, ViewGroup container) {
        loadMax(activity, container, Constant_ad.MAX_NATIVE_ID);
    }

    public void loadAltNativeBanner(Activity activity, ViewGroup container) {
        loadMax(activity, container, Constant_ad.MAX_NATIVE_ID);
    }

    public void loadNativeBannerAlt(Activity activity, ViewGroup container) {
        loadMax(activity, container, Constant_ad.MAX_NATIVE_ID);
    }

    public void showNativeBannerCompact(Activity activity, ViewGroup container) {
        loadMax(activity, container, Constant_ad.MAX_NATIVE_ID);
    }

    public void showNativeBannerLovin(Activity activity, ViewGroup container) {
        loadMax(activity, container, Constant_ad.MAX_NATIVE_ID);
    }

    public void showApplovinNativeBanner(Activity activity, ViewGroup container) {
        loadMax(activity, container, Constant_ad.MAX_NATIVE_ID);
    }

    public void showApplovinThemeNativeBanner(Activity activity, ViewGroup container) {
        loadMax(activity, container, Constant_ad.MAX_NATIVE_ID);
    }

    public void showApplovinVideoNativeBanner(Activity activity, ViewGroup container) {
        loadMax(activity, container, Constant_ad.MAX_NATIVE_ID);
    }

    // ---- MAX native, large slot ----

    public void loadApplovinLargeNative(Activity activity, ViewGroup container) {
        // These ten methods use MAX_BIG_NATIVE_ID; the unit key is their only difference from the
        // group above.
        loadMax(activity, container, Constant_ad.MAX_BIG_NATIVE_ID);
    }

    public void loadApplovinNativeLarge(Activity activity, ViewGroup container) {
        loadMax(activity, container, Constant_ad.MAX_BIG_NATIVE_ID);
    }

    public void loadLargeNativeAdWithoutButton(Activity activity, ViewGroup container) {
        loadMax(activity, container, Constant_ad.MAX_BIG_NATIVE_ID);
    }

    public void loadApplovinBigNative(Activity activity, ViewGroup container) {
        loadMax(activity, container, Constant_ad.MAX_BIG_NATIVE_ID);
    }

    public void loadAppLovinBigNativeAd(Activity activity, ViewGroup container) {
        loadMax(activity, container, Constant_ad.MAX_BIG_NATIVE_ID);
    }

    public void loadApplovinNativeTypeOne(Activity activity, ViewGroup container) {
        loadMax(activity, container, Constant_ad.MAX_BIG_NATIVE_ID);
    }

    public void loadCustomNativeStyleOne(Activity activity, ViewGroup container) {
        loadMax(activity, container, Constant_ad.MAX_BIG_NATIVE_ID);
    }

    public void loadNativeAd(Activity activity, ViewGroup container) {
        // loadNativeAd(activity, container) is a MAX load, whereas the three-argument loadNativeAd
        // is the AdMob preload. The number of arguments therefore decides the network.
        loadMax(activity, container, Constant_ad.MAX_BIG_NATIVE_ID);
    }

    public void showNativeAd(Activity activity, ViewGroup container) {
        loadMax(activity, container, Constant_ad.MAX_BIG_NATIVE_ID);
    }

    public void showApplovinLargeNative(Activity activity, ViewGroup container) {
        loadMax(activity, container, Constant_ad.MAX_BIG_NATIVE_ID);
    }

    // ---- Loading and binding ----

    private void loadAdmobSmall(Activity activity, ViewGroup container, View button) {
        loadAdmob(activity, container, button, R.layout.rk1_native_small, Constant_ad.GOOGLE_NATIVE);
    }

    private void loadAdmobLarge(Activity activity, ViewGroup container, View button) {
        loadAdmob(activity, container, button, R.layout.rk1_native_large, Constant_ad.GOOGLE_NATIVE);
    }

    private void loadAdmobBanner(Activity activity, ViewGroup container) {
        // The banner slot reuses the small layout with its own unit key and never has a button.
        loadAdmob(activity, container, null, R.layout.rk1_native_small, Constant_ad.GOOGLE_NATIVE_BANNER);
    }

    private void loadAdmob(Activity activity, ViewGroup container, View button, int layout, String unitKey) {
        // Success binds the ad at once and failure hides the container and button; the ad is not
        // kept in a field here.
        requestAdmob(activity, unitKey,
                ad -> populate(activity, ad, container, button, layout),
                () -> hide(container, button));
    }

    private void requestAdmob(Activity activity, String unitKey, NativeAd.OnNativeAdLoadedListener onLoaded, Runnable onFailed) {
        // The unit id is read from preferences at request time, so a refreshed config takes effect
        // on the next load. An unset key gives an empty id.
        new AdLoader.Builder(activity, SharePrefUtils.getString(unitKey, ""))
                .forNativeAd(onLoaded)
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        // The preloads pass null here, so their failures are silent.
                        if (onFailed != null) {
                            onFailed.run();
                        }
                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    /** Binds the ad into a NativeAdView of the given layout and shows it in the container. */
    public void populate(Activity activity, NativeAd ad, ViewGroup container, View button, int layout) {
        // The isFinishing check stops an ad that arrives late from being inflated into a closing
        // screen. A missing ad and a finishing activity both hide the slot.
        if (ad == null || activity.isFinishing()) {
            hide(container, button);
            return;
        }
        // The layout's root must be a NativeAdView, or the cast throws ClassCastException.
        // Inflating with the container as parent gives the correct layout params without attaching
        // the view.
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(layout, container, false);

        // The headline, body, icon and call-to-action ids are used without null checks, so every
        // layout passed in must contain them.
        TextView headline = adView.findViewById(R.id.ad_headline);
        headline.setText(ad.getHeadline());
        adView.setHeadlineView(headline);

        TextView body = adView.findViewById(R.id.ad_body);
        body.setText(ad.getBody());
        // The body is optional: a null body hides its view instead of leaving an empty line.
        body.setVisibility(ad.getBody() == null ? View.GONE : View.VISIBLE);
        adView.setBodyView(body);

        ImageView icon = adView.findViewById(R.id.ad_app_icon);
        // A null icon hides the image view; otherwise the icon's drawable is shown.
        if (ad.getIcon() == null) {
            icon.setVisibility(View.GONE);
        } else {
            icon.setImageDrawable(ad.getIcon().getDrawable());
            icon.setVisibility(View.VISIBLE);
        }
        // Registering each asset view with the NativeAdView lets the SDK handle clicks and
        // impressions on it.
        adView.setIconView(icon);

        TextView callToAction = adView.findViewById(R.id.ad_call_to_action);
        callToAction.setText(ad.getCallToAction());
        // A null call to action hides the in-ad button, and further down it also hides the
        // caller's button.
        callToAction.setVisibility(ad.getCallToAction() == null ? View.GONE : View.VISIBLE);
        adView.setCallToActionView(callToAction);

        MediaView mediaView = adView.findViewById(R.id.ad_media);
        // The media view is optional in a layout, and when it is absent no media view is
        // registered.
        if (mediaView != null) {
            adView.setMediaView(mediaView);
        }
        // Called after every asset view is registered, so the SDK binds the ad to the complete
        // set.
        adView.setNativeAd(ad);

        // Replaces any earlier ad or placeholder in the slot.
        container.removeAllViews();
        container.addView(adView);
        container.setVisibility(View.VISIBLE);

        // The caller's button sits outside the ad view. Tapping it performs a click on the
        // registered call-to-action view, so the tap goes through a view the SDK handles.
        if (button != null) {
            if (ad.getCallToAction() == null) {
                button.setVisibility(View.GONE);
            } else {
                // Only a TextView, which includes Button, receives the label; any other view keeps
                // its own content and only gets the click handler.
                if (button instanceof TextView) {
                    ((TextView) button).setText(ad.getCallToAction());
                }
                button.setOnClickListener(v -> callToAction.performClick());
                button.setVisibility(View.VISIBLE);
            }
        }
    }

    private void loadMax(Activity activity, ViewGroup container, String unitKey) {
        // An empty MAX unit id hides the container without sending a request.
        String unitId = SharePrefUtils.getString(unitKey, "");
        if (unitId.equals("")) {
            // MAX slots never have an external button, so null is passed.
            hide(container, null);
            return;
        }
        MaxNativeAdLoader loader = new MaxNativeAdLoader(unitId, activity);
        loader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
                // The loader supplies its own rendered view, which replaces whatever the container
                // held.
                container.removeAllViews();
                container.addView(nativeAdView);
                container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                hide(container, null);
            }
        });
        // A new loader is made on every call and is not stored.
        loader.loadAd();
    }

    /**
     * The shared failure path: GONE takes the slot out of the layout, so the space it used
     * collapses.
     */
    private static void hide(ViewGroup container, View button) {
        container.setVisibility(View.GONE);
        if (button != null) {
            button.setVisibility(View.GONE);
        }
    }
}
