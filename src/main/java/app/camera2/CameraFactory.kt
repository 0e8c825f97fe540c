/*
 * Picks the camera implementation from the caller's flag: CameraXInterface when true, otherwise
 * Camera1Recorder.
 */
package app.camera2

import app.camera.CameraController
import com.ks.newrecord.camera.CameraXInterface

/**
 * 相机管理类的工厂：支持 camera2 的设备用 CameraX，否则用 Camera1
 */
object CameraFactory {

    fun createCamera(useCamera2: Boolean): CameraController {
        return if (useCamera2) CameraXInterface() else Camera1Recorder()
    }
}
