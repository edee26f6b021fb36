/*
 * Handles a capture started by CaptureClickListener. On success, it decodes tmp.jpg through Glide
 * at a 480 by 640 target, overwrites the file with that JPEG and posts an OcrLaunchRunnable
 * carrying the path. On error, it posts a CaptureFailRunnable.
 */
package app.translate;

import android.app.Dialog;
import android.graphics.Bitmap;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.garmedor.candtranslate.CaptureActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Objects;

/**
 * onImageSaved receives the saved output and onError the error; both hand their UI work to the UI
 * thread.
 */
public final class ImageCaptureCallback implements ImageCapture.OnImageSavedCallback {
    public final CaptureActivity activity;
    public final Dialog dialog;

    public ImageCaptureCallback(CaptureActivity captureActivity, Dialog dialog) {
        this.activity = captureActivity;
        this.dialog = dialog;
    }

    @Override // androidx.camera.core.ImageCapture.OnImageSavedCallback
    public void onImageSaved(ImageCapture.OutputFileResults outputFileResults) {
        try {
            d.m.b.d_2.d(outputFileResults, "outputFileResults");
            // The path is rebuilt from the files directory instead of read from outputFileResults,
            // so it must match the name CaptureClickListener saves to.
            String absolutePath = new File(this.activity.getFilesDir(), "tmp.jpg").getAbsolutePath();
            CaptureActivity captureActivity = this.activity;
            Objects.requireNonNull(captureActivity, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            // Caches are skipped so that each capture is decoded from the file itself rather than
            // served as an earlier photo stored under the same path; get() blocks this executor
            // thread until decoding ends.
            Bitmap bitmap = Glide.with(captureActivity).asBitmap().skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).load(absolutePath).override(480, 640).submit().get();
            // Overwrites the file that was just read, at quality 100; try-with-resources closes
            // the stream even if compress throws.
            try (FileOutputStream outputStream = new FileOutputStream(absolutePath)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            }
            CaptureActivity captureActivity2 = this.activity;
            Dialog dialog = this.dialog;
            // Posted after the stream is closed, so the OCR screen reads the complete rewritten
            // file.
            captureActivity2.runOnUiThread(new OcrLaunchRunnable(dialog, captureActivity2, absolutePath));
        } catch (Throwable throwable) {
            // Load and write errors are rethrown unchecked and are not routed through onError.
            throw sneakyThrow(throwable);
        }
    }

    @Override // androidx.camera.core.ImageCapture.OnImageSavedCallback
    public void onError(ImageCaptureException exception) {
        d.m.b.d_2.d(exception, "exception");
        CaptureActivity captureActivity = this.activity;
        Dialog dialog = this.dialog;
        captureActivity.runOnUiThread(new CaptureFailRunnable(dialog, captureActivity));
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the caught throwable leaves unchanged.
        throw (T) thrown;
    }
}
