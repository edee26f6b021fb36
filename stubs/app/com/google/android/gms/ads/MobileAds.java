// Stand-in for the Mobile Ads SDK's MobileAds (the ad service can't be had here): starting the
// SDK only records that it was started.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    public static boolean initialized;

    private MobileAds() {
    }

    public static void initialize(Context context) {
        initialized = true;
    }
}
