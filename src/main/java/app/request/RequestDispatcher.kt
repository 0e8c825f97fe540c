/*
 * Routes a numeric request code to an account or message call, passing along the CoroutineScope
 * held in the request. Request is mutable and reused: update replaces both code and scope, build
 * returns the same instance, and dispatch acts on whatever values they hold at call time.
 */
package app.request

import app.callback.ResultListener
import kotlinx.coroutines.CoroutineScope
import account.request.AccountQueryRequest
import account.request.MessageService
import com.ks.component.basedata.AccountList
import com.ks.component.basedata.AccoutInfo
import java.security.InvalidParameterException
import java.util.HashMap

class RequestDispatcher {
    class Request(var code: Int, var params: CoroutineScope? = null) {

        fun build(): Request = this

        fun update(code: Int, params: CoroutineScope? = null): Request {
            this.code = code
            this.params = params
            return this
        }

        /**
         * The map is only checked for null and is not passed on; a null map makes codes 11000 to
         * 11002 do nothing, while any other code throws InvalidParameterException whatever the map
         * holds.
         */
        fun <T : Any> dispatch(map: HashMap<String, String>?, callback: ResultListener<T>? = null) {
            when (code) {
                11000 -> {
                    if (map != null) {
                        MessageService().sendMessage(params, callback as ResultListener<Any>?)
                    }
                }
                11001 -> {
                    if (map != null) {
                        AccountQueryRequest().accountQuery(params, callback as ResultListener<AccoutInfo>?)
                    }
                }
                11002 -> {
                    if (map != null) {
                        AccountQueryRequest().accountList(params, callback as ResultListener<AccountList>?)
                    }
                }
                else -> {
                    throw InvalidParameterException("还没实现")
                }
            }
        }
    }

}
