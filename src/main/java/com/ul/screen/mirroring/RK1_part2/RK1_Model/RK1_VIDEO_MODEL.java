/*
 * Has no setters. RK1_GetMedia.getBucketVideos writes the public fields directly, already as
 * display text: size through Formatter, date as dd/MM/yyyy and duration as mm:ss or h:mm:ss. The
 * video adapter reads them through the getters.
 */
package com.ul.screen.mirroring.RK1_part2.RK1_Model;

/**
 * One video of the MediaStore. The texts are ready to show in the details dialog; uri is the
 * content uri the player opens, data the file path.
 */
public class RK1_VIDEO_MODEL {
    public String uri, title, displayName, data, size, date, resolution, duration;

    public String getUri() {
        return uri;
    }

    public String getTitle() {
        return title;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getData() {
        return data;
    }

    public String getSize() {
        return size;
    }

    public String getDate() {
        return date;
    }

    public String getResolution() {
        return resolution;
    }

    public String getDuration() {
        return duration;
    }
}
