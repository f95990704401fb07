/*
 * Runs a swipeable pager of video pages, each streaming a randomly chosen clip over a live camera
 * preview, with a native ad panel and full-screen ads around it. The activity keeps one list of
 * page fragments that PageAdapter reads by position. addFragments grows that list ten pages at a
 * time, and the page-change callback grows it again as the user nears the end. Page changes away
 * from page 0 and the back action go through RK1_Admob_Full_AD_New, whose callbacks clear
 * Constant_ad.isAdShowing or leave the screen. Pages check that flag before starting playback, and
 * mute state and camera facing are stored in SharePrefUtils so new pages pick up the last choice.
 */
package com.ul.screen.mirroring.RK1_VideoCall;

import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.github.evtevia.Notification.Ads.Constant_ad;
import com.github.evtevia.Notification.Ads.SharePrefUtils;
import com.ul.screen.mirroring.R;
import com.ul.screen.mirroring.RK1_Ads.RK1_Admob_Full_AD_New;
import com.ul.screen.mirroring.RK1_Ads.RK1_Custom_NativeAd_Admob;
import com.ul.screen.mirroring.RK1_Utils.RK1_CameraPreview;
import com.ul.screen.mirroring.RK1_Utils.RK1_ZoomOutPageTransformer;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RK1_DownloadPlayActivity extends FragmentActivity {


    public ViewPager2 viewPager;

    public static ArrayList<RK1_ChatroomList_Model> videoList = new ArrayList<>();

    public FragmentStateAdapter adapter;


    /**
     * Value of the "from" extra. "live" makes back simply finish, and any other value returns to
     * RK1_Calling_Activity. The extra must be present, because onBackPressed calls equals on it.
     */
    public String from;

    public int pageChangeCount = 0;


    /**
     * Backing list for PageAdapter: position n shows fragments.get(n). Entries are only appended,
     * never removed, so positions stay stable.
     */
    public final List<Fragment> fragments = new ArrayList<>();

    /**
     * Appends ten new pages. On its first call from onCreate the adapter is still null, so no
     * notification is sent; the adapter built afterwards reads the size directly. Later calls
     * notify ViewPager2 so it sees the larger item count.
     */
    public void addFragments() {
        for (int i = 0; i < 10; i++) {
            ScreenSlidePageFragment fragment = new ScreenSlidePageFragment();
            fragments.add(fragment);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A stored "0" hides the navigation bar in sticky immersive mode. Any other value,
        // including the default "1", leaves it visible.
        if (SharePrefUtils.getString(Constant_ad.SHOW_NAVIGATION_BAR, "1").equals("0")) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }

        setContentView(R.layout.rk1_activity_screen_slide);

        SharePrefUtils.getString(Constant_ad.AD_MODE, "0");


        from = getIntent().getStringExtra("from");

        ((ImageView) findViewById(R.id.btnBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        setupAdLayout();

        addFragments();


        // The next and previous listeners read viewPager only when clicked, which is why
        // registering them before viewPager is assigned below still works. ViewPager2 clamps a
        // target past the last item to the last item.
        findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = viewPager.getCurrentItem();
                position = position + 1;
                viewPager.setCurrentItem(position);
            }
        });


        findViewById(R.id.prev).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Page 0 has no previous page, so the click does nothing there.
                if (viewPager.getCurrentItem() != 0) {
                    int position = viewPager.getCurrentItem();
                    position = position - 1;
                    viewPager.setCurrentItem(position);
                }
            }
        });

        viewPager = findViewById(R.id.pager);
        // The adapter is created after addFragments has filled the list, so the pager starts with
        // ten pages.
        adapter = new PageAdapter(this);
        viewPager.setAdapter(adapter);


        viewPager.setPageTransformer(new RK1_ZoomOutPageTransformer());

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // Append more pages when nearing the end
                if (position + 3 > fragments.size()) {
                    // Example: with ten pages, selecting position 8 gives 11 > 10, so the list
                    // grows to 20. Selecting position 7 gives exactly 10, so nothing is added.
                    addFragments();

                }

                // Any selection of page 0, including the initial one, skips the ad. For other
                // pages, the selected page's video is paused if an ad is already showing, and then
                // a full-screen ad is requested. Whether that ad actually appears is decided
                // inside RK1_Admob_Full_AD_New.
                if (position != 0) {
                    // createFragment only returns the existing instance at that index from
                    // fragments, so this looks up the visible page rather than building a new one.
                    Fragment fragment = adapter.createFragment(viewPager.getCurrentItem());
                    if (fragment instanceof ScreenSlidePageFragment) {
                        ScreenSlidePageFragment currentFragment = (ScreenSlidePageFragment) fragment;
                        currentFragment.pauseVideoIfNeeded();
                    }
                    RK1_Admob_Full_AD_New.getInstance()
                            .showAdWithFrequencyCap(RK1_DownloadPlayActivity.this, new RK1_Admob_Full_AD_New.MyCallback() {
                                @Override
                                public void onFinished() {
                                    // Clearing the flag lets pages start playback again in their
                                    // delayed start and in onResume, both of which check it.
                                    Constant_ad.isAdShowing = false;
                                }
                            });
                }

                pageChangeCount++;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });

    }


    /**
     * Sizes and fills the native ad panel from stored settings. Types "1" and "2" get the
     * native_big height, and any other type keeps the layout's own height.
     */
    public final void setupAdLayout() {
        if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("1")) {
            ViewGroup.LayoutParams parms = findViewById(R.id.ad_layout).getLayoutParams();
            parms.height = (int) getResources().getDimension(R.dimen.native_big);
            findViewById(R.id.ad_layout).setLayoutParams(parms);
        } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("2")) {
            ViewGroup.LayoutParams parms = findViewById(R.id.ad_layout).getLayoutParams();
            parms.height = (int) getResources().getDimension(R.dimen.native_big);
            findViewById(R.id.ad_layout).setLayoutParams(parms);
        }
        // A stored background setting of 0, which is also the default, applies the bundled ad
        // background.
        if (SharePrefUtils.getInt(Constant_ad.NATIVE_AD_BACKGROUND, 0) == 0) {
            findViewById(R.id.ad_layout).setBackground(getResources().getDrawable(R.drawable.rk1_cpp_ad_bg));
        }
        // AD_MODE "0" loads the native ad together with the separate action button; any other mode
        // loads it into the panel alone. In both branches, types "1" to "4" load the same way, and
        // any other type loads no ad.
        if (SharePrefUtils.getString(Constant_ad.AD_MODE, "0").equals("0")) {
            if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("1")) {
                new RK1_Custom_NativeAd_Admob().loadNativeAdWithButton(
                        this, findViewById(R.id.ad_layout), findViewById(R.id.rk1_cpp_ad_action_btn)
                );
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("2")) {
                new RK1_Custom_NativeAd_Admob().loadNativeAdWithButton(
                        this, findViewById(R.id.ad_layout), findViewById(R.id.rk1_cpp_ad_action_btn)
                );
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("3")) {
                new RK1_Custom_NativeAd_Admob().loadNativeAdWithButton(
                        this, findViewById(R.id.ad_layout), findViewById(R.id.rk1_cpp_ad_action_btn)
                );
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("4")) {
                new RK1_Custom_NativeAd_Admob().loadNativeAdWithButton(
                        this, findViewById(R.id.ad_layout), findViewById(R.id.rk1_cpp_ad_action_btn)
                );
            }
        } else {
            if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("1")) {
                new RK1_Custom_NativeAd_Admob().loadNativeAd(this,findViewById(R.id.ad_layout));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("2")) {
                new RK1_Custom_NativeAd_Admob().loadNativeAd(this, findViewById(R.id.ad_layout));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("3")) {
                new RK1_Custom_NativeAd_Admob().loadNativeAd(this, findViewById(R.id.ad_layout));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("4")) {
                new RK1_Custom_NativeAd_Admob().loadNativeAd(this,findViewById(R.id.ad_layout));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Only the back-ad switch decides the path. When it is 0, the screen is left at once;
        // otherwise the current video is paused and the screen is left only from the ad callback.
        int backAdEnabled = SharePrefUtils.getInt(Constant_ad.BACK_AD_ENABLED, 1);
        SharePrefUtils.getInt(Constant_ad.BACK_AD_MODE, 1);
        if (backAdEnabled == 0) {
            // "live" just closes this screen. Other origins open RK1_Calling_Activity before
            // finishing.
            if (from.equals("live")) {
                finish();
            } else {
                startActivity(new Intent(RK1_DownloadPlayActivity.this, RK1_Calling_Activity.class));
                finish();
            }
        } else {
            if (from.equals("live")) {
                // pauseVideoIfNeeded pauses only while an ad is showing, so the explicit pause
                // that follows makes sure the video stops before the back ad in either case.
                Fragment fragment = adapter.createFragment(viewPager.getCurrentItem());
                if (fragment instanceof ScreenSlidePageFragment) {
                    ScreenSlidePageFragment currentFragment = (ScreenSlidePageFragment) fragment;
                    currentFragment.pauseVideoIfNeeded();
                    currentFragment.videoView.pause();
                }


                // finish runs only when the ad flow reports completion, so the screen stays open
                // while the ad is on screen.
                RK1_Admob_Full_AD_New.getInstance().showBackAdWithFrequencyCap(RK1_DownloadPlayActivity.this, new RK1_Admob_Full_AD_New.MyCallback() {
                    @Override
                    public void onFinished() {
                        finish();
                    }
                });
            } else {

                Fragment fragment = adapter.createFragment(viewPager.getCurrentItem());
                if (fragment instanceof ScreenSlidePageFragment) {
                    ScreenSlidePageFragment currentFragment = (ScreenSlidePageFragment) fragment;
                    currentFragment.pauseVideoIfNeeded();
                    currentFragment.videoView.pause();
                }


                RK1_Admob_Full_AD_New.getInstance().showBackAdWithFrequencyCap(RK1_DownloadPlayActivity.this, new RK1_Admob_Full_AD_New.MyCallback() {
                    @Override
                    public void onFinished() {
                        // The calling screen is started before finish so it is already launched
                        // when this activity closes.
                        Intent in = new Intent(RK1_DownloadPlayActivity.this, RK1_Calling_Activity.class);
                        startActivity(in);
                        finish();
                    }
                });
            }

        }

    }

    @Override
    public void onPause() {
        // ACTIVITY_VISIBLE is "1" between onResume and onPause, and "0" otherwise, so other code
        // can read whether this screen is in front.
        SharePrefUtils.putString(Constant_ad.ACTIVITY_VISIBLE, "0");
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        SharePrefUtils.putString(Constant_ad.ACTIVITY_VISIBLE, "1");
    }

    /**
     * One pager page. It streams a random clip in a VideoView and shows a camera preview beside
     * it; mute and facing choices are written to preferences so the next page reuses them.
     */
    public static class ScreenSlidePageFragment extends Fragment {

        public MediaPlayer mediaPlayer;

        public VideoView videoView;
        public LinearLayout cameraPreviewContainer;
        public RK1_CameraPreview cameraPreview;
        public Camera camera;

        public ImageView closeButton, switchCameraButton, volumeButton;

        public Boolean isMuted = false;
        /**
         * Which camera the next switch opens. findBackCameraId sets it to false and
         * findFrontCameraId sets it to true whenever they find a match, so each switch alternates
         * the facing.
         */
        public boolean useBackCamera = true;

        public LinearLayout loadingLayout;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            View rootView = inflater.inflate(R.layout.rk1_fragment_screen_slide_page, container, false);

            videoView = rootView.findViewById(R.id.videoview);

            loadingLayout = rootView.findViewById(R.id.loadingLayout);

            Random random = new Random();

            // Random.nextInt returns 0 up to VIDEO_COUNT minus 1, so the default of 50 picks one
            // of clips 0 to 49. The stored count must be positive, because nextInt throws for zero
            // or less.
            int randomVideo = random.nextInt(SharePrefUtils.getInt(Constant_ad.VIDEO_COUNT, 50));

            String video = "http://media.example/sax_player/video" + randomVideo + ".mp4";

            videoView.setVideoURI(Uri.parse(video));
            videoView.requestFocus();
            // Preparation runs after onCreateView has returned, so volumeButton is already
            // assigned here. The stored VIDEO_MUTED value sets both the player volume and the
            // icon, so a new page matches the last mute choice.
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mediaPlayer = mp;
                    if (SharePrefUtils.getInt(Constant_ad.VIDEO_MUTED, 0) == 0) {
                        mediaPlayer.setVolume(1f, 1f);
                        isMuted = false;
                        volumeButton.setImageResource(R.drawable.rk1_live_volume_1);
                    } else {
                        mediaPlayer.setVolume(0f, 0f);
                        isMuted = true;
                        volumeButton.setImageResource(R.drawable.rk1_live_mute_1);
                    }
                    // Playback starts one second after preparation, and only if no full-screen ad
                    // is showing then. Otherwise the loading layout stays visible until onResume
                    // starts the video.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (Constant_ad.isAdShowing == false) {
                                loadingLayout.setVisibility(View.GONE);
                                videoView.start();

                            }

                        }
                    }, 1000);

                }
            });
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {

                }
            });

            // The camera is opened in onResume, so a page built ahead of a swipe leaves it to the
            // page on screen.
            cameraPreviewContainer = rootView.findViewById(R.id.cameraPreview);
            // The preview is created while camera is still null; refreshCamera later hands it the
            // opened camera.
            cameraPreview = new RK1_CameraPreview(getContext(), camera);

            cameraPreviewContainer.addView(cameraPreview);


            closeButton = rootView.findViewById(R.id.closeButton);
            volumeButton = rootView.findViewById(R.id.volumeButton);
            switchCameraButton = rootView.findViewById(R.id.switchCameraButton);


            // The current camera is released before another is opened, because Camera.open fails
            // while the device camera is still held.
            switchCameraButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Switching only makes sense with more than one camera
                    if (Camera.getNumberOfCameras() > 1) {

                        // Release the camera
                        releaseCamera();

                        // Switch the camera
                        switchCamera();


                    }
                }
            });


            // Toggles between full and zero volume and stores the choice as VIDEO_MUTED 0 or 1, so
            // pages created later start in the same state. The volume is set only once the player
            // exists; before that, the stored value is applied in onPrepared.
            volumeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isMuted) {
                        isMuted = false;
                        if (mediaPlayer != null) {
                            mediaPlayer.setVolume(1.0f, 1.0f);
                        }
                        SharePrefUtils.putInt(Constant_ad.VIDEO_MUTED, 0);
                        volumeButton.setImageResource(R.drawable.rk1_live_volume_1);
                    } else {
                        isMuted = true;
                        if (mediaPlayer != null) {
                            mediaPlayer.setVolume(0.0f, 0.0f); // Set volume to 0 to mute
                        }
                        SharePrefUtils.putInt(Constant_ad.VIDEO_MUTED, 1);
                        volumeButton.setImageResource(R.drawable.rk1_live_mute_1);
                    }
                }
            });


            // Playback is stopped first, and then the activity's back flow runs, with its ad and
            // navigation rules.
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (videoView != null) {
                        videoView.stopPlayback();
                    }
                    getActivity().onBackPressed();
                }
            });

            return rootView;
        }

        /**
         * Pauses only while a full-screen ad is showing; otherwise the video keeps playing.
         */
        public void pauseVideoIfNeeded() {
            if (Constant_ad.isAdShowing) {
                if (videoView != null) {
                    videoView.pause();
                }
            }
        }

        /**
         * Trace: with useBackCamera true, the back camera opens, findBackCameraId flips the flag
         * to false, and "back_camera" is stored. The next click then opens the front camera and
         * stores "front_view". If no camera of the wanted facing exists, nothing opens and the
         * flag stays unchanged.
         */
        public void switchCamera() {
            if (useBackCamera) {
                int indexBackCamera = findBackCameraId();
                if (indexBackCamera >= 0) {
                    camera = Camera.open(indexBackCamera);
                    camera.setDisplayOrientation(90);
                    cameraPreview.refreshCamera(camera);
                    SharePrefUtils.putString(Constant_ad.CAMERA_FACING, "back_camera");
                }
            } else {
                int indexFrontCamera = findFrontCameraId();
                if (indexFrontCamera >= 0) {
                    camera = Camera.open(indexFrontCamera);
                    camera.setDisplayOrientation(90);
                    cameraPreview.refreshCamera(camera);
                    SharePrefUtils.putString(Constant_ad.CAMERA_FACING, "front_view");
                }
            }
        }

        /**
         * Returns the index of the first back-facing camera, or -1 if there is none. As a side
         * effect, a match sets the next switch to the front camera.
         */
        public final int findBackCameraId() {
            int cameraId = -1;
            int numberOfCameras = Camera.getNumberOfCameras();
            for (int i = 0; i < numberOfCameras; i++) {
                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    cameraId = i;
                    useBackCamera = false;
                    break;
                }
            }
            return cameraId;
        }

        /**
         * Returns the index of the first front-facing camera, or -1 if there is none. A match sets
         * the next switch to the back camera, and onResume calls this too, so resuming can reset
         * the flag.
         */
        public final int findFrontCameraId() {
            int cameraId = -1;
            int numberOfCameras = Camera.getNumberOfCameras();
            for (int i = 0; i < numberOfCameras; i++) {
                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    cameraId = i;
                    useBackCamera = true;
                    break;
                }
            }
            return cameraId;
        }

        public final Camera.PictureCallback createPictureCallback() {
            return new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera camera) {

                }
            };
        }

        /**
         * The preview is stopped and its callback cleared before release. Setting camera to null
         * afterwards lets onResume see that a new camera must be opened.
         */
        public final void releaseCamera() {
            if (camera != null) {
                camera.stopPreview();
                camera.setPreviewCallback(null);
                camera.release();
                camera = null;
            }
        }

        /**
         * The camera is released whenever the page leaves the foreground, so the page shown next
         * can open it.
         */
        @Override
        public void onPause() {
            super.onPause();
            releaseCamera();
            if (videoView != null) {
                videoView.pause();
            }
        }

        /**
         * The loading layout is shown again and then hidden once the video is playing or has been
         * started. Playback is not started while an ad is showing.
         */
        @Override
        public void onResume() {
            super.onResume();
            loadingLayout.setVisibility(View.VISIBLE);
            if (videoView.isPlaying()) {
                loadingLayout.setVisibility(View.GONE);
            }
            if (Constant_ad.isAdShowing == false) {
                videoView.start();
                loadingLayout.setVisibility(View.GONE);

            }
            // A camera is opened unless the page still holds one. The facing comes from the stored
            // preference; a device without a front camera opens its back one.
            if (camera == null) {
                // Only the stored value "front_view", which is also the default, prefers the front
                // camera. "back_camera" or a device without a front camera opens the back one.
                if (SharePrefUtils.getString(Constant_ad.CAMERA_FACING, "front_view").equals("front_view") && findFrontCameraId() >= 0)
                    camera = Camera.open(findFrontCameraId());
                else
                    camera = Camera.open(findBackCameraId());
                camera.setDisplayOrientation(90);
                cameraPreview.refreshCamera(camera);
            }

        }
    }

    /**
     * Serves the shared fragments list. The item count grows each time addFragments appends pages.
     */
    public class PageAdapter extends FragmentStateAdapter {


        public PageAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }

}
