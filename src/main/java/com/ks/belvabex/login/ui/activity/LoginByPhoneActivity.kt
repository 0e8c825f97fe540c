/*
 * Drives the SMS-code step of phone login: it shows the masked number, runs a 60-second resend
 * countdown, and sends the typed code with the phone number from the intent to the view model.
 * Results come back through three LiveData streams observed in initView2 and go to the companion's
 * handlers, which open the profile-completion page, close the login flow, or post event-bus
 * messages for blocked or cancelled accounts. The activity registers on the event bus in initData2
 * and unregisters in onDestroy, and its subscriber finishes this page for the close, limit and
 * written-off codes, including the ones it posts itself. The firstCountdown flag keeps a second
 * countdown from starting while one is running.
 */
package com.ks.belvabex.login.ui.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.ks.kotilin.login.VerificationSmsCodeView
import com.ks.belvabex.base.AbsActivity
import com.ks.belvabex.base.bean.eventbus.BusMsg
import com.ks.belvabex.base.ktx.isLoginModuleDebugAlone
import com.ks.belvabex.base.ktx.uploadButtonClickEvent
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.login.R
import com.ks.belvabex.login.databinding.LoginFragmentSmsCodeBinding
import com.ks.belvabex.login.bean.IllegalLogin
import com.ks.belvabex.login.viewmodel.LoginModuleViewModel
import com.ks.belvabex.login.viewmodel.LoginModuleViewModelImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.holder.EventBusHolder
import app.util.SoftInputHelper
import app.util.isNetworkAvailable
import app.util.showShortToast
import app.util5.maskPhone
import lib.core.module.widget.keyboard.SoftKeyboardUtil
import util.LogUtil
import util.setThrottledClickListener
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/*
* 手机号登录页面，输入验证码
* */
@Route(path = "/belvabex_module_login/login_by_phone_page")
class LoginByPhoneActivity : AbsActivity<LoginFragmentSmsCodeBinding, LoginModuleViewModel>() {

    /**
     * Koin builds the view model with this activity passed as its constructor parameter.
     */
    private val viewModelLazy by viewModel<LoginModuleViewModelImpl> { parametersOf(this) }
    private fun getViewModel() = viewModelLazy

    //登录注册用户类型
    enum class UserType(private val value: Int) {
        /**
         * getValue exposes these numbers as 0 and 1.
         */
        NewUser(0),// 新用戶
        OldUser(1);// 老用戶

        fun getValue(): Int {
            return value
        }
    }

    /**
     * Read from the intent only once, on first access; it is null when the "login_by_phone_number"
     * extra is absent.
     */
    private val phoneNumberLazy = lazy {
        intent?.getStringExtra("login_by_phone_number")
    }

    fun getPhoneNumber(): String? {
        return phoneNumberLazy.value
    }

    fun getLayoutId(): Int {
        return R.layout.login_fragment_sms_code
    }

    override fun initData() {

    }

    /**
     * Every result of login, code sending and account checks reaches the UI through these
     * observers, so they must be attached before any request completes.
     */
    override fun initView2() {
        getViewModel()?.apply {
            loginByPhoneState.observe(this@LoginByPhoneActivity, Observer {
                onLoginResult(it)
            })
            smsCodeState.observe(this@LoginByPhoneActivity, Observer {
                onSendCodeResult(it)
            })
            loginUiState.observe(this@LoginByPhoneActivity, Observer {
                onIllegalLogin(it)
            })
        }
    }

    override fun initListeners() {

    }

    @ObsoleteCoroutinesApi
    override fun initData2() {
        // Registration here is paired with unregister in onDestroy; without it the close events
        // handled by onLoginPageCloseEvent would never reach this page.
        EventBusHolder.getInstance()?.register(this)
        findViewById<ImageView>(R.id.img_toolbar_left_icon)?.let {
            it.setThrottledClickListener {
                SoftInputHelper.hideSoftInput(this@LoginByPhoneActivity)
                finish()
            }

        }
        val number = getPhoneNumber()?.let { it.maskPhone() }
        findViewById<TextView>(R.id.txt_login_sms_code_phone_number).text = "已发送至 $number"

        findViewById<TextView>(R.id.txt_login_sms_code_retry).let {
            it.setThrottledClickListener {
                uploadButtonClickEvent("get", "yw_login")
                // The network check and resend only run when a phone number exists, but the input
                // is cleared and the countdown restarted in every case.
                getPhoneNumber()?.let {
                    if (!this@LoginByPhoneActivity.isNetworkAvailable()) {
                        this@LoginByPhoneActivity.showShortToast("网络错误")
                    } else {
                        getViewModel()?.sendSmsCode(getPhoneNumber() ?: "")
                    }
                }
                findViewById<VerificationSmsCodeView>(R.id.customview_login_sms_code).clearInput()
                startTimerContires()
            }
        }
        // The first countdown starts as soon as the page opens, because a code was already sent
        // before this page was shown.
        startTimerContires()


        findViewById<VerificationSmsCodeView>(R.id.customview_login_sms_code).apply {
            requestFocus()

            setOnCodeFinishListener(object : VerificationSmsCodeView.OnCodeFinishListener {
                override fun onTextChanged(view: View, content: String) {

                }


                // Fires once the view reports the code as fully entered; login is only attempted
                // when a phone number exists.
                override fun onComplete(view: View, content: String) {
                    getPhoneNumber()?.let {
                        getViewModel()?.loginByMobile(it, content)
                    }
                }
            })
        }

    }

    companion object {

        private fun LoginByPhoneActivity.onLoginResult(result: LoginModuleViewModelImpl.LoginByPhoneUIModel) {
            // A token with no user info counts as success; loadData is then asked for on the view
            // model.
            if (result.userInfoBean == null && result.tokenBind != null) {
                uploadButtonClickEvent("success", "yw_login")
                getViewModel()?.loadData()
            }

            // With user info, any missing nickname, birthday, or a sex that is empty or "2" sends
            // the user to the profile-completion page; only a complete profile with a user ID
            // closes the login flow.
            if (result.userInfoBean != null) {
                if (result.userInfoBean.user?.nickname.isNullOrEmpty()) {
                    SoftInputHelper.hideSoftInput(this)
                    KsRouterHelper.loginImproveUserinfoPage()
                } else if (result.userInfoBean.user?.sex.isNullOrEmpty() || result.userInfoBean.user?.sex == "2") {
                    SoftInputHelper.hideSoftInput(this)
                    KsRouterHelper.loginImproveUserinfoPage()
                } else if (result.userInfoBean.user?.birthday.isNullOrEmpty()) {
                    SoftInputHelper.hideSoftInput(this)
                    KsRouterHelper.loginImproveUserinfoPage()
                } else if (result.userInfoBean.user?.userId.isNullOrEmpty()) {
                    // 用户ID为空时不做处理
                } else {
                    // Outside standalone debug mode the close event is posted to every registered
                    // login page, and this page finishes as well.
                    if (!isLoginModuleDebugAlone()) {
                        EventBusHolder.getInstance()?.post(BusMsg(BusMsg.LOGIN_CLOSE_LOGIN_PAGE_EVENT, Any()))
                        this.finish()
                    } else {
                        this.showShortToast("跳转首页")
                    }
                }
            }
            // Both fields null is the only case reported as a login failure.
            if (result.userInfoBean == null && result.tokenBind == null) {
                uploadButtonClickEvent("fail", "yw_login")
            }

        }

        private fun LoginByPhoneActivity.onSendCodeResult(result: LoginModuleViewModelImpl.SmsCodeUIModel) {
            if (result.sendCodeSuccess) {
                this.showShortToast("发送验证码成功")
            } else {
                // A failed send with no message shows nothing.
                if (!result.sendCodeErrorMsg.isNullOrEmpty()) {
                    this.showShortToast(result.sendCodeErrorMsg)
                }
            }
        }


        private fun showKeyboard(activity: LoginByPhoneActivity) {
            SoftKeyboardUtil.show(activity, activity)
        }

        /**
         * Unlike the other handlers this one needs no activity, since it only posts event-bus
         * messages, and the subscriber below finishes the page for both codes.
         */
        private fun onIllegalLogin(result: LoginModuleViewModelImpl.LoginUIModel) {
            if (result.illegalLogin != null) {
                val illegalLogin: IllegalLogin = result.illegalLogin
                if (illegalLogin == IllegalLogin.AccountCancellation) {
                    EventBusHolder.getInstance()?.post(BusMsg(BusMsg.JUMP_WRITTEN_OFF_PAGE, null))
                } else if (illegalLogin == IllegalLogin.DeviceBlockLogin) {
                    EventBusHolder.getInstance()?.post(BusMsg(BusMsg.JUMP_LIMIT_LOGIN_PAGE, 2001))
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering after super.onDestroy keeps the destroyed activity from receiving further
        // bus events.
        EventBusHolder.getInstance()?.unregister(this)
    }

    /**
     * True when no countdown is running; startTimer clears it while ticking and sets it back after
     * the last tick.
     */
    private var firstCountdown = true

    @ObsoleteCoroutinesApi
    private suspend fun startTimer() {
        // The retry button is disabled even when a countdown is already running; only setRetryText
        // re-enables it after the final tick.
        findViewById<TextView>(R.id.txt_login_sms_code_retry).isClickable = false
//        如果不是第一次倒计时
        if (!firstCountdown) {
            return
        }
        firstCountdown = false
        // A ticker with no initial delay fires immediately and then every 1000 ms, so 60 ticks
        // span about 59 seconds.
        val timer = ticker(1000, 0)
        var count = 60

        try {
            // Each tick lowers count by one: the first tick shows 59, and the 60th reaches 0,
            // which restores the plain label and re-enables the button.
            repeat(60) {
                timer.receive()
                LogUtil.d("start timer thread name ${Thread.currentThread().name}")
                withContext(Dispatchers.Main) {
                    count = count.minus(1)
                    setRetryText(count, count == 0)
                    // Resetting the flag only on the last tick lets the next retry start a new
                    // countdown.
                    firstCountdown = if (count == 0) true else false
                }
            }
        } finally {
            // Cancelling the ticker in finally stops it even when the lifecycle scope cancels the
            // loop early.
            timer.cancel()
        }
    }

    @ObsoleteCoroutinesApi
    private fun startTimerContires() {
        // Tied to lifecycleScope, so the countdown stops when the activity is destroyed.
        lifecycleScope.launch {
            startTimer()
        }
    }


    private fun setRetryText(time: Int, isFinish: Boolean) {
        // isFinish is true only when the count reaches 0; earlier calls only change the text, so
        // the button stays disabled.
        if (isFinish) {
            findViewById<TextView>(R.id.txt_login_sms_code_retry)?.text = "重新发送"
            findViewById<TextView>(R.id.txt_login_sms_code_retry)?.isClickable = true
        } else {
            findViewById<TextView>(R.id.txt_login_sms_code_retry)?.text = "重新发送 （$time）"
        }
    }

    @Subscribe
    fun onLoginPageCloseEvent(event: BusMsg<Any>) {
        when (event.code) {
            BusMsg.LOGIN_CLOSE_LOGIN_PAGE_EVENT -> {
                LogUtil.e("loginbyphone  onLoginPageCloseEvent  close", "qfs")
                this.finish()
            }
            BusMsg.JUMP_LIMIT_LOGIN_PAGE -> {
                // onIllegalLogin posts this code with an Int payload, so that post finishes this
                // page; the same code with a non-Int payload is ignored.
                if (event.data != null && event.data is Int) {
                    this.finish()
                }
            }
            BusMsg.JUMP_WRITTEN_OFF_PAGE -> {
                this.finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The keyboard is shown 300 ms after each resume, through a message posted on the code
        // input view.
        findViewById<VerificationSmsCodeView>(R.id.customview_login_sms_code).postDelayed(
            {
                showKeyboard(this)
            }, 300
        )
    }
}
