/*
 * RK1_GetMedia.getFolderList fills the public fields directly. It sets the three strings from the
 * first row of a bucket and adds one to videoCount for each row of it. The getters give the folder
 * adapter read access.
 */
package com.ul.screen.mirroring.RK1_part2.RK1_Model;

/**
 * One video folder of the MediaStore: its bucket id and name, how many videos it holds and the
 * newest video's path for the cover.
 */
public class RK1_FOLDER_MODEL {
    public String bucketId, bucketName, firstVideoPath;
    public int videoCount;

    public String getBucketId() {
        return bucketId;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getFirstVideoPath() {
        return firstVideoPath;
    }

    public int getVideoCount() {
        return videoCount;
    }
}
