/*
 * Plays a list of audio tracks, handed over in the launching intent, one at a time through a
 * single MediaPlayer. onCreate binds the views, reads the list and the start index, and calls
 * startPlayback. startPlayback starts the current track and wires up the seek bar and the
 * previous, play/pause and next controls. A runnable that reposts itself on the handler copies the
 * player position into the seek bar, and both back and destroy release the player and remove that
 * runnable. The player is a static field, so every instance of the activity shares it.
 */
package com.ul.screen.mirroring.RK1_part2.RK1_Activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.evtevia.Notification.Ads.Constant_ad;
import com.github.evtevia.Notification.Ads.SharePrefUtils;
import com.ul.screen.mirroring.R;
import com.ul.screen.mirroring.RK1_part2.RK1_Model.RK1_AUDIO_MODEL;

import java.util.ArrayList;
import java.util.List;

public class RK1_PLAY_MUSIC_ACTIVITY extends AppCompatActivity {
    /**
     * Static, so it outlives any one activity instance. startPlayback and the previous/next
     * handlers stop and release whatever player is here before creating a new one, so only one
     * player holds audio at a time.
     */
    public static MediaPlayer mediaPlayer;
    public TextView titleText, artistText, initialText;
    public ImageView playPauseButton, nextButton, prevButton;
    public SeekBar seekBar;
    public List<RK1_AUDIO_MODEL> audioList = new ArrayList<>();
    /**
     * Index into audioList of the track shown and playing. It is set from the "pos" extra and
     * moved, with wrap-around, by the previous and next buttons.
     */
    public int currentIndex = 0;
    public Handler handler = new Handler();
    /**
     * Reposts itself every 50 ms until it is removed, even while the player is null or paused. The
     * position and the seek bar max are both in milliseconds, so the bar tracks playback directly.
     */
    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null) {
                seekBar.setProgress(mediaPlayer.getCurrentPosition());
            }
            handler.postDelayed(this, 50);
        }
    };

    /**
     * Needs a non-empty audioList and a currentIndex inside it; onCreate checks only the list
     * before calling. It fills the labels, creates and starts the player, starts the progress loop
     * after a 500 ms delay and installs the control listeners, which exist only after this call.
     */
    public final void startPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }


        titleText.setText(audioList.get(currentIndex).getaName());
        artistText.setText(audioList.get(currentIndex).getaArtist());
        Uri audioUri=Uri.parse(audioList.get(currentIndex).getaPath());
        // Shows the first character of the track name as a one-letter badge.
        initialText.setText(audioList.get(currentIndex).getaName().substring(0,1));
        
        // A track that is missing or cannot be decoded gives no player (null): nothing plays.
        mediaPlayer = MediaPlayer.create(this, audioUri);
        if (mediaPlayer != null) {
            mediaPlayer.start();
            // The max is the track length in ms, so progress values from the runnable and from the
            // user map straight to seekTo positions.
            seekBar.setMax(mediaPlayer.getDuration());
        }
        
        handler.postDelayed(progressUpdater, 500);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mediaPlayer != null) {
                    // Seeks once, when the finger lifts, rather than on every progress change
                    // during a drag.
                    mediaPlayer.seekTo(seekBar.getProgress());
                }
            }
        });

        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old player is released before MediaPlayer.create opens the next track.
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                }
                currentIndex--;
                // Wrap around to the last track
                if (currentIndex < 0) {
                    // Example: with 3 tracks, index 0 becomes -1 and wraps to 2.
                    currentIndex = audioList.size() - 1;
                }
                Uri audioUri=Uri.parse(audioList.get(currentIndex).getaPath());
                mediaPlayer= MediaPlayer.create(RK1_PLAY_MUSIC_ACTIVITY.this,audioUri);
                titleText.setText(audioList.get(currentIndex).getaName());
                artistText.setText(audioList.get(currentIndex).getaArtist());
                initialText.setText(audioList.get(currentIndex).getaName().substring(0,1));
                if (mediaPlayer != null) {
                    mediaPlayer.start();
                    seekBar.setMax(mediaPlayer.getDuration());
                }
            }
        });
        
        playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaPlayer == null) {
                    return;
                }
                seekBar.setMax(mediaPlayer.getDuration());
                // Toggles by the current state: playing pauses and anything else starts. Each
                // branch sets its own image resource on the button first.
                if (mediaPlayer.isPlaying()) {
                    playPauseButton.setImageResource(2131231572);
                    mediaPlayer.pause();
                } else {
                    playPauseButton.setImageResource(2131231570);
                    mediaPlayer.start();
                }
            }
        });



        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                }
                currentIndex++;
                // Wrap around to the first track
                if (audioList.size()-1 < currentIndex) {
                    // Example: with 3 tracks, index 2 becomes 3, which is past the last index 2,
                    // so it wraps to 0.
                    currentIndex = 0;
                }
                Uri audioUri=Uri.parse(audioList.get(currentIndex).getaPath());
              
                mediaPlayer= MediaPlayer.create(RK1_PLAY_MUSIC_ACTIVITY.this,audioUri);
                titleText.setText(audioList.get(currentIndex).getaName());
                artistText.setText(audioList.get(currentIndex).getaArtist());
                initialText.setText(audioList.get(currentIndex).getaName().substring(0,1));
                if (mediaPlayer != null) {
                    mediaPlayer.start();
                    seekBar.setMax(mediaPlayer.getDuration());
                }
            }
        });
    }
    @Override
    public void onBackPressed() {
        // Clearing the static field after release lets the runnable and onDestroy see that no
        // player is left, so onDestroy does not release it a second time.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (handler != null) {
            handler.removeCallbacks(progressUpdater);
        }
        super.onBackPressed();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Immersive mode is applied only when the stored mode is "0"; the default "1" keeps the
        // system bars visible.
        if (SharePrefUtils.getString(Constant_ad.FULLSCREEN_MODE, "1").equals("0")) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }

        setContentView(2131558692);
        titleText = findViewById(R.id.audioTitle);
        artistText = findViewById(R.id.audioSubTitle);
        seekBar = findViewById(R.id.seekBar);
        playPauseButton = findViewById(R.id.playPauseButton);
        nextButton = findViewById(R.id.nextButton);
        prevButton = findViewById(R.id.prevButton);
        initialText = findViewById(R.id.musicInitialLetter);


        // The list arrives serialized under "list" and the starting track under "pos", which
        // defaults to 0.
        audioList = (List<RK1_AUDIO_MODEL>) getIntent().getSerializableExtra("list");
        currentIndex = getIntent().getIntExtra("pos", 0);
        
        // With an empty list nothing plays and the controls get no listeners.
        if(!(audioList.size()==0)) {
            startPlayback();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The field is already null after onBackPressed, so this releases only when the activity
        // ends some other way.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (handler != null) {
            handler.removeCallbacks(progressUpdater);
        }
    }

}
