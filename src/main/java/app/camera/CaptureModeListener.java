package app.camera;

import androidx.camera.view.CameraView;

import c00.l_2;

/**
 * Single callback that receives the new CameraView capture mode.
 */
public interface CaptureModeListener {
    void onCaptureModeChanged(@l_2 CameraView.CaptureMode mode);
}
