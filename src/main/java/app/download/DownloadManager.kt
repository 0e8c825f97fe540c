/*
 * Downloads a URL into a local file in the background and reports progress, success or failure to
 * a ProgressListener. download drops blank URLs. initAndEnqueue then fetches the shared client,
 * and enqueue prepares the target file and hands an asynchronous call to OkHttp. DownloadCallback
 * streams the response body into the file and turns the bytes written into a whole-number
 * percentage. Its listener calls run on OkHttp's callback thread, not the caller's.
 */
package app.download

import app.network.ClientProvider
import app.progress.ProgressListener
import app.util.StringUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

object DownloadManager {

     /**
      * Set from ClientProvider on every download before enqueue reads it, so enqueue must only be
      * reached through initAndEnqueue or this lateinit property may be uninitialized.
      */
     lateinit var mOkHttpClient: OkHttpClient


    fun download(
        fileUrl: String,
        path: String,
        fileName: String, listener: ProgressListener
    ) {
        // A blank URL returns without calling the listener at all.
        if (StringUtils.isBlank(fileUrl)) return
        initAndEnqueue(fileUrl, path, fileName, listener)
    }

    private fun enqueue(
        fileUrl: String,
        path: String,
        fileName: String, listener: ProgressListener
    ) {
        val downloadTarget = createTargetFile(path, fileName)

        val request = Request.Builder().url(fileUrl).build()

        mOkHttpClient.newCall(request).enqueue(DownloadCallback(listener, downloadTarget))
    }

    private fun initAndEnqueue(
        fileUrl: String,
        path: String,
        fileName: String, listener: ProgressListener
    ) {
        mOkHttpClient = ClientProvider.client


        enqueue(fileUrl, path, fileName, listener)
    }

    private fun createTargetFile(path: String, fileName: String): File {
        val file = File(path, fileName)

        if (file.exists()) {
            // An existing file is removed so old content is not kept; FileOutputStream in the
            // callback creates the file again.
            file.delete()
        }
        if (!file.exists() && file.isFile) {
            file.createNewFile()
        }
        return file
    }

    private class DownloadCallback(private val listener: ProgressListener, private val downloadTarget: File) :
        Callback {
        override fun onFailure(call: Call, e: IOException) {
            this.listener.onLoadFailure("下载失败")
        }

        override fun onResponse(call: Call, response: Response) {
            var inputStream: InputStream? = null
            val buf = ByteArray(4096)
            var len = 0
            var fos: FileOutputStream? = null

            try {

                if (!response.isSuccessful) {
                    response.close()
                    this.listener.onLoadFailure("下载失败")
                    // Returning here still runs finally, where both streams are still null.
                    return
                }

                inputStream = response.body!!.byteStream()

                val total = response.body!!.contentLength()

                fos = FileOutputStream(this.downloadTarget)
                var sum: Long = 0
                var lastProgress = 0
                while ((inputStream.read(buf).also { len = it }) != -1) {
                    fos.write(buf, 0, len)
                    sum += len.toLong()

                    // Example: with total 10000 and sum 4096 the value is 40.96, truncated to 40.
                    val progress = (sum * 1.0f / total * 100).toInt()

                    // Only increases are reported, so several reads within the same percent give a
                    // single callback.
                    if (progress > lastProgress) {
                        listener.onProgress(progress)
                    }
                    lastProgress = progress
                }
                fos.flush()

                this.listener.onLoadSuccess(downloadTarget.path)
            } catch (e: Exception) {
                this.listener.onLoadFailure("下载失败")
            } finally {
                if (inputStream != null) {
                    inputStream.close()
                }
                if (fos != null) {
                    fos.close()
                }
            }
        }
    }
}
