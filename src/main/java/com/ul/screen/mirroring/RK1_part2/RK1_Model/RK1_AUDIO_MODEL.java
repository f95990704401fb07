/*
 * Holds four text fields describing an audio item (album, artist, name, path) with plain getters
 * and setters; it is Serializable, so an instance can be written out or passed wherever Java
 * serialization is used.
 */
package com.ul.screen.mirroring.RK1_part2.RK1_Model;

import java.io.Serializable;

public class RK1_AUDIO_MODEL implements Serializable {
    /**
     * All four fields are public and start as null, so callers may read or write them directly
     * without going through the accessors.
     */
    public String aAlbum,aArtist,aName,aPath;

    public String getaAlbum() {
        return aAlbum;
    }

    public String getaArtist() {
        return aArtist;
    }

    public String getaName() {
        return aName;
    }

    public String getaPath() {
        return aPath;
    }

    public void setaAlbum(String aAlbum) {
        this.aAlbum = aAlbum;
    }

    public void setaArtist(String aArtist) {
        this.aArtist = aArtist;
    }

    public void setaName(String aName) {
        this.aName = aName;
    }

    public void setaPath(String aPath) {
        this.aPath = aPath;
    }
}
