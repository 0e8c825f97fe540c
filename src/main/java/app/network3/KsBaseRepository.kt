/*
 * Bridges repository calls to the HttpClientFactory singleton and turns backend result codes into
 * callbacks and DisplayError values. handleCode first passes any toast text to
 * tokenCallback.onTokenExpired on the main dispatcher. It then reacts to a few specific codes and
 * returns either a DisplayError or the response unchanged. Thrown errors are passed to
 * ErrorHandler.
 */
package app.network3

import android.text.TextUtils
import app.error.DisplayError
import app.error.ErrorHandler
import app.network2.BaseRepository
import com.ks.network.base.BaseResponse
import com.ks.component.network.common.NetComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

public open class KsBaseRepository() : BaseRepository() {
    /**
     * The flags value is ignored, so this constructor behaves the same as the no-arg one.
     */
    constructor(@Suppress("UNUSED_PARAMETER") flags: Int) : this()

    public fun <S> getDefaultService(serviceClass: Class<S>): S {
        return HttpClientFactory.instance.createDefaultService(serviceClass)
    }

    public fun <S> getService(clazz: Class<S>): S {
        return HttpClientFactory.instance.createService(clazz)
    }

    public override suspend fun <T> handleCode(response: BaseResponse<out T>): Any? {
        //来自后台的错误码
        var res: Any? = response
        // A non-empty message "m" with code 500 is sent as "m(S500)"; with code 0 it is sent as
        // "m" alone.
        val code: Int = correctCode(response)
        val message: String = correctToast(response)
        if (!TextUtils.isEmpty(message)) {
            withContext(Dispatchers.Main) {
                if (code == 0) {
                    NetComponent.tokenCallback?.onTokenExpired(message)
                } else {
                    NetComponent.tokenCallback?.onTokenExpired(message + "(S" + code + ")")
                }
            }
        }
        // Only 1001, 1003, 1040, 4008 and 4024 get special handling; any other code returns the
        // response itself, even when a toast was sent above.
        if (code == 1001) {
            res = if (NetComponent.tokenCallback == null) {
                DisplayError(code, retryable2 = false)
            } else {
                // retryable2 is true only when a callback exists and refreshToken returns true;
                // refreshToken runs in the caller's coroutine context, not on Main.
                DisplayError(code, retryable2 = NetComponent.tokenCallback?.refreshToken()==true)
            }
        } else if(code == 1003) {
            withContext(Dispatchers.Main) {
                // For 1003 with a non-empty toast, onTokenExpired is called twice: once above, and
                // once here with the correctMessage text and code, e.g. "msg(1003)".
                NetComponent.tokenCallback?.onTokenExpired(correctMessage(response)+"("+correctCode(response)+")")
            }
            res = DisplayError(code,correctMessage(response))
        }else if (code == 1040) {
            // Both branches return the same DisplayError; the callback only decides whether
            // onErrorCode is also invoked.
            res = if (NetComponent.tokenCallback == null) {
                DisplayError(code, correctMessage(response))
            } else {
                NetComponent.tokenCallback?.onErrorCode(code, correctMessage(response))
                DisplayError(code, correctMessage(response))
            }
        } else if (code == 4008) {
            // onErrorCode runs on the caller's dispatcher, not Main, and a null callback simply
            // skips it.
            NetComponent.tokenCallback?.onErrorCode(code, correctMessage(response))
            res = DisplayError(code, correctMessage(response))
        } else if (code == 4024) {
            NetComponent.tokenCallback?.onErrorCode(code, correctMessage(response))
            res = DisplayError(code, correctMessage(response))
        }
        return res
    }

    public override suspend fun handleException(e: Throwable): Throwable {
        // Leaves the mapping of thrown errors entirely to ErrorHandler.handle.
        return ErrorHandler.handle(e)
    }
}
