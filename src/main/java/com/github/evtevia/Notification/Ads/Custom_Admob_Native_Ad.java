package com.github.evtevia.Notification.Ads;

/**
 * The library's AdMob native helper. Callers only create it (and drop the object); the native
 * slots are filled through RK1_Custom_NativeAd_Admob.
 */
public class Custom_Admob_Native_Ad {
}
