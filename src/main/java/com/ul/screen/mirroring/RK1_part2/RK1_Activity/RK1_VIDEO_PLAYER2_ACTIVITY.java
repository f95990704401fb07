/*
 * Plays one video whose URI string arrives in the "position" intent extra, using a VideoView with
 * a MediaController. onCreate applies the window settings and calls initPlayer, which starts
 * playback, or shows a fallback title and a toast when the intent has no extras. Back, whether
 * pressed in the activity or routed from the controller's key listener, stops playback and then
 * runs the back-ad flow, which finishes the activity.
 */
package com.ul.screen.mirroring.RK1_part2.RK1_Activity;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.github.evtevia.Notification.Ads.Constant_ad;
import com.github.evtevia.Notification.Ads.SharePrefUtils;
import com.ul.screen.mirroring.R;
import com.ul.screen.mirroring.RK1_Ads.RK1_Admob_Full_AD_New;

public class RK1_VIDEO_PLAYER2_ACTIVITY extends AppCompatActivity {
    public VideoView videoView;
    public MediaController mediaController;
    public String videoUri;

    /**
     * Acts on back only at ACTION_UP, so one press triggers a single back rather than one for the
     * down and one for the up. It returns true for every key, marking each as handled.
     */
    private boolean onUnhandledKey(View v, KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    mediaController.hide();
                    onBackPressed();
                }
                return true;
        }
        return true;
    }

    public final void initPlayer() {
        videoView = findViewById(2131362887);

        findViewById(R.id.title).setSelected(true);

        if (!(getIntent().getExtras() == null)) {
            videoUri = getIntent().getStringExtra("position");
            mediaController = new MediaController(this);
            mediaController.setAnchorView(videoView);
            // addOnUnhandledKeyEventListener exists only from API 28 (P), so older versions get no
            // such hook.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // The back key is consumed by the controller, so handle it here
                mediaController.addOnUnhandledKeyEventListener((v, event) -> onUnhandledKey(v, event));
            }
            videoView.setMediaController(mediaController);
            videoView.setVideoURI(Uri.parse(videoUri));
            videoView.requestFocus();
            videoView.start();
        } else {
            ((TextView) findViewById(R.id.title)).setText("HD Video Screen Mirroring");
            Toast.makeText(RK1_VIDEO_PLAYER2_ACTIVITY.this, "Something is wrong..!!", Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    public void onBackPressed() {
        // Playback stops before the ad flow, so the video does not keep playing under the ad.
        videoView.stopPlayback();
        RK1_Admob_Full_AD_New.getInstance().showBackAdWithFrequencyCap(this,new RK1_Admob_Full_AD_New.MyCallback() {
        @Override
        public void onFinished() {
            finish();
        }
    });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (SharePrefUtils.getString(Constant_ad.FULLSCREEN_MODE,"1").equals("0")){
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }

        setContentView(2131558708);

        // setNavigationBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, 2131099751));
        }
        initPlayer();
    }
}
