/*
 * Fills a RecyclerView from one mixed list of theme entries and ad slots, choosing a row type from
 * each item's class. Theme rows show a drawable and mark the row whose list position equals the
 * stored selected-theme position; taps go to the caller's listener. Ad rows follow stored
 * settings. With the default ad type "0" they show a promo card, and they bind a Google native ad
 * instead when RK1_SplashActivity.nativeAd already holds one; with any other type they start a MAX
 * native load into the row. Ads picked during binding are kept in nativeAd and bigNativeAd and
 * bound again each time a row attaches to the window.
 */
package com.ul.screen.mirroring.RK1_Projectors.RK1_Activities;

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
import com.github.evtevia.Notification.Ads.SharePrefUtils;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.ul.screen.mirroring.R;
import com.ul.screen.mirroring.RK1_Activity.RK1_SplashActivity;
import com.ul.screen.mirroring.RK1_Ads.RK1_Big_Ad_Model;
import com.ul.screen.mirroring.RK1_Projectors.RK1_Utils.RK1_ThemesModel;
import com.ul.screen.mirroring.RK1_Utils.RK1_SharedPrefrencesApp;

import java.util.ArrayList;

public class RK1_ImageListAdapter_Themes_New extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * View type ids returned by getItemViewType and matched again in onCreateViewHolder and
   * onBindViewHolder; only these four values are ever produced.
   */
  private static final int THEME_ITEM_TYPE = 0;
  private static final int FB_AD_ITEM_TYPE = 1;
  private static final int ADMOB_AD_ITEM_TYPE = 2;
  private static final int ADMOB_AD_ITEM_TYPE_2 = 3;

  /**
   * Rows in display order: RK1_ThemesModel entries, Ad objects, RK1_Big_Ad_Model entries, and any
   * other object, which becomes a native ad slot. Positions index this list directly, so ad rows
   * count toward theme positions.
   */
  public ArrayList<Object> items;
  public OnImageItemClickListner clickListener;
  /**
   * Set by the last successful MAX load in the small native slot; maxAd below is set by both MAX
   * paths, so it holds whichever load finished last.
   */
  public MaxNativeAdView nativeAdView;

  /**
   * Replaced by a new loader on every bind that starts a MAX load, so it refers only to the latest
   * request.
   */
  public MaxNativeAdLoader nativeAdLoader;

  public MaxAd maxAd;
  public Activity activity;

  public RK1_ImageListAdapter_Themes_New(Activity activity, OnImageItemClickListner clickListener, ArrayList<Object> items) {
    this.activity = activity;
    this.clickListener = clickListener;
    this.items = items;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  /**
   * Chooses the type from the item's class, checked in this order; anything else, including a null
   * entry, falls through to ADMOB_AD_ITEM_TYPE. Example: a RK1_Big_Ad_Model gives 3, and a plain
   * String gives 2.
   */
  @Override
  public int getItemViewType(int position) {
    Object item = items.get(position);

    if (item instanceof RK1_ThemesModel) {
      return THEME_ITEM_TYPE;
    } else if (item instanceof Ad) {
      return FB_AD_ITEM_TYPE;
    } else if (item instanceof RK1_Big_Ad_Model) {
      return ADMOB_AD_ITEM_TYPE_2;
    } else {
      return ADMOB_AD_ITEM_TYPE;
    }
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // The type is recomputed from the item rather than read from the holder; it agrees with the
    // holder class because RecyclerView created that holder for the same type.
    int viewType = getItemViewType(position);

    if (viewType == THEME_ITEM_TYPE) {

      RK1_ThemesModel item = (RK1_ThemesModel) items.get(position);
      MyViewHolder themeHolder = (MyViewHolder) holder;
      themeHolder.thumbnail.setImageResource(item.getImage());

      // position counts ad rows too, so the stored value must be an index into items, like the
      // position the click listener below reports. Both branches are needed because a recycled
      // holder keeps the visibility from its earlier row.
      if (SharePrefUtils.getInt(Constant_ad.SELECTED_THEME_POSITION, 0) == position) {
        themeHolder.checkMark.setVisibility(View.VISIBLE);

      } else {
        themeHolder.checkMark.setVisibility(View.GONE);
      }

      // Each bind replaces the previous listener. It reads getAdapterPosition at tap time, which
      // may be NO_POSITION (-1) while the row is being removed.
      themeHolder.container.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          clickListener.onItemClick(themeHolder.getAdapterPosition());
        }
      });

    } else if (viewType == ADMOB_AD_ITEM_TYPE) {
      NativeAdViewHolder adPlaceholderViewHolder = (NativeAdViewHolder) holder;

      // Ad type "0", the default, selects the promo card with an optional Google native ad; any
      // other stored value takes the MAX loader path in the else branch.
      if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "0").equals("0")) {
        ViewGroup.LayoutParams layoutParams = adPlaceholderViewHolder.nativeAdContainerView.getLayoutParams();
        // getDimension returns pixels as a float, and the cast drops the fraction. This path uses
        // the small promo height; the MAX path uses primary_native_height.
        layoutParams.height = (int) activity.getResources().getDimension(R.dimen.promote_ad_height_small);
        adPlaceholderViewHolder.nativeAdContainerView.setLayoutParams(layoutParams);
        // The white background is applied only when the stored background type is 0, its default;
        // other values keep the layout's own background.
        if (SharePrefUtils.getInt(Constant_ad.AD_BACKGROUND_TYPE, 0) == 0) {
          adPlaceholderViewHolder.nativeAdContainerView.setBackground(activity.getResources().getDrawable(R.drawable.bg_ads_white));
        }

        adPlaceholderViewHolder.promoTitle.setText(SharePrefUtils.getString(Constant_ad.PROMO_TITLE, activity.getString(R.string.txt_promo_title)));
        adPlaceholderViewHolder.promoDescription.setText(SharePrefUtils.getString(Constant_ad.PROMO_DESCRIPTION, activity.getString(R.string.promo_description)));
        // Both images load from a fixed base address plus the stored file name; with no stored
        // name the request is for the bare base address.
        Glide.with(activity).load("https://api2.promo.example/our_ads_images/" + SharePrefUtils.getString(Constant_ad.PROMO_SMALL_IMAGE, "")).into(adPlaceholderViewHolder.promoImage);
        Glide.with(activity).load("https://api2.promo.example/our_ads_images/" + SharePrefUtils.getString(Constant_ad.PROMO_IMAGE, "")).into(adPlaceholderViewHolder.promoBanner);
        // An empty promo link hides the bottom container. The key's default is DEFAULT_PROMO_LINK,
        // so the container is hidden only when an empty string was actually stored.
        if (SharePrefUtils.getString(Constant_ad.PROMO_LINK, Constant_ad.DEFAULT_PROMO_LINK).equals("")) {
          adPlaceholderViewHolder.bottomContainer.setVisibility(View.GONE);

        }

        // Tapping the promo opens the stored link with ACTION_VIEW; the link is read at tap time,
        // not at bind time.
        adPlaceholderViewHolder.adRootLayout.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SharePrefUtils.getString(Constant_ad.PROMO_LINK, Constant_ad.DEFAULT_PROMO_LINK))));
          }
        });
        // Runs only when RK1_SplashActivity.nativeAd holds a loaded ad; otherwise the row keeps
        // showing the promo card. The ad is also kept in the nativeAd field so
        // onViewAttachedToWindow can bind it again.
        if (RK1_SplashActivity.nativeAd.getNativeAd() != null) {
          nativeAd = RK1_SplashActivity.nativeAd.getNativeAd();
          // Each asset view is registered on the NativeAdView before setNativeAd runs at the end,
          // because the SDK ties clicks and impressions to the views registered when setNativeAd
          // is called.
          adPlaceholderViewHolder.nativeAdContainerView.setMediaView(adPlaceholderViewHolder.mediaView);

          // Register the view used for each individual asset.
          adPlaceholderViewHolder.nativeAdContainerView.setHeadlineView(adPlaceholderViewHolder.headlineView);
          adPlaceholderViewHolder.nativeAdContainerView.setBodyView(adPlaceholderViewHolder.bodyView);
          adPlaceholderViewHolder.nativeAdContainerView.setCallToActionView(adPlaceholderViewHolder.callToActionButton);
          adPlaceholderViewHolder.nativeAdContainerView.setIconView(adPlaceholderViewHolder.iconView);
          adPlaceholderViewHolder.nativeAdContainerView.setPriceView(adPlaceholderViewHolder.priceView);
          adPlaceholderViewHolder.nativeAdContainerView.setStarRatingView(adPlaceholderViewHolder.starRating);
          adPlaceholderViewHolder.nativeAdContainerView.setStoreView(adPlaceholderViewHolder.storeView);
          adPlaceholderViewHolder.nativeAdContainerView.setAdvertiserView(adPlaceholderViewHolder.advertiserView);

          // FIT_XY stretches the media to fill the view without keeping its aspect ratio.
          adPlaceholderViewHolder.mediaView.setImageScaleType(ImageView.ScaleType.FIT_XY);

          // Populate the Native Ad View with the nativeAd object.
          ((TextView) adPlaceholderViewHolder.nativeAdContainerView.getHeadlineView()).setText(nativeAd.getHeadline());
          ((TextView) adPlaceholderViewHolder.nativeAdContainerView.getBodyView()).setText(nativeAd.getBody());

          // The tint is skipped when no colour is stored or when the colour equals "#ffffff"
          // exactly. The match is case-sensitive, so "#FFFFFF" is still applied. Color.parseColor
          // throws IllegalArgumentException for a string it cannot parse.
          if (!SharePrefUtils.getString(Constant_ad.CTA_BUTTON_COLOR, "").equals("")) {
            if (!SharePrefUtils.getString(Constant_ad.CTA_BUTTON_COLOR, "").equals("#ffffff")) {
              adPlaceholderViewHolder.callToActionButton.getBackground().setColorFilter(Color.parseColor(SharePrefUtils.getString(Constant_ad.CTA_BUTTON_COLOR, "")), PorterDuff.Mode.SRC_IN);
            }
          }
          // A missing call-to-action text hides the button rather than leaving it empty.
          if (nativeAd.getCallToAction() == null) {
            adPlaceholderViewHolder.callToActionButton.setVisibility(View.GONE);

          } else {
            adPlaceholderViewHolder.callToActionButton.setText(nativeAd.getCallToAction());
            ((Button) adPlaceholderViewHolder.nativeAdContainerView.getCallToActionView()).setText(nativeAd.getCallToAction());
          }

          // getIcon returns null when the ad has no icon, and the icon view is then hidden.
          if (nativeAd.getIcon() == null) {
            adPlaceholderViewHolder.iconView.setVisibility(View.GONE);
          } else {
            adPlaceholderViewHolder.iconView.setImageDrawable(nativeAd.getIcon().getDrawable());
          }

          // Price, store, rating and advertiser are hidden on every bind, whether or not the ad
          // supplies them.
          adPlaceholderViewHolder.priceView.setVisibility(View.GONE);
          adPlaceholderViewHolder.storeView.setVisibility(View.GONE);
          adPlaceholderViewHolder.starRating.setVisibility(View.GONE);
          adPlaceholderViewHolder.advertiserView.setVisibility(View.GONE);

          // Hiding adRootLayout and showing ctaContainer replaces the promo card with the ad
          // layout, so the promo is seen only while no ad is ready.
          adPlaceholderViewHolder.adRootLayout.setVisibility(View.GONE);
          adPlaceholderViewHolder.ctaContainer.setVisibility(View.VISIBLE);

          adPlaceholderViewHolder.adLabel.setVisibility(View.GONE);

          // Assign native ad object to the native view.
          adPlaceholderViewHolder.nativeAdContainerView.setNativeAd(nativeAd);

        }

      } else {
        // The MAX path uses the taller primary height and the same optional white background as
        // the promo path.
        ViewGroup.LayoutParams layoutParams = adPlaceholderViewHolder.nativeAdContainerView.getLayoutParams();
        layoutParams.height = (int) activity.getResources().getDimension(R.dimen.primary_native_height);
        adPlaceholderViewHolder.nativeAdContainerView.setLayoutParams(layoutParams);
        if (SharePrefUtils.getInt(Constant_ad.AD_BACKGROUND_TYPE, 0) == 0) {
          adPlaceholderViewHolder.nativeAdContainerView.setBackground(activity.getResources().getDrawable(R.drawable.bg_ads_white));
        }
        // No load starts when the MAX ad unit id is empty, and the row keeps only its placeholder.
        if (!SharePrefUtils.getString(Constant_ad.MAX_NATIVE_ID, "").equals("")) {
          // A load starts only while adLabel is INVISIBLE. The success callback sets it GONE, so a
          // holder that already shows a MAX ad does not request another when it is bound again.
          if (adPlaceholderViewHolder.adLabel.getVisibility() == View.INVISIBLE) {
            nativeAdLoader = new MaxNativeAdLoader(SharePrefUtils.getString(Constant_ad.MAX_NATIVE_ID, ""), activity);
            nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
              @Override
              public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
                RK1_ImageListAdapter_Themes_New.this.nativeAdView = nativeAdView;
                RK1_ImageListAdapter_Themes_New.this.maxAd = ad;

                // Add ad view to view.
                adPlaceholderViewHolder.adContainer.removeAllViews();
                adPlaceholderViewHolder.adContainer.addView(nativeAdView);

                adPlaceholderViewHolder.adLabel.setVisibility(View.GONE);
              }

              // On failure nothing changes, so adLabel stays INVISIBLE and the next bind of this
              // holder tries again.
              @Override
              public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
                // Native ad load failed
              }

              @Override
              public void onNativeAdClicked(final MaxAd ad) {
                // Native ad clicked
              }
            });

            // Load a native ad.
            nativeAdLoader.loadAd();
          }
        }

      }

    } else if (viewType == ADMOB_AD_ITEM_TYPE_2) {
      // Same steps as the ADMOB_AD_ITEM_TYPE branch, but with BigNativeAdViewHolder,
      // getBigNativeAd, the bigNativeAd field and the MAX_BIG_NATIVE_ID unit.
      BigNativeAdViewHolder adPlaceholderViewHolder = (BigNativeAdViewHolder) holder;

      if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "0").equals("0")) {
        ViewGroup.LayoutParams layoutParams = adPlaceholderViewHolder.nativeAdContainerView.getLayoutParams();
        layoutParams.height = (int) activity.getResources().getDimension(R.dimen.promote_ad_height_small);
        adPlaceholderViewHolder.nativeAdContainerView.setLayoutParams(layoutParams);
        if (SharePrefUtils.getInt(Constant_ad.AD_BACKGROUND_TYPE, 0) == 0) {
          adPlaceholderViewHolder.nativeAdContainerView.setBackground(activity.getResources().getDrawable(R.drawable.bg_ads_white));
        }

        adPlaceholderViewHolder.promoTitle.setText(SharePrefUtils.getString(Constant_ad.PROMO_TITLE, activity.getString(R.string.txt_promo_title)));
        adPlaceholderViewHolder.promoDescription.setText(SharePrefUtils.getString(Constant_ad.PROMO_DESCRIPTION, activity.getString(R.string.promo_description)));
        Glide.with(activity).load("https://api2.promo.example/our_ads_images/" + SharePrefUtils.getString(Constant_ad.PROMO_SMALL_IMAGE, "")).into(adPlaceholderViewHolder.promoImage);
        Glide.with(activity).load("https://api2.promo.example/our_ads_images/" + SharePrefUtils.getString(Constant_ad.PROMO_IMAGE, "")).into(adPlaceholderViewHolder.promoBanner);
        if (SharePrefUtils.getString(Constant_ad.PROMO_LINK, Constant_ad.DEFAULT_PROMO_LINK).equals("")) {
          adPlaceholderViewHolder.bottomContainer.setVisibility(View.GONE);

        }

        adPlaceholderViewHolder.adRootLayout.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SharePrefUtils.getString(Constant_ad.PROMO_LINK, Constant_ad.DEFAULT_PROMO_LINK))));
          }
        });
        // Only when the big ad is loaded; it is kept in bigNativeAd so it can be bound again on
        // attach.
        if (RK1_SplashActivity.nativeAd.getBigNativeAd() != null) {
          bigNativeAd = RK1_SplashActivity.nativeAd.getBigNativeAd();
          adPlaceholderViewHolder.nativeAdContainerView.setMediaView(adPlaceholderViewHolder.mediaView);

          // Register the view used for each individual asset.
          adPlaceholderViewHolder.nativeAdContainerView.setHeadlineView(adPlaceholderViewHolder.headlineView);
          adPlaceholderViewHolder.nativeAdContainerView.setBodyView(adPlaceholderViewHolder.bodyView);
          adPlaceholderViewHolder.nativeAdContainerView.setCallToActionView(adPlaceholderViewHolder.callToActionButton);
          adPlaceholderViewHolder.nativeAdContainerView.setIconView(adPlaceholderViewHolder.iconView);
          adPlaceholderViewHolder.nativeAdContainerView.setPriceView(adPlaceholderViewHolder.priceView);
          adPlaceholderViewHolder.nativeAdContainerView.setStarRatingView(adPlaceholderViewHolder.starRating);
          adPlaceholderViewHolder.nativeAdContainerView.setStoreView(adPlaceholderViewHolder.storeView);
          adPlaceholderViewHolder.nativeAdContainerView.setAdvertiserView(adPlaceholderViewHolder.advertiserView);

          adPlaceholderViewHolder.mediaView.setImageScaleType(ImageView.ScaleType.FIT_XY);

          // Populate the Native Ad View with the nativeAd object.
          ((TextView) adPlaceholderViewHolder.nativeAdContainerView.getHeadlineView()).setText(bigNativeAd.getHeadline());
          ((TextView) adPlaceholderViewHolder.nativeAdContainerView.getBodyView()).setText(bigNativeAd.getBody());

          if (!SharePrefUtils.getString(Constant_ad.CTA_BUTTON_COLOR, "").equals("")) {
            if (!SharePrefUtils.getString(Constant_ad.CTA_BUTTON_COLOR, "").equals("#ffffff")) {
              adPlaceholderViewHolder.callToActionButton.getBackground().setColorFilter(Color.parseColor(SharePrefUtils.getString(Constant_ad.CTA_BUTTON_COLOR, "")), PorterDuff.Mode.SRC_IN);
            }
          }
          if (bigNativeAd.getCallToAction() == null) {
            adPlaceholderViewHolder.callToActionButton.setVisibility(View.GONE);

          } else {
            adPlaceholderViewHolder.callToActionButton.setText(bigNativeAd.getCallToAction());
            ((Button) adPlaceholderViewHolder.nativeAdContainerView.getCallToActionView()).setText(bigNativeAd.getCallToAction());
          }

          if (bigNativeAd.getIcon() == null) {
            adPlaceholderViewHolder.iconView.setVisibility(View.GONE);
          } else {
            adPlaceholderViewHolder.iconView.setImageDrawable(bigNativeAd.getIcon().getDrawable());
          }

          adPlaceholderViewHolder.priceView.setVisibility(View.GONE);
          adPlaceholderViewHolder.storeView.setVisibility(View.GONE);
          adPlaceholderViewHolder.starRating.setVisibility(View.GONE);
          adPlaceholderViewHolder.advertiserView.setVisibility(View.GONE);

          adPlaceholderViewHolder.adRootLayout.setVisibility(View.GONE);
          adPlaceholderViewHolder.ctaContainer.setVisibility(View.VISIBLE);

          adPlaceholderViewHolder.adLabel.setVisibility(View.GONE);

          // Assign native ad object to the native view.
          adPlaceholderViewHolder.nativeAdContainerView.setNativeAd(bigNativeAd);

        }

      } else {
        ViewGroup.LayoutParams layoutParams = adPlaceholderViewHolder.nativeAdContainerView.getLayoutParams();
        layoutParams.height = (int) activity.getResources().getDimension(R.dimen.primary_native_height);
        adPlaceholderViewHolder.nativeAdContainerView.setLayoutParams(layoutParams);
        if (SharePrefUtils.getInt(Constant_ad.AD_BACKGROUND_TYPE, 0) == 0) {
          adPlaceholderViewHolder.nativeAdContainerView.setBackground(activity.getResources().getDrawable(R.drawable.bg_ads_white));
        }
        // An empty MAX_BIG_NATIVE_ID skips the load; the INVISIBLE check again limits each holder
        // to one MAX ad.
        if (!SharePrefUtils.getString(Constant_ad.MAX_BIG_NATIVE_ID, "").equals("")) {
          if (adPlaceholderViewHolder.adLabel.getVisibility() == View.INVISIBLE) {
            nativeAdLoader = new MaxNativeAdLoader(SharePrefUtils.getString(Constant_ad.MAX_BIG_NATIVE_ID, ""), activity);
            nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
              @Override
              public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
                // Only maxAd is updated here; the nativeAdView field keeps the view from the small
                // slot's load.
                RK1_ImageListAdapter_Themes_New.this.maxAd = ad;

                // Add ad view to view.
                adPlaceholderViewHolder.adContainer.removeAllViews();
                adPlaceholderViewHolder.adContainer.addView(nativeAdView);

                adPlaceholderViewHolder.adLabel.setVisibility(View.GONE);
              }

              @Override
              public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
                // Native ad load failed
              }

              @Override
              public void onNativeAdClicked(final MaxAd ad) {
                // Native ad clicked
              }
            });

            // Load a native ad.
            nativeAdLoader.loadAd();

          }
        }
      }

    }
  }

  /**
   * Inflates one layout per view type. Both Google ad types share adapter_admob_layout and differ
   * only in what onBindViewHolder puts into them. getItemViewType returns only the four handled
   * values, so the final null is not reached for this adapter's own types.
   */
  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

    RK1_SharedPrefrencesApp adsSharedPrefrencesApp = new RK1_SharedPrefrencesApp(activity);

    LayoutInflater inflater = LayoutInflater.from(activity);

    View view;

    if (viewType == THEME_ITEM_TYPE) {
      view = inflater.inflate(R.layout.adapter_layout_theme, parent, false);
      return new MyViewHolder(view);
    } else if (viewType == FB_AD_ITEM_TYPE) {
      view = inflater.inflate(R.layout.adapter_fb_layout_item, parent, false);
      return new AdPlaceholderViewHolder(view);
    } else if (viewType == ADMOB_AD_ITEM_TYPE) {
      view = inflater.inflate(R.layout.adapter_admob_layout, parent, false);
      return new NativeAdViewHolder(view);
    } else if (viewType == ADMOB_AD_ITEM_TYPE_2) {
      view = inflater.inflate(R.layout.adapter_admob_layout, parent, false);
      return new BigNativeAdViewHolder(view);
    }

    return null;
  }

  /**
   * Runs each time a row enters the window, after it is bound, so the shake animation replays
   * whenever the row scrolls back into view.
   */
  @Override
  public void onViewAttachedToWindow(@NonNull final RecyclerView.ViewHolder holder) {
    if (holder instanceof MyViewHolder) {
      // Theme items need nothing extra when attached.
    } else if (holder instanceof NativeAdViewHolder) {
      NativeAdViewHolder adPlaceholderViewHolder = (NativeAdViewHolder) holder;

      // The shake plays only when CTA_ANIMATION is "1" and the animation type is 1, which is also
      // its default.
      if (SharePrefUtils.getString(Constant_ad.CTA_ANIMATION, "0").equals("1")) {
        if (SharePrefUtils.getInt(Constant_ad.CTA_ANIMATION_TYPE, 1) == 1) {
          Animation shakeAnimation = AnimationUtils.loadAnimation(activity, R.anim.shake);
          // Start the animation
          adPlaceholderViewHolder.callToActionButton.startAnimation(shakeAnimation);
        }
      }

      // Binds the adapter-wide nativeAd again, as set by an earlier bind; it stays null until some
      // bind found a loaded ad, and every small ad row gets the same ad.
      if (nativeAd != null) {
        adPlaceholderViewHolder.mediaView.setImageScaleType(ImageView.ScaleType.FIT_XY);
        adPlaceholderViewHolder.nativeAdContainerView.setMediaView(adPlaceholderViewHolder.mediaView);
        adPlaceholderViewHolder.nativeAdContainerView.setNativeAd(nativeAd);
      }


    } else if (holder instanceof BigNativeAdViewHolder) {
      BigNativeAdViewHolder adPlaceholderViewHolder = (BigNativeAdViewHolder) holder;

      if (SharePrefUtils.getString(Constant_ad.CTA_ANIMATION, "0").equals("1")) {
        if (SharePrefUtils.getInt(Constant_ad.CTA_ANIMATION_TYPE, 1) == 1) {
          Animation shakeAnimation = AnimationUtils.loadAnimation(activity, R.anim.shake);
          // Start the animation
          adPlaceholderViewHolder.callToActionButton.startAnimation(shakeAnimation);
        }
      }

      // Does the same for bigNativeAd, which all RK1_Big_Ad_Model rows share.
      if (bigNativeAd != null) {
        adPlaceholderViewHolder.mediaView.setImageScaleType(ImageView.ScaleType.FIT_XY);
        adPlaceholderViewHolder.nativeAdContainerView.setMediaView(adPlaceholderViewHolder.mediaView);
        adPlaceholderViewHolder.nativeAdContainerView.setNativeAd(bigNativeAd);
      }
    }
  }

  /**
   * The last Google ads picked up during binding, read by onViewAttachedToWindow; each is null
   * until a bind finds it in RK1_SplashActivity.nativeAd.
   */
  public NativeAd nativeAd;
  public NativeAd bigNativeAd;

  /**
   * Receives the tapped row's adapter position, an index into items that counts ad rows.
   */
  public interface OnImageItemClickListner {
    void onItemClick(int adapterPosition);
  }

  /**
   * Holds the theme row views; click handling is set in onBindViewHolder, not here.
   */
  public class MyViewHolder extends RecyclerView.ViewHolder {

    public ImageView thumbnail;
    public ImageView checkMark;
    public RelativeLayout container;

    public MyViewHolder(View view) {
      super(view);
      thumbnail = view.findViewById(R.id.thumbnail);
      container = view.findViewById(R.id.containerLayout);
      checkMark = view.findViewById(R.id.checkMark);
    }
  }

  /**
   * Holder for Ad items. Only the inflated root is kept, and onBindViewHolder has no branch for
   * this type, so the row shows its layout as inflated.
   */
  public class AdPlaceholderViewHolder extends RecyclerView.ViewHolder {
    public View rootView;

    public AdPlaceholderViewHolder(View itemView) {
      super(itemView);
      rootView = itemView;


      TextView titleView = itemView.findViewById(R.id.native_ad_title);
      TextView bodyView = itemView.findViewById(R.id.native_ad_body);
      Button cta = itemView.findViewById(R.id.native_ad_call_to_action);
      LinearLayout adContainer = itemView.findViewById(R.id.native_ad_container);
      MediaView mediaView = itemView.findViewById(R.id.native_ad_media);

      TextView adSocialContext = itemView.findViewById(R.id.ad_social_context);
      TextView secondaryText = itemView.findViewById(R.id.ad_app_name);
    }
  }

  /**
   * Views of adapter_admob_layout for the small slot: the promo card, the MAX container with
   * adLabel, and the Google NativeAdView with its asset views. findViewById returns null for any
   * id the layout lacks, and the binding code would then fail on that field.
   */
  public class NativeAdViewHolder extends RecyclerView.ViewHolder {
    public Button callToActionButton;
    public ImageView iconView;
    public TextView priceView;
    public RatingBar starRating;
    public TextView storeView;
    public TextView advertiserView;
    public TextView adLabel;
    public RelativeLayout adRootLayout;


    public ImageView promoImage, promoBanner;
    public TextView promoTitle, promoDescription;
    public LinearLayout bottomContainer;

    public LinearLayout ctaContainer;



    public FrameLayout adContainer;
    public com.google.android.gms.ads.nativead.NativeAdView nativeAdContainerView;
    public com.google.android.gms.ads.nativead.MediaView mediaView;
    public TextView headlineView;
    public TextView bodyView;

    public NativeAdViewHolder(View itemView) {
      super(itemView);

      adLabel = (itemView.findViewById(R.id.adLabel));
      adContainer = (itemView.findViewById(R.id.adContainer));

      promoImage = (itemView.findViewById(R.id.img_promo_small));
      promoBanner = (itemView.findViewById(R.id.img_promo));
      promoTitle = (itemView.findViewById(R.id.txt_promo_title));
      promoDescription = (itemView.findViewById(R.id.txt_promo_desc));
      bottomContainer = (itemView.findViewById(R.id.primaryBottomContainer));

      ctaContainer = (itemView.findViewById(R.id.adRootLayout2));

      adRootLayout = (itemView.findViewById(R.id.adRootLayout));

      mediaView = (itemView.findViewById(R.id.ad_media));
      headlineView = (itemView.findViewById(R.id.adTitle));
      bodyView = (itemView.findViewById(R.id.adBody));
      callToActionButton = (itemView.findViewById(R.id.ad_call_to_action));
      iconView = (itemView.findViewById(R.id.ad_app_icon));
      priceView = (itemView.findViewById(R.id.ad_price));
      starRating = (itemView.findViewById(R.id.ad_stars));
      storeView = (itemView.findViewById(R.id.ad_store));
      advertiserView = (itemView.findViewById(R.id.ad_advertiser));
      nativeAdContainerView = (itemView.findViewById(R.id.nativeAdContainerView));
    }
  }

  /**
   * Makes the same lookups on the same layout as NativeAdViewHolder; the separate class lets
   * onViewAttachedToWindow tell big slots from small ones by type.
   */
  public class BigNativeAdViewHolder extends RecyclerView.ViewHolder {
    public ImageView promoImage, promoBanner;
    public TextView promoTitle, promoDescription;
    public LinearLayout bottomContainer;

    public Button callToActionButton;
    public ImageView iconView;
    public TextView priceView;
    public RatingBar starRating;
    public TextView storeView;
    public TextView advertiserView;
    public TextView adLabel;

    public LinearLayout ctaContainer;

    public RelativeLayout adRootLayout;

    public FrameLayout adContainer;
    public com.google.android.gms.ads.nativead.NativeAdView nativeAdContainerView;
    public com.google.android.gms.ads.nativead.MediaView mediaView;
    public TextView headlineView;
    public TextView bodyView;

    public BigNativeAdViewHolder(View itemView) {
      super(itemView);
      promoImage = (itemView.findViewById(R.id.img_promo_small));
      promoBanner = (itemView.findViewById(R.id.img_promo));
      promoTitle = (itemView.findViewById(R.id.txt_promo_title));
      promoDescription = (itemView.findViewById(R.id.txt_promo_desc));
      bottomContainer = (itemView.findViewById(R.id.primaryBottomContainer));

      adLabel = (itemView.findViewById(R.id.adLabel));
      adContainer = (itemView.findViewById(R.id.adContainer));

      ctaContainer = (itemView.findViewById(R.id.adRootLayout2));

      adRootLayout = (itemView.findViewById(R.id.adRootLayout));


      mediaView = (itemView.findViewById(R.id.ad_media));
      headlineView = (itemView.findViewById(R.id.adTitle));
      bodyView = (itemView.findViewById(R.id.adBody));
      callToActionButton = (itemView.findViewById(R.id.ad_call_to_action));
      iconView = (itemView.findViewById(R.id.ad_app_icon));
      priceView = (itemView.findViewById(R.id.ad_price));
      starRating = (itemView.findViewById(R.id.ad_stars));
      storeView = (itemView.findViewById(R.id.ad_store));
      advertiserView = (itemView.findViewById(R.id.ad_advertiser));
      nativeAdContainerView = itemView.findViewById(R.id.nativeAdContainerView);
    }
  }
}
