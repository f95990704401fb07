// Stand-in for com.vincent.filepicker.activity.ImagePickActivity (file picker library that no
// registry serves): lists the device's images; see MediaPickActivity.
package com.vincent.filepicker.activity;

import android.provider.MediaStore;

public class ImagePickActivity extends MediaPickActivity {

    public ImagePickActivity() {
        super(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/", MediaStore.ACTION_IMAGE_CAPTURE, "ResultPickImage");
    }
}
