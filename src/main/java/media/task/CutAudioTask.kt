/*
 * Trims the source audio between startTime and endTime into outputPath by handing them to
 * ffmpegMethod.cutAudio, whose Boolean becomes the task result.
 */
package media.task

import media.callback.TaskCallback

class CutAudioTask(
    taskId: String, srcAudiaoPath: String, outputDir: String? = null,
    outputPath: String? = null, val startTime: Long,
    val endTime: Long, listener: TaskCallback? = null
) : AbsMediaTask(taskId, srcAudiaoPath, outputDir, outputPath, listener) {


    override suspend fun process(): Boolean {
        return ffmpegMethod.cutAudio(sourcePath, startTime, endTime, outputPath)
    }
}
