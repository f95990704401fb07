/*
 * Drives RK1_PLAY_MUSIC_ACTIVITY through an Intent that carries a "list" of RK1_AUDIO_MODEL and a
 * starting "pos". Each track's path is a URI from the MediaStoreProvider fake store. Between
 * clicks on next, previous, play/pause and a seek, the tests read the activity's static
 * mediaPlayer directly. The second test mixes in a path that was never added to the store, to show
 * that playback skips past it.
 */
package com.ul.screen.mirroring.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import com.github.evtevia.Notification.Ads.SharePrefUtils;
import com.ul.screen.mirroring.R;
import com.ul.screen.mirroring.RK1_part2.RK1_Activity.RK1_PLAY_MUSIC_ACTIVITY;
import com.ul.screen.mirroring.RK1_part2.RK1_Model.RK1_AUDIO_MODEL;
import com.ul.screen.mirroring.host.MediaStoreProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PlayMusicTest {

    /** Plays the given list from "pos"; next and previous wrap around; pause, play and seek work. */
    @Test
    public void playsSkipsWrapsAndSeeks() {
        // Both helpers are prepared before the activity is built, because setup() runs onCreate,
        // onStart and onResume straight away.
        SharePrefUtils.init(RuntimeEnvironment.getApplication());
        MediaStoreProvider.install();
        ArrayList<RK1_AUDIO_MODEL> list = new ArrayList<>();
        for (String name : new String[]{"Alpha", "Bravo", "Charlie"}) {
            // Every track is registered with a 180000 ms duration. The returned URI string, not
            // the file path, becomes the model's path.
            Uri uri = MediaStoreProvider.addAudio("/storage/emulated/0/Music/" + name + ".mp3", name, "Band " + name, 180000);
            RK1_AUDIO_MODEL audio = new RK1_AUDIO_MODEL();
            audio.setaName(name);
            audio.setaArtist("Band " + name);
            audio.setaPath(uri.toString());
            list.add(audio);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RK1_PLAY_MUSIC_ACTIVITY.class)
                .putExtra("list", list).putExtra("pos", 2);
        RK1_PLAY_MUSIC_ACTIVITY activity = Robolectric.buildActivity(RK1_PLAY_MUSIC_ACTIVITY.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.audioTitle);
        assertEquals("Charlie", title.getText().toString());
        // The initial-letter view shows the first character of the current title, here "C" for
        // Charlie.
        assertEquals("C", ((TextView) activity.findViewById(R.id.musicInitialLetter)).getText().toString());
        assertTrue(RK1_PLAY_MUSIC_ACTIVITY.mediaPlayer.isPlaying());

        // Advancing the looper clock by 2 s runs the delayed UI updates posted in that span. The
        // max matches the 180000 ms duration, and progress must be at least 1500, which leaves
        // slack below 2000.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        SeekBar seekBar = activity.findViewById(R.id.seekBar);
        assertEquals(180000, seekBar.getMax());
        assertTrue(seekBar.getProgress() >= 1500);

        // Trace: index 2, Next gives 0 (Alpha), Prev gives 2 (Charlie), Prev again gives 1
        // (Bravo). So the list wraps in both directions, and the subtitle follows the artist.
        activity.findViewById(R.id.nextButton).performClick();
        assertEquals("Alpha", title.getText().toString());
        activity.findViewById(R.id.prevButton).performClick();
        assertEquals("Charlie", title.getText().toString());
        activity.findViewById(R.id.prevButton).performClick();
        assertEquals("Bravo", title.getText().toString());
        assertEquals("Band Bravo", ((TextView) activity.findViewById(R.id.audioSubTitle)).getText().toString());
        assertTrue(RK1_PLAY_MUSIC_ACTIVITY.mediaPlayer.isPlaying());

        // The same button toggles: the first tap pauses the current player and the second resumes
        // it.
        activity.findViewById(R.id.playPauseButton).performClick();
        assertFalse(RK1_PLAY_MUSIC_ACTIVITY.mediaPlayer.isPlaying());
        activity.findViewById(R.id.playPauseButton).performClick();
        assertTrue(RK1_PLAY_MUSIC_ACTIVITY.mediaPlayer.isPlaying());

        // setProgress alone does not seek. The test calls the registered listener's
        // onStopTrackingTouch as a finger lift would, then idles so any posted work runs before
        // the position is checked against 90000.
        seekBar.setProgress(90000);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(RK1_PLAY_MUSIC_ACTIVITY.mediaPlayer.getCurrentPosition() >= 90000);
    }

    /** A listed track that cannot be opened plays nothing, and next still moves on to a good one. */
    @Test
    public void unreadableTrackPlaysNothingAndNextMovesOn() {
        SharePrefUtils.init(RuntimeEnvironment.getApplication());
        MediaStoreProvider.install();
        ArrayList<RK1_AUDIO_MODEL> list = new ArrayList<>();
        for (String name : new String[]{"Gone", "Alpha"}) {
            RK1_AUDIO_MODEL audio = new RK1_AUDIO_MODEL();
            audio.setaName(name);
            audio.setaArtist("Band " + name);
            // "Gone" keeps a bare file path that is never put in the store, so it cannot be
            // opened. Alpha gets a store URI with a 120000 ms duration.
            audio.setaPath(name.equals("Gone") ? "/storage/emulated/0/Music/Gone.mp3"
                    : MediaStoreProvider.addAudio("/storage/emulated/0/Music/Alpha.mp3", name, "Band Alpha", 120000).toString());
            list.add(audio);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RK1_PLAY_MUSIC_ACTIVITY.class)
                .putExtra("list", list).putExtra("pos", 0);
        RK1_PLAY_MUSIC_ACTIVITY activity = Robolectric.buildActivity(RK1_PLAY_MUSIC_ACTIVITY.class, intent).setup().get();
        assertEquals("Gone", ((TextView) activity.findViewById(R.id.audioTitle)).getText().toString());
        // The title still shows the unreadable track, but the static player is null, so nothing is
        // playing.
        assertNull(RK1_PLAY_MUSIC_ACTIVITY.mediaPlayer);
        // A second of delayed main-thread work runs while there is no player, before Next is
        // tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Next moves from index 0 to index 1, and a player is created for Alpha and starts.
        activity.findViewById(R.id.nextButton).performClick();
        assertEquals("Alpha", ((TextView) activity.findViewById(R.id.audioTitle)).getText().toString());
        assertTrue(RK1_PLAY_MUSIC_ACTIVITY.mediaPlayer.isPlaying());
    }
}
