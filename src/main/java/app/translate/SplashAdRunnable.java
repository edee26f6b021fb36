/*
 * Shows the splash screen's interstitial ad when one has loaded, with a SplashAdCallback attached
 * to receive its full-screen events.
 */
package app.translate;

import com.garmedor.candtranslate.SplashActivity;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class SplashAdRunnable implements Runnable {
    public final SplashActivity activity;

    public SplashAdRunnable(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void run() {
        SplashActivity activity = this.activity;
        d.m.b.d_2.d(activity, "this$0");
        InterstitialAd interstitialAd = activity.interstitialAd;
        if (interstitialAd != null) {
            // The callback is set before show(), so no full-screen event from this ad is missed.
            interstitialAd.setFullScreenContentCallback(new SplashAdCallback(activity));
            interstitialAd.show(activity);
        }
    }
}
