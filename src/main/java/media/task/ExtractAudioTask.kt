/*
 * Extracts audio from the source MP4 by passing its path and outputPath to
 * ffmpegMethod.getMP4Audio, whose Boolean becomes the task result.
 */
package media.task

import media.callback.TaskCallback

class ExtractAudioTask(
    taskId: String, srcMp4Path: String,
    outputDir: String? = null, outputPath: String? = null,
    listener: TaskCallback? = null
) : AbsMediaTask(taskId, srcMp4Path, outputDir, outputPath, listener) {
    /**
     * The result of getMP4Audio is returned unchanged.
     */
    override suspend fun process(): Boolean {
        return ffmpegMethod.getMP4Audio(sourcePath, outputPath)
    }

}
