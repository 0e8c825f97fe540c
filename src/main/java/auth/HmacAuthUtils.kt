package auth

import net.braretro.RequestSigner

/**
 * The request signing the cache interceptor applies: the HMAC headers of RequestSigner, under the
 * parameter names that interceptor passes.
 */
object HmacAuthUtils {

    fun containsChinese(str: String?): Boolean = RequestSigner.containsChinese(str)

    fun buildSignedHeaders(
        secret: String,
        sign: String,
        httpMethod: String?,
        path: String,
        queryParameters: Map<String, String?>?,
        headers: Map<String, String>,
        body: String?
    ): Map<String, String>? =
        RequestSigner.buildSignedHeaders(secret, sign, httpMethod, path, queryParameters, headers, body)
}
