/*
 * Fills a RecyclerView from one shared list that mixes language rows with ad slots, and picks each
 * row's layout from the runtime class of its item. getItemViewType maps an item to 0 to 3,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder fills it. A language row
 * shows a title, and a tap on it runs a frequency-capped full-screen ad before the host activity
 * finishes. An ad row first shows an in-house ad built from SharePrefUtils settings, then switches
 * to a Google native ad once RK1_SplashActivity.nativeAd holds a loaded one. The last bound Google
 * ad of each size is kept in a field and attached again in onViewAttachedToWindow, which may also
 * start a rotate animation on the call-to-action button.
 */
package com.ul.screen.mirroring.RK1_Guide;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.github.evtevia.Notification.Ads.Constant_ad;
import com.github.evtevia.Notification.Ads.Custom_Admob_Native_Ad;
import com.github.evtevia.Notification.Ads.SharePrefUtils;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ul.screen.mirroring.R;
import com.ul.screen.mirroring.RK1_Activity.RK1_SplashActivity;
import com.ul.screen.mirroring.RK1_Ads.RK1_Admob_Full_AD_New;
import com.ul.screen.mirroring.RK1_Ads.RK1_Big_Ad_Model;
import com.ul.screen.mirroring.RK1_Utils.RK1_SharedPrefrencesApp;

import java.util.ArrayList;

public class RK1_Language_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    /**
     * A mixed list of RK1_Lnaguage_Model, Facebook Ad, RK1_Big_Ad_Model or any other object;
     * getItemViewType turns each element into a view type by its class.
     */
    public ArrayList<Object> items;
    /**
     * The last Google native ad bound into a BigNativeAdViewHolder, shared by every holder of that
     * kind; it stays null until a bind finds a loaded ad, and onViewAttachedToWindow reuses it.
     */
    public NativeAd loadedBigNativeAd;
    /**
     * The last Google native ad bound into a NativeAdViewHolder, shared by every such holder; it
     * stays null until a bind finds a loaded ad and is reattached in onViewAttachedToWindow.
     */
    public NativeAd loadedNativeAd;

    /**
     * Keeps the activity for inflating, Glide and starting intents, and keeps the item list by
     * reference, so later changes to that list show up in getItemCount; RecyclerView redraws only
     * after the caller sends a notify call.
     */
    public RK1_Language_Adapter(Activity activity, ArrayList<Object> items) {
        this.activity = activity;
        this.items = items;
        FirebaseAnalytics.getInstance(this.activity);
        Custom_Admob_Native_Ad custom_Admob_Native_Ad = new Custom_Admob_Native_Ad();
        Custom_Admob_Native_Ad custom_Admob_Native_Ad2 = new Custom_Admob_Native_Ad();


        SharePrefUtils.getString(Constant_ad.AD_NETWORK, "0");
    }

    /**
     * Reads the live list size on every call, so an empty list gives zero rows.
     */
    public int getItemCount() {
        return this.items.size();
    }

    // 0: language item, 1: Facebook ad, 2: native ad, 3: big native ad
    public int getItemViewType(int i) {
        // The checks run in order, and any item that is neither a model, an Ad nor a big-ad model
        // becomes type 2, null included; for example [model, NativeAd, RK1_Big_Ad_Model] gives 0,
        // 2, 3.
        Object obj = this.items.get(i);
        if (obj instanceof RK1_Lnaguage_Model) {
            return 0;
        }
        if (obj instanceof Ad) {
            return 1;
        }
        return obj instanceof RK1_Big_Ad_Model ? 3 : 2;
    }

    /**
     * Derives the view type again from the item at i, so each cast below matches the holder that
     * onCreateViewHolder built for that type; type 1 has no branch, and its row stays as inflated.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        int itemViewType = getItemViewType(i);
        if (itemViewType == 0) {
            MyViewHolder myViewHolder = (MyViewHolder) viewHolder;
            RK1_Lnaguage_Model model = (RK1_Lnaguage_Model) this.items.get(i);
            myViewHolder.titleText.setText(model.getTitle());
            // The listener reads neither the model nor the position, so every language row does
            // the same thing: it shows the capped full-screen ad and finishes the activity only
            // from the onFinished callback.
            myViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RK1_Admob_Full_AD_New.getInstance().showAdWithFrequencyCap(activity, new RK1_Admob_Full_AD_New.MyCallback() {
                        @Override
                        public void onFinished() {
                            activity.finish();
                        }
                    });
                }
            });
        } else if (itemViewType == 2) {
            NativeAdViewHolder nativeAdViewHolder = (NativeAdViewHolder) viewHolder;
            // Title and description fall back to string resources when their keys are unset; the
            // big-ad branch below reads the same values.
            nativeAdViewHolder.inAppTitleView.setText(SharePrefUtils.getString(Constant_ad.INAPP_AD_TITLE, activity.getString(R.string.st_bot_pro_title)));
            nativeAdViewHolder.inAppDescriptionView.setText(SharePrefUtils.getString(Constant_ad.INAPP_AD_DESCRIPTION, activity.getString(R.string.st_bot_desp)));
            // Glide fetches both images asynchronously from a fixed remote folder joined with the
            // stored file name; when the key is unset, the file-name part is empty.
            Glide.with(this.activity).load("https://api2.mirror-app.example/our_ads_images/" + SharePrefUtils.getString(Constant_ad.INAPP_AD_ICON, "")).into(nativeAdViewHolder.inAppIconView);
            Glide.with(this.activity).load("https://api2.mirror-app.example/our_ads_images/" + SharePrefUtils.getString(Constant_ad.INAPP_AD_IMAGE, "")).into(nativeAdViewHolder.inAppImageView);
            // An empty stored URL hides the in-app header. An unset key falls back to
            // INAPP_AD_DEFAULT_URL, which keeps the header visible.
            if (SharePrefUtils.getString(Constant_ad.INAPP_AD_URL, Constant_ad.INAPP_AD_DEFAULT_URL).equals("")) {
                nativeAdViewHolder.inAppHeaderLayout.setVisibility(View.GONE);
            }
            // A tap on the in-house block opens the stored INAPP_AD_URL, or INAPP_AD_DEFAULT_URL
            // when the key is unset, through an ACTION_VIEW intent, and the system picks the
            // handling app.
            nativeAdViewHolder.inAppAdLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SharePrefUtils.getString(Constant_ad.INAPP_AD_URL, Constant_ad.INAPP_AD_DEFAULT_URL))));
                }
            });
            // The visibility of nativeAdLayout works as a bound-once flag: the Google block is
            // filled only while it is GONE, and it is set VISIBLE further down, so a recycled
            // holder keeps its earlier binding and skips this block; with no ad loaded, the
            // in-house block stays on screen.
            if (nativeAdViewHolder.nativeAdLayout.getVisibility() == View.GONE && RK1_SplashActivity.nativeAd.getLoadedAd() != null) {
                this.loadedNativeAd = RK1_SplashActivity.nativeAd.getLoadedAd();
                // Every asset view is registered with the NativeAdView before setNativeAd is
                // called at the end, which is the order the Google Mobile Ads SDK expects.
                nativeAdViewHolder.nativeAdView.setMediaView(nativeAdViewHolder.mediaView);
                nativeAdViewHolder.nativeAdView.setHeadlineView(nativeAdViewHolder.headlineView);
                nativeAdViewHolder.nativeAdView.setBodyView(nativeAdViewHolder.bodyView);
                nativeAdViewHolder.nativeAdView.setCallToActionView(nativeAdViewHolder.callToActionButton);
                nativeAdViewHolder.nativeAdView.setIconView(nativeAdViewHolder.iconView);
                nativeAdViewHolder.nativeAdView.setPriceView(nativeAdViewHolder.priceView);
                nativeAdViewHolder.nativeAdView.setStarRatingView(nativeAdViewHolder.ratingBar);
                nativeAdViewHolder.nativeAdView.setStoreView(nativeAdViewHolder.storeView);
                nativeAdViewHolder.nativeAdView.setAdvertiserView(nativeAdViewHolder.advertiserView);
                // FIT_XY stretches the media to fill the view's bounds without keeping its aspect
                // ratio.
                nativeAdViewHolder.mediaView.setImageScaleType(ImageView.ScaleType.FIT_XY);
                nativeAdViewHolder.headlineView.setText(this.loadedNativeAd.getHeadline());
                nativeAdViewHolder.bodyView.setText(this.loadedNativeAd.getBody());
                // The tint is skipped when AD_BUTTON_COLOR is unset or exactly "#ffffff";
                // otherwise Color.parseColor reads the value and SRC_IN recolors the button
                // background but keeps its shape, so "#ff0000" gives a red button, and a string
                // that parseColor cannot read throws IllegalArgumentException.
                if (!(SharePrefUtils.getString(Constant_ad.AD_BUTTON_COLOR, "").equals("") || SharePrefUtils.getString(Constant_ad.AD_BUTTON_COLOR, "").equals("#ffffff"))) {
                    nativeAdViewHolder.callToActionButton.getBackground().setColorFilter(Color.parseColor(SharePrefUtils.getString(Constant_ad.AD_BUTTON_COLOR, "")), PorterDuff.Mode.SRC_IN);
                }
                // A null call-to-action hides the button; otherwise the text is set on the button
                // and again through getCallToActionView, which returns the same button registered
                // above.
                if (this.loadedNativeAd.getCallToAction() == null) {
                    nativeAdViewHolder.callToActionButton.setVisibility(View.GONE);
                } else {
                    nativeAdViewHolder.callToActionButton.setText(this.loadedNativeAd.getCallToAction());
                    ((Button) nativeAdViewHolder.nativeAdView.getCallToActionView()).setText(this.loadedNativeAd.getCallToAction());
                }
                // Without an ad icon, the icon view is removed from the layout rather than left
                // blank.
                if (this.loadedNativeAd.getIcon() == null) {
                    nativeAdViewHolder.iconView.setVisibility(View.GONE);
                } else {
                    nativeAdViewHolder.iconView.setImageDrawable(this.loadedNativeAd.getIcon().getDrawable());
                }
                // Price, store, rating and advertiser are always hidden, even when the ad supplies
                // them. Then the in-house block is swapped out for the Google block.
                nativeAdViewHolder.priceView.setVisibility(View.GONE);
                nativeAdViewHolder.storeView.setVisibility(View.GONE);
                nativeAdViewHolder.ratingBar.setVisibility(View.GONE);
                nativeAdViewHolder.advertiserView.setVisibility(View.GONE);
                nativeAdViewHolder.inAppAdLayout.setVisibility(View.GONE);
                nativeAdViewHolder.nativeAdLayout.setVisibility(View.VISIBLE);
                nativeAdViewHolder.nativeAdView.setNativeAd(this.loadedNativeAd);
            }
        } else if (itemViewType == 3) {
            // Repeats the type 2 steps on the big layout but has no bound-once check, so every
            // bind with a loaded ad binds again, using whatever ad RK1_SplashActivity.nativeAd
            // holds at that moment.
            BigNativeAdViewHolder bigNativeAdViewHolder = (BigNativeAdViewHolder) viewHolder;
            RelativeLayout relativeLayout = bigNativeAdViewHolder.a;
            bigNativeAdViewHolder.inAppTitleView.setText(SharePrefUtils.getString(Constant_ad.INAPP_AD_TITLE, activity.getString(R.string.st_bot_pro_title)));
            bigNativeAdViewHolder.inAppDescriptionView.setText(SharePrefUtils.getString(Constant_ad.INAPP_AD_DESCRIPTION, activity.getString(R.string.st_bot_desp)));
            Glide.with(this.activity).load("https://api2.mirror-app.example/our_ads_images/" + SharePrefUtils.getString(Constant_ad.INAPP_AD_ICON, "")).into(bigNativeAdViewHolder.inAppIconView);
            Glide.with(this.activity).load("https://api2.mirror-app.example/our_ads_images/" + SharePrefUtils.getString(Constant_ad.INAPP_AD_IMAGE, "")).into(bigNativeAdViewHolder.inAppImageView);
            if (SharePrefUtils.getString(Constant_ad.INAPP_AD_URL, Constant_ad.INAPP_AD_DEFAULT_URL).equals("")) {
                bigNativeAdViewHolder.inAppHeaderLayout.setVisibility(View.GONE);
            }
            bigNativeAdViewHolder.inAppAdLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SharePrefUtils.getString(Constant_ad.INAPP_AD_URL, Constant_ad.INAPP_AD_DEFAULT_URL))));
                }
            });
            if (RK1_SplashActivity.nativeAd.getLoadedAd() != null) {
                // Replacing the shared field means every big holder reattached later in
                // onViewAttachedToWindow shows this latest ad.
                this.loadedBigNativeAd = RK1_SplashActivity.nativeAd.getLoadedAd();
                bigNativeAdViewHolder.nativeAdView.setMediaView(bigNativeAdViewHolder.mediaView);
                bigNativeAdViewHolder.nativeAdView.setHeadlineView(bigNativeAdViewHolder.headlineView);
                bigNativeAdViewHolder.nativeAdView.setBodyView(bigNativeAdViewHolder.bodyView);
                bigNativeAdViewHolder.nativeAdView.setCallToActionView(bigNativeAdViewHolder.callToActionButton);
                bigNativeAdViewHolder.nativeAdView.setIconView(bigNativeAdViewHolder.iconView);
                bigNativeAdViewHolder.nativeAdView.setPriceView(bigNativeAdViewHolder.priceView);
                bigNativeAdViewHolder.nativeAdView.setStarRatingView(bigNativeAdViewHolder.ratingBar);
                bigNativeAdViewHolder.nativeAdView.setStoreView(bigNativeAdViewHolder.storeView);
                bigNativeAdViewHolder.nativeAdView.setAdvertiserView(bigNativeAdViewHolder.advertiserView);
                bigNativeAdViewHolder.mediaView.setImageScaleType(ImageView.ScaleType.FIT_XY);
                bigNativeAdViewHolder.headlineView.setText(this.loadedBigNativeAd.getHeadline());
                bigNativeAdViewHolder.bodyView.setText(this.loadedBigNativeAd.getBody());
                if (!(SharePrefUtils.getString(Constant_ad.AD_BUTTON_COLOR, "").equals("") || SharePrefUtils.getString(Constant_ad.AD_BUTTON_COLOR, "").equals("#ffffff"))) {
                    bigNativeAdViewHolder.callToActionButton.getBackground().setColorFilter(Color.parseColor(SharePrefUtils.getString(Constant_ad.AD_BUTTON_COLOR, "")), PorterDuff.Mode.SRC_IN);
                }
                if (this.loadedBigNativeAd.getCallToAction() == null) {
                    bigNativeAdViewHolder.callToActionButton.setVisibility(View.GONE);
                } else {
                    bigNativeAdViewHolder.callToActionButton.setText(this.loadedBigNativeAd.getCallToAction());
                    ((Button) bigNativeAdViewHolder.nativeAdView.getCallToActionView()).setText(this.loadedBigNativeAd.getCallToAction());
                }
                if (this.loadedBigNativeAd.getIcon() == null) {
                    bigNativeAdViewHolder.iconView.setVisibility(View.GONE);
                } else {
                    bigNativeAdViewHolder.iconView.setImageDrawable(this.loadedBigNativeAd.getIcon().getDrawable());
                }
                bigNativeAdViewHolder.priceView.setVisibility(View.GONE);
                bigNativeAdViewHolder.storeView.setVisibility(View.GONE);
                bigNativeAdViewHolder.ratingBar.setVisibility(View.GONE);
                bigNativeAdViewHolder.advertiserView.setVisibility(View.GONE);
                bigNativeAdViewHolder.inAppAdLayout.setVisibility(View.GONE);
                bigNativeAdViewHolder.nativeAdLayout.setVisibility(View.VISIBLE);
                bigNativeAdViewHolder.nativeAdView.setNativeAd(this.loadedBigNativeAd);
            }
        }
    }

    /**
     * Inflates with attachToRoot false because RecyclerView adds the view itself; getItemViewType
     * yields only 0 to 3, so this adapter's own items never reach the final null return.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        new RK1_SharedPrefrencesApp(this.activity);
        LayoutInflater from = LayoutInflater.from(this.activity);
        if (i == 0) {
            return new MyViewHolder(from.inflate(R.layout.rk1_adapter_language_app_item_grid_lang, viewGroup, false));
        } else if (i == 1) {
            return new FacebookAdViewHolder(from.inflate(R.layout.lay_fb_native_ad, viewGroup, false));
        } else {
            if (i == 2) {
                return new NativeAdViewHolder(from.inflate(R.layout.rk1_lay_inapp_native_ad, viewGroup, false));
            }
            if (i == 3) {
                return new BigNativeAdViewHolder(from.inflate(R.layout.rk1_lay_inapp_bg_native_ad, viewGroup, false));
            }
            return null;
        }
    }

    /**
     * Runs whenever a holder's view enters the window after binding; language rows are skipped,
     * and a FacebookAdViewHolder matches neither branch.
     */
    public void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        if (!(viewHolder instanceof MyViewHolder)) {
            if (viewHolder instanceof NativeAdViewHolder) {
                NativeAdViewHolder nativeAdViewHolder = (NativeAdViewHolder) viewHolder;
                // The rotate animation starts only when AD_BUTTON_ANIMATION is "1" and
                // AD_BUTTON_ANIMATION_MODE is 1; the mode defaults to 1, so an unset mode counts
                // as 1.
                if (SharePrefUtils.getString(Constant_ad.AD_BUTTON_ANIMATION, "0").equals("1") && SharePrefUtils.getInt(Constant_ad.AD_BUTTON_ANIMATION_MODE, 1) == 1) {
                    nativeAdViewHolder.callToActionButton.startAnimation(AnimationUtils.loadAnimation(this.activity, R.anim.rk1_rotate));
                }
                // Reattaches the shared last-bound ad, so a holder bound earlier shows whichever
                // ad was bound most recently.
                if (this.loadedNativeAd != null) {
                    nativeAdViewHolder.nativeAdView.setMediaView(nativeAdViewHolder.mediaView);
                    nativeAdViewHolder.nativeAdView.setNativeAd(this.loadedNativeAd);
                }
            } else if (viewHolder instanceof BigNativeAdViewHolder) {
                BigNativeAdViewHolder bigNativeAdViewHolder = (BigNativeAdViewHolder) viewHolder;
                if (SharePrefUtils.getString(Constant_ad.AD_BUTTON_ANIMATION, "0").equals("1") && SharePrefUtils.getInt(Constant_ad.AD_BUTTON_ANIMATION_MODE, 1) == 1) {
                    bigNativeAdViewHolder.callToActionButton.startAnimation(AnimationUtils.loadAnimation(this.activity, R.anim.rk1_rotate));
                }
                if (this.loadedBigNativeAd != null) {
                    // Big holders set FIT_XY on the media view again before reattaching, while the
                    // small holder keeps the scale type set during binding.
                    bigNativeAdViewHolder.mediaView.setImageScaleType(ImageView.ScaleType.FIT_XY);
                    bigNativeAdViewHolder.nativeAdView.setMediaView(bigNativeAdViewHolder.mediaView);
                    bigNativeAdViewHolder.nativeAdView.setNativeAd(this.loadedBigNativeAd);
                }
            }
        }
    }

    /**
     * Holder for type 1 rows inflated from lay_fb_native_ad; only the root view is kept in a
     * field.
     */
    public class FacebookAdViewHolder extends RecyclerView.ViewHolder {
        public View rootView;

        public FacebookAdViewHolder(View view) {
            super(view);
            this.rootView = view;
            TextView textView2 = view.findViewById(R.id.native_ad_title);
            TextView textView3 = view.findViewById(R.id.native_ad_body);
            Button button = view.findViewById(R.id.native_ad_call_to_action);
            LinearLayout linearLayout = view.findViewById(R.id.ad_choices_container);
            com.facebook.ads.MediaView mediaView = (com.facebook.ads.MediaView) view.findViewById(R.id.native_ad_media);
            TextView textView4 = view.findViewById(R.id.native_ad_social_context);
            TextView textView5 = view.findViewById(R.id.sponsored_label);
        }
    }

    /**
     * Holder for language rows: titleText shows the model's title, and itemLayout is the click
     * target for the whole row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout itemLayout;
        public TextView titleText;

        public MyViewHolder(View view) {
            super(view);
            this.titleText = view.findViewById(R.id.main_text_view);
            this.itemLayout = view.findViewById(R.id.item_layout_outer);
        }
    }

    /**
     * Two blocks in one layout. The inApp views, with click area inAppAdLayout, form the in-house
     * ad. The views inside nativeAdLayout form the Google native ad. Only one block is meant to be
     * visible at a time.
     */
    public class NativeAdViewHolder extends RecyclerView.ViewHolder {
        public com.google.android.gms.ads.nativead.MediaView mediaView;
        public TextView headlineView;
        public TextView bodyView;
        public TextView priceView;
        public TextView storeView;
        public TextView advertiserView;
        public Button callToActionButton;
        public ImageView iconView;
        public RatingBar ratingBar;
        /**
         * The wrapper that the asset views are registered with; calling setNativeAd on it displays
         * the Google ad.
         */
        public NativeAdView nativeAdView;
        /**
         * Its visibility doubles as the bound-once flag that onBindViewHolder checks before
         * filling the Google block.
         */
        public RelativeLayout nativeAdLayout;
        /**
         * Click target of the in-house block, hidden once a Google ad replaces it.
         */
        public RelativeLayout inAppAdLayout;
        public ImageView inAppIconView;
        public ImageView inAppImageView;
        public TextView inAppTitleView;
        public TextView inAppDescriptionView;
        public LinearLayout inAppHeaderLayout;

        public NativeAdViewHolder(View view) {
            super(view);
            this.inAppIconView = view.findViewById(R.id.native_ad_call_ic);
            this.inAppImageView = view.findViewById(R.id.native_ad_right_ic);
            this.inAppTitleView = view.findViewById(R.id.native_ad_call_text);
            this.inAppDescriptionView = view.findViewById(R.id.native_ad_right_text);
            this.inAppHeaderLayout = view.findViewById(R.id.native_ad_call_header);
            this.nativeAdLayout = view.findViewById(R.id.native_main);
            this.inAppAdLayout = view.findViewById(R.id.inp_rel_native_ad_click);
            this.mediaView = view.findViewById(R.id.ad_media);
            this.headlineView = view.findViewById(R.id.ad_headline);
            this.bodyView = view.findViewById(R.id.ad_body);
            this.callToActionButton = view.findViewById(R.id.ad_call_to_action);
            this.iconView = view.findViewById(R.id.ad_app_icon);
            this.priceView = view.findViewById(R.id.ad_price);
            this.ratingBar = view.findViewById(R.id.ad_stars);
            this.storeView = view.findViewById(R.id.ad_store);
            this.advertiserView = view.findViewById(R.id.ad_advertiser);
            this.nativeAdView = view.findViewById(R.id.ad_view);
            ImageView ad_notification_view = view.findViewById(R.id.ad_notification_view);
        }
    }

    /**
     * Looks up the same view ids as NativeAdViewHolder, but in the rk1_lay_inapp_bg_native_ad
     * layout; because the class is static, it keeps no reference to the adapter.
     */
    public static class BigNativeAdViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout a;
        public ImageView inAppIconView;
        public ImageView inAppImageView;
        public TextView inAppTitleView;
        public TextView inAppDescriptionView;
        public LinearLayout inAppHeaderLayout;
        public RelativeLayout nativeAdLayout;
        public RelativeLayout inAppAdLayout;
        public com.google.android.gms.ads.nativead.MediaView mediaView;
        public TextView headlineView;
        public TextView bodyView;
        public Button callToActionButton;
        public ImageView iconView;
        public TextView priceView;
        public RatingBar ratingBar;
        public TextView storeView;
        public TextView advertiserView;
        public NativeAdView nativeAdView;

        public BigNativeAdViewHolder(View view) {
            super(view);
            this.inAppIconView = view.findViewById(R.id.native_ad_call_ic);
            this.inAppImageView = view.findViewById(R.id.native_ad_right_ic);
            this.inAppTitleView = view.findViewById(R.id.native_ad_call_text);
            this.inAppDescriptionView = view.findViewById(R.id.native_ad_right_text);
            this.inAppHeaderLayout = view.findViewById(R.id.native_ad_call_header);
            ImageView ad_notification_view = view.findViewById(R.id.ad_notification_view);
            this.nativeAdLayout = view.findViewById(R.id.native_main);
            this.inAppAdLayout = view.findViewById(R.id.inp_rel_native_ad_click);
            this.mediaView = view.findViewById(R.id.ad_media);
            this.headlineView = view.findViewById(R.id.ad_headline);
            this.bodyView = view.findViewById(R.id.ad_body);
            this.callToActionButton = view.findViewById(R.id.ad_call_to_action);
            this.iconView = view.findViewById(R.id.ad_app_icon);
            this.priceView = view.findViewById(R.id.ad_price);
            this.ratingBar = view.findViewById(R.id.ad_stars);
            this.storeView = view.findViewById(R.id.ad_store);
            this.advertiserView = view.findViewById(R.id.ad_advertiser);
            this.nativeAdView = view.findViewById(R.id.ad_view);
        }
    }
}
