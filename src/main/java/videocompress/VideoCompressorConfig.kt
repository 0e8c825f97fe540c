package videocompress

import com.ks.frame.camera.utils.Size

/** The size recorded videos aim at when the camera config sets none (CameraXInterface). */
object VideoCompressorConfig {
    @JvmField
    val TARGET_SIZE = Size(1280, 720)
}
