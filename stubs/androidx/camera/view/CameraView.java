// Stand-in for androidx.camera.view.CameraView (removed from CameraX before 1.5): the app only uses its
// capture-mode enum.
package androidx.camera.view;

public final class CameraView {
    private CameraView() {
    }

    public enum CaptureMode {
        IMAGE, VIDEO, MIXED
    }
}
