// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.initialization.AdapterStatus).
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
    String getDescription();
}
