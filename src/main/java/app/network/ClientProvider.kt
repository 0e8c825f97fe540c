package app.network

import okhttp3.OkHttpClient

/** One shared OkHttpClient for downloads, read as ClientProvider.client or instance.getOkHttpClient(). */
object ClientProvider {
    val client: OkHttpClient by lazy { OkHttpClient() }

    val instance: ClientProvider
        get() = this

    fun getOkHttpClient(): OkHttpClient = client
}
