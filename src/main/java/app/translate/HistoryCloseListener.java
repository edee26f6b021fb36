/*
 * Closes the history screen when the bound view is clicked, which returns to the activity that
 * started it.
 */
package app.translate;

import android.app.Activity;
import android.view.View;

import com.garmedor.candtranslate.HistoryActivity;

public final class HistoryCloseListener implements View.OnClickListener {
    public final HistoryActivity activity;

    public HistoryCloseListener(HistoryActivity historyActivity) {
        this.activity = historyActivity;
    }

    @Override
    public final void onClick(View it) {
        Activity activity = this.activity;
        d.m.b.d_2.d(activity, "this$0");
        // Ends the activity without setting a result.
        activity.finish();
    }
}
