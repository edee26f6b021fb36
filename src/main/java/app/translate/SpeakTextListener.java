/*
 * Reads the main screen's source text aloud through the activity's speech engine when the bound
 * view is clicked.
 */
package app.translate;

import android.text.TextUtils;
import android.view.View;

import com.garmedor.candtranslate.MainActivity;

public final class SpeakTextListener implements View.OnClickListener {
    public final MainActivity activity;

    public SpeakTextListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View it) {
        MainActivity activity = this.activity;
        d.m.b.d_2.d(activity, "this$0");
        String text = activity.getSourceInput().getText().toString();
        // Empty input is skipped; queue mode 0 (QUEUE_FLUSH) cuts off any speech still playing
        // before the new text starts.
        if (!TextUtils.isEmpty(text)) {
            activity.getSpeak().speak(text, 0, null);
        }
    }
}
