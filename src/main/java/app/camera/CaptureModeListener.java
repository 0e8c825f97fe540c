/*
 * Callback interface that receives the new camera view capture mode.
 */
package app.camera;

import androidx.camera.view.CameraView;

import org.jetbrains.annotations.NotNull;

public interface CaptureModeListener {
    void onCaptureModeChanged(@NotNull CameraView.CaptureMode mode);
}
