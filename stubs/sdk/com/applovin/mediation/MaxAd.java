// Stand-in for the AppLovin MAX SDK (com.applovin.mediation.MaxAd).
package com.applovin.mediation;

public interface MaxAd {
    /**
     * Only two getters here; the SDK's MaxAd declares more, such as getFormat().
     */
    String getAdUnitId();

    String getNetworkName();
}
