/*
 * Callbacks through which the image screens report a folder or picture tap to their host.
 */
package com.ul.screen.mirroring.RK1_Images.RK1_Util;

import java.util.ArrayList;

public interface RK1_itemClickListener {
    void onFolderClicked(String folderPath, String folderName);

    void onPictureClicked(RK1_PicHolder item, int position, ArrayList<RK1_pictureFacer> pictures);
}
