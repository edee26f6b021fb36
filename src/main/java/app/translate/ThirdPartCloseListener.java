/*
 * Closes the third-party screen when the bound view is clicked, which returns to the activity that
 * opened it.
 */
package app.translate;

import android.app.Activity;
import android.view.View;

import com.garmedor.candtranslate.ThirdPartActivity;

public final class ThirdPartCloseListener implements View.OnClickListener {
    public final ThirdPartActivity activity;

    public ThirdPartCloseListener(ThirdPartActivity thirdPartActivity) {
        this.activity = thirdPartActivity;
    }

    @Override
    public final void onClick(View it) {
        Activity activity = this.activity;
        d.m.b.d_2.d(activity, "this$0");
        // Ends the activity without setting a result.
        activity.finish();
    }
}
