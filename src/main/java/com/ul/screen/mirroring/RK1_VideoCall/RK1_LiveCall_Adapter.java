/*
 * Feeds a RecyclerView list that mixes chat-room entries with ad slots, and picks each row's type
 * from the runtime class of its item. getItemViewType maps every item to type 0, 1, 2 or 3,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills it in. A
 * room row shows a title and an icon, and a tap on it asks RK1_Admob_Full_AD_New for a full-screen
 * ad before RK1_Live_CallNow_Activity opens with the room's video URL. Ad slots read their
 * settings from SharePrefUtils at bind time. Depending on those settings they show either a house
 * ad together with the native ad held by RK1_SplashActivity, or a MAX native ad that is loaded on
 * demand. onViewAttachedToWindow re-applies the stored native ad and an optional pulsing animation
 * each time an ad row comes back on screen.
 */
package com.ul.screen.mirroring.RK1_VideoCall;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.github.evtevia.Notification.Ads.Constant_ad;
import com.github.evtevia.Notification.Ads.Custom_Admob_Native_Ad;
import com.github.evtevia.Notification.Ads.SharePrefUtils;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ul.screen.mirroring.R;
import com.ul.screen.mirroring.RK1_Activity.RK1_SplashActivity;
import com.ul.screen.mirroring.RK1_Ads.RK1_Admob_Full_AD_New;
import com.ul.screen.mirroring.RK1_Ads.RK1_Big_Ad_Model;
import com.ul.screen.mirroring.RK1_Utils.RK1_SharedPrefrencesApp;

import java.util.ArrayList;

public class RK1_LiveCall_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept as an Activity because the adapter inflates layouts, reads resources, loads images with
     * Glide and starts activities directly from its click listeners.
     */
    public Activity context;
    /**
     * Set by the MAX load listener of either ad slot, so each completed load overwrites it and it
     * only refers to the most recent ad.
     */
    public MaxAd maxAd;
    /**
     * Both are filled from RK1_SplashActivity.nativeAd during binding and are applied again in
     * onViewAttachedToWindow. They stay null until an ad row is bound while the splash holder has
     * an ad, and until then the attach hook skips re-binding.
     */
    public NativeAd nativeAdSmall,nativeAdBig;
    /**
     * Holds rooms and ads side by side, and the runtime class of each entry decides its row type.
     * The list is read by the positions RecyclerView passes in, so any change to it must be
     * followed by the matching notify call.
     */
    public ArrayList<Object> items;
    /**
     * Types 2 and 3 have no named constant. Type 2 is the fallback for any unmatched item, and
     * type 3 is used for RK1_Big_Ad_Model.
     */
    private static final int TYPE_ROOM = 0;
    private static final int TYPE_FB_AD = 1;
    /**
     * Replaced on each MAX request in either ad branch, so it only holds the loader of the latest
     * request.
     */
    public MaxNativeAdLoader maxNativeAdLoader;
    public MaxNativeAdView maxNativeAdView;

    /**
     * Both are written when a room row is tapped, just before the full-screen ad is requested.
     * videoUrl is read again inside the ad callback, so it carries the value from the most recent
     * tap.
     */
    public int clickMode;
    public String videoUrl;

    /**
     * Keeps the caller's list by reference, so edits the caller makes to it show up in
     * getItemCount and in binding.
     */
    public RK1_LiveCall_Adapter(Activity context, ArrayList<Object> items) {
        this.context = context;
        this.items = items;
        FirebaseAnalytics.getInstance(context);
        new Custom_Admob_Native_Ad();
        new Custom_Admob_Native_Ad();
        SharePrefUtils.getString(Constant_ad.AD_TYPE, "0");
    }

    /**
     * Types 2 and 3 inflate the same native ad layout and differ only in the holder class, which
     * onBindViewHolder relies on when it casts. A viewType outside 0 to 3 falls through to the
     * final return.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        new RK1_SharedPrefrencesApp(context);
        LayoutInflater layoutInflater = LayoutInflater.from(context);

        View view;

        if (viewType == TYPE_ROOM) {
            view = layoutInflater.inflate(R.layout.x2_rk1_chat_room_list_item, parent, false);
            return new MyViewHolder(view);
        }else if (viewType == TYPE_FB_AD) {
            view = layoutInflater.inflate(R.layout.rk1_fb_ad_layout, parent, false);
            return new FbAdViewHolder(view);
        }

        else if (viewType == 2) {
            view = layoutInflater.inflate(R.layout.rk1_chatapp_parent_native_ad_unified, parent, false);
            return new NativeAdViewHolder(view);}
        else if (viewType == 3) {
            view = layoutInflater.inflate(R.layout.rk1_chatapp_parent_native_ad_unified, parent, false);
            return new BigAdViewHolder(view);}
        return null;

    }


    /**
     * Holds the three views a room row binds: the icon, the title, and the LinearLayout that
     * receives the click.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public ImageView iconImage;
        public LinearLayout itemLayout;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            iconImage = itemView.findViewById(R.id.img);
            titleText = itemView.findViewById(R.id.tvtitle);
            itemLayout = itemView.findViewById(R.id.linear);
        }
    }
    /**
     * Finds two sets of views in the shared native layout: the house-ad views (title, subtitle,
     * logo, cover, link row, clickable container) and the native ad asset views. Which set is
     * shown depends on the AD_TYPE preference read in onBindViewHolder.
     */
    public class BigAdViewHolder extends RecyclerView.ViewHolder {
        public TextView adLabel;
        public LinearLayout adInfoLayout;
        public RelativeLayout clickableContainer;
        public FrameLayout maxAdContainer;
        public LinearLayout linkLayout;
        public ImageView logoImage, coverImage;
        public TextView titleText, subtitleText;
        public NativeAdView nativeAdView;
        public ImageView iconView;
        public TextView headlineView;
        public TextView bodyView;
        public Button callToActionButton;
        public MediaView mediaView;
        public TextView advertiserView;
        public TextView priceView;
        public RatingBar starRatingBar;
        public TextView storeView;
        public BigAdViewHolder(@NonNull View itemView) {
            super(itemView);
            adLabel = itemView.findViewById(R.id.adLabel);
            linkLayout = itemView.findViewById(R.id.layoutlink);
            maxAdContainer = itemView.findViewById(R.id.maxContainer);
            logoImage = itemView.findViewById(R.id.fbNativeAdIcon);
            coverImage = itemView.findViewById(R.id.imgcover);
            titleText = itemView.findViewById(R.id.title);
            subtitleText = itemView.findViewById(R.id.subtitle);
            adInfoLayout = itemView.findViewById(R.id.ad_info_layout);
            clickableContainer = itemView.findViewById(R.id.clickableContainer);

            mediaView = itemView.findViewById(R.id.native_ad_media);
            headlineView = itemView.findViewById(R.id.native_ad_title);
            bodyView = itemView.findViewById(R.id.native_ad_body);
            callToActionButton = itemView.findViewById(R.id.cta);
            iconView = itemView.findViewById(R.id.native_ad_icon);
            priceView = itemView.findViewById(R.id.native_ad_price);
            starRatingBar = itemView.findViewById(R.id.native_ad_rating);
            storeView = itemView.findViewById(R.id.native_ad_store);
            advertiserView = itemView.findViewById(R.id.native_ad_advertiser);
            nativeAdView = itemView.findViewById(R.id.parent_native_ad_view);

        }
    }
    /**
     * Has the same fields and lookups as BigAdViewHolder. A separate class lets types 2 and 3
     * follow different bind paths and use different MAX ad unit ids.
     */
    public class NativeAdViewHolder extends RecyclerView.ViewHolder {
        public TextView adLabel;
        public LinearLayout adInfoLayout;
        public RelativeLayout clickableContainer;
        public FrameLayout maxAdContainer;
        public LinearLayout linkLayout;
        public ImageView logoImage, coverImage;
        public TextView titleText, subtitleText;
        public NativeAdView nativeAdView;
        public ImageView iconView;
        public TextView headlineView;
        public TextView bodyView;
        public Button callToActionButton;
        public MediaView mediaView;
        public TextView advertiserView;
        public TextView priceView;
        public RatingBar starRatingBar;
        public TextView storeView;

        public NativeAdViewHolder(@NonNull View itemView) {
            super(itemView);
            adLabel = itemView.findViewById(R.id.adLabel);
            linkLayout = itemView.findViewById(R.id.layoutlink);
            maxAdContainer = itemView.findViewById(R.id.maxContainer);
            logoImage = itemView.findViewById(R.id.fbNativeAdIcon);
            coverImage = itemView.findViewById(R.id.imgcover);
            titleText = itemView.findViewById(R.id.title);
            subtitleText = itemView.findViewById(R.id.subtitle);
            adInfoLayout = itemView.findViewById(R.id.ad_info_layout);
            clickableContainer = itemView.findViewById(R.id.clickableContainer);

            mediaView = itemView.findViewById(R.id.native_ad_media);
            headlineView = itemView.findViewById(R.id.native_ad_title);
            bodyView = itemView.findViewById(R.id.native_ad_body);
            callToActionButton = itemView.findViewById(R.id.cta);
            iconView = itemView.findViewById(R.id.native_ad_icon);
            priceView = itemView.findViewById(R.id.native_ad_price);
            starRatingBar = itemView.findViewById(R.id.native_ad_rating);
            storeView = itemView.findViewById(R.id.native_ad_store);
            advertiserView = itemView.findViewById(R.id.native_ad_advertiser);
            nativeAdView = itemView.findViewById(R.id.parent_native_ad_view);

        }
    }

    /**
     * onBindViewHolder has no branch for TYPE_FB_AD, so this holder is shown exactly as it was
     * inflated. Only rootView is kept on the holder.
     */
    public class FbAdViewHolder extends RecyclerView.ViewHolder {
        public View rootView;

        public FbAdViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            TextView nativeAdTitle = itemView.findViewById(2131362826);
            TextView nativeAdBody = itemView.findViewById(2131362824);
            Button nativeAdCallToAction = itemView.findViewById(R.id.native_ad_call_to_action);
            LinearLayout adChoicesContainer = itemView.findViewById(R.id.ad_choices_container);
            MediaView nativeAdMedia = itemView.findViewById(2131362823);
            TextView nativeAdSocialContext = itemView.findViewById(R.id.native_ad_social_context);
            TextView sponsoredLabel = itemView.findViewById(R.id.native_ad_sponsored_label);
        }
    }
    /**
     * Rooms and ads are counted alike, since both live in items.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }
    /**
     * The checks run in order, so any entry that is not a room, an Ad or a RK1_Big_Ad_Model
     * becomes type 2. For example, [room, Ad, bigModel, other] yields 0, 1, 3, 2.
     */
    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if (item instanceof RK1_ChatroomList_Model)
            return TYPE_ROOM;
        else if (item instanceof Ad)
            return TYPE_FB_AD;
        else  if (item instanceof RK1_Big_Ad_Model) {
            return 3;
        }

            return 2;


    }
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The type is worked out again from the item rather than read from the holder. The casts
        // below therefore rely on the item at this position having the same class as when the
        // holder was created.
        int viewType = getItemViewType(position);

        if (viewType == TYPE_ROOM) {
            MyViewHolder viewHolder = (MyViewHolder) holder;

            RK1_ChatroomList_Model room = (RK1_ChatroomList_Model) items.get(position);

            viewHolder.titleText.setText(room.getTitle());

            // getImageRes is used as a drawable resource id.
            viewHolder.iconImage.setImageResource(room.getImageRes());


            // Set click listeners if needed

            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value captured when the row was bound. If rows move without
                    // a rebind, this reads whatever item now sits at that index.
                    videoUrl = ((RK1_ChatroomList_Model) items.get(position)).getVideoUrl();
                    clickMode = SharePrefUtils.getInt(Constant_ad.AD_CLICK_MODE, 1);
                    // Together with setClickable(false) just below, this blocks further taps for
                    // 500 ms, so one quick double tap cannot queue two ads or two activity
                    // launches.
                    new android.os.Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            viewHolder.itemLayout.setClickable(true);
                        }
                    }, 500);
                    viewHolder.itemLayout.setClickable(false);
                    // The next screen opens only from onFinished, so whether and when an ad
                    // appears is decided by showAdWithFrequencyCap. The activity receives videoUrl
                    // under the list_as_string key.
                    RK1_Admob_Full_AD_New.getInstance().showAdWithFrequencyCap(context, new RK1_Admob_Full_AD_New.MyCallback() {
                        @Override
                        public void onFinished() {
                            Intent preview_intent = new Intent(context, RK1_Live_CallNow_Activity.class);
                            preview_intent.putExtra("list_as_string", videoUrl);

                            context.startActivity(preview_intent);
                        }
                    });


                }
            });

        }
        else if (viewType == 2) {
            NativeAdViewHolder imageViewHolder = (NativeAdViewHolder) holder;
            // AD_TYPE "0", which is also the default when unset, selects the house ad plus the
            // splash-loaded native ad. Any other value selects the MAX native ad branch.
            String adType = SharePrefUtils.getString(Constant_ad.AD_TYPE,"0");
            if (adType.equals("0")) {
                ViewGroup.LayoutParams params = imageViewHolder.nativeAdView.getLayoutParams();
                // getDimension returns pixels as a float and the cast truncates; for example 99.75
                // becomes 99.
                params.height = (int) context.getResources().getDimension(R.dimen.native_ad_small);
                imageViewHolder.nativeAdView.setLayoutParams(params);
                // The cover background is applied only when AD_BACKGROUND is 0 or unset.
                if (SharePrefUtils.getInt(Constant_ad.AD_BACKGROUND, 0) == 0)
                    imageViewHolder.nativeAdView.setBackground(context.getResources().getDrawable(R.drawable.rk1_layer_chat_cover));
                imageViewHolder.titleText.setText(SharePrefUtils.getString(Constant_ad.OWN_AD_TITLE, context.getString(R.string.hint_app_message)));
                imageViewHolder.subtitleText.setText(SharePrefUtils.getString(Constant_ad.OWN_AD_SUBTITLE, context.getString(R.string.app_description)));
                // The icon and cover file names stored in preferences are appended to a fixed base
                // path, and Glide loads the results into the logo and cover views.
                Glide.with(context).load("https://images.example/our_ads_images/" + SharePrefUtils.getString(Constant_ad.OWN_AD_ICON, "")).into(imageViewHolder.logoImage);
                Glide.with(context).load("https://images.example/our_ads_images/" + SharePrefUtils.getString(Constant_ad.OWN_AD_COVER, "")).into(imageViewHolder.coverImage);
                // The link row is hidden while the link is empty and shown again once it is set.
                if (SharePrefUtils.getString(Constant_ad.OWN_AD_LINK, Constant_ad.DEFAULT_AD_LINK).equals("")) {
                    imageViewHolder.linkLayout.setVisibility(View.GONE);
                } else {
                    imageViewHolder.linkLayout.setVisibility(View.VISIBLE);
                }
                // Tapping the house ad opens the saved link with ACTION_VIEW, falling back to
                // DEFAULT_AD_LINK when none is saved. If no app can handle the URI, startActivity
                // throws ActivityNotFoundException.
                imageViewHolder.clickableContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SharePrefUtils.getString(Constant_ad.OWN_AD_LINK, Constant_ad.DEFAULT_AD_LINK))));

                    }
                });


                // When the splash holder has a native ad, the house container is hidden further
                // down and the ad's assets take its place. Without one, the holder keeps the house
                // content set above.
                if (RK1_SplashActivity.nativeAd.getNativeAd() != null) {
                    nativeAdSmall = RK1_SplashActivity.nativeAd.getNativeAd();

                    // Asset views are registered on the NativeAdView before setNativeAd at the end
                    // of this block, which ties the ad to these views.
                    imageViewHolder.nativeAdView.setMediaView(imageViewHolder.mediaView);
                    // Set other ad assets.
                    imageViewHolder.nativeAdView.setHeadlineView(imageViewHolder.headlineView);
                    imageViewHolder.nativeAdView.setBodyView(imageViewHolder.bodyView);
                    imageViewHolder.nativeAdView.setCallToActionView(imageViewHolder.callToActionButton);
                    imageViewHolder.nativeAdView.setIconView(imageViewHolder.iconView);
                    imageViewHolder.nativeAdView.setPriceView(imageViewHolder.priceView);
                    imageViewHolder.nativeAdView.setStarRatingView(imageViewHolder.starRatingBar);
                    imageViewHolder.nativeAdView.setStoreView(imageViewHolder.storeView);
                    imageViewHolder.nativeAdView.setAdvertiserView(imageViewHolder.advertiserView);

                    imageViewHolder.mediaView.setImageScaleType(ImageView.ScaleType.FIT_XY);

                    imageViewHolder.headlineView.setText(nativeAdSmall.getHeadline());
                    imageViewHolder.bodyView.setText(nativeAdSmall.getBody());
                    // The tint is applied only when BUTTON_COLOR is set and is not "#ffffff".
                    // PorterDuff SRC_IN replaces the button background's colour while keeping its
                    // shape. A value that Color.parseColor cannot read throws
                    // IllegalArgumentException.
                    if (!SharePrefUtils.getString(Constant_ad.BUTTON_COLOR,"").equals("") && !SharePrefUtils.getString(Constant_ad.BUTTON_COLOR,"").equals("#ffffff")) {

                        imageViewHolder.callToActionButton.getBackground().setColorFilter(Color.parseColor(SharePrefUtils.getString(Constant_ad.BUTTON_COLOR,"")),
                                PorterDuff.Mode.SRC_IN);
                    }




                    // A missing call-to-action hides the button. Otherwise the text is set both
                    // through the holder field and through the registered call-to-action view,
                    // which is the same Button.
                    if (nativeAdSmall.getCallToAction() == null) {
                        imageViewHolder.callToActionButton.setVisibility(View.GONE);
                    } else {
                        imageViewHolder.callToActionButton.setText(nativeAdSmall.getCallToAction());
                        Button cta = (Button) imageViewHolder.nativeAdView.getCallToActionView();
                        cta.setText(nativeAdSmall.getCallToAction());
                    }

                    // Without an icon asset the icon view is hidden, so the row shows only the
                    // headline, body and media.
                    if (nativeAdSmall.getIcon() == null) {
                        imageViewHolder.iconView.setVisibility(View.GONE);
                    } else {
                        imageViewHolder.iconView.setImageDrawable(
                                nativeAdSmall.getIcon().getDrawable());
                    }

                    // Price, store, rating and advertiser are hidden whatever the ad provides, and
                    // the ad info row is forced visible.
                    imageViewHolder.priceView.setVisibility(View.GONE);
                    imageViewHolder.storeView.setVisibility(View.GONE);
                    imageViewHolder.starRatingBar.setVisibility(View.GONE);
                    imageViewHolder.advertiserView.setVisibility(View.GONE);
                    imageViewHolder.clickableContainer.setVisibility(View.GONE);
                    imageViewHolder.adInfoLayout.setVisibility(View.VISIBLE);
                    imageViewHolder.adLabel.setVisibility(View.GONE);

                    imageViewHolder.nativeAdView.setNativeAd(nativeAdSmall);
                }

            } else {
                // Non-"0" ad types get the medium height, because the MAX view is placed inside
                // maxAdContainer.
                ViewGroup.LayoutParams params = imageViewHolder.nativeAdView.getLayoutParams();

                params.height = (int) context.getResources().getDimension(R.dimen.native_ad_medium);

                imageViewHolder.nativeAdView.setLayoutParams(params);
                if (SharePrefUtils.getInt(Constant_ad.AD_BACKGROUND, 0) == 0)
                    imageViewHolder.nativeAdView.setBackground(context.getResources().getDrawable(R.drawable.rk1_layer_chat_cover));

                // The load starts only when a MAX unit id is saved and adLabel is still INVISIBLE.
                // A successful load sets adLabel to GONE, so a recycled holder that already shows
                // a MAX ad is not reloaded on later binds.
                if (!SharePrefUtils.getString(Constant_ad.MAX_NATIVE_ID,"").equals("") && imageViewHolder.adLabel.getVisibility() == View.INVISIBLE) {

                      maxNativeAdLoader = new MaxNativeAdLoader(SharePrefUtils.getString(Constant_ad.MAX_NATIVE_ID,""), context);
                    maxNativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
                        @Override
                        public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
                            // The loaded view replaces whatever maxAdContainer held, so each
                            // holder shows at most one MAX ad.
                            maxNativeAdView = nativeAdView;
                            maxAd = ad;
                            imageViewHolder.maxAdContainer.removeAllViews();
                            imageViewHolder.maxAdContainer.addView(nativeAdView);
                            imageViewHolder.adLabel.setVisibility(View.GONE);


                        }

                        @Override
                        public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
                        }

                        @Override
                        public void onNativeAdClicked(final MaxAd ad) {
                            // Optional click callback
                        }
                    });
                    maxNativeAdLoader.loadAd();}
            }
        } else if (viewType == 3) {
            // Mirrors the type-2 branch but stores the splash ad in nativeAdBig and uses
            // MAX_NATIVE_BIG_ID for the MAX request.
            BigAdViewHolder imageViewHolder = (BigAdViewHolder) holder;
            String adType = SharePrefUtils.getString(Constant_ad.AD_TYPE,"0");
            if (adType.equals("0")) {
                ViewGroup.LayoutParams params = imageViewHolder.nativeAdView.getLayoutParams();
                params.height = (int) context.getResources().getDimension(R.dimen.native_ad_small);
                imageViewHolder.nativeAdView.setLayoutParams(params);
                if (SharePrefUtils.getInt(Constant_ad.AD_BACKGROUND, 0) == 0)
                    imageViewHolder.nativeAdView.setBackground(context.getResources().getDrawable(R.drawable.rk1_layer_chat_cover));
                imageViewHolder.titleText.setText(SharePrefUtils.getString(Constant_ad.OWN_AD_TITLE, context.getString(R.string.hint_app_message)));
                imageViewHolder.subtitleText.setText(SharePrefUtils.getString(Constant_ad.OWN_AD_SUBTITLE, context.getString(R.string.app_description)));
                Glide.with(context).load("https://images.example/our_ads_images/" + SharePrefUtils.getString(Constant_ad.OWN_AD_ICON, "")).into(imageViewHolder.logoImage);
                Glide.with(context).load("https://images.example/our_ads_images/" + SharePrefUtils.getString(Constant_ad.OWN_AD_COVER, "")).into(imageViewHolder.coverImage);
                if (SharePrefUtils.getString(Constant_ad.OWN_AD_LINK, Constant_ad.DEFAULT_AD_LINK).equals("")) {
                    imageViewHolder.linkLayout.setVisibility(View.GONE);
                } else {
                    imageViewHolder.linkLayout.setVisibility(View.VISIBLE);
                }
                imageViewHolder.clickableContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SharePrefUtils.getString(Constant_ad.OWN_AD_LINK, Constant_ad.DEFAULT_AD_LINK))));

                    }
                });


                // Filled from the same getter as the small slot, so nativeAdSmall and nativeAdBig
                // come from one source.
                if (RK1_SplashActivity.nativeAd.getNativeAd() != null) {
                    nativeAdBig = RK1_SplashActivity.nativeAd.getNativeAd();

                    imageViewHolder.nativeAdView.setMediaView(imageViewHolder.mediaView);
                    // Set other ad assets.
                    imageViewHolder.nativeAdView.setHeadlineView(imageViewHolder.headlineView);
                    imageViewHolder.nativeAdView.setBodyView(imageViewHolder.bodyView);
                    imageViewHolder.nativeAdView.setCallToActionView(imageViewHolder.callToActionButton);
                    imageViewHolder.nativeAdView.setIconView(imageViewHolder.iconView);
                    imageViewHolder.nativeAdView.setPriceView(imageViewHolder.priceView);
                    imageViewHolder.nativeAdView.setStarRatingView(imageViewHolder.starRatingBar);
                    imageViewHolder.nativeAdView.setStoreView(imageViewHolder.storeView);
                    imageViewHolder.nativeAdView.setAdvertiserView(imageViewHolder.advertiserView);

                    imageViewHolder.mediaView.setImageScaleType(ImageView.ScaleType.FIT_XY);

                    imageViewHolder.headlineView.setText(nativeAdBig.getHeadline());
                    imageViewHolder.bodyView.setText(nativeAdBig.getBody());


                    if (nativeAdBig.getCallToAction() == null) {
                        imageViewHolder.callToActionButton.setVisibility(View.GONE);
                    } else {
                        imageViewHolder.callToActionButton.setText(nativeAdBig.getCallToAction());
                        Button cta = (Button) imageViewHolder.nativeAdView.getCallToActionView();
                        cta.setText(nativeAdBig.getCallToAction());
                    }
                    // Here the tint is applied after the call-to-action text is set. The order
                    // does not change the result, since tint and text touch different properties.
                    if (!SharePrefUtils.getString(Constant_ad.BUTTON_COLOR,"").equals("") && !SharePrefUtils.getString(Constant_ad.BUTTON_COLOR,"").equals("#ffffff")) {

                        imageViewHolder.callToActionButton.getBackground().setColorFilter(Color.parseColor(SharePrefUtils.getString(Constant_ad.BUTTON_COLOR,"")),
                                PorterDuff.Mode.SRC_IN);
                    }
                    if (nativeAdBig.getIcon() == null) {
                        imageViewHolder.iconView.setVisibility(View.GONE);
                    } else {
                        imageViewHolder.iconView.setImageDrawable(
                                nativeAdBig.getIcon().getDrawable());
                    }

                    imageViewHolder.priceView.setVisibility(View.GONE);
                    imageViewHolder.storeView.setVisibility(View.GONE);
                    imageViewHolder.starRatingBar.setVisibility(View.GONE);
                    imageViewHolder.advertiserView.setVisibility(View.GONE);
                    imageViewHolder.clickableContainer.setVisibility(View.GONE);
                    imageViewHolder.adInfoLayout.setVisibility(View.VISIBLE);
                    imageViewHolder.adLabel.setVisibility(View.GONE);

                    imageViewHolder.nativeAdView.setNativeAd(nativeAdBig);
                }

            } else {
                ViewGroup.LayoutParams params = imageViewHolder.nativeAdView.getLayoutParams();

                params.height = (int) context.getResources().getDimension(R.dimen.native_ad_medium);

                imageViewHolder.nativeAdView.setLayoutParams(params);
                if (SharePrefUtils.getInt(Constant_ad.AD_BACKGROUND, 0) == 0)
                    imageViewHolder.nativeAdView.setBackground(context.getResources().getDrawable(R.drawable.rk1_layer_chat_cover));

                // Gated the same way as the small slot, by a saved big unit id and an INVISIBLE
                // adLabel, so a holder stops reloading once one ad has landed.
                if (!SharePrefUtils.getString(Constant_ad.MAX_NATIVE_BIG_ID,"").equals("") && imageViewHolder.adLabel.getVisibility() == View.INVISIBLE) {

                    maxNativeAdLoader = new MaxNativeAdLoader(SharePrefUtils.getString(Constant_ad.MAX_NATIVE_BIG_ID,""), context);
                    maxNativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
                        @Override
                        public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
                            // Unlike the small-slot listener, this one leaves maxNativeAdView
                            // untouched and only updates maxAd.
                            maxAd = ad;
                            imageViewHolder.maxAdContainer.removeAllViews();
                            imageViewHolder.maxAdContainer.addView(nativeAdView);
                            imageViewHolder.adLabel.setVisibility(View.GONE);


                        }

                        @Override
                        public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
                        }

                        @Override
                        public void onNativeAdClicked(final MaxAd ad) {
                            // Optional click callback
                        }
                    });
                    maxNativeAdLoader.loadAd();}
            }
        }

    }


    /**
     * Runs each time a row is attached, including rows reused from the cache without a rebind, so
     * the animation and the native ad are re-applied on every appearance.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Проверяем тип объекта ViewHolder
        if (holder instanceof NativeAdViewHolder) {
            NativeAdViewHolder myViewHolder = (NativeAdViewHolder) holder;
            String ctaAnimation = SharePrefUtils.getString(Constant_ad.CTA_ANIMATION, "0");
            // CTA_ANIMATION_MODE defaults to 1, so when the mode is unset the beat animation
            // depends only on CTA_ANIMATION being "1".
            if(ctaAnimation.equals("1") && SharePrefUtils.getInt(Constant_ad.CTA_ANIMATION_MODE, 1)==1){
                Animation beat = AnimationUtils.loadAnimation(context, R.anim.rk1_beat);
                myViewHolder.callToActionButton.startAnimation(beat);
            }
            // Reads the adapter-wide field rather than anything on the holder, so every attached
            // small ad row gets the same NativeAd. Nothing is re-applied while the field is still
            // null.
            if (nativeAdSmall != null) {
                myViewHolder.mediaView.setImageScaleType(ImageView.ScaleType.FIT_XY);
                myViewHolder.nativeAdView.setMediaView(myViewHolder.mediaView);

                myViewHolder.nativeAdView.setNativeAd(nativeAdSmall);
            }
        }  else if (holder instanceof BigAdViewHolder) {
            BigAdViewHolder myViewHolder = (BigAdViewHolder) holder;
            String ctaAnimation = SharePrefUtils.getString(Constant_ad.CTA_ANIMATION, "0");
            if(ctaAnimation.equals("1") && SharePrefUtils.getInt(Constant_ad.CTA_ANIMATION_MODE, 1)==1){
                Animation beat = AnimationUtils.loadAnimation(context, R.anim.rk1_beat);
                myViewHolder.callToActionButton.startAnimation(beat);
            }
            // Same as the small slot but with nativeAdBig. It is skipped until a type-3 bind has
            // taken an ad from the splash holder.
            if (nativeAdBig != null) {
                myViewHolder.mediaView.setImageScaleType(ImageView.ScaleType.FIT_XY);
                myViewHolder.nativeAdView.setMediaView(myViewHolder.mediaView);

                myViewHolder.nativeAdView.setNativeAd(nativeAdBig);
            }
        }
    }

}
