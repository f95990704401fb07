/*
 * Holds one room's title, flag drawable and video URL for the list adapter. setNumber, setId and
 * setSubtitle take values but keep none of them, so only those three fields carry data.
 */
package com.ul.screen.mirroring.RK1_VideoCall;

public class RK1_ChatroomList_Model {

    /**
     * Drawable resource id taken from flagIcons at the room's index.
     */
    public int imageRes;


    public String title;
    public String videoUrl;

    public int getImageRes() {
        return imageRes;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setNumber(String number) {
    }


    public void setId(String id) {
    }

    public void setSubtitle(String subtitle) {
    }
}
