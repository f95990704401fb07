/*
 * Shows the device's image folders as a two-column grid, with ad views placed around it according
 * to stored preference strings. onCreate sets up the ad areas and back handling, then, if read
 * access to external storage is already held, posts initRecyclerView to the main looper; if access
 * is missing, onRequestPermissionsResult starts the same load once it is granted. loadImageFolders
 * collects the distinct bucket IDs from the media store, queries each bucket for its most recently
 * modified image, and fills the static folderItems list that the adapter displays. onPause and
 * onResume write a foreground flag to shared preferences.
 */
package com.ul.screen.mirroring.RK1_Images.RK1_Activities;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.evtevia.Notification.Ads.Constant_ad;
import com.github.evtevia.Notification.Ads.Custom_Banner_Ad;
import com.github.evtevia.Notification.Ads.SharePrefUtils;
import com.ul.screen.mirroring.R;
import com.ul.screen.mirroring.RK1_Ads.RK1_Admob_Full_AD_New;
import com.ul.screen.mirroring.RK1_Ads.RK1_Custom_NativeAd_Admob;
import com.ul.screen.mirroring.RK1_Images.RK1_Adapters.RK1_ImageFolder_Adapter;
import com.ul.screen.mirroring.RK1_Images.RK1_Models.RK1_ImageFolder_Model;
import com.ul.screen.mirroring.RK1_exit.RK1_Utility;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public class RK1_ImageFolderList extends AppCompatActivity {

    public RecyclerView recyclerView;
    public RK1_ImageFolder_Adapter adapter;
    public GridLayoutManager layoutManager;
    public LinearLayout loadingLayout;
    /**
     * Static, so every instance of this activity shares one list; initRecyclerView swaps in a new
     * empty list before each load, so entries from an earlier load do not carry over.
     */
    public static ArrayList<Object> folderItems;

    /**
     * Picks a banner path from two stored strings. AD_NETWORK "0" with ADAPTIVE_BANNER "0" uses
     * the standard banner, AD_NETWORK "0" with any other ADAPTIVE_BANNER value uses the adaptive
     * banner, and any other AD_NETWORK uses the second network's banner. On the first network a
     * cached ad is shown when the cache check returns non-null; otherwise a new one is requested.
     */
    public void Call_banner() {
        LinearLayout bannerLayout =  findViewById(R.id.bannerViewContainer);
        Custom_Banner_Ad bannerAd = new Custom_Banner_Ad();
        if (SharePrefUtils.getString(Constant_ad.AD_NETWORK, "0").equals("0")) {
            if (SharePrefUtils.getString(Constant_ad.ADAPTIVE_BANNER, "0").equals("0")) {
                if (bannerAd.CheckAdCache() != null) {
                    bannerAd.loadBannerFromCache(this, bannerLayout);
                } else {
                    bannerAd.reload_admob_banner_Ad(this, bannerLayout);
                }
            } else {
                if (bannerAd.Adaptive_CheckAdCache() != null) {
                    bannerAd.Adaptive_loadBannerFromCache(this, bannerLayout);
                } else {
                    bannerAd.reload_admob_adaptive_banner_Ad(this, bannerLayout);
                }
            }
        } else {
            bannerAd.reload_applovin_banner_ad(this, bannerLayout);
        }

    }
    /**
     * Returns true only when READ_EXTERNAL_STORAGE is already granted. Otherwise it requests the
     * permission with request code 0 and returns false; the answer arrives later in
     * onRequestPermissionsResult, which checks for that same code.
     */
    public boolean checkStoragePermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
            return false;
        }
        return true;
    }

    public void loadImageFolders() {

        // The first pass reads only the bucket column of every external image row, to learn which
        // folders exist.
        String[] projection = new String[]{MediaStore.Images.Media.BUCKET_ID};
        Cursor cursorBuckets = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, null);
        ArrayList<String> bucketIds = new ArrayList<>();
        // The LinkedHashSet drops repeated bucket IDs but keeps the order in which the cursor
        // first returned them, e.g. rows A, B, A, C give A, B, C.
        LinkedHashSet<String> hashSet = new LinkedHashSet<>();
        while (cursorBuckets.moveToNext()) {
            hashSet.add(cursorBuckets.getString(0));
        }
        cursorBuckets.close();
        bucketIds.clear();
        bucketIds.addAll(hashSet);
        String[] projection1 = new String[]{MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_ID};

        // The second pass runs one query per bucket, so the work grows with the number of folders.
        // Sorting by DATE_MODIFIED descending puts the newest image of each folder in the first
        // row.
        for (int i = 0; i < bucketIds.size(); i++) {
            Cursor cs = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection1,
                    MediaStore.Images.Media.BUCKET_ID + " =?", new String[]{bucketIds.get(i)}, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
            // Only the first row is read. A bucket whose query returns no rows adds no entry, so
            // folderItems can end up shorter than bucketIds.
            if (cs.moveToNext()) {
                RK1_ImageFolder_Model imageFolder_Model = new RK1_ImageFolder_Model();
                // Column indexes follow projection1: 0 is the bucket display name and 1 is the
                // DATA path; the bucket ID at index 2 is not read here.
                imageFolder_Model.setFolderName(cs.getString(0));
                // The DATA path string is parsed into a Uri and stored on the model as the
                // folder's image.
                imageFolder_Model.setImageUri(Uri.parse(cs.getString(1)));
                folderItems.add(imageFolder_Model);
            }
            cs.close();
        }

        // Two columns. The lookup maps each adapter view type to a span: type 0 takes one column,
        // and types 2 and 3 take the whole row.
        layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanSizeLookup(
                new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // The adapter field is read each time the layout asks for a span, not when
                        // the lookup is created, so assigning adapter a few lines below is enough.
                        switch (adapter.getItemViewType(position)) {
                            case 0:
                                return 1;
                            case 3:
                            case 2:
                                return 2;
                            default:
                                return -1;
                        }
                    }
                }
        );
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RK1_ImageFolder_Adapter(this, folderItems);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // Hides the loading view that onCreate or onRequestPermissionsResult made visible, now
        // that the list is built.
        loadingLayout.setVisibility(View.GONE);
        recyclerView.setAdapter(adapter);

    }

    /**
     * Must run after setContentView so that recycler_view can be found. It resets folderItems and
     * then fills it synchronously on the calling thread.
     */
    public void initRecyclerView() {
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.hasFixedSize();
        folderItems = new ArrayList<>();
        loadImageFolders();
    }
    /**
     * Sizes and fills the mT container. NATIVE_AD_TYPE "1" sets a height of _135sdp; "2" sets
     * _125sdp when NATIVE_AD_SIZE is "0" and _130sdp otherwise. In both cases a
     * NATIVE_AD_BACKGROUND of 0 adds the white background. Types "3" and "4" keep the layout's own
     * height.
     */
    public final void mNativeAdNew() {
        if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("1")) {

            ViewGroup.LayoutParams layoutParams = findViewById(R.id.mT).getLayoutParams();
            layoutParams.height = (int) getResources().getDimension(R.dimen._135sdp);
            findViewById(R.id.mT).setLayoutParams(layoutParams);

            if (SharePrefUtils.getInt(Constant_ad.NATIVE_AD_BACKGROUND, 0) == 0) {
                findViewById(R.id.mT).setBackground(getResources().getDrawable(R.drawable.back_ground_white));
            }
        } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("2")) {

            ViewGroup.LayoutParams layoutParams = findViewById(R.id.mT).getLayoutParams();
            if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_SIZE, "0").equals("0")) {
                layoutParams.height = (int) getResources().getDimension(R.dimen._125sdp);
            } else {
                layoutParams.height = (int) getResources().getDimension(R.dimen._130sdp);
            }

            findViewById(R.id.mT).setLayoutParams(layoutParams);
            if (SharePrefUtils.getInt(Constant_ad.NATIVE_AD_BACKGROUND, 0) == 0) {
                findViewById(R.id.mT).setBackground(getResources().getDrawable(R.drawable.back_ground_white));
            }
        }

        // Types "1" and "4" show the large format and types "2" and "3" the medium one; any other
        // type shows no ad. Only the first network's calls are also given the button view.
        if (SharePrefUtils.getString(Constant_ad.AD_NETWORK, "0").equals("0")) {
            if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("1")) {
                new RK1_Custom_NativeAd_Admob().showAdmobLargeNative(this, findViewById(R.id.mT), findViewById(R.id.button));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("2")) {
                new RK1_Custom_NativeAd_Admob().showAdmobMediumNative(this, findViewById(R.id.mT), findViewById(R.id.button));
            }  else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("3")) {
                new RK1_Custom_NativeAd_Admob().showAdmobMediumNative(this, findViewById(R.id.mT), findViewById(R.id.button));
            }  else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("4")) {
                new RK1_Custom_NativeAd_Admob().showAdmobLargeNative(this, findViewById(R.id.mT), findViewById(R.id.button));
            }
        } else {
            if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("1")) {
                new RK1_Custom_NativeAd_Admob().showApplovinLargeNative(this, findViewById(R.id.mT));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("2")) {
                new RK1_Custom_NativeAd_Admob().showApplovinMediumNative(this, findViewById(R.id.mT));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("3")) {
                new RK1_Custom_NativeAd_Admob().showApplovinMediumNative(this, findViewById(R.id.mT));
            }  else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("4")) {
                new RK1_Custom_NativeAd_Admob().showApplovinLargeNative(this, findViewById(R.id.mT));
            }
        }
    }

    /**
     * Used instead of Call_banner when SHOW_NATIVE_BANNER is not "0". For native types "1" and "2"
     * the banner container is first resized to _70sdp; the ad then goes to whichever network
     * AD_NETWORK selects.
     */
    public final void mNativeBanner() {
        if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("1") || SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("2")) {

            ViewGroup.LayoutParams layoutParams = findViewById(R.id.bannerViewContainer).getLayoutParams();
            layoutParams.height =(int) getResources().getDimension(R.dimen._70sdp);
            findViewById(R.id.bannerViewContainer).setLayoutParams(layoutParams);

            if (SharePrefUtils.getInt(Constant_ad.NATIVE_AD_BACKGROUND, 0) == 0) {
                findViewById(R.id.bannerViewContainer).setBackground(getResources().getDrawable(R.drawable.back_ground_white));
            }
        }
        if (SharePrefUtils.getString(Constant_ad.AD_NETWORK, "0").equals("0")) {
            new RK1_Custom_NativeAd_Admob().showAdmobNativeBanner(this, findViewById(R.id.bannerViewContainer));
        } else {
            new RK1_Custom_NativeAd_Admob().showApplovinNativeBanner(this, findViewById(R.id.bannerViewContainer));
        }
    }

    @Override
    public void onBackPressed() {
        // Back navigation is routed through the full-screen ad helper. finish runs only from its
        // onFinished callback, so the activity stays open until the helper calls back.
        RK1_Admob_Full_AD_New.getInstance().showBackAdWithFrequencyCap(RK1_ImageFolderList.this, new RK1_Admob_Full_AD_New.MyCallback() {
            @Override
            public void onFinished() {
                finish();
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // SYSTEM_UI_MODE "0" hides the navigation bar in sticky immersive mode, set before the
        // content view is inflated.
        if (SharePrefUtils.getString(Constant_ad.SYSTEM_UI_MODE, "1").equals("0")) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        setContentView(R.layout.rk1_activity_image_folder_list);

        ImageView qurekaAd = findViewById(R.id.iconImg);
        // The promo icon is hidden when the stored "AD_QUREKA_Ad" value is "0". Its image and
        // click handler are still set either way.
        if (SharePrefUtils.getString("AD_QUREKA_Ad", "0").equals("0")) {
            qurekaAd.setVisibility(View.GONE);
        }
        Glide.with(this)
                .load(getResources().getDrawable(R.drawable.ic_qureka_2))
                .into(qurekaAd);
        qurekaAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RK1_Utility.openQurekaAd(RK1_ImageFolderList.this);
            }
        });

        // Native NEW
        mNativeAdNew();

        //banner
        if (SharePrefUtils.getString(Constant_ad.SHOW_NATIVE_BANNER, "0").equals("0")) {
            Call_banner();
        } else {
            mNativeBanner();
        }

        // loadingLayout has to be looked up before the permission check, because both the load
        // path and onRequestPermissionsResult make it visible.
        loadingLayout = findViewById(R.id.loadingLayout);
        findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        if (checkStoragePermission()) {
            loadingLayout.setVisibility(View.VISIBLE);
            // Posting to the main looper defers initRecyclerView until after onCreate has
            // returned; the media store queries still run on the main thread.
            Handler uiHandler = new Handler(Looper.getMainLooper());
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    initRecyclerView();
                }
            });
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The grant for checkStoragePermission's request loads the folders as onCreate would have.
        if (requestCode == 0 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadingLayout.setVisibility(View.VISIBLE);
            initRecyclerView();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // APP_FOREGROUND is stored as "0" while this activity is paused and set back to "1" in
        // onResume.
        SharePrefUtils.putString(Constant_ad.APP_FOREGROUND,"0");
    }

    @Override
    public void onResume() {
        super.onResume();
        SharePrefUtils.putString(Constant_ad.APP_FOREGROUND,"1");
    }
}
