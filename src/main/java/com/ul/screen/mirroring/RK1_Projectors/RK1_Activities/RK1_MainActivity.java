/*
 * Lists the videos of one MediaStore bucket twice, in two single-column vertical RecyclerViews
 * that share the videoPaths list, with two frame images chosen by a theme index. onItemClick is
 * the listener for both adapters. It hides both folder containers and puts two RK1_VideoFragment
 * instances with the same path, types 0 and 1, into the two video containers. Back from that state
 * brings the lists back, and back from the lists shows an interstitial and then finishes. onCreate
 * must fill the image id lists, the views and bucketId before loadVideos runs, and pauseVideos and
 * resumeVideos need firstFragment, which only a tap creates.
 */
package com.ul.screen.mirroring.RK1_Projectors.RK1_Activities;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.evtevia.Notification.Ads.Constant_ad;
import com.github.evtevia.Notification.Ads.Custom_Banner_Ad;
import com.github.evtevia.Notification.Ads.SharePrefUtils;
import com.ul.screen.mirroring.R;
import com.ul.screen.mirroring.RK1_Ads.RK1_Admob_Full_AD_New;
import com.ul.screen.mirroring.RK1_Ads.RK1_Custom_NativeAd_Admob;
import com.ul.screen.mirroring.RK1_Projectors.RK1_Adapters.RK1_VideoListAdapter;
import com.ul.screen.mirroring.RK1_Projectors.RK1_Frafments.RK1_VideoFragment;
import com.ul.screen.mirroring.RK1_part2.RK1_Utils.RK1_GetMedia;

import java.util.ArrayList;

public class RK1_MainActivity extends AppCompatActivity implements View.OnClickListener, RK1_VideoListAdapter.OnItemClickListner {
    public ImageView firstImage;
    public ImageView nextButton;
    public ImageView prevButton;
    public ImageView secondImage;
    /**
     * Current theme, kept between 0 and 11 by onClick. Values 0–3 show image i, 5–8 show image i-1
     * and 10–11 show image i-2, while 4 and 9 show nothing new, so the ten-entry id lists are
     * never indexed past 9. Example: 10 maps to index 8, which is vfirst9 and vsec1. This is the
     * same layout that RK1_ScreenListActivity.loadThemeItems builds, with empty slots at 4 and 9.
     */
    public int themeIndex;
    /**
     * Assigned in onCreate from animatedImage's background; startAnimation, stopAnimation,
     * pauseVideos and resumeVideos all dereference it.
     */
    public AnimationDrawable backgroundAnimation = null;
    public ImageView animatedImage;
    /**
     * Ten drawable ids each; index k of this list and index k of secondImageResIds are always
     * shown together in firstImage and secondImage.
     */
    public ArrayList<Integer> firstImageResIds;
    public ArrayList<Integer> secondImageResIds;
    public GridLayoutManager firstGridLayoutManager;
    public GridLayoutManager secondGridLayoutManager;
    public RecyclerView firstRecyclerView;
    public RK1_VideoListAdapter firstAdapter;
    /**
     * Both fragments are created only in onItemClick, so they are null until the first tap.
     */
    public RK1_VideoFragment firstFragment;
    public RK1_VideoFragment secondFragment;
    public LinearLayout folderContainer1;
    public LinearLayout folderContainer2;
    public LinearLayout videoContainer1;
    public LinearLayout videoContainer2;
    public RK1_VideoListAdapter secondAdapter;
    public RecyclerView secondRecyclerView;

    /**
     * File paths from the _data column, newest first. The same list backs both adapters and is
     * indexed by the tapped position, so a position from either list names the same video.
     * loadVideos only appends to it.
     */
    public ArrayList<String> videoPaths = new ArrayList<>();

    /**
     * Value of the Bucket intent extra; loadVideos keeps only rows whose bucket_id equals it.
     */
    public String bucketId;

    /**
     * Layout click handler that goes through onBackPressed, so it closes an open player before
     * leaving the screen.
     */
    public void Back(View view) {
        onBackPressed();
    }

    // banner_Custom
    public void Call_banner() {
        LinearLayout ad_container = findViewById(R.id.ad_container);
        Custom_Banner_Ad custom_banner_ad = new Custom_Banner_Ad();
        // AD_NETWORK 0 (also the default) means AdMob. ADAPTIVE_BANNER 0 picks the standard banner
        // and any other value picks the adaptive one, each shown from cache when its check returns
        // non-null and loaded fresh otherwise. Any other network value loads an AppLovin banner.
        if (SharePrefUtils.getString(Constant_ad.AD_NETWORK, "0").equals("0")) {
            if (SharePrefUtils.getString(Constant_ad.ADAPTIVE_BANNER, "0").equals("0")) {
                if (custom_banner_ad.CheckAdCache() != null) {
                    custom_banner_ad.loadBannerFromCache(this, ad_container);
                } else {
                    custom_banner_ad.reload_admob_banner_Ad(this, ad_container);
                }
            } else {
                if (custom_banner_ad.Adaptive_CheckAdCache() != null) {
                    custom_banner_ad.Adaptive_loadBannerFromCache(this, ad_container);
                } else {
                    custom_banner_ad.reload_admob_adaptive_banner_Ad(this, ad_container);
                }
            }
        } else {
            custom_banner_ad.reload_applovin_banner_ad(this, ad_container);
        }
    }

    @Override
    public void onItemClick(int position) {
        // Swaps the folder views for the video views first, so the containers are visible when the
        // fragments attach.
        showVideoContainers();
        // Both fragments get the same path; only the type argument, 0 for the first container and
        // 1 for the second, tells them apart.
        this.firstFragment = new RK1_VideoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        bundle.putString("path", this.videoPaths.get(position));
        this.firstFragment.setArguments(bundle);
        this.secondFragment = new RK1_VideoFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", 1);
        bundle2.putString("path", this.videoPaths.get(position));
        this.secondFragment.setArguments(bundle2);
        // Two separate transactions, each replacing whatever fragment an earlier tap left in that
        // container. commit() runs later on the main thread, so the fragments are not attached yet
        // when this method returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.video_container1, this.firstFragment).commit();
        getSupportFragmentManager().beginTransaction().replace(R.id.video_container2, this.secondFragment).commit();
    }

    private void showVideoContainers() {
        this.videoContainer1.setVisibility(View.VISIBLE);
        this.videoContainer2.setVisibility(View.VISIBLE);
        this.folderContainer1.setVisibility(View.GONE);
        this.folderContainer2.setVisibility(View.GONE);
        // animatedImage becomes visible, but its animation is not started here; startAnimation or
        // resumeVideos does that.
        this.animatedImage.setVisibility(View.VISIBLE);
    }

    public void stopAnimation() {
        this.backgroundAnimation.stop();
    }

    public void loadVideos() {
        boolean readSucceeded;
        // Column index 3 in this projection is _data, the file path, and it is the only value read
        // below.
        String[] projection = {"_id", "title", "_display_name", "_data", "date_modified", "duration", "resolution", "_size"};
        ContentResolver contentResolver = getContentResolver();
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // Selects videos in bucketId, newest modification first.
        Cursor query = contentResolver.query(uri, projection, "bucket_id =?", new String[]{this.bucketId}, "date_modified DESC");
        // When the cursor is null or has no rows, neither list gets an adapter or layout manager.
        if (query != null && query.moveToFirst()) {
            do {
                // A failed read ends the loop at that row; the paths collected before it are still
                // shown.
                try {
                    this.videoPaths.add(query.getString(3));
                    readSucceeded = true;
                } catch (Exception e) {
                    e.getStackTrace();
                    readSucceeded = false;
                }
            } while (readSucceeded && query.moveToNext());
            this.firstRecyclerView.setVisibility(View.VISIBLE);
            // Both adapters share videoPaths and use this activity as listener. The last argument
            // is 0 for the first list and 1 for the second.
            this.firstAdapter = new RK1_VideoListAdapter(this, this, this.videoPaths, 0);
            this.firstRecyclerView.setLayoutManager(this.firstGridLayoutManager);
            this.firstRecyclerView.setAdapter(this.firstAdapter);
            this.secondRecyclerView.setVisibility(View.VISIBLE);
            this.secondAdapter = new RK1_VideoListAdapter(this, this, this.videoPaths, 1);
            this.secondRecyclerView.setLayoutManager(this.secondGridLayoutManager);
            this.secondRecyclerView.setAdapter(this.secondAdapter);
        }
        // Closed whether or not any rows were read.
        if (query != null) {
            query.close();
        }
    }

    /**
     * Pauses only the first fragment's video, plus the frame animation; needs a prior onItemClick.
     */
    public void pauseVideos() {
        this.firstFragment.pauseVideo();
        this.backgroundAnimation.stop();
    }

    public final void mNativeBanner() {
        // NATIVE_BANNER_SIZE 1 or 2 (2 by default) raises the ad container to dim_200, with the
        // border drawable only when NATIVE_BANNER_BORDER is 0. Other sizes keep the layout height.
        if (SharePrefUtils.getString(Constant_ad.NATIVE_BANNER_SIZE, "2").equals("1") || SharePrefUtils.getString(Constant_ad.NATIVE_BANNER_SIZE, "2").equals("2")) {
            ViewGroup.LayoutParams layoutParams = findViewById(R.id.ad_container).getLayoutParams();
            layoutParams.height = (int) getResources().getDimension(R.dimen.dim_200);
            findViewById(R.id.ad_container).setLayoutParams(layoutParams);
            if (SharePrefUtils.getInt(Constant_ad.NATIVE_BANNER_BORDER, 0) == 0) {
                findViewById(R.id.ad_container).setBackground(getResources().getDrawable(R.drawable.border));
            }
        }
        // Same network switch as Call_banner: 0 for AdMob, any other value for AppLovin.
        if (SharePrefUtils.getString(Constant_ad.AD_NETWORK, "0").equals("0")) {
            new RK1_Custom_NativeAd_Admob().showAdmobVideoNativeBanner(this, findViewById(R.id.ad_container));
        } else {
            new RK1_Custom_NativeAd_Admob().showApplovinVideoNativeBanner(this, findViewById(R.id.ad_container));
        }
    }

    public void startAnimation() {
        this.backgroundAnimation.start();
    }

    /**
     * List order fixes which image each theme index shows; keep it the same length as
     * secondImageResIds.
     */
    public final void loadFirstImageIds() {
        this.firstImageResIds = new ArrayList<>();
        this.firstImageResIds.add(R.drawable.vfirst1);
        this.firstImageResIds.add(R.drawable.vfirst2);
        this.firstImageResIds.add(R.drawable.vfirst3);
        this.firstImageResIds.add(R.drawable.vfirst4);
        this.firstImageResIds.add(R.drawable.vfirst5);
        this.firstImageResIds.add(R.drawable.vfirst6);
        this.firstImageResIds.add(R.drawable.vfirst7);
        this.firstImageResIds.add(R.drawable.vfirst8);
        this.firstImageResIds.add(R.drawable.vfirst9);
        this.firstImageResIds.add(R.drawable.vfirst10);
    }

    @Override
    public void onBackPressed() {
        // If either video container is visible, a video is open. Stop both fragments and the
        // animation and show the lists again instead of leaving.
        if (this.videoContainer1.getVisibility() == View.VISIBLE || this.videoContainer2.getVisibility() == View.VISIBLE) {
            this.firstFragment.stopVideo();
            this.secondFragment.stopVideo();
            this.animatedImage.setVisibility(View.GONE);
            this.backgroundAnimation.stop();
            this.videoContainer1.setVisibility(View.GONE);
            this.videoContainer2.setVisibility(View.GONE);
            this.folderContainer1.setVisibility(View.VISIBLE);
            this.folderContainer2.setVisibility(View.VISIBLE);
            // Asks both lists to redraw now that they are visible again.
            this.firstRecyclerView.invalidate();
            this.secondRecyclerView.invalidate();
            return;
        }
        // From the list view, finish runs only inside the back interstitial's onFinished callback.
        RK1_Admob_Full_AD_New.getInstance().showBackAdWithFrequencyCap(RK1_MainActivity.this, new RK1_Admob_Full_AD_New.MyCallback() {
            @Override
            public void onFinished() {
                RK1_MainActivity.this.finish();
            }
        });
    }

    // Theme indices 4 and 9 have no image of their own, so later indices are shifted back
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Any view other than the two buttons falls through both branches and changes nothing.
        if (id != R.id.nextButton) {
            // prevButton stops at 0. Example: going from 5 down to 4 matches no range, so both
            // images keep the picture shown for 5 (index 4); the next tap, to 3, shows index 3.
            if (id == R.id.prevButton && this.themeIndex > 0) {
                ImageView firstView = this.firstImage;
                ImageView secondView = this.secondImage;
                ArrayList<Integer> firstIds = this.firstImageResIds;
                ArrayList<Integer> secondIds = this.secondImageResIds;
                this.themeIndex--;
                int current = this.themeIndex;
                if (current < 0 || current > 3) {
                    int middle = this.themeIndex;
                    if (middle < 5 || middle > 8) {
                        int last = this.themeIndex;
                        if (last >= 10 && last <= 11) {
                            int resIndex = last - 2;
                            firstView.setImageResource(firstIds.get(resIndex).intValue());
                            secondView.setImageResource(secondIds.get(resIndex).intValue());
                        }
                    } else {
                        int resIndex = middle - 1;
                        firstView.setImageResource(firstIds.get(resIndex).intValue());
                        secondView.setImageResource(secondIds.get(resIndex).intValue());
                    }
                } else {
                    int resIndex = this.themeIndex;
                    firstView.setImageResource(firstIds.get(resIndex).intValue());
                    secondView.setImageResource(secondIds.get(resIndex).intValue());
                }
            }
        } else if (this.themeIndex < this.firstImageResIds.size() + 1) {
            ImageView firstView = this.firstImage;
            ImageView secondView = this.secondImage;
            ArrayList<Integer> firstIds = this.firstImageResIds;
            ArrayList<Integer> secondIds = this.secondImageResIds;
            this.themeIndex++;
            int current = this.themeIndex;
            if (current < 0 || current > 3) {
                int middle = this.themeIndex;
                if (middle >= 5 && middle <= 8) {
                    int resIndex = middle - 1;
                    firstView.setImageResource(firstIds.get(resIndex).intValue());
                    secondView.setImageResource(secondIds.get(resIndex).intValue());
                } else {
                    int last = this.themeIndex;
                    if (last >= 10 && last <= 11) {
                        int resIndex = last - 2;
                        firstView.setImageResource(firstIds.get(resIndex).intValue());
                        secondView.setImageResource(secondIds.get(resIndex).intValue());
                    }
                }
            } else {
                int resIndex = this.themeIndex;
                firstView.setImageResource(firstIds.get(resIndex).intValue());
                secondView.setImageResource(secondIds.get(resIndex).intValue());
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Immersive sticky mode hides the navigation bar only when SHOW_NAVIGATION_BAR is 0; the
        // default 1 keeps it.
        if (SharePrefUtils.getString(Constant_ad.SHOW_NAVIGATION_BAR, "1").equals("0")) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        // The layout must be set before either ad method runs, since both look up ad_container.
        setContentView(R.layout.activity_main);
        if (SharePrefUtils.getString(Constant_ad.BANNER_TYPE, "0").equals("0")) {
            Call_banner();
        } else {
            mNativeBanner();
        }
        // The id lists must exist before the image choice below indexes them.
        loadFirstImageIds();
        loadSecondImageIds();
        new RK1_GetMedia(this);
        this.folderContainer1 = findViewById(R.id.container1);
        this.folderContainer2 = findViewById(R.id.container2);
        this.videoContainer1 = findViewById(R.id.video_container1);
        this.videoContainer2 = findViewById(R.id.video_container2);

        this.firstImage = findViewById(R.id.rv_image);
        ImageView view = findViewById(2131362429);
        this.animatedImage = findViewById(R.id.rv_image2);
        this.prevButton = findViewById(R.id.prevButton);
        this.nextButton = findViewById(R.id.nextButton);
        this.prevButton.setOnClickListener(this);
        this.nextButton.setOnClickListener(this);
        // The theme index comes from the static RK1_VideoFolderList.background, not from this
        // activity's intent.
        this.themeIndex = RK1_VideoFolderList.background;
        this.bucketId = getIntent().getStringExtra("Bucket");
        int firstIndex = this.themeIndex;
        // Same index mapping as onClick. For 4, 9 or any value outside 0–11, firstImage keeps its
        // layout drawable.
        if (firstIndex < 0 || firstIndex > 3) {
            int middle = this.themeIndex;
            if (middle >= 5 && middle <= 8) {
                this.firstImage.setImageResource(this.firstImageResIds.get(middle - 1).intValue());
            } else {
                int last = this.themeIndex;
                if (last >= 10 && last <= 11) {
                    this.firstImage.setImageResource(this.firstImageResIds.get(last - 2).intValue());
                }
            }
        } else {
            this.firstImage.setImageResource(this.firstImageResIds.get(firstIndex).intValue());
        }
        this.animatedImage.setBackgroundResource(R.drawable.test_second);
        // The cast needs test_second to be an AnimationDrawable; the animation stays stopped until
        // startAnimation or resumeVideos.
        this.backgroundAnimation = (AnimationDrawable) this.animatedImage.getBackground();
        // Each list gets its own one-column manager, since a RecyclerView layout manager can be
        // attached to only one RecyclerView.
        this.firstGridLayoutManager = new GridLayoutManager(this, 1, RecyclerView.VERTICAL, false);
        RecyclerView secondMenu = findViewById(R.id.second_menu);
        this.secondRecyclerView = secondMenu;
        RecyclerView firstMenu = findViewById(R.id.first_menu);
        this.firstRecyclerView = firstMenu;
        this.secondGridLayoutManager = new GridLayoutManager(this, 1, RecyclerView.VERTICAL, false);
        // ScrollLogger only prints scroll state and direction to standard output.
        secondMenu.addOnScrollListener(new ScrollLogger(this));
        firstMenu.addOnScrollListener(new ScrollLogger(this));
        this.secondImage = findViewById(R.id.second_img);
        // secondImage is looked up only here, so its picture is chosen now with the same mapping.
        int secondIndex = this.themeIndex;
        if (secondIndex < 0 || secondIndex > 3) {
            int middle = this.themeIndex;
            if (middle >= 5 && middle <= 8) {
                this.secondImage.setImageResource(this.secondImageResIds.get(middle - 1).intValue());
            } else {
                int last = this.themeIndex;
                if (last >= 10 && last <= 11) {
                    this.secondImage.setImageResource(this.secondImageResIds.get(last - 2).intValue());
                }
            }
        } else {
            this.secondImage.setImageResource(this.secondImageResIds.get(secondIndex).intValue());
        }
        // Runs last because it needs bucketId, both RecyclerViews and both layout managers set
        // above.
        loadVideos();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Indexed like firstImageResIds; entries 8 and 9 reuse vsec1 and vsec2, which is what themes
     * 10 and 11 show.
     */
    public final void loadSecondImageIds() {
        this.secondImageResIds = new ArrayList<>();
        this.secondImageResIds.add(R.drawable.vsec1);
        this.secondImageResIds.add(R.drawable.vsec2);
        this.secondImageResIds.add(R.drawable.vsec3);
        this.secondImageResIds.add(R.drawable.vsec4);
        this.secondImageResIds.add(R.drawable.vsec5);
        this.secondImageResIds.add(R.drawable.vsec6);
        this.secondImageResIds.add(R.drawable.vsec7);
        this.secondImageResIds.add(R.drawable.vsec8);
        this.secondImageResIds.add(R.drawable.vsec1);
        this.secondImageResIds.add(R.drawable.vsec2);
    }

    /**
     * Counterpart of pauseVideos; it also needs firstFragment from a prior onItemClick.
     */
    public void resumeVideos() {
        this.firstFragment.resumeVideo();
        this.backgroundAnimation.start();
    }

    /**
     * Registered on both lists; the activity passed to the constructor is not stored.
     */
    public class ScrollLogger extends RecyclerView.OnScrollListener {
        public ScrollLogger(RK1_MainActivity mainActivity) {
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                System.out.println("The RecyclerView is not scrolling");
            } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                System.out.println("Scrolling now");
            } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                System.out.println("Scroll Settling");
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Every callback prints one horizontal and one vertical line, so a zero delta prints
            // its No … Scrolled line.
            if (dx > 0) {
                System.out.println("Scrolled Right");
            } else if (dx < 0) {
                System.out.println("Scrolled Left");
            } else {
                System.out.println("No Horizontal Scrolled");
            }
            if (dy > 0) {
                System.out.println("Scrolled Downwards");
            } else if (dy < 0) {
                System.out.println("Scrolled Upwards");
            } else {
                System.out.println("No Vertical Scrolled");
            }
        }
    }
}
