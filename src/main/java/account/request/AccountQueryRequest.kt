/*
 * Exposes account operations such as binding, unbinding, changing the binding, cancelling,
 * querying and profile updates as callback-style calls. Each method wraps one AccountRepository
 * call in a lambda and hands it to RequestTemplate.requestTemplate, together with the optional
 * listener and coroutine scope. The class keeps no state, so its methods can be called in any
 * order and on any instance. Results reach the caller only through the ResultListener.
 */
package account.request

import account.AccountRepository
import app.callback.RequestTemplate
import app.callback.ResultListener
import kotlinx.coroutines.CoroutineScope
import com.ks.component.basedata.AccountList
import com.ks.component.basedata.AccoutBind
import com.ks.component.basedata.AccoutInfo

class AccountQueryRequest {

    //账号绑定
    fun accountBind(bindAccount: String,bindType:String,smsCode:String, scope: CoroutineScope? = null, callback: ResultListener<AccoutBind>? = null) {
        // The repository call is passed as a lambda rather than invoked here, so RequestTemplate
        // decides when and in which scope it runs. A null scope or callback is handed on
        // unchanged.
        RequestTemplate.requestTemplate({AccountRepository.accountBind(bindAccount,bindType,smsCode)},callback, scope)
    }

    //确认绑定账号
    fun accountBindCheck(bindAccount: String,bindType:String,smsCode:String, scope: CoroutineScope? = null, callback: ResultListener<Any>? = null) {
        RequestTemplate.requestTemplate({AccountRepository.accountBindCheck(bindAccount,bindType,smsCode)},callback, scope)
    }

    //账号注销
    fun accountCancel(headImgUrl: String, scope: CoroutineScope? = null, callback: ResultListener<Any>? = null) {
        RequestTemplate.requestTemplate({AccountRepository.accountCancel()},callback, scope)
    }

    //注销确认
    fun accountCancelCheck(headImgUrl: String, scope: CoroutineScope? = null, callback: ResultListener<Any>? = null) {
        RequestTemplate.requestTemplate({AccountRepository.accountCancelCheck()},callback, scope)
    }

    //换绑账号
    fun accountChange(bindAccount: String,bindType:String,smsCode:String, scope: CoroutineScope? = null, callback: ResultListener<AccoutBind>? = null) {
        RequestTemplate.requestTemplate({AccountRepository.accountChange(bindAccount,bindType,smsCode)},callback, scope)
    }

    //确认换绑账号
    fun accountChangeCheck(mobile: String,smsCode:String,mobileFlag:String, scope: CoroutineScope? = null, callback: ResultListener<Any>? = null) {
        // The arguments run mobile, smsCode, mobileFlag, unlike the bindAccount, type, smsCode
        // order of the binding methods, so callers must not swap them by analogy.
        RequestTemplate.requestTemplate({AccountRepository.accountChangeCheck(mobile,smsCode,mobileFlag)},callback, scope)
    }

    //更新头像
    fun accountHeaderUpdate(headImgUrl: String, scope: CoroutineScope? = null, callback: ResultListener<Any>? = null) {
        RequestTemplate.requestTemplate({AccountRepository.accountHeaderUpdate(headImgUrl)},callback, scope)
    }

    //查询账号关联
    fun accountList(scope: CoroutineScope? = null, callback: ResultListener<AccountList>? = null) {
        RequestTemplate.requestTemplate({AccountRepository.accountList()},callback, scope)
    }

    //查询关联账号信息
    fun accountQuery(scope: CoroutineScope? = null, callback: ResultListener<AccoutInfo>? = null) {
        RequestTemplate.requestTemplate({AccountRepository.accountQuery()},callback, scope)
    }

    //解除账号绑定
    fun accountUnBind(bindAccount: String,unBindType:String,smsCode:String, scope: CoroutineScope? = null, callback: ResultListener<Any>? = null) {
        RequestTemplate.requestTemplate({AccountRepository.accountUnBind(bindAccount,unBindType,smsCode)},callback, scope)
    }

    //修改账号基本信息
    fun accountUpdate(
        headImgUrl: String? = null,//头像
        sex: String? = null,//性别
        firstName: String? = null,//姓名
        introduction: String? = null,//简介
        scope: CoroutineScope? = null, callback: ResultListener<AccoutInfo>? = null
    ) {
        // If all four fields are null or empty, no request is made and the callback is never
        // invoked. For example, accountUpdate(sex = "") returns here silently.
        if (headImgUrl.isNullOrEmpty() && sex.isNullOrEmpty() && firstName.isNullOrEmpty() && introduction.isNullOrEmpty()){
            return
        }
        RequestTemplate.requestTemplate({
            // Once any field is non-empty, the other fields are forwarded as they are, nulls and
            // empty strings included. For example, sex = "1" with firstName = "" sends both
            // values.
            AccountRepository.accountUpdate(headImgUrl, sex, firstName, introduction)
        }, callback, scope)
    }

}
