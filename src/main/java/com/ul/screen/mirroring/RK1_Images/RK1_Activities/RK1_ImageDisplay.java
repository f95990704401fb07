/*
 * Lists device images in a three-column grid, either all images or those whose stored path
 * contains the intent extra "folderName". onCreate sets up the ad area, title and grid, then
 * loadPictures queries MediaStore on the calling thread and hands the list to the adapter, with
 * this activity as the click listener. A picture tap adds a browser fragment over the grid with a
 * shared-element transition and a back-stack entry. onBackPressed then decides whether leaving
 * that fragment passes through an exit-ad step first.
 */
package com.ul.screen.mirroring.RK1_Images.RK1_Activities;

import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.transition.Fade;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.evtevia.Notification.Ads.Constant_ad;
import com.github.evtevia.Notification.Ads.Custom_Banner_Ad;
import com.github.evtevia.Notification.Ads.SharePrefUtils;
import com.ul.screen.mirroring.R;
import com.ul.screen.mirroring.RK1_Ads.RK1_Admob_Full_AD_New;
import com.ul.screen.mirroring.RK1_Ads.RK1_Custom_NativeAd_Admob;
import com.ul.screen.mirroring.RK1_Images.RK1_Util.RK1_MarginDecoration;
import com.ul.screen.mirroring.RK1_Images.RK1_Util.RK1_PicHolder;
import com.ul.screen.mirroring.RK1_Images.RK1_Util.RK1_itemClickListener;
import com.ul.screen.mirroring.RK1_Images.RK1_Util.RK1_pictureBrowserFragment;
import com.ul.screen.mirroring.RK1_Images.RK1_Util.RK1_pictureFacer;
import com.ul.screen.mirroring.RK1_Images.RK1_Util.RK1_picture_Adapter;

import java.util.ArrayList;

public class RK1_ImageDisplay extends AppCompatActivity implements RK1_itemClickListener {
    public TextView titleView;
    public RecyclerView recyclerView;
    /**
     * Replaced by the list loadPictures returns; the adapter is built from that list.
     */
    public ArrayList<RK1_pictureFacer> pictures;
    public String folderName;
    /**
     * Set only after the first picture tap; while it is null, back takes the default handling.
     */
    public RK1_pictureBrowserFragment browserFragment;
    public ProgressBar progressBar;

    /**
     * Same banner selection as the video type screen: cached ad when present, otherwise a reload,
     * per the network and adaptive flags.
     */
    public void Call_banner() {
        LinearLayout banner_container = findViewById(R.id.smallNativeLayout);
        Custom_Banner_Ad banner_ad = new Custom_Banner_Ad();
        if (SharePrefUtils.getString(Constant_ad.AD_NETWORK, "0").equals("0")) {

            if (SharePrefUtils.getString(Constant_ad.ADAPTIVE_BANNER, "0").equals("0")) {
                if (banner_ad.CheckAdCache() != null) {
                    banner_ad.loadBannerFromCache(this, banner_container);
                } else {
                    banner_ad.reload_admob_banner_Ad(this, banner_container);
                }
            } else {
                if (banner_ad.Adaptive_CheckAdCache() != null) {
                    banner_ad.Adaptive_loadBannerFromCache(this, banner_container);
                } else {
                    banner_ad.reload_admob_adaptive_banner_Ad(this, banner_container);
                }

            }
        } else {
            banner_ad.reload_applovin_banner_ad(this, banner_container);
        }
    }

    /**
     * Folder taps are ignored on this screen; only picture taps act.
     */
    @Override
    public void onFolderClicked(String folderPath, String folderName) {

    }

    @Override
    public void onPictureClicked(RK1_PicHolder item, int position, ArrayList<RK1_pictureFacer> pictures) {
        // The fragment receives the full list and the tapped index, so it can open at that
        // picture.
        browserFragment = RK1_pictureBrowserFragment.newInstance(pictures, position, this);
        // Fade transitions need API 21; older versions get none.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            browserFragment.setEnterTransition(new Fade());
            browserFragment.setExitTransition(new Fade());
        }
        // The shared element name is the position plus "picture", e.g. position 4 gives
        // "4picture"; it must equal the transition name of the fragment's target view for the
        // transition to pair. addToBackStack lets back remove the fragment and return to the grid.
        getSupportFragmentManager().beginTransaction().addSharedElement(item.picture, position + "picture").add(R.id.browserContainer, browserFragment).addToBackStack(null).commit();
    }

    /**
     * Needed because super inside the anonymous MyCallback refers to MyCallback's superclass; this
     * method reaches the activity's default back handling, which pops the fragment without
     * re-entering the ad logic in onBackPressed.
     */
    public void navigateBack() {
        super.onBackPressed();

    }

    @Override
    public void onBackPressed() {
        // The exit-ad step applies only while the browser fragment is visible and AD_COUNT
        // (default 1) is nonzero; AD_COUNT 0, a hidden fragment or no fragment all go straight to
        // default back handling.
        if (browserFragment != null) {
            if (browserFragment.isVisible()) {
                int adcount = SharePrefUtils.getInt(Constant_ad.AD_COUNT, 1);
                if (adcount == 0) {
                    super.onBackPressed();
                } else {
                    RK1_Admob_Full_AD_New.getInstance().showAdsOnExit(this, new RK1_Admob_Full_AD_New.MyCallback() {
                        @Override
                        public void onFinished() {
                            navigateBack();
                        }
                    });

                }
            } else {
                super.onBackPressed();

            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onPause() {
        // Marks the screen as not in front for code that reads ACTIVITY_RESUMED.
        SharePrefUtils.putString(Constant_ad.ACTIVITY_RESUMED, "0");
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only "0" turns on sticky immersive mode; it is applied before the layout is set.
        if (SharePrefUtils.getString(Constant_ad.SYSTEM_UI_MODE, "1").equals("0")) {
            getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        setContentView(R.layout.activity_pictures);

        //Initializing the titleView to see the folder name
        titleView = findViewById(R.id.folderNameView);

        SharePrefUtils.getString(Constant_ad.AD_NETWORK, "0");
        // BANNER_AD_TYPE "0" (the default) picks the classic banner and anything else the native
        // banner, both in smallNativeLayout.
        if (SharePrefUtils.getString(Constant_ad.BANNER_AD_TYPE, "0").equals("0")) {

            Call_banner();
        } else {
            mNativeBanner();
        }
        //Extracting the folderName sent from the activity
        folderName = getIntent().getStringExtra("folderName");

        //Differentiating between different folders
        if (folderName == null) {
            titleView.setText("Images");
        } else {
            titleView.setText(folderName);
        }

        //back image on click listener
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //initializing the variables
        pictures = new ArrayList<>();
        recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new RK1_MarginDecoration(this));
        recyclerView.hasFixedSize();
        progressBar = findViewById(R.id.progress);

        // pictures was just created empty, so this branch runs on every onCreate. The load is
        // synchronous, so the progress bar is shown and hidden within the same call.
        if (pictures.isEmpty()) {
            //si no hay imagenes en la lista, se muestra la barra de carga y se cargan las imagenes
            progressBar.setVisibility(View.VISIBLE);
            pictures = loadPictures(folderName);
            recyclerView.setAdapter(new RK1_picture_Adapter(pictures, this, this));
            progressBar.setVisibility(View.GONE);
        }

    }

    //Loads pictures using content resolver whose path contain folderName.
    //if folderName is null it load all the pictures in the sd card
    public ArrayList<RK1_pictureFacer> loadPictures(String folderName) {

        //Now create list and fetch all the images from content provider
        ArrayList<RK1_pictureFacer> temppictures = new ArrayList<>();

        // Three columns are read: file path, display name and size. With a folder name the filter
        // is DATA like %name%, a substring match anywhere in the path, so "Camera" matches any
        // path containing that text, including a longer folder name.
        Cursor cursor;

        //check if this activity was called to show all images or the images from a particular folder
        if (folderName == null)
            //queries the images in external storage of sd card
            cursor = this.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.SIZE},
                    null, null, null);
        else
            //queries the image from a particular folder
            cursor = this.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.SIZE},
                    MediaStore.Images.Media.DATA + " like ? ", new String[]{"%" + folderName + "%"}, null);

        try {
            // An empty result or a null cursor makes the reads below throw; the catch then closes
            // any cursor and returns temppictures, which is still empty.
            cursor.moveToFirst();
            do {
                RK1_pictureFacer pic = new RK1_pictureFacer();
                pic.setPictureName(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)));
                pic.setPicturePath(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)));
                // Size is read as a string from the SIZE column.
                pic.setPictureSize(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE)));
                temppictures.add(pic);
            } while (cursor.moveToNext());

            cursor.close();

            //Reversing the position of the images in the arraylist
            ArrayList<RK1_pictureFacer> reversepictures = new ArrayList<>();
            // Copies back to front, so rows A, B, C come out as C, B, A; the grid shows the last
            // returned row first.
            for (int i = temppictures.size() - 1; i > -1; i--) {
                reversepictures.add(temppictures.get(i));
            }

            return reversepictures;
        } catch (Exception e) {
            e.printStackTrace();
            if (cursor != null) {
                cursor.close();
            }
        }

        // Reached only after an exception.
        return temppictures;
    }

    /**
     * Same as the video type screen's native banner: resizes for NATIVE_AD_TYPE "1" or "2", then
     * loads by AD_NETWORK.
     */
    public final void mNativeBanner() {
        if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("1") || SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("2")) {
            ViewGroup.LayoutParams params = findViewById(R.id.smallNativeLayout).getLayoutParams();
            params.height = (int) getResources().getDimension(R.dimen._222sdp);
            findViewById(R.id.smallNativeLayout).setLayoutParams(params);
            if (SharePrefUtils.getInt(Constant_ad.NATIVE_AD_BACKGROUND, 0) == 0) {
                findViewById(R.id.smallNativeLayout).setBackground(getResources().getDrawable(R.drawable.bg_btn_dialog));
            }
        }
        if (SharePrefUtils.getString(Constant_ad.AD_NETWORK, "0").equals("0")) {
            new RK1_Custom_NativeAd_Admob().loadAdmobNativeBanner(this, findViewById(R.id.smallNativeLayout));
        } else {
            new RK1_Custom_NativeAd_Admob().loadApplovinNativeBanner(this, findViewById(R.id.smallNativeLayout));

        }
    }

}
