package app.base

import com.ks.frame.net.bean.KsResponse
import com.ks.frame.net.bean.KsResult
import app.result.ResultWrapper

/**
 * The request helpers of the repositories (RepositoryBase), for the KsResponse envelope: the
 * subclass sorts response codes (handleCode, an Exception result means failure) and exceptions;
 * executeResponse turns a response into a KsResult and safeApiCall runs a request, catching what
 * it throws. The same steps as app.network2.BaseRepository does for BaseResponse.
 */
abstract class ApiCallHelper {

    abstract suspend fun <T> handleCode(response: KsResponse<out T>): Any

    abstract suspend fun hanldeException(e: Exception): Exception

    /** code, else errcode; a response with neither never counts as 0. */
    fun <T> correctCode(response: KsResponse<out T>): Int = response.code ?: response.errcode ?: Int.MAX_VALUE

    fun <T> correctMessage(response: KsResponse<out T>): String = response.message ?: response.errmsg ?: ""

    fun <T> correctData(response: KsResponse<out T>): T? = response.data ?: response.result

    suspend fun <T> executeResponse(response: KsResponse<out T?>?): KsResult<T> {
        if (response == null) {
            return KsResult.Error(exception = IllegalStateException("empty response"))
        }
        val result = handleCode(response)
        return if (result is Exception) {
            KsResult.Error(correctCode(response), result)
        } else {
            KsResult.Success(correctData(response), correctCode(response), correctMessage(response))
        }
    }

    @JvmName("executeResponseOf")
    suspend fun <T> KsResponse<out T?>?.executeResponse(): KsResult<T> = executeResponse(this)

    suspend fun <T> safeApiCall(call: suspend () -> KsResult<T>): KsResult<T> {
        return try {
            val result = call.invoke()
            if (result is KsResult.Error) {
                // a refreshed token sends the request once more, as BaseRepository does for a retryable error
                if ((result.exception as? ResultWrapper)?.tokenRefreshed == true) return call.invoke()
                hanldeException(result.exception)
            }
            result
        } catch (e: Exception) {
            e.printStackTrace()
            hanldeException(e)
            KsResult.Error(exception = e)
        }
    }
}
