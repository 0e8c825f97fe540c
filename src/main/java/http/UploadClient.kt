package http

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import java.util.concurrent.TimeUnit

/**
 * Sends upload requests (a POST of the prepared body to host + path) on its own client.
 */
class UploadClient private constructor() {

    private val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .build()

    /**
     * Starts the upload; the result goes to callback. The returned call can cancel it.
     */
    fun upload(host: String, path: String?, body: RequestBody, headers: Map<String, String>?, callback: Callback): Call {
        val builder = Request.Builder().url(host + (path ?: "")).post(body)
        headers?.forEach { (name, value) -> builder.header(name, value) }
        return client.newCall(builder.build()).also { it.enqueue(callback) }
    }

    companion object {
        @get:JvmName("lazyInstance")
        private val instance by lazy { UploadClient() }

        fun getInstance(): UploadClient = instance
    }
}
