/*
 * Shows the list of saved remotes, or an empty-state message when the local database holds none,
 * and sets up this screen's ad views from shared-preference flags. onCreate runs in a fixed order:
 * it sets the content view, then sets up the native ad, then either the banner or the native
 * banner, then wires the back button and toolbar, and finally queries RK1_Database to choose
 * between the list and the empty text. Back navigation goes through the full-screen ad helper, and
 * finish runs only from its callback. onResume and onPause write "1" and "0" to the
 * ACTIVITY_RESUMED preference, so other readers can tell whether a screen is in the foreground.
 */
package com.ul.screen.mirroring.RK1_part3.RK1_Activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.evtevia.Notification.Ads.Constant_ad;
import com.github.evtevia.Notification.Ads.Custom_Banner_Ad;
import com.github.evtevia.Notification.Ads.SharePrefUtils;
import com.ul.screen.mirroring.R;
import com.ul.screen.mirroring.RK1_Ads.RK1_Admob_Full_AD_New;
import com.ul.screen.mirroring.RK1_Ads.RK1_Custom_NativeAd_Admob;
import com.ul.screen.mirroring.RK1_exit.RK1_Utility;
import com.ul.screen.mirroring.RK1_part3.RK1_Adapter.RK1_AdapterRemoteSaved;
import com.ul.screen.mirroring.RK1_part3.RK1_OtherClass.RK1_Database;

public class RK1_MyRemoteSaveActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    public TextView emptyText;
    /**
     * Static, so it outlives this instance. This class assigns it only on the non-empty branch of
     * onCreate, which hands code outside the activity the empty-text view of the latest such list.
     */
    public static TextView sharedEmptyText;

    public ImageView backButton;

    /**
     * Picks the banner source from two preferences, with a missing key read as "0". Provider "0"
     * checks the cache of the chosen banner kind and reuses a cached ad, or requests a fresh one.
     * Any other provider always reloads without a cache check. Example: AD_PROVIDER "0",
     * ADAPTIVE_BANNER "1" and Adaptive_CheckAdCache() null leads to
     * reload_admob_adaptive_banner_Ad.
     */
    public void Call_banner() {
        LinearLayout bannerLayout = findViewById(R.id.llay_banner_ad);
        Custom_Banner_Ad adManager = new Custom_Banner_Ad();

        if (SharePrefUtils.getString(Constant_ad.AD_PROVIDER, "0").equals("0")) {

            if (SharePrefUtils.getString(Constant_ad.ADAPTIVE_BANNER, "0").equals("0")) {

                if (adManager.CheckAdCache() != null) {
                    adManager.loadBannerFromCache(this, bannerLayout);
                } else {
                    adManager.reload_admob_banner_Ad(this, bannerLayout);
                }
            } else {
                if (adManager.Adaptive_CheckAdCache() != null) //Preload Ad
                {
                    adManager.Adaptive_loadBannerFromCache(this, bannerLayout);
                } else {
                    adManager.reload_admob_adaptive_banner_Ad(this, bannerLayout);
                }

            }
        } else {
            adManager.reload_applovin_banner_ad(this, bannerLayout);
        }
    }

    /**
     * Selecting the title TextView is what lets it scroll when it is marquee-ellipsized. The click
     * listener set here replaces the one onCreate attached to the same backButton view a few lines
     * earlier, and both call onBackPressed.
     */
    public final void setupToolbar() {
        TextView textView = findViewById(R.id.toolbarTitle);
        textView.setSelected(true);
        if (getIntent().hasExtra("my_boolean_key")) {
            getIntent().getBooleanExtra("my_boolean_key", false);

        }
        RelativeLayout toolbar = findViewById(R.id.header);
        ImageView backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    /**
     * Works in two phases. The first sizes and borders native_ad_container by NATIVE_AD_TYPE: "1"
     * uses the large height; "2" uses the large or medium alt height chosen by NATIVE_HEIGHT_TYPE;
     * any other type keeps the layout's size. A border is added only when NATIVE_BORDER is 0. The
     * second phase fills the container.
     */
    public final void mNativeAdNew() {
        if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("1")) {

            ViewGroup.LayoutParams params = findViewById(R.id.native_ad_container).getLayoutParams();
            params.height = (int) getResources().getDimension(R.dimen.native_ad_large_height);
            findViewById(R.id.native_ad_container).setLayoutParams(params);

            if (SharePrefUtils.getInt(Constant_ad.NATIVE_BORDER, 0) == 0) {
                Drawable drawable = getResources().getDrawable(R.drawable.native_bg_border);
                findViewById(R.id.native_ad_container).setBackground(drawable);
            }
        } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("2")) {
            ViewGroup.LayoutParams params = findViewById(R.id.native_ad_container).getLayoutParams();
            if (SharePrefUtils.getString(Constant_ad.NATIVE_HEIGHT_TYPE, "0").equals("0")) {
                params.height = (int) getResources().getDimension(R.dimen.native_ad_large_height_alt);
            } else {
                params.height = (int) getResources().getDimension(R.dimen.native_ad_medium_height_alt);
            }
            findViewById(R.id.native_ad_container).setLayoutParams(params);

            if (SharePrefUtils.getInt(Constant_ad.NATIVE_BORDER, 0) == 0) {
                Drawable drawable = getResources().getDrawable(R.drawable.native_bg_border);
                findViewById(R.id.native_ad_container).setBackground(drawable);
            }
        }
        // Provider "0" also passes native_button to the populate call, while the other provider
        // gets only the container. Example: type "3" under provider "0" is neither resized nor
        // bordered, then gets populateNativeWithButtonAlt. A type outside "1" to "4" loads
        // nothing.
        if (SharePrefUtils.getString(Constant_ad.AD_PROVIDER, "0").equals("0")) {
            if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("1")) {
                new RK1_Custom_NativeAd_Admob().populateNativeWithButton(RK1_MyRemoteSaveActivity.this, findViewById(R.id.native_ad_container), findViewById(R.id.native_button));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("2")) {
                new RK1_Custom_NativeAd_Admob().populateNativeWithButtonAlt(RK1_MyRemoteSaveActivity.this, findViewById(R.id.native_ad_container), findViewById(R.id.native_button));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("3")) {
                new RK1_Custom_NativeAd_Admob().populateNativeWithButtonAlt(RK1_MyRemoteSaveActivity.this, findViewById(R.id.native_ad_container), findViewById(R.id.native_button));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("4")) {
                new RK1_Custom_NativeAd_Admob().populateNativeWithButton(RK1_MyRemoteSaveActivity.this, findViewById(R.id.native_ad_container), findViewById(R.id.native_button));
            }

        } else {

            if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("1")) {

                new RK1_Custom_NativeAd_Admob().loadNativeAd(RK1_MyRemoteSaveActivity.this, findViewById(R.id.native_ad_container));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("2")) {
                new RK1_Custom_NativeAd_Admob().loadNativeAdAlt(RK1_MyRemoteSaveActivity.this, findViewById(R.id.native_ad_container));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("3")) {
                new RK1_Custom_NativeAd_Admob().loadNativeAdAlt(RK1_MyRemoteSaveActivity.this, findViewById(R.id.native_ad_container));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("4")) {
                new RK1_Custom_NativeAd_Admob().loadNativeAd(RK1_MyRemoteSaveActivity.this, findViewById(R.id.native_ad_container));
            }

        }
    }
    /**
     * Reuses the llay_banner_ad container that Call_banner would fill. It resizes and borders the
     * container only for native types "1" or "2", and then loads the native banner variant that
     * matches the provider.
     */
    public final void mNativeBanner() {

        if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("1")
                || SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("2")) {
            ViewGroup.LayoutParams params = findViewById(R.id.llay_banner_ad).getLayoutParams();
            params.height = (int) getResources().getDimension(R.dimen.native_ad_banner_height);
            findViewById(R.id.llay_banner_ad).setLayoutParams(params);

            if (SharePrefUtils.getInt(Constant_ad.NATIVE_BORDER, 0) == 0) {
                Drawable drawable = getResources().getDrawable(R.drawable.native_bg_border);
                findViewById(R.id.llay_banner_ad).setBackground(drawable);
            }
        }

        if (SharePrefUtils.getString(Constant_ad.AD_PROVIDER, "0").equals("0")) {
            new RK1_Custom_NativeAd_Admob().loadNativeBanner(RK1_MyRemoteSaveActivity.this, findViewById(R.id.llay_banner_ad));
        } else {
            new RK1_Custom_NativeAd_Admob().loadNativeBannerAlt(RK1_MyRemoteSaveActivity.this, findViewById(R.id.llay_banner_ad));
        }
    }


    /**
     * super.onBackPressed is not called: the activity closes only when the ad helper calls
     * onFinished. The helper decides whether an ad is shown under its frequency cap.
     */
    @Override
    public void onBackPressed() {
        RK1_Admob_Full_AD_New.getInstance().showBackAdWithFrequencyCap(this, new RK1_Admob_Full_AD_New.MyCallback() {
            @Override
            public void onFinished() {
                finish();
            }

        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Immersive-sticky mode hides the navigation bar only when SHOW_NAVIGATION is explicitly
        // "0", and a missing key defaults to "1" (shown).
        if (SharePrefUtils.getString(Constant_ad.SHOW_NAVIGATION, "1").equals("0")) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        // Every findViewById below depends on this layout being set first, including those inside
        // the ad helpers.
        setContentView(R.layout.activity_my_remote_list_no_ad);

        ImageView qurekaAdImage = findViewById(R.id.iv_q_ad);
        // The image is hidden when the key is "0" or absent, yet the animated drawable is still
        // loaded into it and the click listener is still attached.
        if (SharePrefUtils.getString("AD_QUREKA_Ad", "0").equals("0")) {
            qurekaAdImage.setVisibility(View.GONE);
        }
        Drawable drawable = getResources().getDrawable(R.drawable.ad_anim_);
        Glide.with(this).load(drawable).into(qurekaAdImage);

        qurekaAdImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RK1_Utility.openQurekaAd(RK1_MyRemoteSaveActivity.this);
            }
        });

        mNativeAdNew();

        // Both choices render into the same llay_banner_ad container: "0" or a missing key gives a
        // regular banner, and anything else gives a native banner.
        if (SharePrefUtils.getString(Constant_ad.BANNER_TYPE, "0").equals("0")) {
            Call_banner();
        }
        else {
            mNativeBanner();
        }

        RelativeLayout toolbar = findViewById(R.id.header);
        backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        recyclerView = findViewById(R.id.recyclerView);
        emptyText = findViewById(R.id.emptyText);
        TextView textView = findViewById(R.id.toolbarTitle);
        setupToolbar();
        // With zero saved remotes the RecyclerView gets neither a layout manager nor an adapter,
        // so it stays blank behind the visible empty text.
        RK1_Database database = new RK1_Database(this);
        if (database.getSavedRemotes().size() == 0) {
            emptyText.setVisibility(View.VISIBLE);
        } else {

            sharedEmptyText = findViewById(R.id.emptyText);
            // Vertical, not reversed: the first item is at the top.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);

            RK1_AdapterRemoteSaved recyclerViewAdapter = new RK1_AdapterRemoteSaved(RK1_MyRemoteSaveActivity.this);
            recyclerView.setAdapter(recyclerViewAdapter);


            emptyText.setVisibility(View.GONE);
        }
    }

    /**
     * Marks this screen as no longer in the foreground, and onResume sets the flag back to "1".
     */
    @Override
    public void onPause() {
        super.onPause();
        SharePrefUtils.putString(Constant_ad.ACTIVITY_RESUMED, "0");
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
    }

    @Override
    public void onResume() {
        super.onResume();
        SharePrefUtils.putString(Constant_ad.ACTIVITY_RESUMED, "1");
    }
}
