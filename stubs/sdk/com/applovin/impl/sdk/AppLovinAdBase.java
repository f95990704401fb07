// Stand-in for the AppLovin SDK's internal ad base type (com.applovin.impl.sdk.AppLovinAdBase).
package com.applovin.impl.sdk;

public class AppLovinAdBase {
}
