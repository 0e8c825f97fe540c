/*
 * Runs one archive extraction as a controllable task: start launches a coroutine on the default
 * dispatcher that calls excute, which checks the source file, hands it to ZipUtils.unzip and
 * relays that method's listener events to an optional ZipDownloadObserver. On every path out of
 * excute the task removes itself from ZipTaskManager under its tag and clears its running flag.
 */
package app.download2

import app.task.queue.ControllableTask
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ZipTask @JvmOverloads constructor(
    val tag: String?,
    val srcFile: String,
    private val destDir: String,
    private val deleteSource: Boolean,
    private val callback: ZipDownloadObserver? = null
) : ControllableTask {

    /**
     * Set by start or attachJob; cancel cancels it and drops the reference.
     */
    var job: Job? = null
    private var running = false

    /**
     * Extracts beside the archive with no observer, e.g. /data/a/pack.zip unpacks into /data/a.
     */
    constructor(tag: String?, source: File, deleteSource: Boolean) : this(
        tag,
        source.absolutePath,
        source.parentFile.absolutePath,
        deleteSource,
        null
    )

    suspend fun excute() {
        val source = File(srcFile)
        // A missing source ends the task early: the observer gets the error on the main thread,
        // then the task leaves the manager as on the normal path.
        if (!source.exists()) {
            withContext(Dispatchers.Main) {
                callback?.onError(tag, "File not Exist please check")
            }
            ZipTaskManager.remove(tag)
            running = false
            return
        }

        callback?.onPrepare(srcFile)
        try {
            ZipUtils.unzip(
                source.absolutePath,
                destDir,
                deleteSource,
                callback?.let { observer ->
                    object : ZipDownloadListener {
                        // ZipUtils calls this once per failed entry, so onError can fire several
                        // times for one archive.
                        override fun onComplete(error: String?) {
                            GlobalScope.launch(Dispatchers.Main) {
                                observer.onError(tag, error)
                            }
                        }

                        // Progress and start events are forwarded on the extracting thread, not
                        // posted to main.
                        override fun onProgress(progress: Int) {
                            observer.onProgress(tag, progress)
                        }

                        override fun onStart() {
                            observer.onStart(tag)
                        }

                        override fun onSuccess() {
                            GlobalScope.launch(Dispatchers.Main) {
                                observer.onFinish(tag)
                            }
                        }
                    }
                }
            )
            // ZipUtils.unzip already deletes the archive when deleteSource is set; this only
            // removes a file still left afterwards.
            if (deleteSource && source.exists()) {
                source.delete()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            callback?.onError(tag, e.message)
        } finally {
            // Runs on success and on failure, so a finished task is always taken off the queue
            // under its tag.
            ZipTaskManager.remove(tag)
        }
        running = false
    }

    override fun cancel() {
        job?.cancel()
        job = null
    }

    fun attachJob(task: Job) {
        job = task
    }

    override fun isRunning(): Boolean = running

    /**
     * Only clears the flag; the job and the extraction keep going.
     */
    override fun pause() {
        running = false
    }

    override fun resume(): Boolean = false

    override fun start() {
        job = GlobalScope.launch(Dispatchers.Default) {
            running = true
            excute()
        }
    }
}
