/*
 * Adds the NetComponent headers to each request and, when parameter signing is on, signs GET and
 * small POST requests and tags them with an x-request-id. intercept builds the outgoing request
 * through addHeaders, which calls signRequest. signRequest may store a CacheRecord in CacheStorage
 * and append its key to a shared list under NETWORK_USER_CACHE_KEY. After a 200 response,
 * intercept deletes the entry for a request that asked for caching, keyed by the same URL string.
 * The cacheEnabled and cacheKey fields are overwritten by each signed request.
 */
package net.landevex

import app.cache.CacheStorage
import com.ks.component.network.common.NetComponent
import com.tortanix.lib.StringUtil
import app.network.RequestSigner
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import record.CacheRecord
import java.io.IOException
import java.net.URLEncoder
import java.util.Collections
import java.util.HashMap
import java.util.UUID

/**
 * Null keys fall back to NetComponent.ak and NetComponent.sk when signing. A non-null but empty
 * accessKey still takes precedence, which makes signing stop.
 */
class SignatureInterceptor(private var accessKey: String? = null, private var secretKey: String? = null) : Interceptor {

    // 是否启用缓存
    private var cacheEnabled = false
    /**
     * Both fields are written by signRequest and reflect the most recently signed request.
     */
    private var cacheKey: String? = ""

    /**
     * Joins the keys in natural String order with semicolons, e.g. keys b and a give a;b.
     */
    private fun joinSortedKeys(headers: Map<String, String>): String {
        // 将map的key组成的List按名字大小排序,然后拼接成字符串
        // Convert map keys to a list
        val list: List<String> = ArrayList<String>(headers.keys)

        // Sort map keys
        Collections.sort(list)

        // Join sorted keys with ";"
        val stringBuilder = StringBuilder()
        for (key in list) {
            stringBuilder.append(key).append(";")
        }

        // Remove the trailing ";"
        stringBuilder.setLength(stringBuilder.length - 1)

        return stringBuilder.toString()
    }

    @Throws(IOException::class)
    private fun addHeaders(builder: Request.Builder, request: Request): Request.Builder {
        // 添加固定请求头
        for ((key, value1) in NetComponent.header) {
            var value = value1
            // Values containing Chinese characters are URL-encoded as UTF-8, because OkHttp
            // rejects non-ASCII characters in header values.
            if (StringUtil.isContainChinese(value)) {
                value = URLEncoder.encode(value, "utf-8")
            }
            builder.header(key, value)
        }

        // 补充内容类型并添加参数签名请求头部
        if (request.header("Content-Type") == null) {
            builder.header("Content-Type", "application/json; charset=utf-8")
        }
        if (NetComponent.openSignParam) {
            signRequest(builder, request, NetComponent.header)
        }
        return builder
    }

    private fun signRequest(
        builder: Request.Builder,
        request: Request,
        appHeaders: Map<String, String>
    ) {
        val requestMethod = request.method
        val params: MutableMap<String?, String?> = HashMap<String?, String?>()
        val url = request.url
        val controllerPath = url.toUri().path //访问控制器路径
        val headers = request.headers
        val requestTimestamp = System.currentTimeMillis().toString()
        // 检查是否启用了缓存
        cacheEnabled = headers["useCache"]?.toBoolean() ?: false
        val cacheRecord: CacheRecord?
        if (cacheEnabled) {
            cacheRecord = CacheRecord()
            cacheKey = request.url.toUri().toString()
            cacheRecord.url = cacheKey
            // 将请求头信息加入缓存
            cacheRecord.headers.putAll(appHeaders)
            cacheRecord.headers["Content-Type"] = "application/json; charset=utf-8"
        } else {
            cacheRecord = null
        }
        // The useCache flag is stripped only on this signing path.
        builder.removeHeader("useCache")
        val queryParameterNames = url.queryParameterNames
        if (null != queryParameterNames) {
            for (name in queryParameterNames) {
                params.put(name, url.queryParameter(name))
            }
        }
        var body: String = ""
        // Methods other than GET and POST, and POST bodies of 524288 bytes or more, return early
        // with no signature and no x-request-id. An unknown length (-1) passes the size check.
        when (requestMethod) {
            "GET" -> // 如果启用了缓存，将查询参数加入缓存记录
                if (cacheEnabled) {
                    cacheRecord?.apply {
                        method = "GET"
                        this.params?.putAll(params)
                    }
                }

            "POST" -> {
                // 检查请求体大小，如果超过 512KB，则不签名直接返回
                if ((request.body?.contentLength() ?: 0L) < 512 * 1024) {
                    // 获取POST请求体内容，没有请求体时不签名
                    val buffer = Buffer()
                    // A POST without a body also stops here, unsigned.
                    request.body?.writeTo(buffer) ?: return
                    body = buffer.readUtf8()
                    val contentType = request.header("Content-Type")
                    // Caching is considered only when Content-Type is absent or exactly
                    // application/json; a value with a charset skips it, but signing continues.
                    if (contentType == null || contentType == "application/json") {
                        try {
                            // 如果启用了缓存，将请求体加入缓存记录
                            if (cacheEnabled) {
                                cacheRecord?.apply {
                                    method = "POST"
                                    this.body = body
                                    // 如果请求体是 JSON 数组，则保存缓存并记录缓存键
                                    if (body.trim().startsWith("[")) {
                                        // The record is stored only for a JSON array body. Its key
                                        // goes both into CacheStorage and onto the shared key
                                        // list.
                                        cacheKey?.let { key ->
                                            CacheStorage.putCache(key, this)
                                            saveCacheKey(key)
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            request.url.toString() +"|"+e.message
                            e.printStackTrace()
                            // A caching failure does not stop signing or x-request-id.
                        }
                    }
                } else {
                    return
                }
            }

            else -> return
        }


        // 决定使用的访问密钥
        var ak = accessKey ?: NetComponent.ak
        // With no access key from either source, the request goes out unsigned and without
        // x-request-id.
        if (ak.isNullOrEmpty()) return
        // 从请求头中取出appId和token
        val headers2 = mapOf(
            "appid".lowercase() to (appHeaders["appid"] ?: ""),
            "token".lowercase() to (appHeaders["token"] ?: "")
        )
        // 尝试生成签名
        val stringStringMap: Map<String, String>? = RequestSigner.buildSignedHeaders(
            ak, secretKey ?: NetComponent.sk ?: "", requestMethod,
            controllerPath, params, headers2, body
        )
        // 将签名头加入请求
        if (stringStringMap != null) {
            // addHeader appends the signature headers next to any same-named headers already
            // present.
            for ((key, value) in stringStringMap) {
                builder.addHeader(key, value)
            }
        }
        // 添加请求ID，标识请求
        builder.addHeader("x-request-id", UUID.randomUUID().toString() + "-" + System.currentTimeMillis())
    }

    private fun saveCacheKey(cacheKey: String?) {
        // If the stored value is missing or is not an ArrayList, a new list is started. Duplicate
        // keys are kept, since the key is always appended.
        val cachedValue = CacheStorage.getCache<Any?>("NETWORK_USER_CACHE_KEY")
        var list: ArrayList<String?>? = cachedValue as? ArrayList<String?>
        if (list == null) {
            list = ArrayList<String?>()
        }
        list.add(cacheKey)
        CacheStorage.putCache<ArrayList<String?>?>("NETWORK_USER_CACHE_KEY", list)
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Read before addHeaders strips useCache, and only when signing is on, which matches the
        // path where signRequest reads the flag.
        val useCache = NetComponent.openSignParam && (request.header("useCache")?.toBoolean() ?: false)
        val requestCacheKey = request.url.toUri().toString()

        // 添加请求头并构建最终请求
        val response = chain.proceed(addHeaders(request.newBuilder(), chain.request()).method(chain.request().method, chain.request().body).build())
        // Only a 200 response clears the entry. The key is the request URI string, the same form
        // signRequest uses for cacheKey.
        if (response.code == 200) {
            // 清除缓存
            if (useCache) {
                CacheStorage.deleteCache(requestCacheKey)
            }
        }
        return response
    }
}
