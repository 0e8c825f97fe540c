/*
 * Turns each BaseResponse emitted by a request block into a flow of KsResult. request runs the
 * block on Dispatchers.IO inside RequestFlow, whose RequestFlowCollector sends every response
 * through handleCode. A response that passes becomes KsResult.Success, while an error result goes
 * through handleFlowException, which either reruns the same block via request or emits
 * KsResult.Error. Exceptions thrown upstream are mapped by ErrorHandler in request's catch, and
 * NetComponent.tokenCallback hooks run as side effects, some of them switched to Dispatchers.Main.
 */
package app.network3

import app.error.AppException
import app.error.DisplayError
import app.error.ErrorHandler
import app.network2.BaseRepository
import com.ks.network.base.BaseResponse
import com.ks.component.network.common.NetComponent
import com.ks.storybase.model.data.KsResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

open class BaseFlowRepository : BaseRepository() {

    override suspend fun <T> handleCode(response: BaseResponse<out T>): Any {
        return handleCodeImpl(response)
    }

    override suspend fun handleException(e: Throwable): Throwable {
        return ErrorHandler.handleException(e)
    }

    /**
     * Both getters delegate to the shared HttpClientFactory instance; this one asks for the
     * default service, the next for a plain service of the given class.
     */
    fun <S> getDefaultService(serviceClass: Class<S>): S {
        return HttpClientFactory.instance.createDefaultService(serviceClass)
    }

    fun <S> getService(clazz: Class<S>): S {
        return HttpClientFactory.instance.createService(clazz)
    }

    private suspend fun <T> handleCodeImpl(response: BaseResponse<out T>): Any {
        // Codes 1003, 1040, 4008, 4024 and -1 fall through to a DisplayError built from the code
        // and message; 1001 ends as a DisplayError too; every other code passes the response on.
        val code = correctCode(response)
        when (code) {
            1001 -> {
                // The error is retryable when the token was refreshed, so the request is sent again
                return DisplayError(code, correctMessage(response), retryable2 = NetComponent.tokenCallback?.refreshToken() == true)
            }
            1003 -> {
                // The expiry callback gets the message with the code in brackets, for example
                // "msg(1003)", and runs on the main thread before onErrorCode is called on the
                // calling dispatcher.
                withContext(Dispatchers.Main) {
                    NetComponent.tokenCallback?.onTokenExpired(correctMessage(response) + "(${correctCode(response)})")
                }
                NetComponent.tokenCallback?.onErrorCode(code, correctMessage(response))
            }
            1040, 4008, 4024 -> {
                NetComponent.tokenCallback?.onErrorCode(code, correctMessage(response))
            }
            -1 -> {
                withContext(Dispatchers.Main) {
                    NetComponent.tokenCallback?.onTokenExpired(correctMessage(response) + "(${correctCode(response)})")
                }
            }
            else -> return response
        }
        return DisplayError(
            code,
            correctMessage(response)
        )
    }

    /**
     * The error is wrapped in KsResult.Error and, for an AppException, its code is copied; when it
     * is retryable the original request block runs again through request, so the returned flow is
     * a new request rather than a single error.
     */
    private suspend fun <T : Any> handleFlowException(
        e: Throwable,
        requestBlock: suspend FlowCollector<BaseResponse<out T>>.() -> Unit
    ): Flow<KsResult<T>> {
        val response = KsResult.Error(exception = e)
        if (e is AppException) {
            response.code = e.code
            if (e.retryable) {
                return request(requestBlock)
            }
        }
        return flow { emit(response) }
    }


    inner class RequestFlow<T : Any>(
        private val flow: Flow<BaseResponse<out T>>,
        private val requestBlock: suspend FlowCollector<BaseResponse<out T>>.() -> Unit
    ) : Flow<KsResult<T>> {

        /**
         * The upstream flow is cold, so each collection runs the request block again.
         */
        override suspend fun collect(collector: FlowCollector<KsResult<T>>) {
            flow.collect(
                RequestFlowCollector(
                    collector,
                    requestBlock
                )
            )
        }
    }

    inner class RequestFlowCollector<T : Any>(
        private val downstream: FlowCollector<KsResult<T>>,
        private val requestBlock: suspend FlowCollector<BaseResponse<out T>>.() -> Unit
    ) : FlowCollector<BaseResponse<out T>> {
        override suspend fun emit(value: BaseResponse<out T>) {
            var ksResult: KsResult<T>? = null
            // handleCode returns either the response itself or an error object; only an Exception
            // result is treated as a failure.
            when (val error = handleCode(value)) {
                is Exception -> {
                    // Only the last result of the error flow is passed downstream
                    handleFlowException(error, requestBlock).collect {
                        ksResult = it
                    }
                }
                else -> {
                    // The result fields come from the correct* helpers, while the toast check
                    // below reads value.toast and value.code directly.
                    ksResult = KsResult.Success(
                        correctData(value),
                        correctCode(value),
                        correctMessage(value),
                        correctToast(value)
                    )
                    if (!value.toast.isNullOrEmpty()) {
                        withContext(Dispatchers.Main) {
                            val code = value.code
                            // A null or non-zero code is appended, so toast "done" with code 5
                            // gives "done(5)", while code 0 sends "done" alone.
                            if (code == null || code != 0) {
                                NetComponent.tokenCallback?.onTokenExpired(value.toast + "($code)")
                            } else {
                                NetComponent.tokenCallback?.onTokenExpired(value.toast)
                            }
                        }
                    }
                }
            }
            downstream.emit(ksResult!!)
        }
    }

    /**
     * 发送请求网络的方法
     * @param requestBlock 网络请求的方法体
     */
    fun <T : Any> request(
        requestBlock: suspend FlowCollector<BaseResponse<out T>>.() -> Unit
    ): Flow<KsResult<T>> {
        // requestBlock is passed twice: once built into the IO flow, and once kept so that a retry
        // can rebuild the request.
        return RequestFlow(
            flow(requestBlock)
                .flowOn(Dispatchers.IO),
            requestBlock
        )
            .catch {
                // An error that is not a DisplayError gets code 1300; a DisplayError keeps its own
                // code.
                val error = handleException(it)
                emit(
                    KsResult.Error(
                        (error as? DisplayError)?.code ?: 1300,
                        error
                    )
                )
            }
    }
}
