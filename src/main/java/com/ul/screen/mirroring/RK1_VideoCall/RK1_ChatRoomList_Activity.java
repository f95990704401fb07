/*
 * Lists country rooms in a one-column grid. onCreate may hide the navigation bar, wires the image
 * ad and back button, and then checks storage read permission. When permission is granted, it
 * shows the loading layout and posts setupRecyclerView to the main looper. Otherwise the
 * permission dialog opens, and onRequestPermissionsResult builds the list after a grant.
 * setupRecyclerView makes a fresh items list and loadItems fills it: one model per country with a
 * leading ad model. loadItems then creates RK1_LiveCall_Adapter over the list and hides the
 * loading layout. Back and ivback both finish through a frequency-capped back ad.
 */
package com.ul.screen.mirroring.RK1_VideoCall;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.evtevia.Notification.Ads.Constant_ad;
import com.github.evtevia.Notification.Ads.SharePrefUtils;
import com.google.firebase.auth.FirebaseAuth;
import com.ul.screen.mirroring.R;
import com.ul.screen.mirroring.RK1_Ads.RK1_Admob_Full_AD_New;
import com.ul.screen.mirroring.RK1_Ads.RK1_Big_Ad_Model;
import com.ul.screen.mirroring.RK1_exit.RK1_Utility;

import java.util.ArrayList;

/**
 * Single-column list of country rooms. Rooms are loaded once storage read permission is granted,
 * at start or from the permission dialog.
 */
public class RK1_ChatRoomList_Activity extends AppCompatActivity {

    /**
     * Parallel to flagIcons: index i pairs a country name with its flag, so loadItems needs
     * flagIcons to be at least as long as this array.
     */
    public String[] countryNames = {"Indian", "Belgium", "Canada", "Australia", "Ireland", "Uk", "USA"};
    public int[] flagIcons = {
            R.drawable.flag_india,
            R.drawable.flag_belgium,
            R.drawable.flag_canada,
            R.drawable.flag_australia,
            R.drawable.flag_ireland,
            R.drawable.flag_uk,
            R.drawable.flag_usa
    };

    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public RK1_LiveCall_Adapter adapter;
    /**
     * Static, so it is shared by every instance of the activity. setupRecyclerView replaces it
     * with a new list before each load, so entries from an earlier load are not carried over.
     */
    public static ArrayList<Object> items;
    /**
     * Made visible in onCreate before loading and hidden by loadItems once the adapter exists.
     */
    public LinearLayout loadingLayout;


    /**
     * On false the permission request is started and onCreate skips loading the list; a grant
     * in the dialog loads it in onRequestPermissionsResult.
     */
    public boolean checkStoragePermission() {
        if (ContextCompat.checkSelfPermission(RK1_ChatRoomList_Activity.this, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            // The answer comes back in onRequestPermissionsResult, which reads only the first
            // grant result.
            ActivityCompat.requestPermissions(RK1_ChatRoomList_Activity.this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE},
                    0);
            return false;
        }
    }

    /**
     * Requires items to be created and loadingLayout to be found first, which setupRecyclerView
     * and onCreate take care of. For each index it builds a room model. For example, i = 0 gives
     * title "Indian", flag_india, number "1" and a URL ending in "video1.mp4". The result is eight
     * entries: an ad model followed by the seven rooms.
     */
    public void loadItems(Context context) {

        for (int i = 0; i < countryNames.length; i++) {
            RK1_ChatroomList_Model object = new RK1_ChatroomList_Model();
            object.setId(i + "");
            object.setSubtitle("");

            object.setVideoUrl("https://cdn.example/player/video" + (i + 1) + ".mp4");
            object.setTitle(countryNames[i]);
            object.setImageRes(flagIcons[i]);
            object.setNumber((i + 1) + "");


            // Because of the i == 0 test, the ad model is added once, ahead of the first room.
            if (i % 4 == 0 && i == 0) {
                RK1_Big_Ad_Model bigAdobject = new RK1_Big_Ad_Model();
                bigAdobject.handleAdText("0");
                items.add(bigAdobject);
            }


            items.add(object);
        }

        // The adapter field is set before setAdapter, so when the span lookup asks it for view
        // types, the field is already filled.
        adapter = new RK1_LiveCall_Adapter(this, items);
        loadingLayout.setVisibility(View.GONE);
        recyclerView.setAdapter(adapter);

    }

    /**
     * Must run on the main thread because it touches views. It is reached either from the posted
     * runnable in onCreate or from the permission result.
     */
    public void setupRecyclerView() {

        recyclerView = findViewById(R.id.recycler_view);
        layoutManager = new GridLayoutManager(this, 1);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = adapter.getItemViewType(position);
                // View types 0, 2 and 3 take the single span, which is the full width of the one
                // column.
                if (viewType == 0 || viewType == 2 || viewType == 3) {
                    return 1;
                } else {
                    return -1;
                }
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        items = new ArrayList<>();
        loadItems(this);

    }

    @Override
    public void onBackPressed() {

        RK1_Admob_Full_AD_New.getInstance().showBackAdWithFrequencyCap(RK1_ChatRoomList_Activity.this, new RK1_Admob_Full_AD_New.MyCallback() {
            @Override
            public void onFinished() {
                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (SharePrefUtils.getString(Constant_ad.SHOW_NAVIGATION_BAR, "1").equals("0")) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }

        setContentView(R.layout.__activity_live_call);

        ImageView imgAd = findViewById(R.id.imgAd);
        // When this preference is "0", which is also the default when it is unset, imgAd is
        // hidden. The image is still loaded and the click listener still set either way.
        if (SharePrefUtils.getString("AD_QUREKA_Ad", "0").equals("0")) {
            imgAd.setVisibility(View.GONE);
        }
        Glide.with(this).load(this.getResources().getDrawable(R.drawable.qureka_ad)).into(imgAd);
        imgAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RK1_Utility.openQurekaAd(RK1_ChatRoomList_Activity.this);
            }
        });

        ImageView ivBack = findViewById(R.id.ivback);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        FirebaseAuth.getInstance();
        loadingLayout = findViewById(R.id.loadingLayout);
        // On false, the loading layout is not shown here and nothing loads until the permission is
        // granted.
        if (checkStoragePermission()) {
            loadingLayout.setVisibility(View.VISIBLE);
            // Posting from the main thread delays setupRecyclerView until after onCreate has
            // returned.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    setupRecyclerView();
                }
            });
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, such as from an interrupted request, or a denial leaves the list
        // unloaded. On a grant, loadItems hides the loading layout as usual.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            setupRecyclerView();
        }
    }

    @Override
    public void onPause() {
        // The flag is cleared before super.onPause and set after super.onResume, matching the
        // calling screen.
        SharePrefUtils.putString(Constant_ad.APP_IN_FOREGROUND, "0");
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        SharePrefUtils.putString(Constant_ad.APP_IN_FOREGROUND, "1");
    }
}
