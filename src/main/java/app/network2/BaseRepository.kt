/*
 * Turns BaseResponse objects into BaseResult success or error values and wraps network calls in
 * exception handling. Subclasses supply handleCode, which marks a failure by returning an
 * Exception, and a one-argument handleException hook. executeResponse sorts a response into
 * Success or Error with the correct* helpers. safeApiCall runs a call and sends a non-empty
 * success toast to NetComponent.tokenCallback on the Main dispatcher. It routes Error results and
 * thrown exceptions into the three-argument handleException, which may invoke the call one more
 * time.
 */
package app.network2

import app.error.AppException
import com.ks.network.base.BaseResponse
import com.ks.network.base.BaseResult
import com.ks.component.network.common.NetComponent
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

abstract class BaseRepository {

    /**
     * Hook called with the exception of each final error; the callers here ignore the Throwable it
     * returns.
     */
    abstract suspend fun handleException(throwable: Throwable): Throwable
    // 返回值为Exception时视为失败
    abstract suspend fun <T> handleCode(response: BaseResponse<out T>): Any?

    fun <T> correctCode(response: BaseResponse<T>): Int {
        // Tries code, then errcode, and falls back to Int.MAX_VALUE, so a response without either
        // never reads as code 0.
        return response.code ?: response.errcode ?: Int.MAX_VALUE
    }

    fun <T> correctData(response: BaseResponse<T>): T? {
        // Data wins; result is used only when data is null.
        return response.data ?: response.result
    }

    fun <T> correctMessage(response: BaseResponse<T>): String {
        // Prefers toast over message and gives an empty string when both are null.
        return response.toast ?: response.message ?: ""
    }

    fun <T> correctToast(response: BaseResponse<T>): String {
        return response.toast ?: ""
    }

    suspend fun <T : Any> executeResponse(
        response: BaseResponse<T>,
        successBlock: (suspend CoroutineScope.() -> Unit)? = null,
        errorBlock: (suspend CoroutineScope.() -> Unit)? = null
    ): BaseResult<T> {
        // coroutineScope gives the blocks a CoroutineScope receiver and waits for any children
        // they launch before it returns.
        return coroutineScope {
            // Any non-Exception value from handleCode, null included, takes the success branch.
            val result = handleCode(response)
            if (result !is Exception) {
                successBlock?.let {
                    it()
                }
                // 网络访问成功后，把成功的内容返回给使用者
                BaseResult.Success(correctData(response), correctCode(response), correctMessage(response), correctToast(response))
            } else {
                errorBlock?.let {
                    it()
                }
                // 网络访问错误后，返回错误码和异常，由使用者自定义错误对UI进行处理
                BaseResult.Error(
                    correctCode(response),
                    result
                )
            }
        }
    }

    suspend fun <T> safeApiCall(errorMessage: String? = null, call: suspend () -> BaseResult<T>): BaseResult<T> {
        return try {
            when (val result = call.invoke()) {
                is BaseResult.Error -> {
                    // An Error result takes the same retry-or-convert path as a thrown exception.
                    return handleException(result.exception, errorMessage, call)
                }
                is BaseResult.Success -> {
                    result.let {
                        // 只有toast有内容的情况下
                        if (!it.toast.isNullOrEmpty()) {
                            // 代理执行ui线程相关的动作
                            withContext(Dispatchers.Main) {
                                // Code 0 passes the toast unchanged; otherwise the code is
                                // appended, e.g. toast "Hi" with code 5 gives "Hi(S5)".
                                if (it.code == 0) {
                                    NetComponent.tokenCallback?.let {
                                            callback -> callback.onTokenExpired(it.toast)
                                    }
                                } else {
                                    NetComponent.tokenCallback?.let {
                                            callback -> callback.onTokenExpired(it.toast + "(S" + it.code + ")")
                                    }
                                }
                            }
                        }
                    }
                    return result
                }
            }
        } catch (throwable: Exception) { // 捕获网络请求错误
            // Cancellation is rethrown so the coroutine stops instead of turning into an Error
            // result.
            if (throwable is CancellationException) throw throwable
            throwable.printStackTrace()
            val result = BaseResult.Error(exception = throwable)
            return handleException(result.exception, errorMessage, call)
        }
    }

    // 需要重试的异常重新发起请求，其余异常转为错误结果
    suspend fun <T> handleException(
        throwable: Throwable,
        errorMessage: String?,
        call: suspend () -> BaseResult<T>
    ): BaseResult<T> {
        if (throwable is AppException) {
            // The call is re-invoked once, and its result is returned as is, even an Error,
            // without calling the hook.
            if (throwable.retryable) {
                return try {
                    call.invoke()
                } catch (retryError: Exception) {
                    if (retryError is CancellationException) throw retryError
                    // An exception from the retry becomes an Error and is passed to the hook.
                    BaseResult.Error(exception = retryError).also { handleException(it.exception) }
                }
            }
            // A non-retryable AppException keeps its own code in the Error.
            val error = BaseResult.Error(throwable.code, throwable)
            handleException(error.exception)
            return error
        }
        // Any other throwable becomes an Error with no explicit code.
        val error = BaseResult.Error(exception = throwable)
        handleException(error.exception)
        return error
    }
}
