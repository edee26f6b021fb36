/*
 * Click handler for the translate action. It reads the source input's text, then either marks the
 * field with an "Empty content" error or passes the text to MainActivity.translateInput.
 */
package app.translate;

import android.text.TextUtils;
import android.view.View;

import com.garmedor.candtranslate.MainActivity;

import support.collections.d_2;

public final class SearchClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public SearchClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        int i = MainActivity.NO_CODE;
        d_2.d(mainActivity, "this$0");
        String obj = mainActivity.getSourceInput().getText().toString();
        // Only zero-length text is stopped here; whitespace-only text is not empty to
        // TextUtils.isEmpty and is sent on to translateInput.
        if (TextUtils.isEmpty(obj)) {
            mainActivity.getSourceInput().setError("Empty content");
        } else {
            mainActivity.translateInput(obj);
        }
    }
}
