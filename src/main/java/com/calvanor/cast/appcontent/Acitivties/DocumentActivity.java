/*
 * Shows a tabbed list of documents, one pager page per type, with a back button, and fills the
 * R.id.adView container with either a banner or a native ad chosen from stored preference strings.
 * onCreate builds the views, wires the tabs to the pager and then picks the ad path. The back
 * button and system back both go through an interstitial helper that finishes the activity when
 * its callback fires. onPause and onResume record a foreground flag in the same preferences.
 */
package com.calvanor.cast.appcontent.Acitivties;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calvanor.cast.R;
import com.calvanor.cast.adservice.service.BaseActivity;
import com.calvanor.cast.adservice.service.DebouncedOnClickListener;
import com.calvanor.cast.appcontent.Fragments.AllDocFragment;
import com.calvanor.cast.appcontent.Fragments.ExcelFragment;
import com.calvanor.cast.appcontent.Fragments.PDFFragment;
import com.calvanor.cast.appcontent.Fragments.PPTFragment;
import com.calvanor.cast.appcontent.Fragments.WordFragment;
import com.github.evtevia.Notification.Ads.Constant_ad;
import com.github.evtevia.Notification.Ads.Custom_Banner_Ad;
import com.github.evtevia.Notification.Ads.SharePrefUtils;
import com.google.android.material.tabs.TabLayout;
import com.ul.screen.mirroring.RK1_Ads.RK1_Admob_Full_AD_New;
import com.ul.screen.mirroring.RK1_Ads.RK1_Custom_NativeAd_Admob;

import java.util.ArrayList;
import java.util.List;

public class DocumentActivity extends BaseActivity {

    public ImageView backButton;
    public TextView titleView;

    public TabLayout tabLayout;
    public ViewPager viewPager;

    /**
     * Picks the loader from two stored flags: network "0", the default, uses the admob methods and
     * any other value the applovin reload; within the first, adaptive "0" selects the fixed-size
     * banner.
     */
    public final void Call_banner() {

        LinearLayout adContainerView = findViewById(R.id.adView);


        Custom_Banner_Ad custom_banner_ad = new Custom_Banner_Ad();
        if (SharePrefUtils.getString(Constant_ad.AD_NETWORK, "0").equals("0")) {
            if (SharePrefUtils.getString(Constant_ad.ADAPTIVE_BANNER, "0").equals("0")) {
                // A non-null cached ad is shown directly; otherwise a fresh request loads into the
                // same container.
                if (custom_banner_ad.CheckAdCache() != null) {

                    custom_banner_ad.loadBannerFromCache(this, adContainerView);

                } else {

                    custom_banner_ad.reload_admob_banner_Ad(this, adContainerView);

                }
            } else {

                if (custom_banner_ad.Adaptive_CheckAdCache() != null) {

                    custom_banner_ad.Adaptive_loadBannerFromCache(this, adContainerView);

                } else {

                    custom_banner_ad.reload_admob_adaptive_banner_Ad(this, adContainerView);

                }

            }


        } else {

            custom_banner_ad.reload_applovin_banner_ad(this, adContainerView);

        }


    }

    /**
     * Tab order here fixes page indices, 0 being All and 4 PDF; each fragment receives this
     * activity in its constructor.
     */
    public final void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new AllDocFragment(this), "All");
        adapter.addFragment(new WordFragment(this), "Word");
        adapter.addFragment(new ExcelFragment(this), "Excel");
        adapter.addFragment(new PPTFragment(this), "PPT");
        adapter.addFragment(new PDFFragment(this), "PDF");
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
    }

    /**
     * Keeps fragments and titles in two parallel lists, so position i maps to the i-th addFragment
     * call in both; fragments added after setAdapter would need notifyDataSetChanged, which this
     * class never calls.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }





    /**
     * With size "1" or "2" (the default is "2") the container is enlarged to the _200sdp dimension
     * before loading, and theme mode 0 also gives it the white_theme_run_rate background; other
     * sizes keep the layout height.
     */
    public final void mNativeBanner() {


        if (SharePrefUtils.getString(Constant_ad.NATIVE_BANNER_SIZE, "2").equals("1") ||
                SharePrefUtils.getString(Constant_ad.NATIVE_BANNER_SIZE, "2").equals("2")) {
            ViewGroup.LayoutParams layoutParams = findViewById(R.id.adView).getLayoutParams();
            layoutParams.height = (int) getResources().getDimension(R.dimen._200sdp);
            findViewById(R.id.adView).setLayoutParams(layoutParams);

            if (SharePrefUtils.getInt(Constant_ad.THEME_MODE, 0) == 0) {
                findViewById(R.id.adView)
                        .setBackground(getResources().getDrawable(R.drawable.white_theme_run_rate));
            }

        }


        // The same AD_NETWORK rule as Call_banner chooses the native loader.
        if (SharePrefUtils.getString(Constant_ad.AD_NETWORK, "0").equals("0")) {
            new RK1_Custom_NativeAd_Admob().loadAdmobNativeAd(this, findViewById(R.id.adView));
        } else {
            new RK1_Custom_NativeAd_Admob().loadApplovinNativeAd(this, findViewById(R.id.adView));
        }


    }

    @Override
    public void onBackPressed() {
        // finish runs only from onFinished, so the activity stays open until the ad helper calls
        // back.
        RK1_Admob_Full_AD_New
                .getInstance()
                .showBackAdWithFrequencyCap(this, new RK1_Admob_Full_AD_New.MyCallback() {
                    @Override
                    public void onFinished() {
                        finish();
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A NAVIGATION_BAR value of "0" hides the navigation bar in sticky immersive mode; the
        // default "1" leaves it visible.
        if (SharePrefUtils.getString(Constant_ad.NAVIGATION_BAR, "1").equals("0")) {
            getWindow()
                    .getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }

        setContentView(R.layout.activity_doc);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        backButton = findViewById(R.id.backbutton);
        titleView = findViewById(R.id.title);
        titleView.setText("Document");
        // Taps closer than 2000 ms apart are ignored, so rapid taps reach onBackPressed once per
        // interval.
        backButton.setOnClickListener(new DebouncedOnClickListener(2000) {
            @Override
            public void onDebouncedClick(View v) {
                onBackPressed();
            }
        });

        setupViewPager(viewPager);
        // The tabs take their labels from getPageTitle, giving All, Word, Excel, PPT and PDF.
        tabLayout.setupWithViewPager(viewPager);


        // BANNER_TYPE "0", the default, loads a banner and any other value a native ad, both into
        // R.id.adView.
        if (SharePrefUtils.getString(Constant_ad.BANNER_TYPE, "0").equals("0")) {
            Call_banner();
        } else {
            mNativeBanner();
        }


    }




    @Override
    public void onPause() {
        super.onPause();
        // IS_FOREGROUND holds "0" while paused and "1" once resumed, stored as strings in the
        // shared preference store.
        SharePrefUtils.putString(Constant_ad.IS_FOREGROUND, "0");
    }

    @Override
    public void onResume() {
        super.onResume();
        SharePrefUtils.putString(Constant_ad.IS_FOREGROUND, "1");
    }

}
