/*
 * Forwards each call to whichever OkHttpClient is currently assigned, so the client can be
 * replaced without rebuilding callers.
 */
package app.network2

import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * 将调用委托给可替换的 OkHttpClient。
 */
internal class SwappableClient(
    realClient: OkHttpClient
) : Call.Factory {

    var client: OkHttpClient = realClient

    override fun newCall(request: Request): Call = client.newCall(request)
}
