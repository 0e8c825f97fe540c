package com.ks.newrecord.config

import android.os.Parcelable
import com.ks.frame.camera.utils.Size
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * Settings of one camera session (RecordDefaultActivity / RecordFragment / the recorders).
 * useage 8001: single shot to crop. mediaAction 100 video, 101 photo, 102 both. mediaQuality 10 picks the
 * profile by videoFileSize, 11-14 rising quality. flashMode 1 torch, 2 off, 3 auto. cameraFace 7 back.
 * Durations in ms.
 */
@Parcelize
class CameraCustomConfig(
    var mUseage: Int = 0,
    var mMaxFileCount: Int = 9,
    var mMaxVideoFileCount: Int = 9,
    var mIsCompress: Boolean = false,
    var mVideoDuration: Int = 0,
    var mCompressDir: String? = null,
    var customSaveDir: String? = null,
    var mediaAction: Int = 102,
    var mediaQuality: Int = 13,
    var flashMode: Int = 3,
    var cameraFace: Int = 7,
    var degrees: Int = 0,
    var size: Size? = null,
    var videoFileSize: Long = 0,
    var minimumVideoDuration: Int = 0
) : Parcelable, Serializable {

    val useage: Int get() = mUseage
    val maxFileCount: Int get() = mMaxFileCount
    val maxVideoFileCount: Int get() = mMaxVideoFileCount
    val videoDuration: Int get() = mVideoDuration
    val compressDir: String? get() = mCompressDir

    class Builder {
        val config = CameraCustomConfig()

        fun build(): CameraCustomConfig = config
    }

    companion object {
        @JvmStatic
        fun defaultConfig(): CameraCustomConfig = CameraCustomConfig()

        @JvmStatic
        fun getDefault(): CameraCustomConfig = defaultConfig()
    }
}
