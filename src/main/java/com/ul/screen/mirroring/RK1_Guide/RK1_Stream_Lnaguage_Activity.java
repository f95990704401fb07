/*
 * Shows a one-column list of language names with ad slots mixed in, plus a banner or native-banner
 * strip and a promo image. onCreate does four things in order: it applies optional immersive mode,
 * wires the promo image and the back control, picks the banner path from BANNER_TYPE, and calls
 * loadLanguages. loadLanguages fills items and hands the list to RK1_Language_Adapter. Every ad
 * branch is decided by comparing a SharePrefUtils string against fixed codes, and the default
 * passed to each call applies when a key is unset.
 */
package com.ul.screen.mirroring.RK1_Guide;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.evtevia.Notification.Ads.Constant_ad;
import com.github.evtevia.Notification.Ads.Custom_Banner_Ad;
import com.github.evtevia.Notification.Ads.SharePrefUtils;
import com.ul.screen.mirroring.R;
import com.ul.screen.mirroring.RK1_Ads.RK1_Big_Ad_Model;
import com.ul.screen.mirroring.RK1_Ads.RK1_Custom_NativeAd_Admob;
import com.ul.screen.mirroring.RK1_exit.RK1_Utility;

import java.util.ArrayList;

public class RK1_Stream_Lnaguage_Activity extends AppCompatActivity{

    public RecyclerView recyclerView;
    /**
     * Mixed list shown by the adapter, in display order: one RK1_Big_Ad_Model, null entries for
     * later ad slots, and RK1_Lnaguage_Model items.
     */
    public ArrayList<Object> items = new ArrayList<>();
    /**
     * Each name's index here becomes its model's position, which differs from its index in items
     * once ad slots are inserted.
     */
    public String[] languages = {
            "English",
            "Croatian",
            "Czech",
            "Dutch",
            "Filipino",
            "French",
            "German",
            "Indonesian",
            "Italian",
            "Korean",
            "Malay",
            "Polish",
            "Portuguese",
            "Russian",
            "Serbian",
            "Slovak",
            "Slovernian",
            "Spanish",
            "Swedish",
            "Thai",
            "Turkish",
            "Vietnamese"
    };
    public GridLayoutManager gridLayoutManager;
    public RK1_Language_Adapter languageAdapter;
    Custom_Banner_Ad custom_banner_ad=new Custom_Banner_Ad();
    /**
     * Loads the banner into the banner layout. When AD_NETWORK is "0" (AdMob), ADAPTIVE_BANNER "0"
     * picks the standard banner and any other value picks the adaptive one. Either kind shows the
     * cached ad when its cache check is non-null and requests a new one otherwise. Any other
     * network value requests an AppLovin banner.
     */
    public void Call_banner(){
        final LinearLayout layout = findViewById(R.id.banner);
        Custom_Banner_Ad custom_admob_banner_ad = new Custom_Banner_Ad();
        if ((SharePrefUtils.getString(Constant_ad.AD_NETWORK, "0")).equals("0")) {

            if ((SharePrefUtils.getString(Constant_ad.ADAPTIVE_BANNER, "0")).equals("0")) {
                if ((custom_admob_banner_ad.CheckAdCache() != null)) {
                    custom_admob_banner_ad.loadBannerFromCache(this, layout);
                } else {
                    custom_admob_banner_ad.reload_admob_banner_Ad(this, layout);
                }
            } else {

                if ((custom_admob_banner_ad.Adaptive_CheckAdCache() != null)) {
                    custom_admob_banner_ad.Adaptive_loadBannerFromCache(this, layout);
                } else {
                    custom_admob_banner_ad.reload_admob_adaptive_banner_Ad(this, layout);
                }
            }
        } else {
            custom_admob_banner_ad.reload_applovin_banner_ad(this, layout);
        }
    }

    /**
     * For NATIVE_AD_TYPE "1" or "2" (unset counts as "2"), the container is first resized to
     * inmobi_ad_height and given rk1_bg_add when NATIVE_AD_BACKGROUND is 0. Other types keep the
     * layout's size. The native banner then loads from AdMob when AD_NETWORK is "0" and from
     * AppLovin otherwise.
     */
    public final void mNativeBanner() {
        if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("1") || SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("2")) {
            ViewGroup.LayoutParams layoutParams = findViewById(R.id.banner).getLayoutParams();
            layoutParams.height = (int) getResources().getDimension(R.dimen.inmobi_ad_height);
            findViewById(R.id.banner).setLayoutParams(layoutParams);
            if (SharePrefUtils.getInt(Constant_ad.NATIVE_AD_BACKGROUND, 0) == 0) {
                findViewById(R.id.banner).setBackground(getResources().getDrawable(R.drawable.rk1_bg_add));
            }
        }


        if ((SharePrefUtils.getString(Constant_ad.AD_NETWORK, "0")).equals("0")) {
            new RK1_Custom_NativeAd_Admob().loadAdmobNativeBanner(this, findViewById(R.id.banner));


        } else {

            new RK1_Custom_NativeAd_Admob().loadApplovinNativeBanner(this, findViewById(R.id.banner));

        }

    }

    public RK1_Stream_Lnaguage_Activity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FULL_SCREEN defaults to "1", so immersive mode applies only when the preference is
        // explicitly "0".
        if (SharePrefUtils.getString(Constant_ad.FULL_SCREEN, "1").equals("0")) {
            // Hide the navigation bar (immersive sticky)
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        setContentView(R.layout.rk1_activity_stream_languages);
        recyclerView = findViewById(R.id.language_recycler);
        ImageView imgQureka = this.findViewById(R.id.qureka_ad);

        // The key defaults to "0", so the promo image stays hidden unless it is set otherwise. Its
        // image and click handler are still set up in both cases.
        if ((SharePrefUtils.getString("AD_QUREKA_Ad", "0")).equals("0")){
            imgQureka.setVisibility(View.GONE);
        }


        Glide.with(this).load(getResources().getDrawable(R.drawable.qureka_ad)).into(imgQureka);
        imgQureka.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RK1_Utility.openQurekaAd(RK1_Stream_Lnaguage_Activity.this);
            }
        });
        findViewById(R.id.con_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // onBackPressed is not overridden in this class, so this control acts like the
                // system back key.
                onBackPressed();
            }
        });


        // BANNER_TYPE "0", also its default, loads a banner ad; any other value loads a native
        // banner into the same container.
        if ((SharePrefUtils.getString(Constant_ad.BANNER_TYPE, "0")).equals("0")) {
            Call_banner();
        } else {
            mNativeBanner();
        }

        loadLanguages();


    }


    public final void loadLanguages() {
        for (int i = 0; i < languages.length; i++) {
            RK1_Lnaguage_Model model = new RK1_Lnaguage_Model();
            model.setTitle(languages[i]);
            model.setPosition(i);

            // An ad slot before every fourth language; the first one is a big ad
            if (i % 4 == 0) {
                // Slots land before indices 0, 4, 8, 12, 16 and 20, so the 22 names give 28 items.
                // For example, items[0] is the big ad, items[1] English, items[5] null and
                // items[6] Filipino.
                if (i == 0) {
                    RK1_Big_Ad_Model adModel = new RK1_Big_Ad_Model();
                    adModel.handleAdText("0");
                    items.add(adModel);
                } else {
                    items.add(null);
                }
            }

            items.add(model);
        }

        // With a span count of 1, every row is full width; the lookup returns 1 for view types 0,
        // 2 and 3.
        gridLayoutManager = new GridLayoutManager(this, 1);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // languageAdapter is assigned only further down, but this lookup runs during
                // layout, after setAdapter has been called.
                int viewType = languageAdapter.getItemViewType(position);
                if (viewType == 0 || viewType == 2 || viewType == 3) {
                    return 1;
                }
                return -1;
            }
        });

        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);

        languageAdapter = new RK1_Language_Adapter(this, items);
        recyclerView.setAdapter(languageAdapter);


    }
}
