/*
 * Handles the network component's token callbacks: refreshing the token, reading certificate
 * strings from a config response, and reacting to server error codes. Codes not listed go to
 * onTokenExpired. It uses the URL stored by DiagnosticInterceptor, the state holder's whitelist
 * and its toast flag to decide whether to show the message. State is shared through
 * BaseAbsApplication: after every non-timeout expiry, extra is cleared and showToast is set back
 * to true.
 */
package app.base

import app.di.UserInfoHolderWrap
import app.holder.EventBusHolder
import app.util.showToast
import com.ks.component.network.common.NetComponent
import com.ks.frame.base.BaseApplication
import com.ks.belvabex.audio.utils.BusMessageSender
import com.ks.belvabex.base.BaseAbsApplication
import com.ks.belvabex.base.bean.eventbus.BusMsg
import com.ks.belvabex.base.route.KsRouterHelper
import component.network.TokenHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import thread.HandlerManager

class NetTokenCallback : NetComponent.TokenCallback {



    override suspend fun refreshToken(): Boolean? {

        // Delegates to TokenHolder and passes its Boolean? result through unchanged.
        return TokenHolder.refreshTokenLocked()
    }

    /**
     * Invalid JSON throws from the JSONObject constructor. Returns null when data.ssl.pems is
     * absent, an empty list when the array is empty, and skips entries that are not strings.
     */
    override fun parsePemList(resultJson: String): List<String>? {

        var pemList: ArrayList<String>? = null


        val dataObj = JSONObject(resultJson)

        val ssl = dataObj.optJSONObject("data")?.optJSONObject("ssl")
        val pems = ssl?.optJSONArray("pems")

        pems?.let {
            pemList = ArrayList<String>()

            for (index in 0 until pems.length()) {
                pems.get(index).let {
                    if(it is String){
                        pemList?.add(it)
                    }
                }
            }
        }

        return pemList
    }

    fun isTimeoutMessage(message: String?): Boolean {
        // Null, empty, or text without the fixed timeout phrase gives false.
        return message?.isNotEmpty() == true
                && message.contains("连接超时，请重试")
    }


    override fun onTokenExpired(message: String?) {

        if(isTimeoutMessage(message)){
            // A timeout expiry leaves extra and showToast as they were.
            return
        }

        val stateHolder = BaseAbsApplication.stateHolder

        val whitelistedPaths = stateHolder.whitelistedPaths
        val urlPath = BaseAbsApplication.extra
        lastToken = urlPath
        loginRequired = true
        // a request on a whitelisted path turns the toast off
        if(urlPath != null && whitelistedPaths != null){
            whitelistedPaths.forEach {
                // return@forEach only moves on to the next path; every entry is still visited.
                if(urlPath.contains(it)) {
                    // loginRequired is set back to true at the start of each expiry, so a
                    // whitelisted match turns the toast off for this call only.
                    loginRequired = false
                    return@forEach
                }
            }
        }
        // The toast needs the state holder's flag and no whitelist match. It is posted to the main
        // thread through HandlerManager.
        if(stateHolder.showToast && loginRequired == true){

            if(message != null) {
                HandlerManager.getInstance().postToMain {
                    showToast(BaseApplication.application, message)
                }
            }

        }
        // Clearing extra keeps the next expiry from matching an old URL. Resetting showToast means
        // an earlier false lasts for one expiry only.
        BaseAbsApplication.extra = ""
        stateHolder.showToast = true
    }

    private var loginRequired : Boolean? = true

    private var lastToken : String? = ""

    override fun onErrorCode(code: Int, message: String?) {

        when(code){
            1003 -> {
                // Logout runs on the IO dispatcher; the login page opens only when loginOut
                // returns true.
                GlobalScope.launch(Dispatchers.IO){
                    val loginOut = UserInfoHolderWrap.instance.loginOut()
                    if(loginOut == true){
                        KsRouterHelper.loginPage()
                    }
                }
            }
            4024 -> {
                // 4024 and 4025 post the same message and differ only in its second argument;
                // nothing is posted without an EventBusHolder instance.
                EventBusHolder.getInstance()?.post(
                    BusMsg(
                        BusMsg.JUMP_LIMIT_LOGIN_PAGE,
                        1000
                    )
                )
            }
            4025 -> {
                EventBusHolder.getInstance()?.post(
                    BusMsg(
                        BusMsg.JUMP_LIMIT_LOGIN_PAGE,
                        2000
                    )
                )
            }
            4030 -> {
                // Nothing is posted when there is no EventBusHolder instance.
                EventBusHolder.getInstance()?.let {
                    BusMessageSender.post(BusMsg.JUMP_WRITTEN_OFF_PAGE, null, it)
                }

            }
            100001,
            100002,
            100003,
            100004,
            100005,
            100006,
            100007,
            100008,
            100009 ->{
                // no handling for these codes
            }
            else -> {
                // Any code not listed above is handled as a token expiry.
                onTokenExpired(message)
            }
        }
    }
}
