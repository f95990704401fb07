/*
 * Checks the order of RK1_BetterVideoPlayer's callback events by recording each one as a string in
 * a list. A 2000 ms clip in the fake media store is played with autoplay, then paused, resumed,
 * run to completion, stopped and released. A missing source is then set on the same player.
 */
package com.ul.screen.mirroring.projector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;

import com.ul.screen.mirroring.RK1_Projectors.RK1_BufferVideo.RK1_BetterVideoPlayer;
import com.ul.screen.mirroring.RK1_Projectors.RK1_BufferVideo.RK1_EmptyCallbackRT5;
import com.ul.screen.mirroring.host.MediaStoreProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BetterVideoPlayerTest {

    /** The player reports preparing, started, paused, completed and stopped, and errors on a bad source. */
    @Test
    public void firesTheCallbackEvents() {
        MediaStoreProvider.install();
        MediaStoreProvider.addVideo("/storage/emulated/0/Movies/clip.mp4", 2000);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        RK1_BetterVideoPlayer player = new RK1_BetterVideoPlayer(activity);
        // With autoplay on, preparing leads to "started" without an explicit start() call.
        player.setAutoPlay(true);
        player.setCallback(new RK1_EmptyCallbackRT5() {
            @Override public void onPreparing(RK1_BetterVideoPlayer p) { events.add("preparing"); }
            @Override public void onStarted(RK1_BetterVideoPlayer p) { events.add("started"); }
            @Override public void onPaused(RK1_BetterVideoPlayer p) { events.add("paused"); }
            @Override public void onCompleted(RK1_BetterVideoPlayer p) { events.add("completed"); }
            @Override public void onStopped(RK1_BetterVideoPlayer p) { events.add("stopped"); }
            @Override public void onError(RK1_BetterVideoPlayer p, Exception e) { events.add("error"); }
        });
        player.setSource(Uri.parse("/storage/emulated/0/Movies/clip.mp4"));
        // Idling delivers the preparation result that produces "preparing" and the autoplay
        // "started".
        shadowOf(Looper.getMainLooper()).idle();
        // pause() then start() add "paused" and a second "started".
        player.pause();
        player.start();
        // Three seconds of looper time cover the 2000 ms clip, so "completed" fires and playback
        // ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(player.isPlaying());
        // stop() adds "stopped". After release() the same callback still receives events, as the
        // final "error" for the missing file shows.
        player.stop();
        player.release();
        player.setSource(Uri.parse("/storage/emulated/0/Movies/missing.mp4"));
        shadowOf(Looper.getMainLooper()).idle();
        // The comparison is ordered, and no "preparing" is expected after "stopped", so the bad
        // source must report only an error.
        assertEquals(List.of("preparing", "started", "paused", "started", "completed", "stopped", "error"), events);
    }
}
