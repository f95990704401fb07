/*
 * No-op RK1_BetterVideoCallback whose methods all have empty bodies, usable wherever a callback is
 * required but no event needs handling.
 */
package com.ul.screen.mirroring.RK1_Projectors.RK1_BufferVideo;

public class RK1_EmptyCallbackRT5 implements RK1_BetterVideoCallback {
    public RK1_EmptyCallbackRT5() {
    }

    @Override
    public void onPreparing(RK1_BetterVideoPlayer player) {
    }

    @Override
    public void onBufferingChanged(RK1_BetterVideoPlayer player, boolean buffering) {
    }

    @Override
    public void onStarted(RK1_BetterVideoPlayer player) {
    }

    @Override
    public void onPaused(RK1_BetterVideoPlayer player) {
    }

    @Override
    public void onStopped(RK1_BetterVideoPlayer player) {
    }

    /**
     * The only callback without a player argument; the percentage is ignored here like every other
     * event.
     */
    @Override
    public void onBufferingProgress(int i) {

    }

    @Override
    public void onError(RK1_BetterVideoPlayer player, Exception e) {
    }

    @Override
    public void onCompleted(RK1_BetterVideoPlayer player) {
    }
}
