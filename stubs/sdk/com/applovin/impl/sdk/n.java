// Stand-in for the AppLovin SDK's internal core object (com.applovin.impl.sdk.n), as
// com.applovin.impl.sdk.d.d uses it.
package com.applovin.impl.sdk;

import com.applovin.impl.sdk.d.g;

public class n {
    private final g statsManager = new g();

    public g W() {
        return statsManager;
    }
}
