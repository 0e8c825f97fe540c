/*
 * Downloads a file over HTTP into a given directory and reports its state through LiveData. Each
 * start call gets its own LiveData and passes it to a coroutine on the IO dispatcher. That
 * coroutine prepares the target file and enqueues an OkHttp call, whose callback streams the body
 * to disk. The callback posts percentage Progress states, then Success with the file path or
 * Failure. The most recent call is kept so cancelDownload can stop it.
 */
package com.ks.frame.download

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.network.ClientProvider
import com.ks.frame.download.viewmodel.CoroutineViewModel
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import app.progress.DownloadState

/**
 * As a singleton, every download shares currentCall, and each new call replaces it.
 */
object DownloadLoaderByViewModel : CoroutineViewModel() {

    /**
     * Assigned in proceedFileDownload before any request is built, so performFileDownload always
     * finds it initialized.
     */
    private lateinit var mOkHttpClient: OkHttpClient
    private var currentCall: Call? = null

    fun startFileDownload(
        fileUrl: String,
        path: String,
        fileName: String,
    ): LiveData<DownloadState> {
        // A new LiveData per download, so observers of one download never receive another
        // download's states.
        val data: MutableLiveData<DownloadState> = MutableLiveData()
        when (fileUrl.isBlank()) {
            true -> {
                // A blank URL fails at once through setValue, which requires the caller to be on
                // the main thread. No request is made.
                data.value=DownloadState.Failure("下载失败")
            }

            else -> proceedFileDownload(fileUrl, path, fileName, data)
        }
        return data
    }

    fun downloadFile(fileUrl: String, path: String, fileName: String) = startFileDownload(fileUrl, path, fileName)

    fun cancelDownload() {
        // Only a call that has already been enqueued is cancelled, and only the latest one, since
        // every new download overwrites currentCall.
        currentCall?.takeIf { it.isExecuted() }?.cancel()
    }

    private fun proceedFileDownload(
        fileUrl: String,
        path: String,
        fileName: String,
        data: MutableLiveData<DownloadState>
    ) {
        this.mOkHttpClient = ClientProvider.instance.getOkHttpClient()

        // If creating the target file throws IOException, for example because the directory does
        // not exist, it is reported as Failure here. Network errors arrive later, in onFailure.
        launch(Dispatchers.IO) {
            try {
                performFileDownload(fileUrl, path, fileName, data)
            }
            catch (e: IOException) {
                withContext(Dispatchers.Main) {
                    data.postValue(DownloadState.Failure("下载失败"))
                }
            }
        }
    }

    private fun performFileDownload(
        fileUrl: String,
        path: String,
        fileName: String,
        result: MutableLiveData<DownloadState>
    ) {
        val downloadTarget = createTargetFile(path, fileName)
        val request = Request.Builder().url(fileUrl).build()
        val call = mOkHttpClient.newCall(request)
        currentCall = call
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                launch(Dispatchers.Main) {
                    result.value=DownloadState.Failure("下载失败")
                }
            }

            // Runs on an OkHttp worker thread, so every state update is dispatched through launch.
            override fun onResponse(call: Call, response: Response) {
                var inputStream: InputStream? = null
                var outputStream: FileOutputStream? = null
                try {
                    if (!response.isSuccessful) {
                        response.close()
                        launch(Dispatchers.Main) {
                            result.postValue(DownloadState.Failure("下载失败"))
                        }
                        return
                    }
                    val buffer = ByteArray(4096)
                    inputStream = response.body!!.byteStream()
                    val contentLength = response.body!!.contentLength()
                    var sum = 0L
                    var lastProgress = 0
                    outputStream = FileOutputStream(downloadTarget)
                    var length: Int
                    while (inputStream.read(buffer).also { length = it } != -1) {
                        outputStream.write(buffer, 0, length)
                        sum += length.toLong()
                        // Integer percentage of bytes written so far. For example, 4096 of 10000
                        // bytes gives 40.96, which is reported as 40.
                        val progress = (sum * 1f / contentLength * 100).toInt()
                        // Only report when the percentage has grown since the last chunk
                        if (progress > lastProgress) {
                            launch(Dispatchers.Main) {
                                result.postValue(DownloadState.Progress(progress))
                            }
                        }
                        lastProgress = progress
                    }
                    outputStream.flush()
                    launch(Dispatchers.Main) {
                        result.postValue(DownloadState.Success(downloadTarget.path))
                    }
                } catch (e: Exception) {
                    launch(Dispatchers.Main) {
                        result.postValue(DownloadState.Failure("下载失败"))
                    }
                } finally {
                    // Closing the body's byte stream also releases the response. Both streams are
                    // closed even after an error.
                    inputStream?.close()
                    outputStream?.close()
                }
            }

        })
    }

    // Replaces any file already present at the target location
    private fun createTargetFile(path: String, fileName: String): File {
        val targetFile = File(path, fileName)
        // Deleting and then creating leaves an empty file at the target, which the download then
        // fills.
        targetFile.takeIf { it.exists() }?.delete()
        targetFile.takeIf { !it.exists() }?.createNewFile()
        return targetFile
    }


}
