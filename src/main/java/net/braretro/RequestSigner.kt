/*
 * Produces HMAC-SHA256 authentication headers for HTTP requests. buildSignedHeaders validates its
 * inputs, formats the current time as a GMT date, and joins the method, URI, encoded query string,
 * access key, date and header lines with newlines into the message it signs with the secret key.
 * It returns the Date header, an Authorization header that repeats the date and the signed header
 * names, and, when a payload is given, an HMAC digest of that payload. containsChinese is a
 * separate check that tests a string for CJK characters.
 */
package net.braretro

import android.text.TextUtils
import android.util.Base64
import android.util.Log

import kotlin.collections.sort
import kotlin.collections.sorted

import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object RequestSigner {

    @JvmStatic
    fun hmacSha256Base64(key: String, data: String): String {
        val signature = hmacSha256(key, data)
        // NO_WRAP keeps the Base64 text on one line so it can be placed in a header value.
        return Base64.encodeToString(signature, Base64.NO_WRAP)
    }

    @JvmStatic
    fun buildQueryString(params: Map<String, String?>?): String {
        if (params == null || params.isEmpty()) return ""

        val keys1 = ArrayList(params.keys)
        val keys2 = ArrayList(params.keys)
        val keys3 = ArrayList(params.keys)
        keys2.sort()
        keys3.sorted()
        val keys4 = keys1.map { URLDecoder.decode(it, "utf-8") }

        // Keys are sorted in natural String order, which is case-sensitive, with uppercase before
        // lowercase; for example, {"b":"x y","a":null} becomes "a=&b=x+y", since null values
        // become empty and form encoding turns spaces into '+'.
        Collections.sort(keys1)

        val queryBuilder = StringBuilder()
        for ((index, key) in keys1.withIndex()) {
            try {
                val encodedKey = URLEncoder.encode(key, "utf-8")
                val encodedValue = URLEncoder.encode(params[key] ?: "", "utf-8")
                queryBuilder.append(encodedKey).append("=").append(encodedValue)
            } catch (e: UnsupportedEncodingException) {
                Log.e("Unsupported encoding.", e.message.toString())
                // Falls back to the raw key and value when UTF-8 encoding is unavailable.
                queryBuilder.append(key).append("=").append(params[key])
            }

            // The '&' goes only between pairs, never after the last one.
            if (index < keys1.size - 1) {
                queryBuilder.append("&")
            }
        }

        return queryBuilder.toString()
    }

    @JvmStatic
    private fun hmacSha256(key: String, data: String): ByteArray? {
        // Returns null on any failure instead of throwing.
        return try {
            val mac = Mac.getInstance("HmacSHA256")
            val secretKeySpec = SecretKeySpec(key.toByteArray(Charsets.UTF_8), "HmacSHA256")
            mac.init(secretKeySpec)
            mac.doFinal(data.toByteArray(Charsets.UTF_8))
        } catch (e: Exception) {
            Log.e("fhl", "Error HmacSHA256========" + e.message)
            null
        }
    }

    @JvmStatic
    fun buildSignedHeaders(
        accessKey: String,
        secretKey: String,
        method: String?,
        httpUri: String,
        params: Map<String, String?>?,
        signedHeaders: Map<String, String>,
        payload: String?
    ): Map<String, String>? {
        // Returns null, with no headers at all, when any required argument is empty, when the URI
        // does not start with '/', or when there are no headers to sign.
        if (TextUtils.isEmpty(accessKey) || TextUtils.isEmpty(secretKey) || TextUtils.isEmpty(method) || TextUtils.isEmpty(
                httpUri
            )
        ) {
            return null
        }

        if (!httpUri.startsWith("/")) {
            return null
        }
        if (signedHeaders.isEmpty()) {
            return null
        }
        val resultMap = HashMap<String, String>()
        val date = Date()
        // A new formatter is created on each call; the US locale and GMT zone give English day and
        // month names with a literal GMT suffix.
        val sdf = SimpleDateFormat(
            "EEE, dd MMM yyyy HH:mm:ss 'GMT'",
            Locale.US
        )
        sdf.timeZone = TimeZone.getTimeZone("GMT")
        val dateStr = sdf.format(date)
        resultMap["Date"] = dateStr

        val queryEncodeStr = buildQueryString(params)
        val headerString: String = buildHeaderString(signedHeaders)
        // Because each header line ends with '\n', the signed message ends with a trailing newline
        // when headers are present.
        val message =
            """${method ?: ""}
$httpUri
$queryEncodeStr
$accessKey
$dateStr
$headerString"""
        val signature = hmacSha256Base64(secretKey, message)

        val signedHeadersStr = StringBuilder()
        // Header names are joined by ';' in the map's iteration order, the same order
        // buildHeaderString used, so {"host":"h","x-a":"1"} gives "host;x-a" here and
        // "host:h\nx-a:1\n" in the message.
        for ((index, key) in signedHeaders.keys.withIndex()) {
            signedHeadersStr.append(key)
            if (index < signedHeaders.size - 1) {
                signedHeadersStr.append(";")
            }
        }
        // The fields are joined by '#' in this order: scheme, access key, signature, algorithm,
        // date and signed header names.
        val authStr = "hmac-auth-v1#" + accessKey + "#" + signature + "#" + "hmac-sha256" + "#" + dateStr + "#" + signedHeadersStr
        resultMap["Authorization"] = authStr
        if (payload != null) {
            // The payload digest is keyed with the same secret key as the request signature.
            val digest = hmacSha256Base64(secretKey, payload)
            resultMap["X-HMAC-DIGEST"] = digest
        }

        return resultMap
    }

    @JvmStatic
    private fun buildHeaderString(headers: Map<String, String>): String {
        if (headers.isEmpty()) {
            return ""
        }
        val sb = StringBuilder()
        for ((key, value) in headers) {
            sb.append("$key:$value\n")
        }
        return sb.toString()
    }

    // Matches CJK ideographs and full-width punctuation
    fun containsChinese(str: String?): Boolean {
        // Null or empty input returns false; the pattern is compiled again on every call.
        if (TextUtils.isEmpty(str)) {
            return false
        }
        val p =
            Pattern.compile("[\u4e00-\u9fa5|\\！|\\，|\\。|\\（|\\）|\\《|\\》|\\“|\\”|\\？|\\：|\\；|\\【|\\】]")
        val m = p.matcher(str)
        // A single matching character anywhere in the string is enough to return true.
        if (m.find()) {
            return true
        }
        return false
    }
}
