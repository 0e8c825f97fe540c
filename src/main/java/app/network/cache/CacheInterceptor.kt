/*
 * Adds the NetComponent headers to each outgoing OkHttp request, signs GET and POST requests, and
 * keeps request snapshots in CacheManager. intercept builds the outgoing request through
 * applyHeaders. When NetComponent.openSignParam is true, applyHeaders calls signRequest, which
 * removes the useCache marker header and may store a snapshot for a POST with a JSON-array body.
 * It then adds HMAC headers. Snapshot storage, marker removal and the cleanup in intercept all
 * depend on openSignParam being true.
 */
package app.network.cache

import auth.HmacAuthUtils
import app.cache3.CacheManager
import com.ks.component.network.bean.CacheSnapshotBean
import com.ks.component.network.common.NetComponent
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import java.io.IOException
import java.net.URLEncoder
import java.util.ArrayList
import java.util.HashMap
import java.util.Objects
import java.util.UUID

class CacheInterceptor(private var ak: String?=null, private var sk: String?=null) :
    Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Headers are applied to a fresh builder of the original request, keeping its method and
        // body unchanged.
        val requestBuilder = applyHeaders(chain.request().newBuilder(), chain.request())
            .method(chain.request().method, chain.request().body)
            .build()
        // The marker is read from the original request, because signRequest removes it from the
        // outgoing request.
        val cacheRequested = NetComponent.openSignParam &&
            (chain.request().header("useCache")?.toBoolean() ?: false)
        val cacheUrl = chain.request().url.toUri().toString()
        val response: Response = chain.proceed(requestBuilder)
        // On a 200 response, the snapshot stored under this request's url is removed, so a
        // snapshot survives only non-200 responses.
        if (response.code == 200) {
            if (cacheRequested) {
                CacheManager.deleteCache(cacheUrl)
            }
        }
        return response
    }

    @Throws(IOException::class)
    private fun applyHeaders(
        builder: Request.Builder,
        request: Request
    ): Request.Builder {

        // Values containing Chinese characters are URL-encoded as UTF-8, because OkHttp rejects
        // non-ASCII header values.
        NetComponent.header.entries.forEach { (key, value) ->
            //请求头添加
            builder.header(
                key, if (HmacAuthUtils.containsChinese(value)) URLEncoder.encode(
                    value, "utf-8"
                ) else value
            )
        }
        //默认为json请求
        if (request.header("Content-Type") == null)
            builder.header("Content-Type", "application/json; charset=utf-8")
        //接口签名参数
        if (NetComponent.openSignParam) {
            signRequest(builder, request, NetComponent.header)
        }
        return builder
    }

    @Throws(IOException::class)
    private fun signRequest(
        builder: Request.Builder,
        request: Request,
        header: MutableMap<String, String>
    ) {
        val method = request.method
        val paraMap: MutableMap<String, String?> = HashMap()
        val httpUrl = request.url
        val path = httpUrl.toUri().path
        var jsonString = ""
        val headers: Headers = request.headers
        val nonce = System.currentTimeMillis().toString()
        // Only the literal text "true", in any letter case, enables caching; a missing or other
        // value disables it.
        val useCache = headers["useCache"]?.toBoolean() ?: false
        //缓存body
        var bodyRecord: CacheSnapshotBean? = null
        if (useCache) {
            bodyRecord = CacheSnapshotBean().apply {
                this.url = httpUrl.toUri().toString()

            }
            bodyRecord.headerMap.putAll(header)
            bodyRecord.headerMap["Content-Type"] = "application/json; charset=utf-8"
        }
        // The marker is removed so the server never receives it.
        builder.removeHeader("useCache")

        val queryParameterNames = httpUrl.queryParameterNames
        queryParameterNames?.forEach {
            paraMap[it] = httpUrl.queryParameter(it)
        }
        // 只对 GET 和 POST 请求签名，其它方法直接返回
        when (method) {
            "GET" -> {
                if (useCache) {
                    bodyRecord?.method = "GET"
                    bodyRecord?.getParaMap?.putAll(paraMap)
                }
            }

            "POST" -> {
                // A body of 512 * 1024 = 524288 bytes or more, or a null body, returns early, so
                // no signature headers are added. An unknown length (-1) still gets read.
                jsonString = if ((request.body?.contentLength() ?: 0L) >= 512 * 1024) {
                    return
                } else {
                    val requestbufer = Buffer()
                    request.body?.writeTo(requestbufer)
                        ?: return
                    requestbufer.readUtf8()
                }
                val contentType = request.header("Content-Type")
                try {
                    // The header is taken from the original request, not from the builder. If the
                    // caller set no Content-Type, it is null here and this branch runs, even
                    // though applyHeaders added the JSON default. A value such as
                    // "application/json; charset=utf-8" does not match exactly.
                    if (contentType == null || contentType == "application/json") {
                        if (useCache) {
                            bodyRecord?.method = "POST"
                            bodyRecord?.postJsonBody = jsonString
                        }
                        // A snapshot is stored, keyed by the full URL, only when the trimmed body
                        // starts with "[" (a JSON array).
                        if (jsonString.trim().startsWith("[") && useCache && bodyRecord != null) {
                            httpUrl.toUri().toString().let {
                                CacheManager.put(it, bodyRecord)
                                saveCacheKey(it)
                            }
                        }
                    }
                } catch (e: Exception) {
                    Objects.toString(httpUrl)
                    e.message
                    e.printStackTrace()
                }
            }

            else -> return
        }


        // Values passed to the constructor take precedence over NetComponent's. A missing sk
        // becomes an empty string, and signing is skipped entirely when no secret is available.
        val secret = ak ?: NetComponent.ak
        val sign = sk ?: NetComponent.sk ?: ""
        //appid token 的 key传小写
        if (!secret.isNullOrEmpty()) {
            // Only appId and token go into the signature, under lowercase keys. A missing entry is
            // signed as an empty string.
            val headersMap = mapOf(
                "appId".lowercase() to (header["appId"] ?: ""),
                "token".lowercase() to (header["token"] ?: "")
            )
            HmacAuthUtils.buildSignedHeaders(
                secret = secret,
                sign = sign,
                httpMethod = method,
                path = path,
                queryParameters = paraMap,
                headers = headersMap, body = jsonString
            )?.forEach {
                // addHeader appends, so a header of the same name set earlier is kept alongside.
                builder.addHeader(it.key, it.value)

            }
            // Each request id is a random UUID joined by "-" to the current epoch milliseconds.
            val requestUid = UUID.randomUUID().toString() + "-" + System.currentTimeMillis()
            builder.addHeader("x-request-id", requestUid)
        }
    }

    /**
     *将访问的接口url记录在缓存列表中
     */
    private fun saveCacheKey(url: String) {
        // The URL list lives under one fixed key. Each call appends the URL and writes the whole
        // list back, and repeated URLs are added again.
        val cacheKeys = (CacheManager.get("NETWORK_USER_CACHE_KEY") as? ArrayList<String>)
            ?: ArrayList<String>()
        cacheKeys.add(url)
        CacheManager.put("NETWORK_USER_CACHE_KEY", cacheKeys)
        //缓存要存的key等于url
    }

    /**
     * 对Map 按key 字符串排序，并用分号拼接
     */
    private fun joinSortedKeys(paraMap: Map<String, String>): String {
        // For example, the keys b and a produce "a;b".
        val keys = ArrayList<String>(paraMap.keys)
        keys.sort() // 按字典顺序排序

        val sb = StringBuilder()
        for (key in keys) {
            sb.append(key).append(";") // 使用分号作为分隔符
        }

        // 删除最后一个分号
        sb.setLength(sb.length - 1)

        return sb.toString()
    }
}
