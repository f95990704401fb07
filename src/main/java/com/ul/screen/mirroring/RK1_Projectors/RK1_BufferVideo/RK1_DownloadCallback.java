/*
 * Interface with no methods, so implementing it imposes no obligations.
 */
package com.ul.screen.mirroring.RK1_Projectors.RK1_BufferVideo;

public interface RK1_DownloadCallback {
}
