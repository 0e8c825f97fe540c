/*
 * Runs one media job on a background coroutine. start launches execute on the IO dispatcher, and
 * execute checks the source, prepares the output file, hooks up progress forwarding, calls the
 * subclass's process and reports the result. running stays true while that job runs, and the
 * finally block also removes taskId from MediaInfoLoader. pause and resume do nothing, and cancel
 * only cancels the job.
 */
package media.task

import app.frame.media.MediaInfoLoader
import app.task.queue.ControllableTask
import com.frank.ffmpeg.model.MediaBean
import com.media.ffmpeg.FFmpegMethod
import com.media.ffmpeg.OnMethodListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.callback.TaskCallback
import java.io.File

abstract class AbsMediaTask : ControllableTask {

	final val taskId: String
	var sourcePath: String? = null
	var outputDir: String? = null

	var outputPath: String? = null
	val listener: TaskCallback?
	constructor(taskId: String, listener: TaskCallback?) {
		this.taskId = taskId
		this.listener = listener
	}

	constructor(taskId: String) : this(taskId, null)

	constructor(taskId: String, sourcePath: String? = null, outputDir: String? = null,
			 outputPath: String?, listener: TaskCallback?) : this(taskId, listener) {
		this.sourcePath = sourcePath
		this.outputDir = outputDir
		this.outputPath = outputPath
	}

	private var running = false

	private var job: Job? = null

	val ffmpegMethod: FFmpegMethod by lazy {
		FFmpegMethod()
	}

	open suspend fun execute() {
		// sourcePath must be set before start, because File throws on a null path.
		val srcFile = File(sourcePath)
		if (!srcFile.exists()) {
			listener?.onError(taskId, "源文件不存在")
			return
		}
		// Must run before process: it fills outputPath when unset and deletes any stale output
		// file.
		prepareOutputFile(srcFile)

		if (listener != null) {
			ffmpegMethod.setOnMethodListener(MediaTaskProgressListener(this))
		}

		// The subclass's process does the real work, and its Boolean becomes the success flag
		// passed to onFinish.
		val success = process()

		// onFinish arrives on the main thread, while onStart and onError are called on the IO
		// thread.
		withContext(Dispatchers.Main) {
			listener?.onFinish(taskId, success, outputPath)
		}
	}

	override fun start() {
		job = GlobalScope.launch(Dispatchers.IO) {
			running = true
			try {
				listener?.onStart(taskId)
				execute()
			} finally {
				running = false
				MediaInfoLoader.instance.remove(taskId)
			}
		}
	}

	override fun pause() {
	}

	override fun resume(): Boolean {
		return false
	}

	override fun cancel() {
		job?.cancel()
	}

	fun prepareOutputFile(srcFile: File) {
		if (outputPath != null) {
			val outFile = File(outputPath)
			if (outFile.parentFile != null && !outFile.parentFile.exists()) {
				outFile.parentFile.mkdirs()
			}
		} else {
			if (outputDir == null) {
				outputDir = srcFile.parent
			}
			val file = File(outputDir)
			if (!file.exists()) {
				file.mkdirs()
			}
			// Example: source /sdcard/a.mp4 with no outputPath or outputDir gives
			// /sdcard/processed_a.mp4.
			outputPath = File(outputDir, buildOutputName(srcFile)).absolutePath
		}
		val outputFile = File(outputPath)
		if (outputFile.exists()) {
			outputFile.delete()
		}
	}

	fun getTempDir(dir: String): String {
		return ""
	}

	open fun buildOutputName(srcFile: File): String {
		return "processed_" + srcFile.name
	}

	abstract suspend fun process():Boolean

	override fun isRunning(): Boolean {
		return running
	}

	class MediaTaskProgressListener(private val task: AbsMediaTask) : OnMethodListener {
		override fun onProgress(progress: Int) {
			// The !! holds because this listener is only installed when listener is non-null.
			task.listener!!.onProgress(task.taskId, progress)
		}
	}

	/**
	 * Returns null without probing when the file is missing.
	 */
	fun probeMedia(mediaFile: String): MediaBean? {
		val file = File(mediaFile)
		return if (file.exists()) {
			ffmpegMethod.getMediaInfo(mediaFile)
		} else null
	}
}
