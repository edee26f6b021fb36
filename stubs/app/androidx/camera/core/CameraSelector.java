// Stand-in for CameraX's CameraSelector (no registry here serves CameraX): which lens to use.
package androidx.camera.core;

public final class CameraSelector {
    /**
     * Carries no lens facing here, unlike CameraX's, which filters for the back-facing lens.
     */
    public static final CameraSelector DEFAULT_BACK_CAMERA = new CameraSelector();

    private CameraSelector() {
    }
}
