/*
 * Full-screen ad callback that passes the QueryHistory held in history.k to
 * MainActivity.addHistoryResult when the ad is dismissed or cannot be shown.
 */
package app.translate;

import com.garmedor.candtranslate.MainActivity;
import com.garmedor.candtranslate.pojo.QueryHistory;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import support.collections.d_2;
import support.collections.g;

// Adds the pending history entry whether the ad closes or fails to load.
public final class HistoryAdListener extends FullScreenContentCallback {
    public final MainActivity activity;
    public final g<QueryHistory> history;

    public HistoryAdListener(MainActivity activity, g<QueryHistory> history) {
        this.activity = activity;
        this.history = history;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // history.k is read when the callback fires, not at construction, so a value stored into
        // the reference after this listener was made is the one added.
        this.activity.addHistoryResult(this.history.k);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        d_2.d(error, "p0");
        // Same hand-off as on dismissal, so the entry still reaches the history when the ad never
        // appears; the error itself is not used.
        this.activity.addHistoryResult(this.history.k);
    }
}
