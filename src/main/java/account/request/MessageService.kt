package account.request

import account.BaseLoginRepository
import app.callback.RequestTemplate
import app.callback.ResultListener
import com.ks.component.basedata.AccoutInfo
import kotlinx.coroutines.CoroutineScope

/**
 * Login requests (SMS code, code login, status, logout); like AccountQueryRequest, each wraps one
 * BaseLoginRepository call and hands it to RequestTemplate.requestTemplate.
 */
class MessageService() {

    /**
     * The int is not used; this behaves like the no-arg constructor.
     */
    constructor(@Suppress("UNUSED_PARAMETER") flags: Int) : this()

    //获取短信验证码
    fun sendCode(mobile: String, scope: CoroutineScope? = null, listener: ResultListener<Any?>? = null) {
        RequestTemplate.requestTemplate({ BaseLoginRepository.loginSmsCodeGet(mobile) }, listener, scope)
    }

    //手机号验证码登录
    fun verifyCode(mobile: String, code: String, scope: CoroutineScope? = null, listener: ResultListener<AccoutInfo?>? = null) {
        RequestTemplate.requestTemplate({ BaseLoginRepository.loginMobile(mobile, code) }, listener, scope)
    }

    //检测登录状态（二次登录）
    fun g(scope: CoroutineScope? = null, listener: ResultListener<Any>? = null) {
        RequestTemplate.requestTemplate({ BaseLoginRepository.loginStatusQuery() }, listener, scope)
    }

    //退出登录
    fun logout(scope: CoroutineScope? = null, listener: ResultListener<Any>? = null) {
        RequestTemplate.requestTemplate({ BaseLoginRepository.logout() }, listener, scope)
    }
}
