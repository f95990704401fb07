/*
 * Plain holder for one folder entry of the image lists; the getters and setters add no checks, so
 * a null name or Uri passes straight through to whatever displays it.
 */
package com.ul.screen.mirroring.RK1_Images.RK1_Models;

import android.net.Uri;

/**
 * One image folder: its name and the path of its newest picture (set as a Uri, read back as the
 * same value by getImagePath).
 */
public class RK1_ImageFolder_Model {
    public String folderName;
    public Uri imageUri;

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public Uri getImagePath() {
        return imageUri;
    }

    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
    }
}
