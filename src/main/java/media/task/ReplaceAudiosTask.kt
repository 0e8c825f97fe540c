/*
 * Replaces the audio of a source MP4 with a list of audio clips, each placed at its own start
 * time, by passing parallel arrays to ffmpegMethod. execute checks that paths and start times line
 * up, creates a temp directory beside the output file, and probes clip durations when none were
 * given. It then runs process and reports the result through the listener. Each early failure
 * sends onError and then onFinish(false) on the main dispatcher.
 */
package media.task

import com.media.ffmpeg.OnMethodListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import media.callback.TaskCallback
import java.io.File

class ReplaceAudiosTask(
    taskId: String,
    srcMp4Path: String,
    val inMp3Paths: List<String>,
    val startTimes: List<Long>,
    val durations: MutableList<Long>? = ArrayList(),
    var insertIndex: Int? = 0,
    outputDir: String? = null,
    outputPath: String? = null,
    listener: TaskCallback? = null
) : AbsMediaTask(taskId, srcMp4Path, outputDir, outputPath, listener) {


    override suspend fun execute() {
        // Only paths and start times are compared here; the duration count is checked later, after
        // any probing.
        if (inMp3Paths.size != startTimes.size) {
            withContext(Dispatchers.Main) {
                listener?.onError(taskId, "替换文件、替换时间节点、时长为空")
                listener?.onFinish(taskId, false, null)
            }
            return
        }

        val inMP4File = File(sourcePath)
        prepareOutputFile(inMP4File)
        val outMP4File = File(outputPath)
        outFileName = outMP4File.name
        // The temp directory sits beside the output file and is created if it is missing.
        val tempDirfile = File(outMP4File.parentFile, "/temp")
        if (!tempDirfile.exists()) {
            tempDirfile.mkdirs()
        }
        // process reads mTempDirPath, so it must be assigned before process runs.
        mTempDirPath = tempDirfile.absolutePath

        // Caller-supplied durations skip probing entirely; a single failed probe aborts the whole
        // task.
        if (mDurations.isEmpty()) {
            // Probing runs without progress reporting
            ffmpegMethod.setOnMethodListener(OnMethodListener { })
            for (audioPath in inMp3Paths) {
                val audioInfo = probeMedia(audioPath)
                if (audioInfo != null) {
                    mDurations.add(audioInfo.duration)
                } else {
                    withContext(Dispatchers.Main) {
                        listener?.onError(taskId, "插入音频时长为0或空")
                        listener?.onFinish(taskId, false, null)
                    }
                    return
                }
            }
        }
        // This catches a supplied list of the wrong length, for example three audio paths with
        // only two durations.
        if (mDurations.size != inMp3Paths.size) {
            withContext(Dispatchers.Main) {
                listener?.onError(taskId, "插入音频时长个数与音频文件数不一致")
                listener?.onFinish(taskId, false, null)
            }
            return
        }

        listener?.onStart(taskId)
        ffmpegMethod.setOnMethodListener(object : OnMethodListener {
            override fun onProgress(position: Int) {
                listener?.onProgress(taskId, position)
            }
        })
        // onFinish always receives outputPath, even when process returns false.
        val isSucess = process()
        withContext(Dispatchers.Main) {
            listener?.onFinish(taskId, isSucess, outputPath)
        }
    }

    /**
     * Index i of the paths, start times and durations arrays describes the same clip, and the clip
     * count is passed as a Long.
     */
    override suspend fun process(): Boolean {
        return ffmpegMethod.readAfterVideoApp(
            sourcePath,
            inMp3Paths.toTypedArray<String>(),
            outputPath,
            startTimes.toLongArray(),
            mDurations.toLongArray(),
            inMp3Paths.size.toLong(),
            mTempDirPath
        )
    }

    private var outFileName: String? = null
    /**
     * A null durations argument falls back to an empty list, which makes execute probe every clip.
     */
    private val mDurations: MutableList<Long> = durations ?: ArrayList()
    private lateinit var mTempDirPath: String
}
