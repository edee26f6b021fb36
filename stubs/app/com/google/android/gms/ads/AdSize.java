// Stand-in for the Mobile Ads SDK's AdSize (the ad service can't be had here): an anchored
// adaptive banner's size, as wide as asked.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    public final int width;

    private AdSize(int width) {
        this.width = width;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Only the width is kept; the SDK's AdSize also computes a height.
        return new AdSize(width);
    }
}
