/*
 * Sends both ends of a full-screen ad, closing and failing to show, to the same
 * SplashActivity.startMainActivity call, so the app moves on to MainActivity either way; the
 * callback keeps its activity for that call.
 */
package app.translate;

import com.garmedor.candtranslate.SplashActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Opens MainActivity once the splash ad is closed, or when it could not be shown.
 */
public final class SplashAdCallback extends FullScreenContentCallback {
    public final SplashActivity activity;

    public SplashAdCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        SplashActivity.startMainActivity(this.activity);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        SplashActivity.startMainActivity(this.activity);
    }
}
