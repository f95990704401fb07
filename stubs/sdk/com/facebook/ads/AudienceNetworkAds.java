// Stand-in for the Facebook Audience Network SDK (com.facebook.ads.AudienceNetworkAds): no network;
// initialize only records that it ran.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    private static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }
}
