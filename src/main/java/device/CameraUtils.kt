package device

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import java.io.File

/**
 * Camera helpers of the recorder (RecordFragment, CameraXInterface): whether every camera of the
 * device supports the camera2 API beyond the legacy level, and the file a capture is written to.
 */
object CameraUtils {

    /** False without a context, without cameras, or when a camera is only at the legacy level. */
    fun hasCamera2(context: Context?): Boolean {
        if (context == null) return false
        return try {
            val manager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
            val ids = manager.cameraIdList
            ids.isNotEmpty() && ids.all {
                manager.getCameraCharacteristics(it).get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL) !=
                    CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY
            }
        } catch (e: Exception) {
            false
        }
    }

    /**
     * The file [name] in [dir] (the app's files folder when null), ".mp4" for a video (mediaAction
     * 100), ".jpg" otherwise (101); the folder is made when missing.
     */
    fun createMediaFile(context: Context, mediaAction: Int, dir: String?, name: String?): File {
        val folder = File(dir ?: context.filesDir.absolutePath)
        if (!folder.exists()) folder.mkdirs()
        return File(folder, name + if (mediaAction == 100) ".mp4" else ".jpg")
    }
}
