/*
 * Shows a home menu of image tiles that open other screens, pick media or start casting, with ads
 * loaded around them. onCreate applies the stored UI mode, inflates the layout and fills the
 * native ad area plus one of two banner variants. It then binds the tile fields, wires their
 * clicks, hooks into the shared Cast session and starts the tile animations. Most choices read
 * string flags from SharePrefUtils, where an absent key falls back to the default passed in. Every
 * tile except utilityView acts only inside an ad helper's onFinished callback, and onDestroy
 * removes the listener that keeps the static castSession current.
 */
package com.ul.screen.mirroring;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.calvanor.cast.appcontent.Acitivties.DocumentActivity;
import com.github.evtevia.Notification.Ads.Constant_ad;
import com.github.evtevia.Notification.Ads.Custom_Banner_Ad;
import com.github.evtevia.Notification.Ads.SharePrefUtils;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.galnelin.Cast_Util;
import com.ul.screen.mirroring.RK1_Ads.RK1_Admob_Full_AD_New;
import com.ul.screen.mirroring.RK1_Ads.RK1_Custom_NativeAd_Admob;
import com.ul.screen.mirroring.RK1_Guide.RK1_Video_Streaming_Type_Activity;
import com.ul.screen.mirroring.RK1_Images.RK1_Activities.RK1_ImageFolderList;
import com.ul.screen.mirroring.RK1_VideoCall.RK1_Gender_Activity;
import com.ul.screen.mirroring.RK1_exit.RK1_Utility;
import com.ul.screen.mirroring.RK1_part2.RK1_ALL_FOLDER_FRAGMENT;
import com.ul.screen.mirroring.RK1_part3.RK1_Activity.RK1_RemoteMainActivity;
import com.ul.screen.mirroring.RK1_wastatus.RK1_activity.RK1_WhatsappDirectActivity;
import com.vincent.filepicker.activity.ImagePickActivity;
import com.vincent.filepicker.activity.VideoPickActivity;

public class RK1_ScreenMirroringActivity extends AppCompatActivity {

    /**
     * The fourteen tile views, filled by bindViews. They are null until it runs, so
     * setupClickListeners and the slideInView calls in onCreate must come after it.
     */
    public ImageView optionView, remoteView, allFolderView, whatsappView, imageFolderView, imagePickView, videoPickView, documentView, streamingTypeView, utilityView;
    public ImageView genderView, hdVideoView, folderListView, supportView;
    /**
     * Static, so every instance of this activity shares it and it outlives any one instance.
     * onCreate seeds it from the session manager's current session, and sessionListener updates it
     * afterwards. It stays null when no CastContext could be obtained.
     */
    public static CastSession castSession;
    /**
     * Null when CastContext.getSharedInstance throws in onCreate; onDestroy checks for that before
     * removing the listener.
     */
    private SessionManager sessionManager;
    // Keeps castSession on the session that a route chosen in castMedia's chooser starts, so the
    // next cast loads on the receiver instead of showing the chooser again.
    private final SessionManagerListener<CastSession> sessionListener = new SessionManagerListener<CastSession>() {
        @Override public void onSessionStarted(CastSession session, String sessionId) { castSession = session; }
        @Override public void onSessionResumed(CastSession session, boolean wasSuspended) { castSession = session; }
        // Clearing it here stops later code from handing work to a session that has ended.
        @Override public void onSessionEnded(CastSession session, int error) { castSession = null; }
        // The remaining callbacks exist only to satisfy the interface and leave castSession
        // unchanged, so a failed start or resume keeps whatever value it already held.
        @Override public void onSessionStarting(CastSession session) {}
        @Override public void onSessionStartFailed(CastSession session, int error) {}
        @Override public void onSessionEnding(CastSession session) {}
        @Override public void onSessionResuming(CastSession session, String sessionId) {}
        @Override public void onSessionResumeFailed(CastSession session, int error) {}
        @Override public void onSessionSuspended(CastSession session, int reason) {}
    };

    /**
     * Fills nativead_frame_admob with a banner chosen by two string flags. With AD_NETWORK and
     * ADAPTIVE_BANNER both absent or "0", the standard banner comes from cache when CheckAdCache
     * returns non-null and is requested anew otherwise. Any other ADAPTIVE_BANNER value takes the
     * adaptive pair of calls instead. Any AD_NETWORK value other than "0" skips the cache checks
     * and reloads the other network's banner.
     */
    public void Call_banner() {
        LinearLayout linearLayout = findViewById(R.id.nativead_frame_admob);
        Custom_Banner_Ad custom_banner_ad = new Custom_Banner_Ad();
        if (SharePrefUtils.getString(Constant_ad.AD_NETWORK, "0").equals("0")) {
            if (SharePrefUtils.getString(Constant_ad.ADAPTIVE_BANNER, "0").equals("0")) {
                if (custom_banner_ad.CheckAdCache() != null) {
                    custom_banner_ad.loadBannerFromCache(this, linearLayout);
                } else {
                    custom_banner_ad.reload_admob_banner_Ad(this, linearLayout);
                }

            } else {
                if (custom_banner_ad.Adaptive_CheckAdCache() != null) {
                    custom_banner_ad.Adaptive_loadBannerFromCache(this, linearLayout);
                } else {
                    custom_banner_ad.reload_admob_adaptive_banner_Ad(this, linearLayout);
                }

            }
        } else {
            custom_banner_ad.reload_applovin_banner_ad(this, linearLayout);
        }

    }

    @Override
    public void onBackPressed() {

        // finish is called only from this onFinished callback, so closing the screen waits on
        // showBackAdWithFrequencyCap calling it back. The layout's back icon also ends up here.
        RK1_Admob_Full_AD_New.getInstance().showBackAdWithFrequencyCap(this, new RK1_Admob_Full_AD_New.MyCallback() {
            @Override
            public void onFinished() {
                finish();
            }
        });

    }

    /**
     * Sets visibility for six extra-feature tiles and attaches a click handler to each of the
     * fourteen tiles; it must run after bindViews. documentView and utilityView are left out of
     * the visibility switch, so hiding them in bindViews on newer Android versions stays in
     * effect.
     */
    public final void setupClickListeners() {
        // EXTRA_FEATURES absent or "0" hides the six tiles, and any other stored string, such as
        // "1", shows them. Their click handlers are attached below in both cases.
        if (SharePrefUtils.getString(Constant_ad.EXTRA_FEATURES, "0").equals("0")) {
            whatsappView.setVisibility(View.GONE);
            remoteView.setVisibility(View.GONE);
            allFolderView.setVisibility(View.GONE);
            genderView.setVisibility(View.GONE);
            hdVideoView.setVisibility(View.GONE);
            streamingTypeView.setVisibility(View.GONE);
        } else {
            allFolderView.setVisibility(View.VISIBLE);
            whatsappView.setVisibility(View.VISIBLE);
            remoteView.setVisibility(View.VISIBLE);
            genderView.setVisibility(View.VISIBLE);
            hdVideoView.setVisibility(View.VISIBLE);
            streamingTypeView.setVisibility(View.VISIBLE);
        }
        // This is the pattern for most tiles below: the click passes an onFinished callback to the
        // ad helper, and the Intent is built and started inside it, so navigation follows the ad
        // step rather than the click itself.
        optionView.setOnClickListener(view -> RK1_Admob_Full_AD_New.getInstance().showAdWithFrequencyCap(RK1_ScreenMirroringActivity.this, new RK1_Admob_Full_AD_New.MyCallback() {
            @Override
            public void onFinished() {
                Intent t = new Intent(RK1_ScreenMirroringActivity.this, RK1_ScreenMirroringOptionActivity.class);
                startActivity(t);
            }
        }));

        remoteView.setOnClickListener(view -> RK1_Admob_Full_AD_New.getInstance().showAdWithFrequencyCap(RK1_ScreenMirroringActivity.this, new RK1_Admob_Full_AD_New.MyCallback() {
            @Override
            public void onFinished() {
                Intent t = new Intent(RK1_ScreenMirroringActivity.this, RK1_RemoteMainActivity.class);
                startActivity(t);
            }
        }));
        // allFolderView and folderListView both open the same RK1_ALL_FOLDER_FRAGMENT activity.
        allFolderView.setOnClickListener(view -> RK1_Admob_Full_AD_New.getInstance().showAdWithFrequencyCap(RK1_ScreenMirroringActivity.this, new RK1_Admob_Full_AD_New.MyCallback() {
            @Override
            public void onFinished() {
                Intent intent1 = new Intent(RK1_ScreenMirroringActivity.this, RK1_ALL_FOLDER_FRAGMENT.class);
                startActivity(intent1);
            }
        }));

        whatsappView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RK1_Admob_Full_AD_New.getInstance().showAdWithFrequencyCap(RK1_ScreenMirroringActivity.this, new RK1_Admob_Full_AD_New.MyCallback() {
                    @Override
                    public void onFinished() {
                        Intent t = new Intent(RK1_ScreenMirroringActivity.this, RK1_WhatsappDirectActivity.class);
                        startActivity(t);
                    }
                });


            }
        });
        streamingTypeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RK1_Admob_Full_AD_New.getInstance().showAdWithFrequencyCap(RK1_ScreenMirroringActivity.this, new RK1_Admob_Full_AD_New.MyCallback() {
                    @Override
                    public void onFinished() {
                        Intent t = new Intent(RK1_ScreenMirroringActivity.this, RK1_Video_Streaming_Type_Activity.class);

                        startActivity(t);
                    }
                });


            }
        });

        // Unlike the other tiles, this one skips the ad helper and calls the same RK1_Utility
        // method as the header icon in onCreate.
        utilityView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RK1_Utility.openQurekaAd(RK1_ScreenMirroringActivity.this);
            }
        });
        hdVideoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RK1_Admob_Full_AD_New.getInstance().showAdWithFrequencyCap(RK1_ScreenMirroringActivity.this, new RK1_Admob_Full_AD_New.MyCallback() {
                    @Override
                    public void onFinished() {
                        Intent t = new Intent(RK1_ScreenMirroringActivity.this, RK1_HDVideoProActivity.class);
                        startActivity(t);
                    }
                });


            }
        });
        imageFolderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RK1_Admob_Full_AD_New.getInstance().showAdWithFrequencyCap(RK1_ScreenMirroringActivity.this, new RK1_Admob_Full_AD_New.MyCallback() {
                    @Override
                    public void onFinished() {
                        Intent t = new Intent(RK1_ScreenMirroringActivity.this, RK1_ImageFolderList.class);
                        startActivity(t);
                    }
                });


            }
        });
        videoPickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RK1_Admob_Full_AD_New.getInstance().showAdWithFrequencyCap(RK1_ScreenMirroringActivity.this, new RK1_Admob_Full_AD_New.MyCallback() {
                    @Override
                    public void onFinished() {
                        Intent intent = new Intent(RK1_ScreenMirroringActivity.this, VideoPickActivity.class);
                        // The extras ask the picker for a camera option, a limit of one item and
                        // its folder list. The picker is started with startActivity, so no pick
                        // result is delivered back to this activity.
                        intent.putExtra("IsNeedCamera", true);
                        intent.putExtra("MaxNumber", 1);
                        intent.putExtra("isNeedFolderList", true);
                        startActivity(intent);
                    }
                });


            }
        });
        imagePickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RK1_Admob_Full_AD_New.getInstance().showAdWithFrequencyCap(RK1_ScreenMirroringActivity.this, new RK1_Admob_Full_AD_New.MyCallback() {
                    @Override
                    public void onFinished() {
                        Intent intent = new Intent(RK1_ScreenMirroringActivity.this, ImagePickActivity.class);
                        // These are the same three extras as the video picker, applied to images.
                        intent.putExtra("IsNeedCamera", true);
                        intent.putExtra("MaxNumber", 1);
                        intent.putExtra("isNeedFolderList", true);
                        startActivity(intent);
                    }
                });

            }
        });
        documentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RK1_Admob_Full_AD_New.getInstance().showAdWithFrequencyCap(RK1_ScreenMirroringActivity.this, new RK1_Admob_Full_AD_New.MyCallback() {
                    @Override
                    public void onFinished() {
                        Intent t = new Intent(RK1_ScreenMirroringActivity.this, DocumentActivity.class);

                        startActivity(t);
                    }
                });
            }
        });
        genderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RK1_Admob_Full_AD_New.getInstance().showAdWithFrequencyCap(RK1_ScreenMirroringActivity.this, new RK1_Admob_Full_AD_New.MyCallback() {
                    @Override
                    public void onFinished() {
                        Intent t = new Intent(RK1_ScreenMirroringActivity.this, RK1_Gender_Activity.class);

                        startActivity(t);
                    }
                });
            }
        });
        folderListView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RK1_Admob_Full_AD_New.getInstance().showAdWithFrequencyCap(RK1_ScreenMirroringActivity.this, new RK1_Admob_Full_AD_New.MyCallback() {
                    @Override
                    public void onFinished() {
                        Intent intent1 = new Intent(RK1_ScreenMirroringActivity.this, RK1_ALL_FOLDER_FRAGMENT.class);
                        startActivity(intent1);
                    }
                });
            }
        });

        supportView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other tiles, this one uses showCachedAdsWithFrequencyCap. The cast call
                // runs only after its callback and is given this activity's support fragment
                // manager.
                RK1_Admob_Full_AD_New.getInstance().showCachedAdsWithFrequencyCap(RK1_ScreenMirroringActivity.this, new RK1_Admob_Full_AD_New.MyCallback() {
                    @Override
                    public void onFinished() {
                        Cast_Util.castMedia(RK1_ScreenMirroringActivity.this, "", "0", RK1_ScreenMirroringActivity.this.getSupportFragmentManager());
                    }
                });

            }
        });


    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // SYSTEM_UI_MODE defaults to "1", so the immersive flags apply only when "0" is stored.
        // They are set on the window's decor view before the layout is inflated.
        if (SharePrefUtils.getString(Constant_ad.SYSTEM_UI_MODE, "1").equals("0")) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }


        setContentView(R.layout.rk1_activity_screen_mirroring);
        ImageView imageView = findViewById(R.id.ad_icon);
        // An absent key reads as "0", so the icon is hidden by default. It is still loaded and
        // given a click handler, but a view that is GONE receives no clicks.
        if (SharePrefUtils.getString("AD_QUREKA_Ad", "0").equals("0")) {
            imageView.setVisibility(View.GONE);
        }


        Glide.with(this).load(getResources().getDrawable(R.drawable.rk1_mlogo)).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RK1_Utility.openQurekaAd(RK1_ScreenMirroringActivity.this);
            }
        });

        // The native ad area is filled on every launch. BANNER_TYPE then decides which loader
        // fills nativead_frame_admob: "0" or absent runs Call_banner, and any other value runs
        // mNativeBanner.
        mNativeAdNew();
        if (SharePrefUtils.getString(Constant_ad.BANNER_TYPE, "0").equals("0")) {
            Call_banner();
        } else {
            mNativeBanner();
        }


        // setContentView must run before bindViews, and bindViews before setupClickListeners and
        // the slideInView calls, because they all read the tile fields.
        bindViews();
        setupClickListeners();
        try {
            // getSharedInstance sits inside the try because it throws a RuntimeException when Cast
            // is unavailable. The current session is read before the listener is added, so a
            // session already running when this screen opens is picked up.
            sessionManager = CastContext.getSharedInstance(this).getSessionManager();
            castSession = sessionManager.getCurrentCastSession();
            sessionManager.addSessionManagerListener(sessionListener, CastSession.class);
        } catch (RuntimeException e) {
            // Without Play services' Cast module there is no CastContext. castSession then stays
            // null, and castMedia shows the route chooser.
        }


        // Routing the icon through onBackPressed gives it the same ad step before finish as the
        // system back gesture.
        ImageView backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Apply animation to each option view
        RK1_Utility.slideInView(supportView, 500);
        // The second arguments rise in steps of 500 from supportView's 500 and skip 3000.
        // utilityView shares 2500 with documentView, and the last three all use 6000.
        RK1_Utility.slideInView(optionView, 1000);
        RK1_Utility.slideInView(imagePickView, 1500);
        RK1_Utility.slideInView(videoPickView, 2000);
        RK1_Utility.slideInView(documentView, 2500);
        RK1_Utility.slideInView(whatsappView, 3500);
        RK1_Utility.slideInView(remoteView, 4000);
        RK1_Utility.slideInView(genderView, 4500);
        RK1_Utility.slideInView(hdVideoView, 5000);
        RK1_Utility.slideInView(streamingTypeView, 5500);
        RK1_Utility.slideInView(allFolderView, 6000);
        RK1_Utility.slideInView(utilityView, 2500);
        RK1_Utility.slideInView(imageFolderView, 6000);
        RK1_Utility.slideInView(folderListView, 6000);
    }

    /**
     * Looks up the fourteen tile views in the inflated layout. Calling it before setContentView
     * would leave every field null.
     */
    public final void bindViews() {
        optionView = findViewById(R.id.option);
        remoteView = findViewById(R.id.remote);
        allFolderView = findViewById(R.id.all_file);
        whatsappView = findViewById(R.id.whatsapp);
        streamingTypeView = findViewById(R.id.cast_profile);
        utilityView = findViewById(R.id.utility);
        hdVideoView = findViewById(R.id.hd_video);
        imageFolderView = findViewById(R.id.image_folder);
        imagePickView = findViewById(R.id.image_picker);
        videoPickView = findViewById(R.id.video_picker);
        documentView = findViewById(R.id.document);
        // On Android 11 (API level R) and newer, the document and utility tiles are hidden.
        // setupClickListeners never changes their visibility, so they stay hidden, though their
        // click listeners are still attached.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            documentView.setVisibility(View.GONE);
            utilityView.setVisibility(View.GONE);
        }
        genderView = findViewById(R.id.gender);
        folderListView = findViewById(R.id.folder_list);
        supportView = findViewById(R.id.support);
    }

    /**
     * Sizes native_new for the layout chosen by NATIVE_AD_TYPE, then loads a native ad into it
     * from the network chosen by AD_NETWORK. With nothing stored, the type reads "2" and the media
     * ratio "0". The container then gets the new_post_medium height, the gradient background
     * (AD_BACKGROUND_TYPE defaults to 0) and loadAdmobMediumNative.
     */
    public final void mNativeAdNew() {
        // Only types "1" and "2" change the container's height and background. Types "3" and "4"
        // still load an ad below, into the container at its layout height.
        if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("1")) {
            ViewGroup.LayoutParams mLayoutParams = findViewById(R.id.native_new).getLayoutParams();
            mLayoutParams.height = (int) (getResources().getDimension(R.dimen.new_post_small));
            findViewById(R.id.native_new).setLayoutParams(mLayoutParams);
            if (SharePrefUtils.getInt(Constant_ad.AD_BACKGROUND_TYPE, 0) == 0) {
                findViewById(R.id.native_new).setBackground(getResources().getDrawable(R.drawable.background_gradiant));
            }
        } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("2")) {
            ViewGroup.LayoutParams mLayoutParams = findViewById(R.id.native_new).getLayoutParams();
            // Any NATIVE_MEDIA_RATIO other than "0" selects the new_post_medium_a_16_9 height
            // instead.
            if (SharePrefUtils.getString(Constant_ad.NATIVE_MEDIA_RATIO, "0").equals("0")) {
                mLayoutParams.height = (int) (getResources().getDimension(R.dimen.new_post_medium));
            } else {
                mLayoutParams.height = (int) (getResources().getDimension(R.dimen.new_post_medium_a_16_9));

            }

            findViewById(R.id.native_new).setLayoutParams(mLayoutParams);
            if (SharePrefUtils.getInt(Constant_ad.AD_BACKGROUND_TYPE, 0) == 0) {
                findViewById(R.id.native_new).setBackground(getResources().getDrawable(R.drawable.background_gradiant));
            }
        }
        // Type "3" maps to the medium loader and "4" to the small one, the same as "2" and "1".
        // Any other type string loads nothing. Only the default-network loaders also receive the
        // btn_conti view.
        if (SharePrefUtils.getString(Constant_ad.AD_NETWORK, "0").equals("0")) {
            if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("1")) {
                new RK1_Custom_NativeAd_Admob().loadAdmobSmallNative(RK1_ScreenMirroringActivity.this, findViewById(R.id.native_new), findViewById(R.id.btn_conti));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("2")) {
                new RK1_Custom_NativeAd_Admob().loadAdmobMediumNative(RK1_ScreenMirroringActivity.this, findViewById(R.id.native_new), findViewById(R.id.btn_conti));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("3")) {
                new RK1_Custom_NativeAd_Admob().loadAdmobMediumNative(RK1_ScreenMirroringActivity.this, findViewById(R.id.native_new), findViewById(R.id.btn_conti));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("4")) {
                new RK1_Custom_NativeAd_Admob().loadAdmobSmallNative(RK1_ScreenMirroringActivity.this, findViewById(R.id.native_new), findViewById(R.id.btn_conti));
            }
        } else {
            if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("1")) {
                new RK1_Custom_NativeAd_Admob().loadApplovinSmallNative(RK1_ScreenMirroringActivity.this, findViewById(R.id.native_new));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("2")) {
                new RK1_Custom_NativeAd_Admob().loadApplovinMediumNative(RK1_ScreenMirroringActivity.this, findViewById(R.id.native_new));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("3")) {
                new RK1_Custom_NativeAd_Admob().loadApplovinMediumNative(RK1_ScreenMirroringActivity.this, findViewById(R.id.native_new));
            } else if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("4")) {
                new RK1_Custom_NativeAd_Admob().loadApplovinSmallNative(RK1_ScreenMirroringActivity.this, findViewById(R.id.native_new));
            }
        }
    }

    /**
     * Alternative to Call_banner for the same nativead_frame_admob container, used when
     * BANNER_TYPE is not "0". Types "1" and "2" resize the container to num_post_height_likelee
     * and, when AD_BACKGROUND_TYPE is 0, give it the gradient. The native banner is then loaded
     * from either network whatever the type.
     */
    public final void mNativeBanner() {
        if (SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("1") || SharePrefUtils.getString(Constant_ad.NATIVE_AD_TYPE, "2").equals("2")) {
            ViewGroup.LayoutParams mLayoutParams = findViewById(R.id.nativead_frame_admob).getLayoutParams();
            mLayoutParams.height = (int) (getResources().getDimension(R.dimen.num_post_height_likelee));
            findViewById(R.id.nativead_frame_admob).setLayoutParams(mLayoutParams);
            if (SharePrefUtils.getInt(Constant_ad.AD_BACKGROUND_TYPE, 0) == 0) {
                findViewById(R.id.nativead_frame_admob).setBackground(getResources().getDrawable(R.drawable.background_gradiant));
            }
        }
        if (SharePrefUtils.getString(Constant_ad.AD_NETWORK, "0").equals("0")) {
            new RK1_Custom_NativeAd_Admob().loadAdmobNativeBanner(RK1_ScreenMirroringActivity.this, findViewById(R.id.nativead_frame_admob));
        } else {
            new RK1_Custom_NativeAd_Admob().loadApplovinNativeBanner(RK1_ScreenMirroringActivity.this, findViewById(R.id.nativead_frame_admob));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Written after super.onPause, so ACTIVITY_ACTIVE holds "0" while this screen is out of
        // the foreground.
        SharePrefUtils.putString(Constant_ad.ACTIVITY_ACTIVE, "0");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the flag back to "1" each time this screen returns to the foreground, including the
        // first time after onCreate.
        SharePrefUtils.putString(Constant_ad.ACTIVITY_ACTIVE, "1");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a CastContext failure in onCreate. Removing the listener stops it
        // from writing castSession after this activity is gone; the static value itself is left as
        // it is.
        if (sessionManager != null) {
            sessionManager.removeSessionManagerListener(sessionListener, CastSession.class);
        }
    }
}
