/*
 * Runs the launch screen. On create it registers for bus events and finishes a duplicate launcher
 * instance. Otherwise a logged-in user with no pending privacy update goes straight to the home
 * flow, and anyone else sees a consent layout whose text is built from protocol entries delivered
 * through the view model's UI state. Agreeing saves consent and enters the same home flow, while
 * refusing exits the process. The home flow opens the main tab once the main thread is idle, and a
 * main-tab-resumed bus message then finishes this screen.
 */
package com.ks.belvabex.ui.activity

import app.di.UserInfoHolderWrap
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.annotation.MainThread
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.holder.EventBusHolder
import com.ks.component.ui.R
import com.ks.belvabex.base.BaseAbsApplication
import com.ks.belvabex.base.bean.eventbus.BusMsg
import com.ks.belvabex.base.provider.UserInfoProvider
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.databinding.ActivitySplashBinding
import com.ks.belvabex.model.bean.PolicyBean
import com.ks.belvabex.viewmodel.MainViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.solnotia.PreferenceProperty
import app.util5.DeviceIdInNetHolder
import app.util5.TrackPoint
import app.settings.PhonePermissionSettings
import app.progress.actions.PlainLinkSpan
import app.util.dp2px
import app.config4.UserAgentHelper
import app.util.setGone
import app.util.setOnClick
import kotlin.system.exitProcess

/**
 * 闪屏页
 */
class SplashActivity : AppCompatActivity() {

    /**
     * Assigned only in showLayout, so formtTextView and the button handlers depend on that path
     * having run first.
     */
    private lateinit var binding: ActivitySplashBinding

    val mainViewModel: MainViewModel by viewModel()

    /**
     * Resolved on first use through the router helper; the cast throws if the router returns
     * another type.
     */
    val userInfoProvider by lazy {
        KsRouterHelper.buildUserInfoProvider() as UserInfoProvider
    }

    // 获取从上一个页面传递过来的来源activity名称
    private val originActivity: String
        get() {
            val intent = intent
            // Returns an empty string when there is no intent, no extra or a null extra, so
            // reportInitShow always passes a non-null source.
            return if (intent != null && intent.hasExtra("key_origin_activity")) {
                intent.getStringExtra("key_origin_activity") ?: ""
            } else ""
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusHolder.getInstance()?.register(this)
        // An early return skips the whole launch flow, but the registration above stays in place
        // until onDestroy unregisters it.
        if (finishIfDuplicateLauncher()) {
            return
        }
        setupLaunchFlow()
    }

    private fun setupLaunchFlow() {
        // A logged-in user with hasUpdateInfoPrivacy set still sees the layout, so the updated
        // terms can be accepted.
        if (BaseAbsApplication.isLogined() && !mainViewModel.hasUpdateInfoPrivacy) {
            proceedToApp()
        } else {
            showLayout()
        }
        // These calls run on both branches; the isLogined result is not used.
        userInfoProvider.isLogined()
        mainViewModel.getnewProtocal()
        checkNeedLogout()
    }

    private fun finishIfDuplicateLauncher(): Boolean {
        // The check applies only when another activity already sits below this one in the task, as
        // when the launcher icon is tapped again.
        if (!isTaskRoot) {
            val intent: Intent = getIntent()
            val intentAction = intent.action
            val isMainAction = Intent.ACTION_MAIN == intentAction
            // The intent must carry both the launcher category and the MAIN action; other intents
            // that bring this screen on top continue normally.
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intentAction != null && isMainAction) {
                finish()
                return true
            }
        }
        return false
    }

    fun checkNeedLogout() {
        val theNeedLogout = needLogout
        // An empty value means the preference was never written, so the logout runs once and the
        // app version name is then stored to mark it done.
        if (theNeedLogout.isEmpty()) {
            // The logout runs in lifecycleScope and is cancelled if the activity is destroyed; the
            // preference is written without waiting for it.
            lifecycleScope.launch {
                UserInfoHolderWrap.loginOut()
            }
            needLogout = UserAgentHelper.getAppVersionName()
        }
    }

    /**
     * Each policy whose content is found in the text gets a color span and a click span. For
     * example, the text "Read 《Terms》 now" with the content "《Terms》" spans 5 to 12.
     */
    fun formtTextView(ploxyText: String, policyList: List<PolicyBean>) {
        ploxyText?.let {
            var startIndex = 0
            var endIndex = 0
            binding.tvContent.apply {
                val str = SpannableStringBuilder()
                str.append(it)
                val size = policyList.size
                for (i in 0 until size) {
                    val it = policyList[i]
                    if (it == null || TextUtils.isEmpty(it.content)) continue
                    // 点击协议名称后打开对应的网页
                    val clickPolicy = object : PlainLinkSpan() {
                        override fun onClick(widget: View) {
                            // The page title drops the book-title brackets, and the page opens
                            // only if a link is present.
                            val title = it.content?.replace("《", "")!!.replace("》", "")
                            it.link?.let { link ->
                                KsRouterHelper.commonWebViewWithKernel(title, link, true)
                            }
                        }
                    }

                    try {
                        // indexOf marks only the first occurrence of a repeated name.
                        startIndex = it.content?.let { content -> ploxyText.indexOf(content) } ?: -1
                        // The break stops processing all remaining policies, not just this one.
                        if (startIndex == -1) break
                        endIndex = startIndex + it.content!!.length
                        str.setSpan(
                            ForegroundColorSpan(-0x56e9),
                            startIndex,
                            endIndex,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        str.setSpan(
                            clickPolicy,
                            startIndex,
                            endIndex,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        str.setSpan(
                            ForegroundColorSpan(-0x56e9),
                            startIndex,
                            endIndex,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    } catch (ex: Exception) {
                        // A failed span is only logged; spans that were already set stay.
                        ex.printStackTrace()
                    }
                }
                //设置点击的时候的状态颜色
                highlightColor = resources.getColor(R.color.ui_color_transparent)
                maxHeight = this.dp2px(200)
                // Clickable spans receive taps only with this movement method.
                movementMethod = LinkMovementMethod.getInstance()
                text = str
            }
        }
    }

    var KEY_NEED_LOG_OUT: String = "key_need_log_out"

    var needLogout: String by PreferenceProperty(KEY_NEED_LOG_OUT, "")

    fun showLayout() {
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnNoAgree.setOnClick {
            // exitProcess ends the app right after refusal, so nothing is initialized.
            finish()
            exitProcess(0)
        }

        binding.btnAgree.setOnClick {
            // Hiding the root keeps the consent layout off screen while the home flow waits for
            // idle.
            BaseAbsApplication.savePrivacyAgreed(true)
            binding.root.setGone()
            proceedToApp()
        }

        mainViewModel.run {
            getUiState().observe(this@SplashActivity) { uiState ->
                uiState.protocolContentBean?.let { data ->
                    var ploxyText = StringBuilder()
                    var policyList = mutableListOf<PolicyBean>()

                    data.appProtocol?.map {
                        ploxyText.append(it.content)
                        if (!TextUtils.isEmpty(it.link)) {
                            policyList.add(PolicyBean(it.content, it.link))
                        }
                    }
                    formtTextView(ploxyText.toString(), policyList)
                }
            }
            getlocalPrivacy()
        }
    }

    @MainThread
    fun navHomePage() {
        PhonePermissionSettings.instance.setRequestReadPhoneState(true)
        BaseAbsApplication.initApplication()
        // The report runs on IO in GlobalScope, so it outlives this activity.
        GlobalScope.launch(Dispatchers.IO) {
            DeviceIdInNetHolder.reportDeviceId()
        }
        reportInitShow()
        // 主线程空闲后延迟进入首页
        Looper.myQueue().addIdleHandler {
            // The no-argument Handler binds to the current thread's looper, which is the main
            // thread here.
            Handler().postDelayed({ KsRouterHelper.mainTabPage() }, 500L)
            false
        }
    }

    fun proceedToApp() {
        mainViewModel.hasUpdateInfoPrivacy = false
        navHomePage()
    }

    fun initPlayer() {
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHolder.getInstance()?.unregister(this)
    }

    @Subscribe
    fun onMainTabResumed(msg: BusMsg<Any>) {
        // Other codes are ignored, so this screen stays until the main tab reports that it has
        // resumed.
        if (msg.code == BusMsg.MAINTAB_RESUME) {
            finish()
        }
    }

    /**
     * 上报
     */
    fun reportInitShow() {
        val param = JSONObject()
        // The event is sent with an empty parameter object and the caller's source name.
        TrackPoint.trackWithoutJump("yw_global", "init_show", originActivity, param, isDirectReport = true)
    }
}
