/*
 * Holds a video's name, duration, URI and hidden-folder flag, and carries them through a Parcel;
 * writeToParcel and the Parcel constructor use the same field order, so both must change together.
 */
package com.galnelin;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * This is POJO class to store video details
 */
public class Cast_VideoTemplate implements Parcelable {
    public boolean fromHiddenFolder;

    public String videoName;

    public String duration;

    public String videoUri;

    public Cast_VideoTemplate() {}


    @Override
    public boolean equals(Object obj) {

        Cast_VideoTemplate videoTemplate = (Cast_VideoTemplate) obj;

        if (obj != null && fromHiddenFolder) {
            return this.videoUri.equals(videoTemplate.videoUri);
        } else {
            return obj != null && Uri.parse(this.videoUri).getPath().equals(Uri.parse(videoTemplate.videoUri).getPath());
        }
    }

    @Override
    public String toString() {
        return "VideoTemplate{" +
                "videoName='" + videoName + '\'' +
                ", duration='" + duration + '\'' +
                ", videoUri='" + videoUri + '\'' +
                ", isFromHiddenFolder=" + fromHiddenFolder +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.videoName);
        parcel.writeString(this.duration);
        parcel.writeString(this.videoUri);
        // The flag goes out as one byte, 1 or 0, and reads back as true for any nonzero byte.
        parcel.writeByte(this.fromHiddenFolder ? (byte) 1:(byte) 0);
    }

    public static final Parcelable.Creator<Cast_VideoTemplate> CREATOR = new Parcelable.Creator<Cast_VideoTemplate>() {
        @Override
        public Cast_VideoTemplate createFromParcel(Parcel source) {
            return new Cast_VideoTemplate(source);
        }

        @Override
        public Cast_VideoTemplate[] newArray(int size) {
            return new Cast_VideoTemplate[size];
        }
    };

    public Cast_VideoTemplate(Parcel in) {
        this.videoName = in.readString();
        this.duration = in.readString();
        this.videoUri = in.readString();
        this.fromHiddenFolder = in.readByte() != 0;
    }
}
