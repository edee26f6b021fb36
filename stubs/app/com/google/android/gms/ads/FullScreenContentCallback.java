// Stand-in for the Mobile Ads SDK's FullScreenContentCallback (the ad service can't be had here).
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
