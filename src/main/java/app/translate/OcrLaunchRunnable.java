/*
 * Runs on the UI thread after the photo is saved and scaled. It hides the progress dialog and
 * starts OcrActivity for a result, passing the image path and the capture activity's source
 * language.
 */
package app.translate;

import android.app.Dialog;
import android.content.Intent;

import com.garmedor.candtranslate.CaptureActivity;
import com.garmedor.candtranslate.OcrActivity;

public final class OcrLaunchRunnable implements Runnable {
    public final Dialog dialog;
    public final CaptureActivity activity;
    public final String path;

    public OcrLaunchRunnable(Dialog dialog, CaptureActivity captureActivity, String path) {
        this.dialog = dialog;
        this.activity = captureActivity;
        this.path = path;
    }

    @Override
    public final void run() {
        Dialog dialog = this.dialog;
        CaptureActivity captureActivity = this.activity;
        String path = this.path;
        d.m.b.d_2.d(dialog, "$dialog");
        d.m.b.d_2.d(captureActivity, "this$0");
        dialog.hide();
        Intent intent = new Intent(captureActivity, OcrActivity.class);
        intent.putExtra("image", path);
        String language = captureActivity.sourceLanguage;
        if (language != null) {
            intent.putExtra("language", language);
            // Request code 1001 marks the OCR result in the activity's onActivityResult; the
            // launch happens only when sourceLanguage is set.
            captureActivity.startActivityForResult(intent, 1001);
            return;
        }
        d.m.b.d_2.j("language");
        throw null;
    }
}
