/*
 * Keeps the access and refresh tokens in preference-backed properties and coordinates refreshing
 * them so that only one coroutine calls the refresh endpoint at a time. refreshTokenLocked claims
 * the isRefreshing flag, and the winner resets tokenRefreshed and runs requestRefreshToken. Other
 * callers poll every second until the flag clears, then read the shared tokenRefreshed result.
 * requestRefreshToken stores new tokens on success, reports code 1003 to the network callback on
 * the main thread, and clears the flag in its finally block.
 */
package component.network

import androidx.annotation.WorkerThread
import app.solnotia.PreferenceProperty
import app.result.ResultWrapper
import app.token.TokenRepository
import com.ks.component.network.common.NetComponent
import com.ks.frame.net.bean.KsResult
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

object TokenHolder {
    private const val KEY_TOKEN = "token"
    private const val KEY_REFRESH_TOKEN = "refresh_token"
    private const val KEY_REFRESH_TOKEN_TIME_STAMP = "refresh_token_time_stamp"

    /**
     * token
     */
    var token: String by PreferenceProperty(KEY_TOKEN, "")

    /**
     * refreshToken
     */
    var refreshToken: String by PreferenceProperty(KEY_REFRESH_TOKEN, "")

    /**
     * Set by the coroutine that wins the refresh; waiters poll it, and it stays true until
     * requestRefreshToken's finally block resets it.
     */
    private var isRefreshing: AtomicBoolean = AtomicBoolean(false)
    /**
     * Outcome of the latest refresh, read by waiting coroutines once the flag clears; volatile so
     * they see the winner's write.
     */
    @Volatile
    private var tokenRefreshed = false

    private val apiService by lazy { TokenRepository() }

    fun clearTokens() {
        token = ""
        refreshToken = ""
    }


    /**
     * 请求接口刷新token 如果token过期
     */
    @WorkerThread
    private suspend fun requestRefreshToken(): Boolean {
        try {
        when (val result = apiService.refreshToken()) {
            is KsResult.Success -> {
                // A success response can still carry 1003; then the stored tokens are left
                // unchanged and tokenRefreshed stays false.
                if (result.code == 1003) {
                    // token过期了，刷新token无效 重新登录
                    withContext(Dispatchers.Main) {
                        NetComponent.tokenCallback?.onErrorCode(result.code, result.message)
                    }
                } else {
                    val data = result.data
                    if (data != null) {
                        // A missing token object stores empty strings but still marks the refresh
                        // as successful.
                        token = data.token?.token ?: ""
                        refreshToken = data.token?.refreshToken ?: ""
                        tokenRefreshed = true
                    }
                }
            }

            is KsResult.Error -> {
                val exception = result.exception
                if (exception is ResultWrapper && exception.code == 1003) {
                    // token过期了，刷新token无效 重新登录
                    withContext(Dispatchers.Main) {
                        NetComponent.tokenCallback?.onErrorCode(result.code, exception.message)
                    }
                }
            }

        }
        } finally {
        // Runs even when the request throws, so waiters stop polling; the exception then
        // propagates to the winning caller.
        isRefreshing.compareAndSet(true, false)
        }
        return tokenRefreshed
    }


    /**
     * 刷新token 如果token和refreshToken过期，那么需要重新登录
     */
    @WorkerThread
    suspend fun refreshTokenLocked(): Boolean {
        if (isRefreshing.compareAndSet(false, true)) {
            // Reset before the request so a result from an earlier refresh is not reported for
            // this one.
            tokenRefreshed = false
            // 更新
            return requestRefreshToken()
        } else {
            // 等待中
            while (isRefreshing.get()) {
                // Waiters may return up to a second after the refresh actually ends.
                delay(1000)
            }
            return tokenRefreshed
        }
    }

}
