/*
 * Turns the callback-based uploader into a suspend call. putObject suspends, builds a file request
 * for the one file at uploadFilePath through UploadModule's uploader and registers a listener on
 * it. The coroutine resumes with the string from onSuccess, or throws a RuntimeException carrying
 * the onFailure text. Progress is passed on as (done, total).
 */
package app.oss

import app.callback.UploadCallback
import app.upload.UploadModule
import app.util.Logger
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class AliPutObject(private val uploadFilePath: String) {
    suspend fun putObject(progress: ((done: Long, total: Long) -> Unit)? = null): String {
        return suspendCancellableCoroutine { cont ->
            val file = File(uploadFilePath)
            // The file's own name is used as both the form name and the file name.
            UploadModule.provideUploader()
                    .addFileFromFile(file.name, file.name, file)
                    .toFileRequest()
                    .withListener(  object : UploadCallback {

                        override fun onSuccess(s: String) {
                            try {
                                // A continuation can only be resumed once, so a late or repeated
                                // callback is swallowed here instead of throwing out of the
                                // listener.
                                cont.resume(s)
                            }catch (_: Exception){}
                        }

                        override fun onFailure(s: String?) {
                            Logger.e("上传失败--error="+s+"---uploadPath="+uploadFilePath, "upload fail")
                            try {
                                cont.resumeWithException(RuntimeException(s))
                            }catch (_: Exception){}
                        }
                        override fun onStart() {

                        }
                        override fun onProgress(done: Long, total: Long, percent: Float) {
                            progress?.invoke(done, total)
                        }

                    })
        }
    }


}
