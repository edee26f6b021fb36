/*
 * Shows the main activity's interstitial ad when one is held, then drops the activity's reference
 * to it.
 */
package app.translate;

import com.garmedor.candtranslate.MainActivity;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class AdDismissRunnable implements Runnable {
    public final MainActivity activity;

    public AdDismissRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        d.m.b.d_2.d(mainActivity, "this$0");
        InterstitialAd interstitialAd = mainActivity.interstitialAd;
        if (interstitialAd != null) {
            interstitialAd.show(mainActivity);
        }
        // Cleared even when nothing was shown, so a later run sees null unless a new ad has been
        // stored.
        mainActivity.interstitialAd = null;
    }
}
