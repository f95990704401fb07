/*
 * Single-method listener that receives a position and a duration, both as int.
 */
package com.ul.screen.mirroring.RK1_Projectors.RK1_BufferVideo;

public interface RK1_BetterVideoProgressCallback {
    void onProgress(int position, int duration);
}
