// Stand-in for CameraX's ImageCapture (no registry here serves CameraX). The picture that the
// camera "sees" is the image file named by the system property stub.camera.image; with none set,
// with a file that can't be read, or while the use case is not bound, a capture fails with
// ImageCaptureException.
package androidx.camera.core;

import android.net.Uri;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Executor;

public final class ImageCapture extends UseCase {
    public static final int CAPTURE_MODE_MINIMIZE_LATENCY = 1;
    public static final String PICTURE_SETTING = "stub.camera.image";

    public void takePicture(OutputFileOptions options, Executor executor, OnImageSavedCallback callback) {
        executor.execute(() -> {
            String picture = System.getProperty(PICTURE_SETTING);
            try {
                if (boundContext == null) {
                    throw new IllegalStateException("Not bound to a valid Camera");
                }
                if (picture == null || picture.isEmpty()) {
                    throw new IllegalStateException("No picture set in " + PICTURE_SETTING);
                }
                Files.copy(new File(picture).toPath(), options.file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (Exception e) {
                callback.onError(new ImageCaptureException("Capture failed: " + e.getMessage(), e));
                return;
            }
            callback.onImageSaved(new OutputFileResults(Uri.fromFile(options.file)));
        });
    }

    public interface OnImageSavedCallback {
        void onImageSaved(OutputFileResults outputFileResults);

        void onError(ImageCaptureException exception);
    }

    public static final class OutputFileResults {
        /**
         * A public field here, where CameraX's OutputFileResults exposes the Uri through
         * getSavedUri().
         */
        public final Uri savedUri;

        OutputFileResults(Uri savedUri) {
            this.savedUri = savedUri;
        }
    }

    public static final class OutputFileOptions {
        final File file;

        OutputFileOptions(File file) {
            this.file = file;
        }

        public static final class Builder {
            private final File file;

            public Builder(File file) {
                this.file = file;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file);
            }
        }
    }

    /** The stand-in camera has one capture mode, so the mode asked for changes nothing. */
    public static final class Builder {
        public Builder setCaptureMode(int captureMode) {
            return this;
        }

        public ImageCapture build() {
            return new ImageCapture();
        }
    }
}
