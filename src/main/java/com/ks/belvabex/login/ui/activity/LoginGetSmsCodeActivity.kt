/*
 * Collects a phone number, requests an SMS code for it through the view model, and opens the phone
 * login page once the send succeeds. initData2 wires every listener and restores the last saved
 * number, while initView2 observes the view model's send result and routes it to
 * handleSmsCodeResult. The number is kept in a preference-backed property, so a later visit starts
 * prefilled. The activity registers with EventBus in initData2 and unregisters in onDestroy; in
 * between, bus events can close it.
 */
package com.ks.belvabex.login.ui.activity

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.ks.belvabex.base.AbsActivity
import com.ks.belvabex.base.bean.eventbus.BusMsg
import com.ks.belvabex.base.ktx.isLoginModuleDebugAlone
import com.ks.belvabex.base.ktx.uploadButtonClickEvent
import com.ks.belvabex.base.ktx.uploadShowEvent
import com.ks.belvabex.base.provider.UserAgreementProvider
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.login.databinding.LoginFragmentLoginPhoneBinding
import com.ks.belvabex.login.viewmodel.LoginModuleViewModel
import com.ks.belvabex.login.viewmodel.LoginModuleViewModelImpl

import org.koin.androidx.viewmodel.ext.android.viewModel

import app.util.Logger
import app.util.isNetworkAvailable
import app.util.showShortToast

import app.util5.isPhoneNumber
import util.setThrottledClickListener

import app.holder.EventBusHolder

import org.greenrobot.eventbus.Subscribe

import app.solnotia.PreferenceProperty

@Route(path = "/belvabex_module_login/login_get_sms_code_page")
class LoginGetSmsCodeActivity :
    AbsActivity<LoginFragmentLoginPhoneBinding, LoginModuleViewModel>() {

    /**
     * Stored under the "login_number" preference key with an empty default; it is read in
     * initData2 to prefill the field and written in openLoginByPhonePage.
     */
    var mLoginNumber by PreferenceProperty("login_number", "")

    private val viewModelImpl by viewModel<LoginModuleViewModelImpl>()

    /**
     * Built lazily, so the router provider is only looked up when a protocol link is tapped
     * outside debug-alone mode.
     */
    val agreementProvider: UserAgreementProvider by lazy {
        KsRouterHelper.buildUserAgreementProvider() as UserAgreementProvider
    }

    override fun initView2() {
        // Each emitted state goes to handleSmsCodeResult, which either advances to the login page
        // or shows an error toast.
        viewModelImpl?.smsCodeState?.observe(this) { state ->
            handleSmsCodeResult(state)
        }
    }

    override fun initListeners() {
    }

    /**
     * Registers with EventBus before any wiring, which pairs with the unregister call in
     * onDestroy.
     */
    override fun initData2() {
        EventBusHolder.getInstance()?.register(this)
        binding.btnLoginGetSmscode.setThrottledClickListener {
            // The agreement checkbox is checked first, so an unchecked box blocks the request even
            // when the number is valid.
            if (!binding.checkView.isChecked) {
                showShortToast("请先阅读并同意协议")
                return@setThrottledClickListener
            }
            if (validatePhoneNumber()) {
                uploadButtonClickEvent("get")
                // The click event has already been uploaded by this point, so a tap while offline
                // is still reported.
                if (!this.isNetworkAvailable()) {
                    showShortToast("网络错误")
                    return@setThrottledClickListener
                }
                viewModelImpl.sendSmsCode(binding.edtLoginPhoneMobile.text.toString())
            }
        }
        // Sets the initial button state from the saved number. The setText on the else branch runs
        // before the TextWatcher is added, so this branch sets the state itself. Any non-empty
        // saved number enables the button, whatever its length.
        if (mLoginNumber.isNullOrEmpty()) {
            binding.btnLoginGetSmscode.alpha = 0.5f
            binding.btnLoginGetSmscode.isClickable = false
            binding.imgLoginPhoneClearNumber.visibility = View.GONE
        } else {
            binding.btnLoginGetSmscode.alpha = 1f
            binding.btnLoginGetSmscode.isClickable = true
            binding.imgLoginPhoneClearNumber.visibility = View.VISIBLE
            binding.edtLoginPhoneMobile.setText(mLoginNumber)
        }
        binding.edtLoginPhoneMobile.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                // Only an exact length of 11 enables the button. For example, 10 or 12 characters
                // leave it at alpha 0.5 and not clickable, and the clear icon hidden.
                if (editable.toString().isNotEmpty() && editable.toString().length == 11) {
                    binding.btnLoginGetSmscode.alpha = 1f
                    binding.btnLoginGetSmscode.isClickable = true
                    binding.imgLoginPhoneClearNumber.visibility = View.VISIBLE
                } else {
                    binding.btnLoginGetSmscode.alpha = 0.5f
                    binding.btnLoginGetSmscode.isClickable = false
                    binding.imgLoginPhoneClearNumber.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
        binding.edtLoginPhoneMobile.setOnFocusChangeListener { view, b ->
            if (b) {
                // Moves the caret to the end of any prefilled text when the field gains focus.
                binding.edtLoginPhoneMobile.setSelection(binding.edtLoginPhoneMobile.text.length)
            }
        }
        binding.imgLoginPhoneClearNumber.setThrottledClickListener {
            binding.edtLoginPhoneMobile.setText("")
        }
        binding.txtLoginUserProtocol.setThrottledClickListener {
            if (!isLoginModuleDebugAlone()) {
                // In debug-alone mode, each protocol link opens a fixed page instead of the URL
                // from agreementProvider.
                KsRouterHelper.commonWebView("用户协议", agreementProvider.getUserSecret())
            } else {
                KsRouterHelper.commonWebView("用户协议", "https://www.baidu.com")
            }
        }
        binding.txtLoginServiceProtocol.setThrottledClickListener {
            if (!isLoginModuleDebugAlone()) {
                KsRouterHelper.commonWebView(
                    "用户服务隐私协议",
                    agreementProvider.getUserService()
                )
            } else {
                KsRouterHelper.commonWebView(
                    "用户服务隐私协议",
                    "https://www.baidu.com"
                )
            }
        }
        binding.txtLoginChilldrenProtocol.setThrottledClickListener {
            if (!isLoginModuleDebugAlone()) {
                KsRouterHelper.commonWebView("儿童隐私协议", agreementProvider.getChildProtect())
            } else {
                KsRouterHelper.commonWebView("儿童隐私协议", "https://www.baidu.com")
            }
        }
    }

    private fun handleSmsCodeResult(state: LoginModuleViewModelImpl.SmsCodeUIModel) {
        if (state.sendCodeSuccess) {
            showShortToast("发送验证码成功")
            openLoginByPhonePage()
        } else {
            // A null or empty error message shows nothing, so a failed send can pass silently.
            state.sendCodeErrorMsg?.takeIf { errorMsg -> errorMsg.isNotEmpty() }
                ?.let { errorMsg -> showShortToast(errorMsg) }
        }
    }

    /**
     * Both checks always run without returning early, so a failing input can show two toasts in a
     * row. The result is true only when neither check failed.
     */
    fun validatePhoneNumber(): Boolean {
        val numberNotNull = binding.edtLoginPhoneMobile.text.toString()
        var isPhoneNumber = true
        if (TextUtils.isEmpty(numberNotNull)) {
            showShortToast("手机号不能为空")
            isPhoneNumber = false
        }
        if (!numberNotNull.isPhoneNumber()) {
            showShortToast("请输入正确的手机号")
            isPhoneNumber = false
        }
        return isPhoneNumber
    }

    /**
     * 保存手机号并跳转到手机号登录页
     */
    fun openLoginByPhonePage() {
        // The number is saved before navigating, so the next visit to this page shows it again.
        mLoginNumber = binding.edtLoginPhoneMobile.text.toString()
        KsRouterHelper.loginByPhonePage(mLoginNumber)
    }

    @Subscribe
    fun onLoginPageCloseEvent(event: BusMsg<Any>) {
        when (event.code) {
            BusMsg.LOGIN_CLOSE_LOGIN_PAGE_EVENT -> {
                Logger.e("smscode onLoginPageCloseEvent  close", "dev")
                finish()
            }

            BusMsg.JUMP_LIMIT_LOGIN_PAGE -> {
                // Closes the page for this code only when the event data is an Int; any other data
                // leaves it open.
                if (event.data is Int) {
                    finish()
                }
            }

            BusMsg.JUMP_WRITTEN_OFF_PAGE -> {
                finish()
            }

            else -> {}
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHolder.getInstance()?.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Reports a show event each time the page returns to the foreground, not only on first
        // creation.
        uploadShowEvent()
    }


}
