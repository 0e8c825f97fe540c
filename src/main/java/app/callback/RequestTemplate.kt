/*
 * Runs a suspending request on the IO dispatcher and reports it to an optional listener on the
 * main dispatcher: onStart, then onFinish once the call returns, then onResult.
 */
package app.callback

import com.ks.frame.net.bean.KsResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Runs a request off the main thread and reports it to a ResultListener on the main thread, as
 * com.ks.component.baselogin.core.callback.RequestTemeplate does for its own listener type.
 */
object RequestTemplate {
    /**
     * Without a scope, the coroutine runs in GlobalScope and outlives any caller.
     */
    fun <K> requestTemplate(
        call: suspend () -> KsResult<K>,
        listener: ResultListener<K>?,
        scope: CoroutineScope? = null,
    ) {
        (scope ?: GlobalScope).launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                listener?.onStart()
            }
            // An exception thrown by the call is not caught here, so onFinish and onResult are
            // skipped.
            val result = call.invoke()
            withContext(Dispatchers.Main) {
                listener?.onFinish()
            }
            when (result) {
                is KsResult.Success -> withContext(Dispatchers.Main) {
                    // Only code 0 delivers data; e.g. a Success with code 5 gives onResult(null,
                    // 5, message).
                    if (result.code == 0) listener?.onResult(result.data, result.code, result.message)
                    else listener?.onResult(null, result.code, result.message)
                }
                is KsResult.Error -> {
                    result.exception.printStackTrace()
                    withContext(Dispatchers.Main) {
                        listener?.onResult(null, result.code, result.exception.message)
                    }
                }
            }
        }
    }
}
