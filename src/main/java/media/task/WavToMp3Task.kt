/*
 * Converts the WAV file at sourcePath into an MP3 at outputPath with one ffmpeg call and returns
 * whether it succeeded.
 */
package media.task

import media.callback.TaskCallback

class WavToMp3Task(
    taskId: String,
    srcWavPath: String,
    outputDir: String? = null,
    outputPath: String? = null,
    callback: TaskCallback? = null
): AbsMediaTask(taskId, srcWavPath, outputDir, outputPath, callback) {
    override suspend fun process(): Boolean {
        return ffmpegMethod.convertWavToMp3(sourcePath, outputPath)
    }
}
