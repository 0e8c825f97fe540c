/*
 * Joins several audio files into one by running pairwise ffmpeg concatenations. execute checks
 * that there are at least two inputs and that each one exists. Two inputs are joined straight into
 * outputPath. Longer lists get a temp directory, and process then chains each step's result into
 * the next. Per-step progress goes to the indexed listener when the callback supports it. Finish
 * is reported on the main dispatcher, and after that the consumed intermediate files are deleted.
 */
package media.task

import com.media.ffmpeg.OnMethodListener
import java.io.File
import java.io.IOException
import kotlin.properties.Delegates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util5.FileHelper
import media.callback.TaskCallback

/**
 * 拼接音频任务
 */
class ConcatAudioTask(
    taskId: String,
    inMp3Paths: MutableList<String>,
    outputDir: String? = null,
    outputPath: String? = null,
    callback: TaskCallback? = null
): AbsMediaTask(taskId, null, outputDir, outputPath, callback) {

    /**
     * Delegates.notNull throws if this is read before init assigns it.
     */
    private var inMp3Paths: MutableList<String> by Delegates.notNull()

    /**
     * Intermediate files that process consumed as sources; execute deletes them only after
     * reporting finish.
     */
    val tempFileList: MutableList<String> by lazy {
        mutableListOf()
    }

    /**
     * process builds intermediate paths from this, so it must not run before execute sets it.
     */
    lateinit var mTempDirPath: String

    private var indexedListener: IndexedTaskListener? = null

    init {
        this.inMp3Paths = inMp3Paths
        // Only a callback that also implements IndexedTaskListener receives per-step progress with
        // the step index.
        if(callback is IndexedTaskListener){
            indexedListener = callback
        }
    }

    override suspend fun execute() {
        // With fewer than two inputs, an error and an unsuccessful finish with no output path are
        // reported.
        if (inMp3Paths.size < 2) {
            listener?.onError(taskId, "合成音频，至少传入2个音频文件")
            withContext(Dispatchers.Main) { listener?.onFinish(taskId, false, null) }
            return
        }

        // The return leaves execute itself, so the first missing input stops the task before
        // anything is written.
        inMp3Paths.map {
            if (!FileHelper.isFileExists(it)) {
                listener?.onError(taskId, "合成音频，${it} 音频文件不存在 ")
                withContext(Dispatchers.Main) { listener?.onFinish(taskId, false, null) }
                return
            }
        }

        // With exactly two inputs there is a single concatAudio call into outputPath, with no temp
        // directory and no onStart.
        if (inMp3Paths.size == 2) {
            prepareOutputFile(File(inMp3Paths[0]))
            val result = ffmpegMethod.also {
                it.setOnMethodListener(object: OnMethodListener {
                    override fun onProgress(progress: Int) {
                        listener?.onProgress(taskId, progress)
                    }
                })
            }.concatAudio(inMp3Paths[0], inMp3Paths[1], outputPath)

            withContext(Dispatchers.Main) { listener?.onFinish(taskId, result, outputPath) }
            return
        }
        val srcFile = File(inMp3Paths[0])
        prepareOutputFile(srcFile)
        val targetFile = File(outputPath)
        mtargetFileName = targetFile.name
        // The temp directory sits beside the output file.
        val tempDir = File(targetFile.parentFile, "/temp")
        if (!tempDir.exists()) {
            tempDir.mkdirs()
        }
        mTempDirPath = tempDir.absolutePath

        listener?.onStart(taskId)
        val isSucess = process()

        withContext(Dispatchers.Main) {
            listener?.onFinish(taskId, isSucess, outputPath)
        }

        //清除temp文件
        tempFileList.map {
            val file = File(it)
            if (file.exists()) {
                file.delete()
            }
        }
    }

    private lateinit var mtargetFileName: String
    private lateinit var tempTarFile: String
    private var index: Int = 0
    override suspend fun process(): Boolean {
        var isSucess = false
        // Example with A, B, C: step 1 joins A and B into temp/1<name>. Step 2 joins temp/1<name>
        // and C into outputPath and records temp/1<name> for deletion.
        inMp3Paths.forEachIndexed { i, _ ->
            index = i
            // The first input is only ever the source of step 1.
            if (i == 0) return@forEachIndexed
            val srcPath = if (index == 1) {
                inMp3Paths[0]
            } else {
                tempTarFile.also {
                    tempFileList.add(it)
                }
            }

            // The last step writes outputPath; earlier steps write a temp file prefixed with their
            // step number.
            val tarPath = if (i == inMp3Paths.size - 1) {
                outputPath!!
            } else {
                "${mTempDirPath}${File.separator}${i}${mtargetFileName}"
            }
            // Kept so that the next step uses this result as its source.
            tempTarFile = tarPath
            val srcFile = File(srcPath)
            if (!srcFile.exists()) {
                withContext(Dispatchers.Main) {
                    //其中一个文件源不存在
                    listener?.onError(taskId, "文件不存在 ${srcPath}")
                }
                return false
            }
            val tarFile = File(tarPath)
            // An existing target is replaced by an empty file; an IOException is only printed and
            // the concat is still attempted.
            if (tarFile.exists()) {
                tarFile.delete()
                try {
                    tarFile.createNewFile()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            } else {
                try {
                    tarFile.createNewFile()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

            isSucess = ffmpegMethod.also {
                it.setOnMethodListener(object: OnMethodListener {
                    override fun onProgress(progress: Int) {
                        // Falls back to plain progress when there is no indexed listener.
                        indexedListener?.onIndexProgress(taskId, i, progress)?: kotlin.run {
                            listener?.onProgress(taskId, progress)
                        }
                    }
                })
            }.concatAudio(srcFile.absolutePath, inMp3Paths[i], tarPath)
            // The first failed step stops the chain, so later inputs are never joined.
            if (!isSucess) {
                withContext(Dispatchers.Main) {
                    listener?.onError(taskId, "执行合并失败，index=${i} 文件路径= ${inMp3Paths[i]}")
                }
                return isSucess
            }
        }
        return isSucess
    }
}
