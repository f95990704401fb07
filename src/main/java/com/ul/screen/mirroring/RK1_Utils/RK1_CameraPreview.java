/*
 * Hosts a camera preview on its own surface. The constructor registers this view as its holder's
 * callback, and whenever the surface is created or changes size, the stored camera is bound to the
 * holder again and its preview restarted. refreshCamera is also the public way to swap cameras: it
 * stores the new camera first, so later surface callbacks use it.
 */
package com.ul.screen.mirroring.RK1_Utils;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Shows the preview of an open android.hardware.Camera. refreshCamera swaps in another camera;
 * the caller releases the old one first.
 */
public class RK1_CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    public SurfaceHolder holder;
    public Camera camera;

    public RK1_CameraPreview(Context context, Camera camera) {
        super(context);
        this.camera = camera;
        holder = getHolder();
        holder.addCallback(this);
    }

    public void refreshCamera(Camera camera) {
        this.camera = camera;
        // setPreviewDisplay can throw IOException and startPreview can throw RuntimeException.
        // Both are only logged, so a failed start leaves the surface blank and no error reaches
        // the caller.
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            Log.d("RK1_CameraPreview", "Error starting camera preview: " + e.getMessage());
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // When the camera is null, nothing is bound until refreshCamera supplies one.
        if (camera != null) {
            refreshCamera(camera);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        if (camera != null) {
            refreshCamera(camera);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
    }
}
