package app.translate;

import androidx.camera.view.PreviewView;

import b.e.b.c3.j1;
import b.e.b.c3.n1;
import b.e.b.c3.y0;
import b.e.b.r2;
import b.e.b.s1;
import b.e.b.z2;

import com.garmedor.candtranslate.CaptureActivity;
import com.garmedor.candtranslate.R;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * Builds a preview and binds it together with the activity's imageCapture to the activity.
 */
public final class CameraBindTask implements Runnable {
    public final c.e.c.a.a.a_2 future;
    public final CaptureActivity activity;

    public CameraBindTask(c.e.c.a.a.a_2 future, CaptureActivity captureActivity) {
        this.future = future;
        this.activity = captureActivity;
    }

    @Override
    public final void run() {
        try {
            // future.get() blocks until the future completes; a checked failure from it is
            // rethrown unchecked by the outer catch.
            Future future = this.future;
            CaptureActivity activity = this.activity;
            d.m.b.d_2.d(future, "$instance");
            d.m.b.d_2.d(activity, "this$0");
            b.e.c.c_2 cameraProvider = (b.e.c.c_2) future.get();
            j1 options = j1.A();
            r2.b_2 builder = new r2.b_2(options);
            // A config with both a target resolution and a target aspect ratio is rejected, and
            // the outer catch rethrows the exception.
            if (options.d(y0.b_4, null) != null && options.d(y0.d, null) != null) {
                throw new IllegalArgumentException("Cannot use both setTargetResolution and setTargetAspectRatio on the same config.");
            }
            r2 preview = new r2(builder.b());
            // The surface comes from R.id.camera_preview, so the activity's layout must already be
            // set; findViewById returns null otherwise.
            r2.d_2 surfaceProvider = ((PreviewView) activity.findViewById(R.id.camera_preview)).getSurfaceProvider();
            Executor executor = r2.m;
            b.b.a_2.d();
            if (surfaceProvider == null) {
                preview.n = null;
                preview.c_4 = 2;
                preview.j();
            } else {
                preview.n = surfaceProvider;
                preview.o = executor;
                preview.c_4 = 1;
                preview.j();
                if (preview.r) {
                    if (preview.u()) {
                        preview.v();
                        preview.r = false;
                    }
                } else if (preview.g_2 != null) {
                    preview.k = preview.t(preview.c(), (n1) preview.f, preview.g_2).d();
                    preview.i();
                }
            }
            d.m.b.d_2.c(preview, "Builder()\n                .build().also {\n                    it.setSurfaceProvider(camera_preview.surfaceProvider)\n                }");
            try {
                cameraProvider.b();
                s1 selector = s1.b;
                z2[] useCases = new z2[2];
                useCases[0] = preview;
                // imageCapture must be set on the activity before this runs; a null value never
                // reaches the bind call.
                useCases[1] = activity.imageCapture;
                if (useCases[1] == null) {
                    d.m.b.d_2.j("imageCapture");
                    throw null;
                }
                cameraProvider.a(activity, selector, useCases);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } catch (Throwable throwable) {
            // Anything from the outer block escapes run() unchecked, including checked exceptions.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
