// Stand-in for CameraX's Preview (no registry here serves CameraX): a use case that hands its
// frames to a surface provider; the stand-in camera has no frames to show.
package androidx.camera.core;

public final class Preview extends UseCase {
    /**
     * Empty here; CameraX's SurfaceProvider declares onSurfaceRequested.
     */
    public interface SurfaceProvider {
    }

    public SurfaceProvider surfaceProvider;

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
