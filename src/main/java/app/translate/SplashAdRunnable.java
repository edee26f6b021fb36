package app.translate;

import com.garmedor.candtranslate.SplashActivity;

/**
 * Does nothing when interstitialAd is null; otherwise SplashAdCallback is attached before the ad
 * receives the activity.
 */
public final class SplashAdRunnable implements Runnable {
    public final SplashActivity activity;

    public SplashAdRunnable(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void run() {
        SplashActivity activity = this.activity;
        d.m.b.d_2.d(activity, "this$0");
        c.e.b.b.a.x.a_2 interstitialAd = activity.interstitialAd;
        if (interstitialAd != null) {
            interstitialAd.b(new SplashAdCallback(activity));
            interstitialAd.d(activity);
        }
    }
}
