/*
 * Plain holder for the text of one in-house ad, with a getter and a setter for each field;
 * setPosition takes a position but stores nothing.
 */
package com.ul.screen.mirroring.RK1_Ads;

/**
 * One in-house ad, an entry of the custom-ads JSON's Advertise_List; each field is null until set.
 */
public class RK1_CustomAdModel {
    /**
     * All fields are strings, including rating and downloads, and they are passed through without
     * parsing.
     */
    public String appName,packageName,logo,banner,shortDescription,rating,downloads,adFormat;
    /**
     * The body is empty, so the position is discarded.
     */
    public void setPosition(int position) {
        
    }

    public String getAdFormat() {
        return adFormat;
    }

    public String getBanner() {
        return banner;
    }

    public String getDownloads() {
        return downloads;
    }

    public String getLogo() {
        return logo;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getRating() {
        return rating;
    }

    public String getShortDescription() {
        return shortDescription;
    }


    public void setAdFormat(String adFormat){
        this.adFormat=adFormat;
    }

    public void setBanner(String banner) {
        this.banner=banner;
    }

    public void setDownloads(String downloads) {
        this.downloads=downloads;
    }

    public void setLogo(String logo){
        this.logo=logo;
    }
    public void setAppName(String appName){
        this.appName=appName;
    }

    public void setPackageName(String packageName) {
        this.packageName=packageName;
    }

    public void setRating(String rating) {
        this.rating=rating;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription=shortDescription;
    }
}
