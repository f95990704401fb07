/*
 * Plain data holder for one picture; all three values are strings, size included, and nothing is
 * checked, so a null path reaches the adapters that build a File from it.
 */
package com.ul.screen.mirroring.RK1_Images.RK1_Util;

/**
 * One picture of the MediaStore: name, file path and size.
 */
public class RK1_pictureFacer {
    public String pictureName, picturePath, pictureSize;

    public String getPictureName() {
        return pictureName;
    }

    public void setPictureName(String pictureName) {
        this.pictureName = pictureName;
    }

    public String getPicturePath() {
        return picturePath;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    public String getPictureSize() {
        return pictureSize;
    }

    public void setPictureSize(String pictureSize) {
        this.pictureSize = pictureSize;
    }
}
