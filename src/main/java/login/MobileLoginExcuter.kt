/*
 * Handles SMS-code mobile login as an interceptor. interceptLogin takes the request only when
 * every input is present, then requestLogin hands doubleRequest to RequestTemplate on the
 * activity's lifecycle scope. doubleRequest logs in on the IO dispatcher and stores any returned
 * token and refresh token in TokenHolder. For a returning user with an id, it also queries the
 * account to fill in vip and user data before returning the login result.
 */
package login

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import account.AccountRepository
import account.BaseLoginRepository
import app.callback.RequestTemplate
import app.callback.BitmapResultListener
import app.callback.ResultListener
import app.login.AbstractLoginHandler
import com.ks.component.basedata.AccoutInfo
import com.ks.component.baselogin.bean.LoginParam
import com.ks.frame.net.bean.KsResult
import component.network.TokenHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 登录处理器：负责处理账号的登录，拦截与数据变更
 */
class MobileLoginExcuter : AbstractLoginHandler() {
    /**
     * 登录
     *
     * @param activity
     * @param loginParam
     * @param resultListener
     * @return 是否拦截返回true，否则false,false继续执行后续逻辑
     */
    override fun interceptLogin(
        activity: FragmentActivity?,
        loginParam: LoginParam?,
        resultListener: BitmapResultListener<AccoutInfo>?
    ): Boolean {
        // Returning false whenever any required input is missing lets later handlers run.
        if (activity == null || loginParam == null || loginParam.mobile == null || loginParam.smsCode == null) {
            return false
        }
        requestLogin(activity, loginParam.mobile!!, loginParam.smsCode!!, resultListener)
        return true
    }

    /**
     * 1.手机号验证码登录
     * 2.accountQuery
     */
    private suspend fun doubleRequest(mobile:String,smsCode:String) : KsResult<AccoutInfo> {
        val result = withContext(Dispatchers.IO) { BaseLoginRepository.loginMobile(mobile,smsCode)}
        if (result !is KsResult.Success<AccoutInfo>) {
            return result
        }
        val accoutInfo = result.data ?: return result
        // Tokens are saved before the account query is sent and stay saved even if that query
        // later fails.
        accoutInfo.token?.token?.let { TokenHolder.token = it }
        accoutInfo.token?.refreshToken?.let { TokenHolder.refreshToken = it }
        if (accoutInfo.user?.userId.isNullOrEmpty()) {
            return result
        }
        if (accoutInfo.user?.firstLogin == true) {//首次登陆，是否需要查询结果？
            return result
        }

        val resultQuery = withContext(Dispatchers.IO) { AccountRepository.accountQuery()}
        // A success with null data keeps the login values. An error replaces the whole result, and
        // any other result kind falls through to the login result.
        if (resultQuery is KsResult.Success) {
            resultQuery.data?.let {
                accoutInfo.vip = it.vip
                accoutInfo.user = it.user
            }
        } else if (resultQuery is KsResult.Error) {
            return resultQuery
        }
        return result
    }
    private fun requestLogin(activity: FragmentActivity, mobile:String, smsCode:String, resultListener: ResultListener<AccoutInfo>?) {
        RequestTemplate.requestTemplate({
            doubleRequest(mobile,smsCode)
        }, resultListener, activity.lifecycleScope)
    }
}
