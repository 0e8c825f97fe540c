/*
 * Each public method is a one-line delegation, so a caller that passes no scope and no callback
 * still starts the request. Four methods reach BaseLoginRepository, and sendMessage uses the
 * private MessageRepository below.
 */
package account.request

import account.BaseLoginRepository
import app.api2.MessageApi
import app.callback.RequestTemplate
import app.callback.ResultListener
import app.token.RepositoryBase
import com.alibaba.fastjson.JSONObject
import com.ks.component.basedata.AccoutInfo
import kotlinx.coroutines.CoroutineScope
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Login-side requests (SMS code, code login, login status, logout) handed to
 * RequestTemplate.requestTemplate with the optional callback and scope.
 */
class MessageService(val type: Int = 0) {

    //发送验证码
    fun sendCode(mobile: String, scope: CoroutineScope? = null, callback: ResultListener<Any>? = null) {
        RequestTemplate.requestTemplate({ BaseLoginRepository.loginSmsCodeGet(mobile) }, callback, scope)
    }

    //验证码登录
    fun verifyCode(mobile: String, smsCode: String, scope: CoroutineScope? = null, callback: ResultListener<AccoutInfo>? = null) {
        // On success the callback receives the AccoutInfo that the mobile login returns.
        RequestTemplate.requestTemplate({ BaseLoginRepository.loginMobile(mobile, smsCode) }, callback, scope)
    }

    //检测二次登录
    fun checkLoginStatus(scope: CoroutineScope? = null, callback: ResultListener<Any>? = null) {
        RequestTemplate.requestTemplate({ BaseLoginRepository.loginStatusQuery() }, callback, scope)
    }

    //退出登录
    fun logout(scope: CoroutineScope? = null, listener: ResultListener<Any>? = null) {
        RequestTemplate.requestTemplate({ BaseLoginRepository.logout() }, listener, scope)
    }

    //发送订阅消息
    fun sendMessage(scope: CoroutineScope? = null, callback: ResultListener<Any>? = null) {
        RequestTemplate.requestTemplate({ MessageRepository.sendMessage() }, callback, scope)
    }

    /**
     * Private repository built on RepositoryBase, so sendMessage can use its safeApiCall and
     * executeResponse.
     */
    private object MessageRepository : RepositoryBase() {
        suspend fun sendMessage() = safeApiCall {
            // The body is an empty JSON object ("{}") sent with the JSON media type.
            val body = JSONObject().toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            // executeResponse turns the KsResponse from MessageApi into the KsResult that
            // safeApiCall hands back.
            executeResponse(getService(MessageApi::class.java).sendMessage(body))
        }
    }
}
