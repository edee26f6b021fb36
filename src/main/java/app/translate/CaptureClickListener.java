/*
 * On a click, shows a non-cancelable progress dialog and asks the activity's ImageCapture to save
 * a photo to tmp.jpg in the app's files directory. An ImageCaptureCallback that receives the same
 * dialog handles the outcome and then closes or hides the dialog.
 */
package app.translate;

import android.app.Dialog;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.translate.log.Logger;

import androidx.camera.core.ImageCapture;

import com.garmedor.candtranslate.CaptureActivity;
import com.garmedor.candtranslate.R;

import java.io.File;
import java.util.concurrent.Executors;

public final class CaptureClickListener implements View.OnClickListener {

    public final CaptureActivity activity;

    public CaptureClickListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        CaptureActivity activity = this.activity;
        d.m.b.d_2.d(activity, "this$0");
        Dialog dialog = new Dialog(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.layout_dialog_take_parse_img, null, false);
        dialog.setContentView(view);
        // Not cancelable, so back presses and outside taps cannot close it while the capture runs.
        dialog.setCancelable(false);
        dialog.show();
        TextView title = (TextView) view.findViewById(R.id.dialog_title);
        TextView notify = (TextView) view.findViewById(R.id.dialog_notify);
        ProgressBar progress = (ProgressBar) view.findViewById(R.id.dialog_progress);
        TextView confirm = (TextView) view.findViewById(R.id.dialog_confirm);
        TextView result = (TextView) view.findViewById(R.id.dialog_result);
        notify.setText(R.string.taking_pic);
        // A fixed name, so each capture overwrites the last one; ImageCaptureCallback rebuilds
        // this same path to read it back.
        File file = new File(activity.getFilesDir(), "tmp.jpg");
        ImageCapture.OutputFileOptions outputOptions = new ImageCapture.OutputFileOptions.Builder(file).build();
        d.m.b.d_2.c(outputOptions, "Builder(File(filesDir, \"tmp.jpg\")).build()");
        Logger logger = Logger.INSTANCE;
        Logger.log(d.m.b.d_2.i("start time", System.currentTimeMillis()));
        ImageCapture imageCapture = activity.imageCapture;
        if (imageCapture == null) {
            d.m.b.d_2.j("imageCapture");
            throw null;
        }
        // The callback runs on this pool's thread, not the UI thread, which is why the callback
        // posts its UI work with runOnUiThread.
        imageCapture.takePicture(outputOptions, Executors.newCachedThreadPool(), new ImageCaptureCallback(activity, dialog));
    }
}
