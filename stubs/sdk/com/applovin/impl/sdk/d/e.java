// Stand-in for the AppLovin SDK's internal stats event key (com.applovin.impl.sdk.d.e).
package com.applovin.impl.sdk.d;

public class e {
}
