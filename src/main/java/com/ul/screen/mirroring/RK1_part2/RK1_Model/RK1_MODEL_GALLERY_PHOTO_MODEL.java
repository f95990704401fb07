/*
 * Carries only a content uri. RK1_GetMedia.getAlbums builds it from the image _ID with
 * ContentUris, and the adapters hand it straight to Glide.
 */
package com.ul.screen.mirroring.RK1_part2.RK1_Model;

import android.net.Uri;

/**
 * One photo of an album, addressed by its MediaStore content uri.
 */
public class RK1_MODEL_GALLERY_PHOTO_MODEL {
    public Uri photoUri;

    public Uri getPhotoUri() {
        return photoUri;
    }

    public void setPhotoUri(Uri photoUri) {
        this.photoUri = photoUri;
    }
}
