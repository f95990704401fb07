// Stand-in for com.vincent.filepicker.activity.VideoPickActivity (file picker library that no
// registry serves): lists the device's videos; see MediaPickActivity.
package com.vincent.filepicker.activity;

import android.provider.MediaStore;

public class VideoPickActivity extends MediaPickActivity {

    public VideoPickActivity() {
        super(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/", MediaStore.ACTION_VIDEO_CAPTURE, "ResultPickVideo");
    }
}
