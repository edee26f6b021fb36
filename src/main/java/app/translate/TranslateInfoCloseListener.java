/*
 * Closes the translation info screen when the bound view is clicked, which returns to the activity
 * that opened it.
 */
package app.translate;

import android.app.Activity;
import android.view.View;

import com.garmedor.candtranslate.TranslateInfoActivity;

public final class TranslateInfoCloseListener implements View.OnClickListener {
    public final TranslateInfoActivity activity;

    public TranslateInfoCloseListener(TranslateInfoActivity translateInfoActivity) {
        this.activity = translateInfoActivity;
    }

    @Override
    public final void onClick(View it) {
        Activity activity = this.activity;
        d.m.b.d_2.d(activity, "this$0");
        // Ends the activity without setting a result.
        activity.finish();
    }
}
