/*
 * Builds ZipTask instances and submits them to a LimitedTaskQueue, keyed by the tag or, when the
 * tag is null, by the source path.
 */
package app.download2

import app.task.queue.LimitedTaskQueue

object ZipTaskManager : LimitedTaskQueue<ZipTask>() {
    
    fun unzip(tag: String?, src: String, dest: String) {
        // The null tag is replaced by the source path before the task is built, so this task's own
        // tag is never null.
        unzipWithFlag(tag ?: src, src, dest, false)
    }
    
    fun unzipWithFlag(tag: String?, src: String, dest: String, deleteFile: Boolean) {
        submit(tag ?: src, ZipTask(tag, src, dest, deleteFile))
    }
    
    fun unzipWithCallback(
        tag: String?, 
        src: String, 
        dest: String, 
        deleteFile: Boolean, 
        callback: ZipDownloadObserver
    ) {
        submit(tag ?: src, ZipTask(tag ?: src, src, dest, deleteFile, callback))
    }
    
    /** unzipWithCallback under the name the pet-resource download calls it. */
    fun unzip(tag: String?, src: String, dest: String, deleteFile: Boolean, callback: ZipDownloadObserver) =
        unzipWithCallback(tag, src, dest, deleteFile, callback)

    fun startTask(task: ZipTask) {
        // A task with a null tag is submitted under an empty key.
        submit(task.tag ?: "", task)
    }
    
    fun retryTask(tag: String?, task: ZipTask) {
        submit(tag ?: task.srcFile, task)
    }
}
