// Stand-in for the AppLovin SDK's internal ad type (com.applovin.impl.sdk.ad.AppLovinAdImpl).
package com.applovin.impl.sdk.ad;

import com.applovin.impl.sdk.AppLovinAdBase;

public class AppLovinAdImpl extends AppLovinAdBase {
}
