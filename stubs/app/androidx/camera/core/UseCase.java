// Stand-in for CameraX's UseCase (no registry here serves CameraX): a use case that
// ProcessCameraProvider binds to an activity's lifecycle.
package androidx.camera.core;

import android.content.Context;

public abstract class UseCase {
    /** The bound activity, or null while the use case is not bound. */
    Context boundContext;

    public void bind(Context context) {
        boundContext = context;
    }
}
