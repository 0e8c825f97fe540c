/*
 * Keeps the access and refresh tokens in PrefDelegate-backed properties and makes sure that
 * callers refreshing at the same time share one network request. The first caller of
 * refreshTokenLocked wins the atomic flag, resets the shared result and runs requestRefreshToken
 * through TokenRepository. Other callers poll until the flag clears, then return that shared
 * result. The finally block clears the flag on every outcome.
 */
package app.token2

import androidx.annotation.WorkerThread
import app.error.DisplayError
import com.ks.network.base.BaseResult
import com.ks.network.bean.TokenBean
import com.ks.component.network.common.NetComponent
import kotlinx.coroutines.delay
import galnodex.PrefDelegate
import java.util.concurrent.atomic.AtomicBoolean

object TokenHolder {
    const val TOKEN_KEY = "token"
    const val REFRESH_TOKEN_KEY = "refresh_token"

    @Volatile
    private var refreshed = false
    private var refreshing = AtomicBoolean(false)

    private val tokenStore = PrefDelegate(TOKEN_KEY, "")
    private val refreshTokenStore = PrefDelegate(REFRESH_TOKEN_KEY, "")
    private val repository by lazy { TokenRepository() }

    var token: String by tokenStore
    var refreshToken: String by refreshTokenStore


    fun clearTokens() {
        token = ""
        refreshToken = ""
    }

    /**
     * 如果刷新了token返回 true
     */
    @WorkerThread
    suspend fun refreshTokenLocked(): Boolean {
        // Only one caller can switch the flag from false to true. Resetting refreshed first means
        // a failed refresh reports false even if an earlier refresh succeeded.
        if (refreshing.compareAndSet(false, true)) {
            refreshed = false
            return requestRefreshToken()
        }
        // Waiters check once a second, so they may return up to a second after the refresh ends. A
        // caller arriving after the flag cleared skips the loop and gets the last result at once.
        while (refreshing.get()) {
            // 轮询检查
            delay(1000L)
        }
        return refreshed
    }

    @WorkerThread
    private suspend fun requestRefreshToken(): Boolean {
        try {
        val result = repository.refreshToken()
        if (result is BaseResult.Success) {
            // Code 1003 inside a success goes to the token callback, if one is set, and leaves the
            // tokens unchanged and refreshed false.
            if (result.code == 1003) {
                NetComponent.tokenCallback?.onErrorCode(result.code, result.message)
            } else {
                // Null data leaves refreshed false. Null fields are stored as empty strings.
                result.data?.also {
                    token = it.token ?: ""
                    refreshToken = it.refreshToken ?: ""
                    refreshed = true
                }
            }
        } else if (result is BaseResult.Error) {
            val exception = result.exception
            if (exception is DisplayError && exception.code == 1003) {
                NetComponent.tokenCallback?.onErrorCode(result.code, exception.displayMessage)
            }
        }
        } finally {
        // This runs even if the repository call throws, so waiters are released. The exception
        // still reaches the winning caller, which then skips the return.
        refreshing.compareAndSet(true, false)
        }
        return refreshed
    }
}
