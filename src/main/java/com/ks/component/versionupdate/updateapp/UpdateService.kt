package com.ks.component.versionupdate.updateapp

import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import androidx.core.content.FileProvider
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * Downloads a new APK in the background and hands it to the system installer. Started through
 * [Updater.createTask] / [Builder.create] and [Task.start]; the task's callback runs on the main
 * thread once the download has finished (before the installer opens).
 */
class UpdateService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val url = intent?.getStringExtra(EXTRA_URL)
        val version = intent?.getStringExtra(EXTRA_VERSION) ?: "new"
        if (url.isNullOrEmpty()) {
            stopSelf(startId)
            return START_NOT_STICKY
        }
        Thread {
            val apk = download(url, version)
            mainHandler.post {
                pendingCallbacks.remove(url)?.invoke()
                if (apk != null) install(apk)
                stopSelf(startId)
            }
        }.start()
        return START_NOT_STICKY
    }

    private fun download(url: String, version: String): File? {
        val dir = File(getExternalFilesDir(null) ?: filesDir, "apk").apply { mkdirs() }
        val file = File(dir, "update_$version.apk")
        return try {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.connectTimeout = 15000
            connection.readTimeout = 30000
            try {
                if (connection.responseCode !in 200..299) return null
                connection.inputStream.use { input -> file.outputStream().use { input.copyTo(it) } }
            } finally {
                connection.disconnect()
            }
            file
        } catch (e: Exception) {
            e.printStackTrace()
            file.delete()
            null
        }
    }

    private fun install(apk: File) {
        val uri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(this, "$packageName.ShareFileProvide", apk)
        } else {
            Uri.fromFile(apk)
        }
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, "application/vnd.android.package-archive")
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        try {
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** One APK download: its URL and the version it brings. */
    class Task(private val url: String?, private val versionName: String?) {
        fun start(context: Context, onComplete: () -> Unit) {
            if (url.isNullOrEmpty()) return
            pendingCallbacks[url] = onComplete
            context.startService(Intent(context, UpdateService::class.java)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_VERSION, versionName))
        }
    }

    object Updater {
        fun createTask(url: String?, versionName: String?): Task = Task(url, versionName)
    }

    object Builder {
        fun create(url: String?, versionName: String?): Task = Task(url, versionName)
    }

    companion object {
        private const val EXTRA_URL = "update_url"
        private const val EXTRA_VERSION = "update_version"
        private val mainHandler = Handler(Looper.getMainLooper())
        private val pendingCallbacks = HashMap<String, () -> Unit>()
    }
}
