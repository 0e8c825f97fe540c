/*
 * Packs a list of strings into an intent and hands it, on a worker thread, to
 * PemManager.downloadPemsNormal. Callers start it through the companion downloadPem, which stores
 * the list under EXTRA_PEM_LIST for onHandleIntent to read back. The download runs in a
 * GlobalScope coroutine, so it is not tied to the service's lifetime.
 */
package com.ks.component.network.ui.service

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.ks.component.network.common.NetComponent
import app.download.DownloadManager
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import net.belratro.PemManager
import app.progress.ProgressListener
import java.io.File

/**
 * 下载服务
 */
class DownloadPemService : IntentService("DownloadPemService") {

    companion object {
        const val EXTRA_PEM_LIST = "pem_list"

        /**
         * Starts the service with the list under EXTRA_PEM_LIST, the same key onHandleIntent
         * reads.
         */
        fun downloadPem(context: Context, stringList: ArrayList<String>) {
            val intent=Intent(context,DownloadPemService::class.java)
            intent.putStringArrayListExtra(EXTRA_PEM_LIST,stringList)
            context.startService(intent)
        }
    }


    /**
     * 下载进度回调
     */
    private class PemDownloadListener : ProgressListener {
        override fun onLoadSuccess(path: String) {

        }

        override fun onLoadFailure(msg: String) {

        }

        override fun onProgress(progress: Int) {

        }

    }


    /**
     * Returns without downloading when url is empty. Otherwise it passes the file's absolute path
     * and pemName to DownloadManager with a listener whose callbacks do nothing.
     */
    fun downloadPem(url: String, file: File, pemName: String) {
        if (TextUtils.isEmpty(url))
            return
        DownloadManager.download(url, file.absolutePath, pemName, PemDownloadListener())
    }

    override fun onHandleIntent(intent: Intent?) {
        // A null intent makes the !! throw here.
        val pemLists = intent!!.getStringArrayListExtra(EXTRA_PEM_LIST)
        val pemFile = NetComponent.pemFile
        val files = pemFile.listFiles()
        var list = ArrayList<String>()
        if (files != null && files.isNotEmpty()) {
            files.forEach {
                it?.let {
                    if (it.name.contains(".pem"))
                        list.add(it.name)
                }
            }
        }
        // Only a non-empty list starts a download. IntentService stops once this method returns,
        // but the launched coroutine keeps running.
        if (pemLists != null && pemLists.size > 0) {
            GlobalScope.launch {
                PemManager.downloadPemsNormal(pemLists)
            }
        }
    }
}
