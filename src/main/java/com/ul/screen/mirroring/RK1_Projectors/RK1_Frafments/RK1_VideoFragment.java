/*
 * Fragment that shows one video in an RK1_BetterVideoPlayer with auto-play and
 * hide-controls-on-play turned on. The "path" and "type" arguments pick the source and the mode:
 * type 1 forwards playback events to the host RK1_MainActivity, and any other type disables the
 * player controls. pauseVideo, resumeVideo and stopVideo act on the player looked up in
 * onCreateView, so that call must have run first.
 */
package com.ul.screen.mirroring.RK1_Projectors.RK1_Frafments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ul.screen.mirroring.R;
import com.ul.screen.mirroring.RK1_Projectors.RK1_Activities.RK1_MainActivity;
import com.ul.screen.mirroring.RK1_Projectors.RK1_BufferVideo.RK1_BetterVideoCallback;
import com.ul.screen.mirroring.RK1_Projectors.RK1_BufferVideo.RK1_BetterVideoPlayer;

public class RK1_VideoFragment extends Fragment {
    public View view;

    public RK1_BetterVideoPlayer player;
    public int type;
    public String path;


    public void pauseVideo() {
        player.pause();
    }

    public void resumeVideo() {
        player.start();
    }

    /**
     * Calls reset, stop and release on the player in that order; the field still refers to it
     * afterwards.
     */
    public void stopVideo() {
        player.reset();
        player.stop();
        player.release();
    }

    public RK1_VideoFragment() {

    }


    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.rk1_fragment_video, container, false);

        // getArguments() must be non-null here; a missing type defaults to 0, which disables the
        // controls.
        type = getArguments().getInt("type", 0);

        path = getArguments().getString("path");

        player = view.findViewById(R.id.player);
        player.setAutoPlay(true);
        player.setHideControlsOnPlay(true);
        // A missing path leaves null for Uri.parse, which throws.
        player.setSource(Uri.parse(path));

        if (type == 1)
            player.setCallback(new VideoCallback(this));
        else
            player.disableControls();


        return view;
    }

    /**
     * Each handler casts getActivity() to RK1_MainActivity, so the host must be that activity and
     * the fragment attached; onPreparing calls pauseVideos, onPaused resumeVideos, onStarted
     * stopAnimation and onCompleted startAnimation.
     */
    public class VideoCallback implements RK1_BetterVideoCallback {
        public RK1_VideoFragment fragment;

        public VideoCallback(RK1_VideoFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onStarted(RK1_BetterVideoPlayer player) {
            ((RK1_MainActivity) fragment.getActivity()).stopAnimation();
        }

        @Override
        public void onPaused(RK1_BetterVideoPlayer player) {
            ((RK1_MainActivity) fragment.getActivity()).resumeVideos();
        }

        @Override
        public void onPreparing(RK1_BetterVideoPlayer player) {
            ((RK1_MainActivity) fragment.getActivity()).pauseVideos();
        }

        @Override
        public void onBufferingChanged(RK1_BetterVideoPlayer player, boolean buffering) {

        }

        @Override
        public void onStopped(RK1_BetterVideoPlayer player) {

        }

        @Override
        public void onBufferingProgress(int i) {

        }

        @Override
        public void onCompleted(RK1_BetterVideoPlayer player) {
            ((RK1_MainActivity) fragment.getActivity()).startAnimation();
        }

        @Override
        public void onError(RK1_BetterVideoPlayer player, Exception e) {

        }
    }

}
