package app.translate;

import com.garmedor.candtranslate.MainActivity;
import com.garmedor.candtranslate.pojo.QueryHistory;
import c.e.b.b.a.k;
import c.e.b.b.a.a_2;
import support.collections.d_2;
import support.collections.g;

// Adds the pending history entry whether the ad closes or fails to load.
public final class HistoryAdListener extends k {
    /**
     * Both callbacks add the same pending entry, so the history result is recorded on either
     * outcome.
     */
    public final MainActivity activity;
    public final g<QueryHistory> history;

    public HistoryAdListener(MainActivity activity, g<QueryHistory> history) {
        this.activity = activity;
        this.history = history;
    }

    @Override
    public final void a() {
        this.activity.addHistoryResult(this.history.k);
    }

    @Override
    public final void b(a_2 error) {
        d_2.d(error, "p0");
        // The error is only passed to the check above and never changes which entry is added.
        this.activity.addHistoryResult(this.history.k);
    }
}
