/*
 * Drives a phone-login screen: loading the current account, sending an SMS code with a countdown,
 * verifying the code, and updating the user profile. Each public action starts a request object
 * with a ResultListener, and its onResult callback maps the result code to a new UI-model data
 * class. That model is written to the LiveData for that flow through a post helper. Successful
 * logins either store tokens in TokenHolder or persist the account through UserInfoHolder and
 * userInfoProvider. The canSendCode flag makes sure only one countdown runs at a time.
 */
package com.ks.belvabex.login.viewmodel

import android.text.TextUtils
import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import account.request.AccountQueryRequest
import account.request.MessageService
import app.callback.ResultListener
import app.holder.EventBusHolder
import service.LoginRepository
import util.log
import component.network.TokenHolder
import com.google.gson.Gson
import com.ks.component.basedata.AccoutInfo
import com.ks.component.basedata.TokenBind
import com.ks.frame.net.bean.KsResult
import com.ks.belvabex.audio.utils.BusMessageSender
import com.ks.belvabex.base.provider.UserInfoProvider
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.login.bean.CheckLoginResult
import com.ks.belvabex.login.bean.IllegalLogin
import com.ks.belvabex.login.bean.UserInfoHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.withContext
import java.io.UnsupportedEncodingException
import com.ks.belvabex.base.bean.eventbus.BusMsg

class LoginModuleViewModelImpl(val loginRepository: LoginRepository) : LoginModuleViewModel() {
    private val _loginUiState = MutableLiveData<LoginUIModel>()
    private val _loginByPhoneState = MutableLiveData<LoginByPhoneUIModel>()
    val loginByPhoneState: LiveData<LoginByPhoneUIModel> get() = _loginByPhoneState
    val loginUiState: LiveData<LoginUIModel> get() = _loginUiState

    private val _smsCodeState = MutableLiveData<SmsCodeUIModel>()
    val smsCodeState: LiveData<SmsCodeUIModel> get() = _smsCodeState
    private val _updateUserInfoState = MutableLiveData<UpdateUserInfoUIModel>()
    val updateUserInfoState: LiveData<UpdateUserInfoUIModel> get() = _updateUserInfoState

    /**
     * Set to false when a countdown starts and back to true only when startTimer's count reaches
     * 0, so a repeat call during a countdown returns at once.
     */
    private var canSendCode = true


    /**
     * The lazy block puts off the router lookup until first use; the cast throws
     * ClassCastException if the built provider is not a UserInfoProvider.
     */
    private val userInfoProvider by lazy {
        KsRouterHelper.buildUserInfoProvider() as UserInfoProvider
    }


    /**
     * On code 0 with data, the account is persisted and logged in; any other outcome posts only
     * the server message to loginByPhoneState.
     */
    override fun loadData() {
        AccountQueryRequest().accountQuery(null, object : ResultListener<AccoutInfo> {
            override fun onStart() {

            }

            override fun onFinish() {

            }

            override fun onResult(data: AccoutInfo?, code: Int, msg: String?) {
                Log.e("dbg", "查询用户信息: $data")
                if (code == 0 && data != null) {
                    saveUserAndLogin(data)
                } else {
                    postLoginByPhoneState(showError = msg)
                }
            }
        })
    }

    // counts down 60 seconds, one tick per second
    private suspend fun startTimer() {
        if (!canSendCode) return
        canSendCode = false
        // The initial delay of 0 makes the first receive return at once, so the first decrement
        // happens right away and the 60th comes about 59 seconds later.
        val tickerChannel = ticker(1000L, 0L)
        var count = 60
        repeat(60) {
            tickerChannel.receive()
            ("start timer thread name " + Thread.currentThread().name).log()
            // The count, the LiveData write and the flag change run on Main because setValue must
            // be called on the main thread; receive runs on whatever dispatcher the caller uses.
            // Trace: the first tick posts 59 and the last posts 0 with onTimerFinish true, which
            // also sets canSendCode back to true.
            withContext(Dispatchers.Main) {
                count--
                postSmsCodeState(onTimerFinish = count == 0, secondUntilFinished = count)
                canSendCode = count == 0
            }
        }

    }

    override fun loginByMobile(
        mobile: String,
        code: String,
        birthday: String?,
        gender: String?,
    ) {
        // On success the returned token pair goes to handleTokenBind with platform 2, and
        // loginByPhoneState then carries the tokens and the mobile number.
        MessageService().verifyCode(mobile, code, viewModelScope,
            object : ResultListener<AccoutInfo> {
                override fun onStart() {

                }

                override fun onFinish() {
                // Runs whatever the result, so the loading flag in loginUiState is always cleared
                // once verification ends.
                postLoginState(showLoading = false)
                }

                override fun onResult(data: AccoutInfo?, code: Int, msg: String?) {
                    Log.e("dbg", "onResult: $data" )
                    if (code == 0 && data != null) {
                        handleTokenBind(data.token, mobile = mobile, loginPlatform = 2)
                    } else if (code == 1008) {
                         postLoginByPhoneState(showError = msg)
                    } else {
                         postLoginByPhoneState(showError = msg)
                    }

                }
            })
    }

    override fun sendSmsCode(mobile: String) {
        MessageService().sendCode(mobile, viewModelScope,
            object : ResultListener<Any> {
                override fun onStart() {

                }

                override fun onFinish() {

                }

                // On success secondUntilFinished keeps its default of 60, which matches the
                // countdown's start. A null failure message becomes an empty string, so
                // sendCodeErrorMsg is never null.
                override fun onResult(data: Any?, code: Int, msg: String?) {
                    if (code == 0) {
                        postSmsCodeState(sendCodeSuccess = true, onTimerStart = true)
                    } else {
                        postSmsCodeState(sendCodeErrorMsg = msg ?: "")
                    }
                }
            })

    }

    override fun updateUserInfo(
        userId: String,

        username: String,
        sex: String,
        birthday: String,

        ) {
        AccountQueryRequest().accountUpdate(sex,username,birthday,null,viewModelScope,object : ResultListener<AccoutInfo>{
            override fun onStart() {

            }

            override fun onFinish() {

            }

            override fun onResult(data: AccoutInfo?, code: Int, msg: String?) {
                // Needs code 0 and a non-null user; any other response posts a failed model that
                // carries the server message.
                if (code==0&&data!=null&&data.user!=null){
                    // The stored JSON is read so an appUserId that the server leaves null or empty
                    // is copied back from the local copy.
                    val userLocal = Gson().fromJson(userInfoProvider.getUserJson(), AccoutInfo::class.java)
                    if (data.user?.appUserId==null|| data.user?.appUserId?.isEmpty()==true){
                        data.user?.appUserId = userLocal?.user?.appUserId
                    }
                    // The data is serialized after that merge, so the saved JSON includes the
                    // restored appUserId.
                    val json = Gson().toJson(data)
                    UserInfoHolder.saveUser(json,data)
                    // UPDATE_USER_INFO is sent only when an event bus instance exists; the
                    // LiveData update below happens either way.
                    val store = EventBusHolder.getInstance()
                    if (store != null) {
                        BusMessageSender.post(BusMsg.UPDATE_USER_INFO, null, store)
                    }


                    _updateUserInfoState.value =  UpdateUserInfoUIModel(data,true, null)

                }else{
                    _updateUserInfoState.value =  UpdateUserInfoUIModel(null,false, msg)

                }
            }
        })
    }

    /**
     * Null or empty input returns null rather than an empty string. Each byte is masked with 0xFF
     * to get 0..255, so byte -1 becomes "ff" and not a sign-extended value, and a single hex digit
     * is padded, so 0x0A becomes "0a".
     */
    fun bytesToHex(src: ByteArray?): String? {
        val stringBuilder = StringBuilder("")
        if (src == null || src.isEmpty()) {
        return null
         }
        for (i in src.indices) {
        val v = src[i].toInt() and 0xFF
        val hv = Integer.toHexString(v)
        if (hv.length < 2) {
        stringBuilder.append(0)
        }
        stringBuilder.append(hv)
        }
        return stringBuilder.toString()
    }

    /**
     * UTF-8 bytes are turned into lowercase hex, so "13" gives bytes 0x31 and 0x33 and the result
     * "3133". An empty mobile gives null because bytesToHex returns null for an empty array.
     */
    fun encodeMobileToHex(mobile: String): String? {
        try {
            val encodedBytes = mobile.toByteArray(charset("UTF-8"))
            return bytesToHex(encodedBytes)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

        return null
    }


    /**
     * checkLoginResult is reduced to showBindMobilePage, which is true whenever it is non-null.
     */
    @MainThread
    private fun postLoginState(
        showLoading: Boolean = false,
        showError: String? = null,
        checkLoginResult: CheckLoginResult? = null,
        illegalLogin: IllegalLogin? = null,
        mobile: String? = null,
        loginPlatform: Int? = 2,
    ) {
        _loginUiState.value = LoginUIModel(
            showLoading,
            showError,
            checkLoginResult != null,
            illegalLogin,
            mobile,
            loginPlatform
        )
    }

    /**
     * Each call builds a complete model, so any field not passed resets to null. An error post
     * therefore also clears userInfoBean and tokenBind.
     */
    private fun postLoginByPhoneState(
        mobile: String? = null,
        loginPlatform: Int? = 2,
        userInfoBean: AccoutInfo? = null,
        tokenBind: TokenBind? = null,

        showError: String? = null,

        ) {
        _loginByPhoneState.value =
            LoginByPhoneUIModel(userInfoBean, tokenBind, mobile, loginPlatform, showError)
    }

    @MainThread
    private fun postSmsCodeState(
        sendCodeSuccess: Boolean = false,
        sendCodeErrorMsg: String = "",
        onTimerStart: Boolean = false,
        onTimerFinish: Boolean = false,
        secondUntilFinished: Int? = 60
    ) {
        _smsCodeState.value = SmsCodeUIModel(
            sendCodeSuccess,
            sendCodeErrorMsg,
            onTimerStart,
            onTimerFinish,
            secondUntilFinished
        )
    }

    /**
     * With null input nothing is saved and login is not called, but a model with a null user is
     * still posted.
     */
    fun saveUserAndLogin(userInfoBean: AccoutInfo?) {
        userInfoBean?.let {
            val json = Gson().toJson(it)
            UserInfoHolder.saveUser(json,it)
            userInfoProvider.login()
        }
        postLoginByPhoneState(userInfoBean = userInfoBean)
    }


    /**
     * Only non-null token and refreshToken values overwrite TokenHolder, so a response without a
     * refresh token keeps the one already held.
     */
    private fun handleTokenBind(
        tokenBind: TokenBind? = null,
        userInfoBean: AccoutInfo? = null,
        mobile: String?,
        loginPlatform: Int = 2

    ) {
        tokenBind?.token?.let { TokenHolder.token = it }
        tokenBind?.refreshToken?.let { TokenHolder.refreshToken = it }
        postLoginByPhoneState(mobile, loginPlatform, userInfoBean, tokenBind)

    }


    /**
     * Code 4030 maps to AccountCancellation. Code 4025 posts DeviceBlockLogin only when the
     * message contains "ID:"; for example, "blocked ID:42" splits into two parts, while a 4025
     * message without "ID:" posts nothing. Any other code shows the message.
     */
    @MainThread
    private fun handleLoginResultError(result: KsResult.Success<TokenBind?>) {
        when (result.code) {
            4030 -> {
                postLoginState(illegalLogin = IllegalLogin.AccountCancellation)
            }

            4025 -> {
                if (!TextUtils.isEmpty(result.message)) {
                    val errorMsg = result.message.split("ID:")
                    if (errorMsg.size > 1) errorMsg[1].let { thirdAccountId ->
                        postLoginState(illegalLogin = IllegalLogin.DeviceBlockLogin)
                    }

                }

            }

            else -> {
                postLoginState(showError = result.message)
            }
        }
    }

    /**
     * showBindMobilePage comes from whether a CheckLoginResult was supplied.
     */
    data class LoginUIModel(
        val showLoading: Boolean,
        val showError: String?,
        val showBindMobilePage: Boolean?,
        val illegalLogin: IllegalLogin? = null,
        val mobile: String?,
        val loginPlatform: Int?,
    )

    data class LoginByPhoneUIModel(
        val userInfoBean: AccoutInfo?,
        val tokenBind: TokenBind?,
        val mobile: String?,
        val loginPlatform: Int?,
        val showError: String?,
    )

    /**
     * secondsUntilFinished counts down from 59 to 0 during the timer, and the send-success post
     * sets it to 60.
     */
    data class SmsCodeUIModel(
        val sendCodeSuccess: Boolean,
        val sendCodeErrorMsg: String = "",
        val onTimerStart: Boolean,
        val onTimerFinish: Boolean,
        val secondsUntilFinished: Int?,
    )

    /**
     * success is true only when the update returned a user; on failure userInfoBean is null and
     * showError holds the server message.
     */
    data class UpdateUserInfoUIModel(
        val userInfoBean: AccoutInfo? = null,
        val success: Boolean,
        val showError: String?,
    )
}
