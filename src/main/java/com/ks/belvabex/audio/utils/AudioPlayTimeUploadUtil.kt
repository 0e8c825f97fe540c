/*
 * Reports play progress to the backend through AudioPlayManager.musicVm.uploadPlayStatus,
 * converting milliseconds to whole seconds. checkProgressUpload sends one near-end report per
 * media id. reset clears that memory, and uploadProgress reports whenever the duration is
 * positive.
 */
package com.ks.belvabex.audio.utils

/**
 * 上传播放进度
 * */
object AudioPlayTimeUploadUtil {

    val TAG = "AudioPlayTimeUploadUtil"

    //在播放到已播放的audio总时长的90%的时候，需要上传到后台
    private const val UPLOADPERCENTAGE = 0.9f
    //在总时间-当前播放的时间小于10秒钟时，需要上传到后台
    private const val LASTTIME = 10 * 1000

    /**
     * Media id of the last successful near-end upload, used to suppress repeats.
     */
    private var lastUploadPercentageMediaId = ""

    fun checkProgressUpload(albumId: String, mediaId: String, progress: Long, duration: Long) {
        if (progress <= 0 || duration <= 0)return
        // With duration 300000, progress 291000 leaves 9000 ≤ 10000; progress 270000 gives 0.9.
        // Either triggers.
        if (duration - progress <= LASTTIME || progress / duration.toFloat() >= UPLOADPERCENTAGE) {
            if (lastUploadPercentageMediaId == mediaId) return
            AudioPlayManager.musicVm.uploadPlayStatus(mediaId, albumId, (progress / 1000).toInt(), (duration / 1000).toInt()) {
                if (it) {
                    // Set only on success, so a failed upload is retried on the next call.
                    lastUploadPercentageMediaId = mediaId
                }
            }
        }
    }

    fun reset() {
        lastUploadPercentageMediaId = ""
    }

    fun uploadProgress(
        albumId: String,
        mediaId: String,
        progress: Long,
        duration: Long
    ) {
        if (duration <= 0)return
        AudioPlayManager.musicVm.uploadPlayStatus(
            mediaId,
            albumId,
            (progress / 1000).toInt(),
            (duration / 1000).toInt(),
            {}
        )
    }
}
