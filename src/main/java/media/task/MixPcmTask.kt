/*
 * Mixes a raw PCM file into the source audio file. process first checks that the PCM path has a
 * .pcm suffix and that the file exists. It then probes the source for its own sample rate and
 * channel count, and passes both formats to ffmpegMethod. Each failed step is reported through
 * listener.onError and returns false.
 */
package media.task

import media.callback.TaskCallback
import java.io.File

class MixPcmTask(
    taskId: String,
    srcMP3File: String,
    srcPCMPath: String,
    outputDir: String? = null,
    outputPath: String? = null,
    var sampleRate: Int?,
    var channels: Int?,
    listener: TaskCallback? = null
) : AbsMediaTask(taskId, srcMP3File, outputDir, outputPath, listener) {

    lateinit var srcPCMPath: String

    /**
     * Inside init the bare name is the constructor parameter, so this copies it into the property
     * of the same name.
     */
    init {
        this.srcPCMPath = srcPCMPath
    }

    override suspend fun process(): Boolean {
        // The check ignores case, so "VOICE.PCM" passes.
        if (!srcPCMPath.lowercase().endsWith(".pcm")) {
            listener?.onError(taskId, "传入文件不是pcm格式文件")
            return false
        }
        if (!File(srcPCMPath).exists()) {
            listener?.onError(taskId, "PCM文件不存在")
            return false
        }
        // The !! throws if sourcePath is null rather than reporting through the listener.
        val probeMedia = probeMedia(sourcePath!!)
        if (probeMedia == null) {
            listener?.onError(taskId, "读取信息失败")
            return false
        }
        // Falls back to 16 kHz mono when no sample rate or channel count was given
        return ffmpegMethod.mixShengLvQiMeng(
            sourcePath, srcPCMPath, sampleRate
                ?: 16000, channels
                ?: 1, outputPath,
            probeMedia.audioBean.sampleRate, probeMedia.audioBean.channels
        )
    }

    override fun buildOutputName(srcFile: File): String {
        // For example, "song.wav" becomes "mixprocesssong.mp3", and a name without a dot stays
        // unchanged after the prefix.
        return "mixprocess" + srcFile.name.replaceAfterLast(".", "mp3")
    }
}
