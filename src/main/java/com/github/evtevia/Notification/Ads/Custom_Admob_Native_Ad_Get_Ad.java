package com.github.evtevia.Notification.Ads;

/**
 * The library's holder type for a preloaded AdMob native ad. RK1_FirstActivity only declares a
 * field of this type; the preloaded ads are read from RK1_SplashActivity.nativeAd.
 */
public class Custom_Admob_Native_Ad_Get_Ad {
}
