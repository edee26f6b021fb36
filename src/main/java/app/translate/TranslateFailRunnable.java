/*
 * When run, dismisses the Dialog held in dialog.k and then shows the translate_fail string as an
 * error on the source input.
 */
package app.translate;

import android.app.Dialog;

import com.garmedor.candtranslate.MainActivity;
import com.garmedor.candtranslate.R;

import support.collections.d_2;
import support.collections.g;

public final class TranslateFailRunnable implements Runnable {
    public final g dialog;

    public final MainActivity activity;

    public TranslateFailRunnable(g dialog, MainActivity mainActivity) {
        this.dialog = dialog;
        this.activity = mainActivity;

    }


    @Override
    public final void run() {
        g dialogRef = this.dialog;
        MainActivity mainActivity = this.activity;
        d_2.d(dialogRef, "$dialog");
        d_2.d(mainActivity, "this$0");
        ((Dialog) dialogRef.k).dismiss();
        // setError marks the field with an error icon and message and leaves the text already
        // typed in the input unchanged.
        mainActivity.getSourceInput().setError(mainActivity.getString(R.string.translate_fail));
    }
}
