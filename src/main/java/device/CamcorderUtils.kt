package device

import android.content.Context
import android.media.CamcorderProfile
import java.io.File

/**
 * Helpers of the Camera1 recorder (Camera1Recorder): the capture file and the CamcorderProfile
 * picked by quality or by the largest file a recording of the shortest length may make.
 */
object CamcorderUtils {

    fun createMediaFile(context: Context, mediaAction: Int, dir: String?, name: String?): File? =
        CameraUtils.createMediaFile(context, mediaAction, dir, name)

    /**
     * The best profile whose audio and video bit rates keep [minimumDuration] ms under
     * [maximumFileSize] bytes; the highest one when no size is set, the lowest when none fits.
     */
    fun getCamcorderProfileBySize(cameraId: Int, maximumFileSize: Long, minimumDuration: Int): CamcorderProfile {
        if (maximumFileSize <= 0) return CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_HIGH)
        for (quality in intArrayOf(CamcorderProfile.QUALITY_1080P, CamcorderProfile.QUALITY_720P,
                CamcorderProfile.QUALITY_480P, CamcorderProfile.QUALITY_LOW)) {
            if (!CamcorderProfile.hasProfile(cameraId, quality)) continue
            val profile = CamcorderProfile.get(cameraId, quality)
            val bytes = (profile.videoBitRate.toLong() + profile.audioBitRate) * minimumDuration / 1000 / 8
            if (bytes <= maximumFileSize) return profile
        }
        return CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_LOW)
    }

    /** mediaQuality 11 low, 12 480p, 13 720p, 14 high; the highest profile when the device lacks it. */
    fun getCamcorderProfileByQuality(mediaQuality: Int, cameraId: Int): CamcorderProfile {
        val quality = when (mediaQuality) {
            11 -> CamcorderProfile.QUALITY_LOW
            12 -> CamcorderProfile.QUALITY_480P
            13 -> CamcorderProfile.QUALITY_720P
            else -> CamcorderProfile.QUALITY_HIGH
        }
        return CamcorderProfile.get(cameraId,
            if (CamcorderProfile.hasProfile(cameraId, quality)) quality else CamcorderProfile.QUALITY_HIGH)
    }
}
