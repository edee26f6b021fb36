/*
 * Binds the camera once the provider future has a value. It builds a preview drawn into the
 * layout's camera_preview view, then binds that preview and the activity's imageCapture use case
 * to the back camera under the activity's lifecycle. Bind errors are printed and swallowed, while
 * errors from getting the provider are rethrown unchecked.
 */
package app.translate;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.Preview;
import androidx.camera.core.UseCase;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;

import com.google.common.util.concurrent.ListenableFuture;

import com.garmedor.candtranslate.CaptureActivity;
import com.garmedor.candtranslate.R;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public final class CameraBindTask implements Runnable {
    public final ListenableFuture<ProcessCameraProvider> future;
    public final CaptureActivity activity;

    public CameraBindTask(ListenableFuture<ProcessCameraProvider> future, CaptureActivity captureActivity) {
        this.future = future;
        this.activity = captureActivity;
    }

    @Override
    public final void run() {
        try {
            Future future = this.future;
            CaptureActivity activity = this.activity;
            d.m.b.d_2.d(future, "$instance");
            d.m.b.d_2.d(activity, "this$0");
            // get() blocks until the future completes; its checked exceptions reach the outer
            // catch.
            ProcessCameraProvider cameraProvider = (ProcessCameraProvider) future.get();
            Preview preview = new Preview.Builder().build();
            preview.setSurfaceProvider(((PreviewView) activity.findViewById(R.id.camera_preview)).getSurfaceProvider());
            d.m.b.d_2.c(preview, "Builder()\n                .build().also {\n                    it.setSurfaceProvider(camera_preview.surfaceProvider)\n                }");
            try {
                // Removes all earlier bindings so the bind below starts from an empty set.
                cameraProvider.unbindAll();
                CameraSelector selector = CameraSelector.DEFAULT_BACK_CAMERA;
                UseCase[] useCases = new UseCase[2];
                useCases[0] = preview;
                useCases[1] = activity.imageCapture;
                if (useCases[1] == null) {
                    d.m.b.d_2.j("imageCapture");
                    throw null;
                }
                // The camera then opens and closes as the activity's lifecycle starts and stops.
                cameraProvider.bindToLifecycle(activity, selector, useCases);
            } catch (Exception exception) {
                // Bind failures, such as a device with no back camera, are only printed, leaving
                // the screen without a preview.
                exception.printStackTrace();
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged.
        throw (T) thrown;
    }
}
