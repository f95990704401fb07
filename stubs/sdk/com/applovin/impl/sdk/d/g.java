// Stand-in for the AppLovin SDK's internal stats manager (com.applovin.impl.sdk.d.g).
package com.applovin.impl.sdk.d;

public class g {
}
