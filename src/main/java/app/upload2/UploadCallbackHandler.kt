/*
 * Turns message codes into UploadCallback calls on the main looper. 4097 starts the upload and
 * 4098 reports progress, with arg1/arg2 as done/total and a percent from FileUtils.getPercent.
 * 4103 and 4104 pass msg.obj as text to success and failure. Any other code is ignored.
 */
package app.upload2

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Message
import app.callback.UploadCallback
import app.util4.FileUtils

class UploadCallbackHandler(private val uploadCallback: UploadCallback) {
    @SuppressLint("HandlerLeak")
    val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            // A null message is dropped before its code is read.
            if (msg == null) return
            when (msg.what) {
                //上传中
                4098 -> uploadCallback?.onProgress(
                    msg.arg1.toLong(),
                    msg.arg2.toLong(),
                    FileUtils.getPercent(msg.arg1, msg.arg2)
                )

                //上传成功
                4103 -> uploadCallback?.onSuccess(msg.obj.toString())
                //上传失败
                4104 -> uploadCallback?.onFailure(msg.obj.toString())
                //开始上传
                4097 -> uploadCallback?.onStart()
                else -> {}
            }
        }
    }
}
