/*
 * Groups a title with an ordered list of photo models, creating that list on first access so
 * callers never receive null from the getter.
 */
package com.ul.screen.mirroring.RK1_part2.RK1_Model;

import java.util.Vector;

public class RK1_MODEL_GALLERY_ALBUM_MODEL {
    public Vector<RK1_MODEL_GALLERY_PHOTO_MODEL> photos;
    public String title;

    /**
     * Lazily creates the Vector on the first call and returns the same instance afterwards, so
     * items added to the result stay in the album.
     */
    public Vector<RK1_MODEL_GALLERY_PHOTO_MODEL> getPhotos() {
        if (photos == null) {
            photos = new Vector<>();
        }
        return photos;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCaption(String caption) {
    }

    public void setPosition(int position) {
    }
}
