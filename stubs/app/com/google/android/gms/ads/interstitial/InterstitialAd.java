// Stand-in for the Mobile Ads SDK's InterstitialAd (the ad service can't be had here). A load
// answers on the main thread with no fill, unless a test has called setFill(true); every ad unit
// id asked for is kept in requestedIds. A shown ad reports at once that it was closed.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import java.util.ArrayList;
import java.util.List;

public final class InterstitialAd {
    private static volatile boolean fill;
    public static final List<String> requestedIds = new ArrayList<>();

    private FullScreenContentCallback fullScreenContentCallback;
    public int shownCount;

    private InterstitialAd() {
    }

    /** Only a test calls this: whether the following loads fill. */
    public static void setFill(boolean fill) {
        InterstitialAd.fill = fill;
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        requestedIds.add(adUnitId);
        boolean filled = fill;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (filled) {
                callback.onAdLoaded(new InterstitialAd());
            } else {
                callback.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill."));
            }
        });
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    /**
     * Shows nothing and reports only the dismissal; the SDK would first call
     * onAdShowedFullScreenContent.
     */
    public void show(Activity activity) {
        shownCount++;
        FullScreenContentCallback callback = fullScreenContentCallback;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(callback::onAdDismissedFullScreenContent);
        }
    }
}
