/*
 * Plain holder of two ints, an image value and a position; @Keep tells the build's shrinker to
 * retain the class and its members.
 */
package com.ul.screen.mirroring.RK1_Projectors.RK1_Utils;

import androidx.annotation.Keep;

@Keep
public class RK1_ThemesModel {
    public int image;
    public int position;

    public int getImage() {
        return image;
    }

    public int getPosition() {
        return position;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
