/*
 * Builds HMAC-SHA256 authentication headers. buildSignedHeaders validates its inputs and stamps a
 * GMT date. It joins that date with the method, URI, the sorted query string and the canonical
 * header lines into one newline-separated string. sign then hashes that string with hmacSha256 and
 * Base64-encodes the result. A given body is signed separately with the same key.
 */
package app.network

import android.text.TextUtils
import android.util.Log
import com.tortanix.lib.EncodeUtils
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object RequestSigner {


    @JvmStatic
    fun buildCanonicalHeaders(headers: Map<String, String>): String {
        if (headers.isEmpty()) {
            return ""
        }
        val headersBuilder = StringBuilder()
        for (entry in headers.entries) {
            headersBuilder.append(entry.key).append(":").append(entry.value).append("\n")
        }
        return headersBuilder.toString()
    }

    @JvmStatic
    fun buildQueryString(queryParams: Map<String?, String?>?): String {
        if (queryParams.isNullOrEmpty()) {
            return ""
        }
        val keyList: MutableList<String?> = ArrayList(queryParams.keys)
        Collections.sort(keyList, nullsFirst())
        val builder = StringBuilder()
        for (i in keyList.indices) {
            try {
                val enc = URLEncoder.encode(keyList[i], "utf-8")
                val value = queryParams[keyList[i]]
                val value1 = if(value.isNullOrEmpty()){
                    ""
                } else URLEncoder.encode(queryParams[keyList[i]]!!, "utf-8")
                builder.append(enc)
                builder.append("=")
                builder.append(value1)
            } catch (e: UnsupportedEncodingException) {
                // If the charset is rejected, the raw key and value are appended, so the entry
                // still appears.
                Log.e("Unsupported encoding.", e.message.toString())
                builder.append(keyList[i])
                builder.append("=")
                builder.append(queryParams[keyList[i]])
            }
            if (i < keyList.size - 1) {
                builder.append("&")
            }
        }
        return builder.toString()
    }

    @JvmStatic
    fun sign(secretKey: String, signingString: String): String {
        return EncodeUtils.encodeBase64ToString(hmacSha256(secretKey, signingString))
    }

    @JvmStatic
    fun hmacSha256(key: String, data: String): ByteArray? {
        return try {
            val sha256Hmac = Mac.getInstance("HmacSHA256")
            val keySpec = SecretKeySpec(key.toByteArray(Charsets.UTF_8), "HmacSHA256")
            sha256Hmac.init(keySpec)
            sha256Hmac.doFinal(data.toByteArray(Charsets.UTF_8))
        } catch (e: Exception) {
            Log.e("RequestSigner", "Error HmacSHA256========${e.message}")
            null
        }
    }

    @JvmStatic
    fun buildSignedHeaders(
        accessKey: String,
        secretKey: String,
        httpMethod: String?,
        httpUri: String,
        queryParams: Map<String?, String?>?,
        signedHeadersMap: Map<String, String>,
        data: String?
    ): Map<String, String>? {
        // Each of these failed checks returns null for the whole result rather than a partial
        // header map.
        if (TextUtils.isEmpty(accessKey)) return null
        if (TextUtils.isEmpty(secretKey)) return null
        if (TextUtils.isEmpty(httpMethod)) return null
        if (TextUtils.isEmpty(httpUri)) return null
        if (!httpUri.startsWith("/")) return null
        if(signedHeadersMap.isEmpty()) return null
        val resultHeaders: MutableMap<String, String> = HashMap()

        //生成请求的时间
        val date = Date()
        val dateFormat: DateFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US)
        dateFormat.timeZone = TimeZone.getTimeZone("GMT")
        // This one string feeds both the "Date" header and the signed text, so the two always
        // match.
        val datestr = dateFormat.format(date)
        resultHeaders["Date"] = datestr

        //构造请求签名
        val qs = buildQueryString(queryParams)
        val ch = buildCanonicalHeaders(signedHeadersMap)
        // Order: method, URI, query string, access key, date, then the canonical header lines,
        // which carry their own trailing newline.
        val signdata = "$httpMethod\n$httpUri\n$qs\n$accessKey\n$datestr\n$ch"
        val sign = sign(secretKey, signdata)

        //构造请求头部
        val s = StringBuilder()
        var i = 0
        // Names are joined with ";", so keys "x-a" and "x-b" give "x-a;x-b". The returned map
        // holds only Date, Authorization and optionally X-HMAC-DIGEST, not the signed headers
        // themselves.
        for (k in signedHeadersMap.keys) {
            s.append(k)
            if (i < signedHeadersMap.size - 1) {
                s.append(";")
            }
            i++
        }
        resultHeaders["Authorization"] = "hmac-auth-v1#$accessKey#$sign#hmac-sha256#$datestr#$s"

        //data不为空，则构造签名
        if (data != null) {
            val digest = sign(secretKey, data)
            resultHeaders["X-HMAC-DIGEST"] = digest
        }
        return resultHeaders
    }
}
