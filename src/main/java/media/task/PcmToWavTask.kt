/*
 * Converts the raw PCM file at sourcePath to WAV through ffmpeg; a null sample rate becomes 16000
 * and null channels becomes 1 (mono).
 */
package media.task

import media.callback.TaskCallback

class PcmToWavTask(
    taskId: String,
    srcPCMPath: String,
    outputDir: String? = null,
    outputPath: String? = null,
    val sampleRate: Int?,
    val channels: Int?,
    callback: TaskCallback? = null
): AbsMediaTask(taskId, srcPCMPath, outputDir, outputPath, callback) {
    override suspend fun process(): Boolean {
        return ffmpegMethod.convertPcmToWav(
            sourcePath,
            sampleRate?:16000,
            channels?: 1,
            outputPath
        )
    }
}
