/*
 * Reuses the shared folder adapter as is and only changes the screen a folder leads to.
 */
package com.ul.screen.mirroring.RK1_Projectors.RK1_Adapters;

import android.content.Context;

import com.ul.screen.mirroring.RK1_Projectors.RK1_Activities.RK1_MainActivity;
import com.ul.screen.mirroring.RK1_Projectors.RK1_Activities.RK1_VideoFolderList;
import com.ul.screen.mirroring.RK1_part2.RK1_Adapter.RK1_FOLDER_ADAPTER;
import com.ul.screen.mirroring.RK1_part2.RK1_Model.RK1_FOLDER_MODEL;

import java.util.List;

/**
 * Video folders of the projector; a folder opens the projector screen with its bucket id as
 * "Bucket".
 */
public class RK1_VideoFolderAdapter extends RK1_FOLDER_ADAPTER {

    public RK1_VideoFolderAdapter(Context context, List<RK1_FOLDER_MODEL> folders, RK1_VideoFolderList activity) {
        super(context, folders, activity);
        // Set after the parent constructor has run, so it replaces any target that constructor
        // assigned.
        target = RK1_MainActivity.class;
    }
}
