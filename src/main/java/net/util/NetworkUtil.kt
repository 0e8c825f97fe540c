package net.util

import android.os.Bundle
import android.os.Handler
import android.os.Message
import okhttp3.OkHttpClient
import okhttp3.Request
import kotlin.concurrent.thread

/**
 * Fetches a url off the main thread and hands its body to the handler under "result", with the
 * given what; a failed fetch hands no result.
 */
object NetworkUtil {

    private val client by lazy { OkHttpClient() }

    @JvmStatic
    fun fetchAsyncCallback(handler: Handler?, url: String, what: Int) {
        thread {
            val body = try {
                client.newCall(Request.Builder().url(url).build()).execute().use { it.body?.string() }
            } catch (e: Exception) {
                null
            }
            val message = Message.obtain(handler, what)
            message.data = Bundle().apply { putString("result", body) }
            handler?.sendMessage(message)
        }
    }
}
