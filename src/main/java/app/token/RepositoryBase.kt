/*
 * Base repository that creates API services from the default client config and sorts responses by
 * code. Some codes trigger the token-expired callback, some attempt a token refresh, and some
 * forward the code to an error callback; any other code returns the response unchanged, and
 * exceptions go to ErrorHandler.
 */
package app.token

import app.base.ApiCallHelper
import app.net2.NetClientConfig
import app.error.ErrorHandler
import app.result.ResultWrapper
import com.ks.component.network.common.NetComponent
import com.ks.frame.net.bean.KsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

open class RepositoryBase : ApiCallHelper() {

    fun <S> getService(clazz: Class<S>): S {
        return NetClientConfig.DEFAULT.createService(clazz)
    }

    /**
     * 按错误码分类处理：提示错误、刷新令牌或回调错误码，其余原样返回
     */
    override suspend fun <T> handleCode(response: KsResponse<out T>): Any {
        // The code is read once for branching, while the message is read again at each use.
        val code = correctCode(response)
        return when (code) {
            -1, 1013, 1014, 1017,
            1032, 1033, 4015, 4016, 4030,
            5600, 5601,
            1005, 1008, 1011, 1028, 4019, 5300, 5311, 5500,
            4000, 4001, 4002, 4005,
            4022, 4024, 4026, 4027, 4028,
            5313, 5314, 5315, 5316, 5317, 5318 -> {
                // Callbacks run on Main; if tokenCallback is null nothing is called, but the
                // ResultWrapper is still returned. The text looks like "message(1013)".
                withContext(Dispatchers.Main) {
                    NetComponent.tokenCallback?.onTokenExpired("${correctMessage(response)}(${correctCode(response)})")
                }
                ResultWrapper(code, correctMessage(response))
            }
            1001, 4003 -> {
                // refreshToken runs on the caller's dispatcher, and a missing callback counts as a
                // failed refresh.
                val refreshSuccess = NetComponent.tokenCallback?.refreshToken() ?: false
                ResultWrapper(code, null, null, refreshSuccess)
            }
            1018, 4031, 1003,
            4004, 4023, 4025 -> {
                withContext(Dispatchers.Main) {
                    NetComponent.tokenCallback?.onErrorCode(correctCode(response), correctMessage(response))
                }
                ResultWrapper(code, correctMessage(response))
            }
            else -> response
        }
    }

    override suspend fun hanldeException(e: Exception): Exception {
        return ErrorHandler.handle(e)
    }

}
