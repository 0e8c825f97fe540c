/*
 * Fetches a remote config, has tokenCallback parse it into a list of pem URLs, downloads each one
 * whose file is missing from NetComponent.pemFile, and reloads the default HTTP client once all
 * have reported back. The downloading flag makes both entry points return early while a batch is
 * running. downloadTasks records each URL's state, and finishLock makes the completion check run
 * one at a time. Each stage is reported through notifyCallback as a step code.
 */
package net.belratro

import android.util.Log
import app.download.DownloadManager
import app.net2.NetClientConfig
import app.progress.ProgressListener
import com.ks.component.network.common.NetComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import okhttp3.Request
import java.io.File
import java.util.concurrent.ConcurrentHashMap

object PemManager {
    /**
     * Set when a batch starts and cleared only in checkAllFinish, once every task is marked 1.
     */
    @Volatile
    private var downloading = false
    private var retries = 0
    /**
     * Keeps concurrent download callbacks from both passing the all-done check and clearing the
     * map twice.
     */
    private val finishLock = Mutex()

    /**
     * With two URLs, the first callback sees {a:1, b:0} and returns. The second sees all 1s, so it
     * reloads the client, notifies and clears. An empty map returns at once.
     */
    private suspend fun checkAllFinish() = finishLock.withLock {
        if(downloadTasks.isEmpty()) return@withLock
        var allSuc = true
        downloadTasks.forEach { task ->
            if(task.value == null || task.value!=1) {
                allSuc = false
            }
        }
        if(allSuc) {
            downloading = false
            NetClientConfig.DEFAULT.reloadClient()
            notifyCallback(100009, "")
            downloadTasks.clear()
        }
    }

    suspend fun checkConfigApi(type: Int) {
        // Type 300 maps to "websocket", 100 to "error" and anything else to "normal". The label is
        // only passed to callbacks.
        val typeString = when(type) {
            300 -> {
                "websocket"
            }
            100 -> {
                "error"
            }
                else -> {
                    "normal"
            }
        }
        notifyCallback(100001, typeString)
        // The first step is reported even when a batch is already running.
        if(downloading) return
        // The blocking execute runs on the IO dispatcher, and use closes the response.
        withContext(Dispatchers.IO) {
            try {
                notifyCallback(100002, typeString)
                val configUrl = getConfigUrl()
                val request = Request.Builder().url(configUrl).get().build()
                NetClientConfig.DEFAULT.okHttpClient().newCall(request).execute().use { response ->
                if (response.isSuccessful) {
                    response.body?.string()?.let {
                        // If there is no callback or it returns null, nothing is downloaded and
                        // nothing is reported.
                        NetComponent.tokenCallback?.parsePemList(it)?.let {keys->
                            downloadPems(keys, type)
                        }
                    }
                }
                }
                Log.i("PemManager", "检查证书")
            } catch (e: Exception) {
                e.printStackTrace()
                // Any exception, from the network or from parsing, is reported with its message
                // appended.
                notifyCallback(100004, "normal_system_error|" + e.message)
            }
        }
    }

    suspend fun downloadPems(keys:List<String>, type: Int) {
        if(downloading) return
        val pemFile = NetComponent.pemFile
        val needDownloadKeys = ArrayList<String>()
        keys.forEach {
            // The file name is the text after the last slash. With no slash, lastIndexOf gives -1,
            // so the whole string is used.
            val fileName = it.substring(it.lastIndexOf("/") + 1, it.length)
            val pemFile = File(pemFile, fileName)
            if(!pemFile.exists()) {
                needDownloadKeys.add(it)
            }
        }

        // When every file exists, the client reloads at once and the downloading flag is never
        // set.
        if(needDownloadKeys.size <= 0) {
            NetClientConfig.DEFAULT.reloadClient()
            notifyCallback(100006, "normal_local_exist")
            return
        }
        val typeString = when(type) {
            300 -> {
                "websocket"
            }
            100 -> {
                "error"
            }
            else -> {
                "normal"
            }
        }
        notifyCallback(100005, typeString)
        downloading = true
        notifyCallback(100005, "need download")
        needDownloadKeys.forEach {
            // Each URL is registered as running before its download starts.
            downloadTasks[it] = 0
            val fileName = it.substring(it.lastIndexOf("/") + 1, it.length)
            val file = File(pemFile, fileName)
            DownloadManager.download(it, pemFile.absolutePath, fileName, object : ProgressListener {
                override fun onProgress(progress: Int) {
                }

                override fun onLoadSuccess(path: String) {
                    GlobalScope.launch {
                        downloadTasks[it] = 1
                        checkAllFinish()
                        notifyCallback(100007, it)
                    }
                }

                override fun onLoadFailure(msg: String) {
                    // Removing the partial file makes the next check treat it as missing and
                    // download it again.
                    file.delete()
                    GlobalScope.launch {
                        // a failed download also counts as finished
                        downloadTasks[it] = 1
                        checkAllFinish()
                        notifyCallback(100008, it + "-error" + msg)
                    }
                }
            })
        }
    }

    // download url -> state (0 = running, 1 = finished)
    val downloadTasks = ConcurrentHashMap<String, Int>()
    /**
     * Type 200 falls into the "normal" label.
     */
    suspend fun downloadPemsNormal(keys:List<String>) {
        downloadPems(keys, 200)
    }

    fun getConfigUrl(): String {

        // The default path is used when pemPath returns null.
        val path = NetComponent.pemPath()?:"/v2/app/config"
        // targetEnv values 0, 1 and 2 each pick their own host. Any other value uses the last one.
        return when(NetComponent.targetEnv()) {
            0->{
                "https://tappconfig.vendor.example${path}"
            }
            1->{
                "https://dappconfig.vendor.example${path}"
            }
            2->{
                "https://gappconfig.vendor.example${path}"
            }
            else->{
                "https://appconfig.vendor.example${path}"
            }
        }
    }

    private suspend fun notifyCallback(step: Int, extra:String) {
        // Does nothing when no tokenCallback is set.
        NetComponent.tokenCallback?.onErrorCode(step, extra)
    }
}
