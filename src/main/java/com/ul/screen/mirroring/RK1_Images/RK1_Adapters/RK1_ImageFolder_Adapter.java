/*
 * Feeds a RecyclerView with one mixed list of image folders and ad slots, choosing each row's
 * layout from the runtime class of its item. Folder rows show the folder name and a Glide-loaded
 * thumbnail. A tap on a folder briefly disables the card, goes through a frequency-capped
 * interstitial, and then opens RK1_ImageDisplay with the folder name. Native-ad rows first fill a
 * house promotion from SharePrefUtils values; if a loaded Google native ad is available from
 * RK1_FirstActivity or RK1_SplashActivity, the row binds it over that promotion and stores it in
 * the nativeAd or topNativeAd field. onViewAttachedToWindow reads those fields again, so it can
 * only re-bind an ad after a bind has stored one.
 */
package com.ul.screen.mirroring.RK1_Images.RK1_Adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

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
import com.ul.screen.mirroring.RK1_Activity.RK1_FirstActivity;
import com.ul.screen.mirroring.RK1_Activity.RK1_SplashActivity;
import com.ul.screen.mirroring.RK1_Ads.RK1_Admob_Full_AD_New;
import com.ul.screen.mirroring.RK1_Ads.RK1_Big_Ad_Model;
import com.ul.screen.mirroring.RK1_Images.RK1_Activities.RK1_ImageDisplay;
import com.ul.screen.mirroring.RK1_Images.RK1_Models.RK1_ImageFolder_Model;
import com.ul.screen.mirroring.RK1_Utils.RK1_SharedPrefrencesApp;

import java.io.File;
import java.util.ArrayList;

/**
 * View types are plain ints that getItemViewType, onCreateViewHolder and onBindViewHolder must
 * agree on: 0 is a folder model, 1 a Facebook Ad object, 2 any other object, and 3 an
 * RK1_Big_Ad_Model.
 */
public class RK1_ImageFolder_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Serves as the Context for inflating layouts, for Glide requests and preference-backed
     * strings, and for starting activities.
     */
    public Activity activity;
    /**
     * The caller's list reference is kept as is, so later changes the caller makes to it reach the
     * screen only after a RecyclerView notify call.
     */
    public ArrayList<Object> items;
    public int clickCount;


    public RK1_ImageFolder_Adapter(Activity activity, ArrayList<Object> items) {
        this.activity = activity;
        this.items = items;
        FirebaseAnalytics.getInstance(this.activity);
        new Custom_Admob_Native_Ad();
        new Custom_Admob_Native_Ad();


    }

    @Override
    public int getItemCount() {
        // Ad slots count as rows here because they sit in the same list as the folders.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not a folder model, a Facebook Ad or a big-ad model falls through to
        // type 2, the Google native ad row.
        Object item = items.get(position);
        if (item instanceof RK1_ImageFolder_Model) {
            return 0;
        } else if (item instanceof Ad) {
            return 1;
        } else if (item instanceof RK1_Big_Ad_Model) {
            return 3;
        } else {
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The type is recomputed from the item, and each branch casts the holder to the class that
        // onCreateViewHolder built for that same number.
        int viewType = getItemViewType(position);

        if (viewType == 0) {
            MyViewHolder holder = (MyViewHolder) viewHolder;
            RK1_ImageFolder_Model model = (RK1_ImageFolder_Model) this.items.get(position);
            holder.titleView.setText(model.getFolderName());
            // getImagePath is turned into a string and then a file Uri, so it is read as a
            // filesystem path; asBitmap makes Glide decode a single still image.
            Glide.with(activity).asBitmap().load(Uri.fromFile(new File(String.valueOf(model.getImagePath())))).into(holder.imageView);
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The stored click count, defaulting to 1, is read into the adapter field on
                    // every tap.
                    clickCount= SharePrefUtils.getInt(Constant_ad.CLICK_COUNT,1);

                    // Re-enable the card shortly after a click to block double taps
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            holder.cardView.setClickable(true);
                        }
                    }, 500);
                    // The card is disabled synchronously inside the tap, and the re-enable posted
                    // above runs 500 ms later on the main looper. A second tap within that window
                    // is therefore ignored.
                    holder.cardView.setClickable(false);
                    // The name is recorded before the ad flow starts, so the public field already
                    // holds this folder while an interstitial is on screen.
                    selectedFolder = model.getFolderName();
                    // RK1_Admob_Full_AD_New decides whether an interstitial actually appears. The
                    // display screen opens only from onFinished, so navigation depends on that
                    // callback being invoked.
                    RK1_Admob_Full_AD_New.getInstance().showAdWithFrequencyCap(
                            activity,
                            new RK1_Admob_Full_AD_New.MyCallback() {
                                @Override
                                public void onFinished() {
                                    Intent intent = new Intent(activity, RK1_ImageDisplay.class);
                                    // Only the folder name is passed, under the key folderName,
                                    // not the image path.
                                    intent.putExtra("folderName", model.getFolderName());
                                    activity.startActivity(intent);
                                }
                            }
                    );

                }
            });
        } else if (viewType == 1) {
            // Nothing is bound for this view type.

        } else if (viewType == 2) {
            // The house promotion is filled on every bind, whether or not a Google ad exists, so
            // it is what the row shows when none has loaded.
            NativeAdViewHolder nativeAdViewHolder = (NativeAdViewHolder) viewHolder;
                    nativeAdViewHolder.titleText.setText(SharePrefUtils.getString(Constant_ad.IN_APP_NAME, activity.getString(R.string.in_app_name)));
                    nativeAdViewHolder.subtitleText.setText(SharePrefUtils.getString(Constant_ad.IN_APP_SUBTITLE, activity.getString(R.string.in_app_subtitle)));
                    // File names stored in preferences are appended to a fixed base address to
                    // build the left and right promotion images.
                    Glide.with(activity).load("https://api2.adserver.example/our_ads_images/" + SharePrefUtils.getString(Constant_ad.IN_APP_IMAGE_LEFT,"")).into(nativeAdViewHolder.imageLeft);
                    Glide.with(activity).load("https://api2.adserver.example/our_ads_images/" + SharePrefUtils.getString(Constant_ad.IN_APP_IMAGE_RIGHT,"")).into(nativeAdViewHolder.imageRight);
                    // An empty link hides the link area, and a tap then opens nothing.
                    if(SharePrefUtils.getString(Constant_ad.IN_APP_LINK, Constant_ad.DEFAULT_IN_APP_LINK).equals("")){
                        nativeAdViewHolder.linkContainer.setVisibility(View.GONE);
                    }

                    // The link is read again at tap time, so a link changed in preferences after
                    // binding is still the one opened.
                    nativeAdViewHolder.clickContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!SharePrefUtils.getString(Constant_ad.IN_APP_LINK, Constant_ad.DEFAULT_IN_APP_LINK).equals("")) {
                                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SharePrefUtils.getString(Constant_ad.IN_APP_LINK, Constant_ad.DEFAULT_IN_APP_LINK))));
                            }
                        }
                    });

            // The ad comes from a static loader on RK1_FirstActivity. When that loader has none,
            // only the promotion bound above shows, and nativeAd keeps whatever earlier value it
            // had.
            if (RK1_FirstActivity.nativeAdLoader.getNativeAd() != null) {
                // The ad is stored in the adapter-wide field so that onViewAttachedToWindow can
                // bind it again; every type-2 row shares this one ad.
                nativeAd = RK1_FirstActivity.nativeAdLoader.getNativeAd();
                // Set the media view. Media content will be automatically populated in the media view once
                // adView.setNativeAd() is called.
                nativeAdViewHolder.nativeAdView.setMediaView(nativeAdViewHolder.mediaView);
                // Set other ad assets.
                nativeAdViewHolder.nativeAdView.setHeadlineView(nativeAdViewHolder.headlineView);
                nativeAdViewHolder.nativeAdView.setBodyView(nativeAdViewHolder.bodyView);
                nativeAdViewHolder.nativeAdView.setCallToActionView(nativeAdViewHolder.callToActionButton);
                nativeAdViewHolder.nativeAdView.setIconView(nativeAdViewHolder.iconView);
                nativeAdViewHolder.nativeAdView.setPriceView(nativeAdViewHolder.priceView);
                nativeAdViewHolder.nativeAdView.setStarRatingView(nativeAdViewHolder.ratingBar);
                nativeAdViewHolder.nativeAdView.setStoreView(nativeAdViewHolder.storeView);
                nativeAdViewHolder.nativeAdView.setAdvertiserView(nativeAdViewHolder.advertiserView);
                // FIT_XY stretches the ad media to the view's bounds and ignores its aspect ratio.
                nativeAdViewHolder.mediaView.setImageScaleType(ImageView.ScaleType.FIT_XY);

                nativeAdViewHolder.headlineView.setText(nativeAd.getHeadline());

                nativeAdViewHolder.bodyView.setText(nativeAd.getBody());
                // The tint is skipped for an empty value and for exactly #ffffff. Because equals
                // is case-sensitive, #FFFFFF in capitals still tints. Any other value goes to
                // Color.parseColor, which throws IllegalArgumentException on text it cannot parse.
                if (!SharePrefUtils.getString(Constant_ad.BUTTON_COLOR,"").equals("") && !SharePrefUtils.getString(Constant_ad.BUTTON_COLOR,"").equals("#ffffff")) {

                    // SRC_IN keeps the shape and transparency of the button background and
                    // replaces its colour with the configured one.
                    nativeAdViewHolder.callToActionButton.getBackground().setColorFilter(Color.parseColor(SharePrefUtils.getString(Constant_ad.BUTTON_COLOR,"")), PorterDuff.Mode.SRC_IN);
                }

                // A missing call-to-action text hides the button. Otherwise the text is written
                // through both the holder field and the view registered as the call-to-action
                // view, and both refer to the same button.
                if (nativeAd.getCallToAction() == null) {
                    nativeAdViewHolder.callToActionButton.setVisibility(View.GONE);
                } else {
                    nativeAdViewHolder.callToActionButton.setText(nativeAd.getCallToAction());
                    ((Button) nativeAdViewHolder.nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
                }

                // With no icon asset the icon view is hidden; with one, its drawable is shown
                // directly.
                if (nativeAd.getIcon() == null) {
                    nativeAdViewHolder.iconView.setVisibility(View.GONE);
                } else {
                    nativeAdViewHolder.iconView.setImageDrawable(
                            nativeAd.getIcon().getDrawable());
                }

                // On every bind that has an ad, price, store, rating and advertiser are hidden
                // rather than filled. Hiding clickContainer while showing contentContainer swaps
                // the house promotion out for the Google ad.
                nativeAdViewHolder.priceView.setVisibility(View.GONE);
                nativeAdViewHolder.storeView.setVisibility(View.GONE);
                nativeAdViewHolder.ratingBar.setVisibility(View.GONE);
                nativeAdViewHolder.advertiserView.setVisibility(View.GONE);
                nativeAdViewHolder.clickContainer.setVisibility(View.GONE);
                nativeAdViewHolder.contentContainer.setVisibility(View.VISIBLE);

                // This method tells the Google Mobile Ads SDK that you have finished populating your
                // native ad view with this native ad.
                nativeAdViewHolder.nativeAdView.setNativeAd(nativeAd);

            }
        }else if(viewType==3){
            // This follows the same steps as the type-2 row, but the ad comes from
            // RK1_SplashActivity and is kept in topNativeAd. Big rows and ordinary ad rows
            // therefore hold separate ads.
            BigAdViewHolder bigAdViewHolder = (BigAdViewHolder) viewHolder;
            bigAdViewHolder.titleText.setText(SharePrefUtils.getString(Constant_ad.IN_APP_NAME, activity.getString(R.string.in_app_name)));
            bigAdViewHolder.subtitleText.setText(SharePrefUtils.getString(Constant_ad.IN_APP_SUBTITLE, activity.getString(R.string.in_app_subtitle)));
            Glide.with(activity).load("https://api2.adserver.example/our_ads_images/" + SharePrefUtils.getString(Constant_ad.IN_APP_IMAGE_LEFT,"")).into(bigAdViewHolder.imageLeft);
            Glide.with(activity).load("https://api2.adserver.example/our_ads_images/" + SharePrefUtils.getString(Constant_ad.IN_APP_IMAGE_RIGHT,"")).into(bigAdViewHolder.imageRight);
            if(SharePrefUtils.getString(Constant_ad.IN_APP_LINK, Constant_ad.DEFAULT_IN_APP_LINK).equals("")){
                bigAdViewHolder.linkContainer.setVisibility(View.GONE);
            }
            bigAdViewHolder.clickContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!SharePrefUtils.getString(Constant_ad.IN_APP_LINK, Constant_ad.DEFAULT_IN_APP_LINK).equals("")) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SharePrefUtils.getString(Constant_ad.IN_APP_LINK, Constant_ad.DEFAULT_IN_APP_LINK))));
                    }
                }
            });

            if (RK1_SplashActivity.nativeAd.getBigNativeAd() != null) {
                // Stored so that onViewAttachedToWindow can re-bind big rows; every type-3 row
                // shares this one ad.
                topNativeAd = RK1_SplashActivity.nativeAd.getBigNativeAd();
                // Set the media view. Media content will be automatically populated in the media view once
                // adView.setNativeAd() is called.
                bigAdViewHolder.nativeAdView.setMediaView(bigAdViewHolder.mediaView);

                // Set other ad assets.
                bigAdViewHolder.nativeAdView.setHeadlineView(bigAdViewHolder.headlineView);
                bigAdViewHolder.nativeAdView.setBodyView(bigAdViewHolder.bodyView);
                bigAdViewHolder.nativeAdView.setCallToActionView(bigAdViewHolder.callToActionButton);
                bigAdViewHolder.nativeAdView.setIconView(bigAdViewHolder.iconView);
                bigAdViewHolder.nativeAdView.setPriceView(bigAdViewHolder.priceView);
                bigAdViewHolder.nativeAdView.setStarRatingView(bigAdViewHolder.ratingBar);
                bigAdViewHolder.nativeAdView.setStoreView(bigAdViewHolder.storeView);
                bigAdViewHolder.nativeAdView.setAdvertiserView(bigAdViewHolder.advertiserView);
                bigAdViewHolder.mediaView.setImageScaleType(ImageView.ScaleType.FIT_XY);

                bigAdViewHolder.headlineView.setText(topNativeAd.getHeadline());

                bigAdViewHolder.bodyView.setText(topNativeAd.getBody());
                // Same tint rule as the type-2 row: skipped only for an empty value or exactly
                // #ffffff.
                if (!SharePrefUtils.getString(Constant_ad.BUTTON_COLOR,"").equals("") && !SharePrefUtils.getString(Constant_ad.BUTTON_COLOR,"").equals("#ffffff")) {
                    bigAdViewHolder.callToActionButton.getBackground().setColorFilter(Color.parseColor(SharePrefUtils.getString(Constant_ad.BUTTON_COLOR,"")), PorterDuff.Mode.SRC_IN);
                }
                if (topNativeAd.getCallToAction() == null) {
                    bigAdViewHolder.callToActionButton.setVisibility(View.GONE);
                } else {
                    bigAdViewHolder.callToActionButton.setText(topNativeAd.getCallToAction());
                    ((Button) bigAdViewHolder.nativeAdView.getCallToActionView()).setText(topNativeAd.getCallToAction());
                }

                if (topNativeAd.getIcon() == null) {
                    bigAdViewHolder.iconView.setVisibility(View.GONE);
                } else {
                    bigAdViewHolder.iconView.setImageDrawable(
                            topNativeAd.getIcon().getDrawable());
                }

                bigAdViewHolder.priceView.setVisibility(View.GONE);
                bigAdViewHolder.storeView.setVisibility(View.GONE);
                bigAdViewHolder.ratingBar.setVisibility(View.GONE);
                bigAdViewHolder.advertiserView.setVisibility(View.GONE);
                // As in type 2, hiding clickContainer removes the house promotion and its tap
                // target once a Google ad is shown.
                bigAdViewHolder.clickContainer.setVisibility(View.GONE);
                bigAdViewHolder.contentContainer.setVisibility(View.VISIBLE);

                // This method tells the Google Mobile Ads SDK that you have finished populating your
                // native ad view with this native ad.
                bigAdViewHolder.nativeAdView.setNativeAd(topNativeAd);
            }
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SharePrefUtils.getString(Constant_ad.AD_STATUS, "0");
        new RK1_SharedPrefrencesApp(activity);
        // One inflater built from the activity serves all four layouts. Inflating with
        // attachToRoot false leaves attaching the row to the RecyclerView.
        LayoutInflater from = LayoutInflater.from(this.activity);
        if (viewType == 0) {
            return new MyViewHolder(from.inflate(R.layout.rk1_imagefolder_item, parent, false));
        } else if (viewType == 1) {
            return new SimpleAdViewHolder(from.inflate(R.layout.rk_gallery_unified_ad, parent, false));
        } else if (viewType == 2) {
            return new NativeAdViewHolder(from.inflate(R.layout.nativead_view, parent, false));
        } else if (viewType == 3) {
            return new BigAdViewHolder(from.inflate(R.layout.big_ad_view, parent, false));
        }
        return null;
    }



    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // This runs each time a row enters the window, including when it scrolls back into view,
        // not only after binding. Folder rows need nothing here.
        if (!(holder instanceof MyViewHolder)) {

            if (holder instanceof NativeAdViewHolder) {
                final NativeAdViewHolder nativeAdViewHolder = (NativeAdViewHolder) holder;
                // The button animates only when BUTTON_ANIMATION is "1" and BUTTON_ANIMATION_TYPE
                // is 1. With both defaults ("0" and 1) it stays off, so the string flag alone
                // turns it on.
                if (SharePrefUtils.getString(Constant_ad.BUTTON_ANIMATION, "0").equals("1") && SharePrefUtils.getInt(Constant_ad.BUTTON_ANIMATION_TYPE, 1) == 1) {
                    Animation animation = AnimationUtils.loadAnimation(activity, R.anim.scale_anim);
                    nativeAdViewHolder.callToActionButton.startAnimation(animation);
                }
                // Uses the last ad stored by any type-2 bind, not necessarily the one this holder
                // was bound with. Until a bind has found an ad, nativeAd is null and nothing is
                // re-bound.
                if (nativeAd != null) {
                    nativeAdViewHolder.nativeAdView.setMediaView(nativeAdViewHolder.mediaView);
                    nativeAdViewHolder.nativeAdView.setNativeAd(nativeAd);
                }



            } else if (holder instanceof BigAdViewHolder) {
                final BigAdViewHolder bigAdViewHolder = (BigAdViewHolder) holder;
                // Same animation condition as for the type-2 row.
                if (SharePrefUtils.getString(Constant_ad.BUTTON_ANIMATION, "0").equals("1") && SharePrefUtils.getInt(Constant_ad.BUTTON_ANIMATION_TYPE, 1) == 1) {
                    Animation animation = AnimationUtils.loadAnimation(activity, R.anim.scale_anim);
                    bigAdViewHolder.callToActionButton.startAnimation(animation);
                }
                // Re-binds the last big ad stored by a type-3 bind; while topNativeAd is null the
                // row keeps what onBindViewHolder left.
                if (topNativeAd != null) {
                    bigAdViewHolder.nativeAdView.setMediaView(bigAdViewHolder.mediaView);
                    bigAdViewHolder.nativeAdView.setNativeAd(topNativeAd);
                }
            }
        }
    }

    /**
     * Looks up the three folder-row views once per inflated layout, so binding does not search the
     * view tree again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public ImageView imageView;
        public TextView titleView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.folderCardView);
            imageView = itemView.findViewById(R.id.image_view);
            titleView = itemView.findViewById(R.id.titleTxtId);
        }
    }


    /**
     * Holder for Facebook Ad items. onBindViewHolder fills nothing for type 1, so these rows show
     * rk_gallery_unified_ad exactly as inflated.
     */
    public class SimpleAdViewHolder extends RecyclerView.ViewHolder {
        public View adView;

        public SimpleAdViewHolder(View view) {
            super(view);
            this.adView = view;

            TextView headlineView;
             TextView bodyView;
             Button callToActionButton;
             LinearLayout contentContainer;
             MediaView mediaView;
             TextView priceView;
             TextView advertiserView;

              headlineView = view.findViewById(2131362826);
              bodyView = view.findViewById(2131362824);
              callToActionButton = view.findViewById(2131362820);
              contentContainer = view.findViewById(2131361905);
              mediaView = view.findViewById(2131362823);
              priceView = view.findViewById(2131362825);
              advertiserView = view.findViewById(2131362819);


        }
    }



    /**
     * Holds two sets of views from nativead_view: the house promotion (titles, two images, the
     * link area and clickContainer) and the Google ad inside nativeAdView (contentContainer and
     * the asset views). Binding chooses which set is visible by toggling clickContainer and
     * contentContainer.
     */
    public class NativeAdViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView subtitleText;
        public ImageView imageLeft;
        public ImageView imageRight;
        public LinearLayout linkContainer;


        public NativeAdViewHolder(View view) {
            super(view);
            imageLeft = view.findViewById(R.id.logo_face);
            imageRight = view.findViewById(R.id.logo_google);
            titleText = view.findViewById(R.id.app_title);
            subtitleText = view.findViewById(R.id.app_title2);
            // This area is hidden at bind time when the link preference is empty.
            linkContainer = view.findViewById(R.id.ad_under_test_view);
            contentContainer = view.findViewById(R.id.contentContainer);
            clickContainer = view.findViewById(R.id.clickContainer);
            mediaView = view.findViewById(R.id.nativead_media);
            headlineView = view.findViewById(R.id.nativead_headline);
            bodyView = view.findViewById(R.id.nativead_body);
            callToActionButton = view.findViewById(R.id.btnAction);
            iconView = view.findViewById(R.id.nativead_icon);
            priceView = view.findViewById(R.id.nativead_price);
            ratingBar =  view.findViewById(R.id.nativead_stars);
            storeView = view.findViewById(R.id.nativead_store);
            advertiserView = view.findViewById(R.id.nativead_advertiser);
            nativeAdView = view.findViewById(R.id.nativead_container);
        }
        /**
         * These fields are assigned in the constructor above; where they are declared in the class
         * does not change that.
         */
        public RelativeLayout contentContainer;
        public RelativeLayout clickContainer;
        public MediaView mediaView;
        public TextView headlineView;
        public TextView bodyView;
        public Button callToActionButton;
        public ImageView iconView;
        public TextView priceView;
        public RatingBar ratingBar;
        public TextView storeView;
        public TextView advertiserView;
        /**
         * The root view that the asset views are registered with, and the view that setNativeAd is
         * called on.
         */
        public NativeAdView nativeAdView;
    }

    /**
     * Uses the same ids as NativeAdViewHolder but reads them from big_ad_view, so that layout
     * needs matching ids; any id it lacks leaves its field null.
     */
    public class BigAdViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView subtitleText;
        public ImageView imageLeft;
        public ImageView imageRight;
        public LinearLayout linkContainer;


        public BigAdViewHolder(View view) {
            super(view);
            imageLeft = view.findViewById(R.id.logo_face);
            imageRight = view.findViewById(R.id.logo_google);
            titleText = view.findViewById(R.id.app_title);
            subtitleText = view.findViewById(R.id.app_title2);
            linkContainer = view.findViewById(R.id.ad_under_test_view);
            contentContainer = view.findViewById(R.id.contentContainer);
            clickContainer = view.findViewById(R.id.clickContainer);
            mediaView = view.findViewById(R.id.nativead_media);
            headlineView = view.findViewById(R.id.nativead_headline);
            bodyView = view.findViewById(R.id.nativead_body);
            callToActionButton = view.findViewById(R.id.btnAction);
            iconView = view.findViewById(R.id.nativead_icon);
            priceView = view.findViewById(R.id.nativead_price);
            ratingBar =  view.findViewById(R.id.nativead_stars);
            storeView = view.findViewById(R.id.nativead_store);
            advertiserView = view.findViewById(R.id.nativead_advertiser);
            nativeAdView = view.findViewById(R.id.nativead_container);
        }
        public RelativeLayout contentContainer;
        public RelativeLayout clickContainer;
        public MediaView mediaView;
        public TextView headlineView;
        public TextView bodyView;
        public Button callToActionButton;
        public ImageView iconView;
        public TextView priceView;
        public RatingBar ratingBar;
        public TextView storeView;
        public TextView advertiserView;
        public NativeAdView nativeAdView;
    }

    /**
     * The last Google native ad bound to a type-2 row, shared by all such rows and reused when a
     * row is attached.
     */
    public NativeAd nativeAd;
    /**
     * The last big native ad bound to a type-3 row, kept apart from nativeAd so the two row kinds
     * do not overwrite each other.
     */
    public NativeAd topNativeAd;

    /**
     * The name of the most recently tapped folder; it is set on each tap and never cleared here.
     */
    public String selectedFolder;
}
