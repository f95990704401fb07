/*
 * Listener for video playback events: preparing, buffering changes, start, pause, stop, buffering
 * percentage, errors and completion; every method except onBufferingProgress is handed the
 * RK1_BetterVideoPlayer involved.
 */
package com.ul.screen.mirroring.RK1_Projectors.RK1_BufferVideo;

public interface RK1_BetterVideoCallback {
    void onPreparing(RK1_BetterVideoPlayer player);

    void onBufferingChanged(RK1_BetterVideoPlayer player, boolean buffering);

    void onStarted(RK1_BetterVideoPlayer player);

    void onPaused(RK1_BetterVideoPlayer player);

    void onStopped(RK1_BetterVideoPlayer player);

    void onBufferingProgress(int percent);

    void onError(RK1_BetterVideoPlayer player, Exception e);

    void onCompleted(RK1_BetterVideoPlayer player);
}
