// Stand-in for the Mobile Ads SDK's banner AdView (the ad service can't be had here): a banner
// request gets no fill, so the view stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
    }

    /**
     * Sends no request and calls no listener, unlike the SDK's loadAd.
     */
    public void loadAd(AdRequest request) {
    }
}
