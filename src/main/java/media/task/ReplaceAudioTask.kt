/*
 * Puts the audio at inMp3Path into the source at startOffset through ffmpegMethod.replaceAudio,
 * with each argument wrapped in a one-element array.
 */
package media.task

import media.callback.TaskCallback

/**
 * 插入音乐任务
 */
class ReplaceAudioTask(
    taskId: String, srcMp4Path: String,
    val inMp3Path: String, val startOffset: Long, var insertDuration: Long? = null,
    var delay: Int? = 0, outputDir: String? = null,
    outputPath: String? = null, listener: TaskCallback? = null
) : AbsMediaTask(taskId, srcMp4Path, outputDir, outputPath, listener) {


    override suspend fun process(): Boolean {
        // When no duration is given, the inserted file is probed and its duration stored back, so
        // a later call skips the probe.
        if (insertDuration == null) {
            val audioFile = probeMedia(inMp3Path)
            if (audioFile == null) {
                listener?.onError(taskId, "未获取到插入音频时长信息")
                return false
            }
            insertDuration = audioFile.duration
        }
        return ffmpegMethod.replaceAudio(
            sourcePath, arrayOf(inMp3Path),
            outputPath, longArrayOf(startOffset),
            longArrayOf(insertDuration!!),
            1L
        )
    }
}
