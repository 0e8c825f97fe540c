/*
 * Fetches a remote config, keeps the certificate paths it lists that end in .pem, and downloads
 * the ones not already present in NetComponent.pemFile. checkConfigApi calls fetchConfig and
 * passes the filtered paths to downloadPems. downloadPems marks each pending path 0 in
 * downloadTasks and starts its download; the success or failure callback sets that path to 1 and
 * calls checkAllFinish. Once every tracked entry is 1, the HTTP client is refreshed, isDownloading
 * is cleared and the map is emptied, so another round can begin. Each stage reports a numeric
 * event through the token callback when one is registered.
 */
package pem

import app.download.DownloadManager2
import app.network3.HttpClientFactory
import app.progress.ProgressListener
import com.ks.network.base.BaseResult
import com.ks.component.network.common.NetComponent
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object PemManager {

    /**
     * Volatile, so a value written on the IO thread is seen by callers on other threads; while it
     * is true, checkConfigApi and downloadPems both return early.
     */
    @Volatile
    private var isDownloading = false

    /**
     * Maps each pending download URL to 0 while it is in flight, and to 1 once it has either
     * succeeded or failed.
     */
    private val downloadTasks = ConcurrentHashMap<String, Int>()
    private val finishLock = Mutex()

    /**
     * The mutex stops concurrent callbacks from both seeing every entry at 1 and finishing twice;
     * with paths a and b, the first callback sees {a=1, b=0} and does nothing, and the second sees
     * all 1 and finishes.
     */
    private suspend fun checkAllFinish() = finishLock.withLock {
        if (downloadTasks.isNotEmpty()) {
            val result = downloadTasks.values.all {  it == 1  }
            if (result){
                HttpClientFactory.instance.refreshClient()
                reportEvent(100009, "")
                isDownloading = false
                downloadTasks.clear()
            }
        }
    }
    /**
     * 下载PEM证书
     * isDownloading 防护：
     *    下载期间所有 checkConfigApi() 调用直接跳过，防止重复下载
     *
     */
    suspend fun checkConfigApi(type: Int) {
        reportEvent(100001,
            when(type){
                100->"error"
                300->"websocket"
                else -> "normal"
            })

        // The first event is reported before this guard, so it is also sent for calls that get
        // skipped.
        if (isDownloading) return

        withContext(Dispatchers.IO) {
            try {
                val repository = ItemTypeContent()
                reportEvent(100002,
                    when(type){
                        100->"error"
                        300->"websocket"
                        else -> "normal"
                    })
                val result = repository.fetchConfig()
                when(result){
                    is BaseResult.Success->{
                        reportEvent(100003,
                            when(type){
                                100->"error"
                                300->"websocket"
                                else -> "normal"
                            })

                        val pathList = mutableListOf<String>().apply {
                            result.data?.config?.pems?.let { pathList -> addAll(pathList) }
                            result.data?.config?.cers?.let { pathList -> addAll(pathList) }
                        }

                        // The pems and cers lists are merged first, and then every name not ending
                        // in .pem (case ignored) is dropped, so "x.PEM" is kept and "x.cer" is
                        // removed.
                        pathList.removeAll { !it.endsWith(".pem", true) }

                        if (pathList.isNotEmpty()) {
                            downloadPems(pathList, type)
                        } else {
                            reportEvent(100006, "normal_server_not_config")
                        }
                    }
                    is BaseResult.Error->reportEvent(100004,"normal_business_error|${result.code}-${result.exception?.message}")
                    else -> {}
                }
            } catch (e: Exception) {
                e.printStackTrace()
                reportEvent(100004,"normal_system_error|${e.message}")
            }

        }
    }

    suspend fun downloadPems(pathList: List<String>, type: Int) {
        if (isDownloading) return

        val pemDir = NetComponent.pemFile
        // The filename is the text after the last '/', or the whole path when there is none, so
        // "a/b/c.pem" gives "c.pem".
        val pendingPaths = pathList.filter { path ->
            val filename = path.substring(path.lastIndexOf("/") + 1)
            !File(pemDir, filename).exists()
        }
        val localExistCount = pathList.size - pendingPaths.size

        // When every file already exists, the client is refreshed without any download, and
        // isDownloading stays false.
        if (pendingPaths.size <= 0) {
            HttpClientFactory.instance.refreshClient()
            reportEvent(100006, "normal_local_exist")
            return
        }

        reportEvent(100005,
            when(type){
                100->"error"
                300->"websocket"
                else -> "normal"
            })

        // Set before any download starts, so calls that arrive during the loop return early.
        isDownloading = true

        for (path in pendingPaths) {
            downloadTasks[path] = 0
            val filename = path.substring(path.lastIndexOf("/") + 1)
            val prefs = File(pemDir, filename)
            DownloadManager2.download(path,pemDir.absolutePath, filename, object : ProgressListener {
                override fun onLoadSuccess(filePath: String) {
                    GlobalScope.launch {
                        reportEvent(100007,path)
                        downloadTasks[path] = 1
                        checkAllFinish()
                    }
                }
                override fun onLoadFailure(message: String) {
                    // Deletes any partial file, so the next existence check lists this path as
                    // pending again.
                    prefs.delete()
                    GlobalScope.launch {
                        reportEvent(100008,"$path-error$message")
                        // A failure also counts as finished, so one bad URL does not stop the
                        // round from completing.
                        downloadTasks[path] = 1
                        checkAllFinish()
                    }
                }
                override fun onProgress(precent: Int) {
                }
            })
        }
    }

    suspend fun downloadPemsDefault(pathList: List<String>) {
        downloadPems(pathList, 200)
    }

    fun createRetrofit(): Retrofit {
        // targetEnv values 0, 1 and 2 each select their own host; any other value uses the default
        // host.
        val host = when (NetComponent.targetEnv()) {
            0 -> "https://tappconfig.example"
            1 -> "https://dappconfig.example"
            2 -> "https://gappconfig.example"
            else -> "https://appconfig.example"
        }
        return Retrofit.Builder()
            .client(HttpClientFactory.instance.getBasicClient())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(host)
            .build()
    }

    private suspend fun reportEvent(eventName: Int, eventInfo: String) {
        val reportMonitor: NetComponent.TokenCallback? = NetComponent.tokenCallback
        // Events are silently dropped when no callback is registered.
        if (reportMonitor == null) return
        reportMonitor.onErrorCode(eventName, eventInfo)
    }
}
