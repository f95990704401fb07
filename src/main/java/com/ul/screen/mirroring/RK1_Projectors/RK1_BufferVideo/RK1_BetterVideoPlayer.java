/*
 * Wraps a MediaPlayer and a TextureView so a video can be opened with setSource, played, paused
 * and seeked from its own controls. The flag prepared is the shared gate: only onPrepared sets it,
 * stop, reset and release clear it, and every call that MediaPlayer refuses before preparation
 * checks it first. The surface and the player may appear in either order, since both setSource and
 * onSurfaceTextureAvailable attach one to the other. A single repeating Runnable on the main
 * looper drives the seek bar while playing, and every pause, stop, completion and release removes
 * it.
 */
package com.ul.screen.mirroring.RK1_Projectors.RK1_BufferVideo;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ul.screen.mirroring.R;

/**
 * Video view of the projector panels: a MediaPlayer drawing on a TextureView, with a play/pause
 * button, a seek bar and the position/remaining time. It reports its playback events to an
 * RK1_BetterVideoCallback (RK1_EmptyCallbackRT5 until one is set).
 */
public class RK1_BetterVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnInfoListener, SeekBar.OnSeekBarChangeListener {

    public MediaPlayer player;
    public Surface surface;
    public TextureView textureView;
    public View controlsFrame;
    public ImageView playPauseButton;
    public SeekBar seeker;
    public TextView positionLabel, remainingLabel;
    public Uri source;
    /**
     * Starts as an empty callback so the event methods can call it without null checks;
     * setCallback is marked non-null to keep that.
     */
    public RK1_BetterVideoCallback callback = new RK1_EmptyCallbackRT5();
    public boolean autoPlay, hideControlsOnPlay, controlsDisabled, prepared;
    public final Handler handler = new Handler(Looper.getMainLooper());

    /** Moves the seek bar and the time labels while playing. */
    public final Runnable updateCounters = new Runnable() {
        @Override
        public void run() {
            if (player != null && prepared) {
                int position = player.getCurrentPosition();
                int duration = player.getDuration();
                // Duration is read on every tick: a video 60000 ms long at 15000 ms gives max
                // 60000, progress 15000 and 45000 ms for the remaining label.
                seeker.setMax(duration);
                seeker.setProgress(position);
                positionLabel.setText(RK1_Util.formatTime(position, false));
                remainingLabel.setText(RK1_Util.formatTime(duration - position, true));
                // Reposts itself every 100 ms only while playing, so the loop ends on its own
                // after a pause or the end of the video.
                if (player.isPlaying()) {
                    handler.postDelayed(this, 100);
                }
            }
        }
    };

    public RK1_BetterVideoPlayer(Context context) {
        this(context, null);
    }

    public RK1_BetterVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.rk1_better_video_player, this, true);
        textureView = findViewById(R.id.bvp_texture);
        controlsFrame = findViewById(R.id.bvp_controls);
        playPauseButton = findViewById(R.id.bvp_play_pause);
        seeker = findViewById(R.id.bvp_seeker);
        positionLabel = findViewById(R.id.bvp_position);
        remainingLabel = findViewById(R.id.bvp_remaining);
        textureView.setSurfaceTextureListener(this);
        seeker.setOnSeekBarChangeListener(this);
        playPauseButton.setOnClickListener(v -> {
            if (isPlaying()) {
                pause();
            } else {
                start();
            }
        });
        // Tapping anywhere on the view toggles the controls unless disableControls was called.
        setOnClickListener(v -> {
            if (!controlsDisabled) {
                controlsFrame.setVisibility(controlsFrame.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }
        });
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setHideControlsOnPlay(boolean hideControlsOnPlay) {
        this.hideControlsOnPlay = hideControlsOnPlay;
    }

    public void setCallback(@NonNull RK1_BetterVideoCallback callback) {
        this.callback = callback;
    }

    public void disableControls() {
        controlsDisabled = true;
        controlsFrame.setVisibility(GONE);
    }

    /** Opens the video and starts preparing it; it plays when prepared if auto play is on. */
    public void setSource(@NonNull Uri source) {
        this.source = source;
        if (player != null) {
            // The old player is released first, which also clears prepared and stops the counter
            // loop before the new one is created.
            release();
        }
        player = new MediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        player.setOnBufferingUpdateListener(this);
        player.setOnInfoListener(this);
        if (surface != null) {
            // Attached here only if the texture is already available; otherwise
            // onSurfaceTextureAvailable does it later.
            player.setSurface(surface);
        }
        try {
            player.setDataSource(getContext(), source);
            callback.onPreparing(this);
            // prepareAsync returns at once, and playback can begin only after onPrepared sets
            // prepared; onPreparing goes out before it so the host hears it first.
            player.prepareAsync();
        } catch (Exception e) {
            // A failing setDataSource is reported instead of thrown; the new player then stays
            // unprepared, so start and seeking do nothing.
            callback.onError(this, e);
        }
    }

    public boolean isPlaying() {
        return player != null && prepared && player.isPlaying();
    }

    public void start() {
        if (player == null || !prepared) {
            return;
        }
        player.start();
        playPauseButton.setImageResource(R.drawable.rk1_ic_pause);
        if (hideControlsOnPlay || controlsDisabled) {
            controlsFrame.setVisibility(GONE);
        }
        callback.onStarted(this);
        // Removing before posting keeps exactly one counter loop, even when start is called while
        // already playing.
        handler.removeCallbacks(updateCounters);
        handler.post(updateCounters);
    }

    public void pause() {
        if (!isPlaying()) {
            return;
        }
        player.pause();
        playPauseButton.setImageResource(R.drawable.rk1_ic_play);
        if (!controlsDisabled) {
            controlsFrame.setVisibility(VISIBLE);
        }
        handler.removeCallbacks(updateCounters);
        callback.onPaused(this);
    }

    public void stop() {
        if (player == null) {
            return;
        }
        // After stop a MediaPlayer must be prepared again, so clearing prepared blocks start until
        // then; onStopped is still sent when nothing was prepared.
        if (prepared) {
            player.stop();
            prepared = false;
        }
        handler.removeCallbacks(updateCounters);
        callback.onStopped(this);
    }

    public void reset() {
        if (player == null) {
            return;
        }
        player.reset();
        prepared = false;
        handler.removeCallbacks(updateCounters);
    }

    public void release() {
        prepared = false;
        handler.removeCallbacks(updateCounters);
        if (player != null) {
            // The field is set to null afterwards so a later setSource skips release and isPlaying
            // returns false.
            player.release();
            player = null;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        prepared = true;
        // The bar's range is the duration in milliseconds, the same unit seekTo takes in
        // onProgressChanged.
        seeker.setMax(mediaPlayer.getDuration());
        remainingLabel.setText(RK1_Util.formatTime(mediaPlayer.getDuration(), true));
        if (autoPlay) {
            start();
        } else if (!controlsDisabled) {
            controlsFrame.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        playPauseButton.setImageResource(R.drawable.rk1_ic_play);
        if (!controlsDisabled) {
            controlsFrame.setVisibility(VISIBLE);
        }
        handler.removeCallbacks(updateCounters);
        callback.onCompleted(this);
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        callback.onError(this, new Exception("MediaPlayer error " + what + " (" + extra + ")"));
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
        callback.onBufferingProgress(percent);
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            callback.onBufferingChanged(this, true);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            callback.onBufferingChanged(this, false);
        }
        return false;
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surfaceTexture, int width, int height) {
        // Wraps the new texture in a Surface, kept so a player created later in setSource can use
        // it.
        surface = new Surface(surfaceTexture);
        if (player != null) {
            player.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surfaceTexture) {
        // The player is detached before the Surface is released so it never renders into a
        // released one; returning true lets the TextureView release the texture itself.
        if (player != null) {
            player.setSurface(null);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surfaceTexture) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser keeps the updates made by updateCounters from seeking back into the video; only
        // drags and taps by the user seek.
        if (fromUser && player != null && prepared) {
            player.seekTo(progress);
            positionLabel.setText(RK1_Util.formatTime(progress, false));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releasing here frees the player and stops the counter loop when the view leaves the
        // window; a new setSource is needed after reattaching.
        release();
    }
}
