/*
 * Runs a suspend request on an IO coroutine and reports to an optional listener on the main
 * thread: onStart, then onFinish, then onResult, which carries data only for a Success with code
 * zero.
 */
package com.ks.component.baselogin.core.callback

import com.ks.frame.net.bean.KsResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.callback.ResultListener

/**
 * 数据请求模板
 */
class RequestTemeplate {

    companion object {
        /**
         * Falls back to GlobalScope when no scope is given, so the request is then not cancelled
         * with any caller's lifecycle.
         */
        fun <K> requestTemeplate(
            call: suspend () -> KsResult<K>,
            listener: ResultListener<K>?,
            scope: CoroutineScope? = null,
        ) {
            (scope ?: GlobalScope).launch(Dispatchers.IO) {
                withContext(Dispatchers.Main) {
                    listener?.onStart()
                }
                val result = call.invoke()
                withContext(Dispatchers.Main) {
                    listener?.onFinish()
                }
                when (result) {
                    is KsResult.Success -> {
                        withContext(Dispatchers.Main) {
                            // A Success with a nonzero code still yields null data, passing its
                            // code and message through.
                            if (result.code == 0) listener?.onResult(
                                result.data, result.code,
                                result.message
                            ) else listener?.onResult(null, result.code, result.message)
                        }
                    }
                    is KsResult.Error -> {
                        result.exception?.printStackTrace()
                        withContext(Dispatchers.Main) {
                            // The message is null when the Error holds no exception.
                            listener?.onResult(null, result.code, result.exception?.message)
                        }
                    }
                }
            }
        }
    }
}
