/*
 * Runs on the UI thread after a capture error: it closes the progress dialog and shows a short
 * failure toast on the capture activity.
 */
package app.translate;

import android.app.Dialog;
import android.widget.Toast;

import com.garmedor.candtranslate.CaptureActivity;

public final class CaptureFailRunnable implements Runnable {
    public final Dialog dialog;
    public final CaptureActivity activity;

    public CaptureFailRunnable(Dialog dialog, CaptureActivity captureActivity) {
        this.dialog = dialog;
        this.activity = captureActivity;
    }

    @Override
    public final void run() {
        Dialog dialog = this.dialog;
        CaptureActivity captureActivity = this.activity;
        d.m.b.d_2.d(dialog, "$dialog");
        d.m.b.d_2.d(captureActivity, "this$0");
        // Dismissed before the toast, so the blocking dialog is gone when the message appears.
        dialog.dismiss();
        Toast.makeText(captureActivity, "take pic fail!!!", Toast.LENGTH_SHORT).show();
    }
}
