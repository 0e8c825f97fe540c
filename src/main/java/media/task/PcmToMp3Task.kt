/*
 * Converts the raw PCM file at sourcePath to MP3 through ffmpeg; a null sample rate becomes 16000
 * and null channels becomes 1 (mono).
 */
package media.task

import media.callback.TaskCallback

class PcmToMp3Task(
    taskId: String,
    srcPcmPath: String,
    outputDir: String? = null,
    outputPath: String? = null,
    val sampleRate: Int?,
    val channels: Int?,
    callback: TaskCallback? = null
): AbsMediaTask(taskId, srcPcmPath, outputDir, outputPath, callback) {
    override suspend fun process(): Boolean {
        return ffmpegMethod.convertPcmToMp3(
            sourcePath,
            sampleRate?:16000,
            channels?: 1,
            outputPath
        )
    }
}
