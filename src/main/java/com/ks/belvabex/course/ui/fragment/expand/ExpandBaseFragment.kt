/*
 * Gives expand pages a shared base: page and period fields, indented title building, toasts, and
 * tracking events sent through TrackPoint, each tagged with the subclass's pageIdentifier() and
 * with sourceName. An EventBus subscriber sets the login flag, and checkPurchaseResult reads it
 * and then clears it. onResume sends a show event for periodId, while onStart and onDestroy switch
 * an app-wide destroyed flag. showError hands off to the subclass overlay whenever the player is
 * active.
 */
package com.ks.belvabex.course.ui.fragment.expand

import androidx.viewbinding.ViewBinding
import app.base.FragmentNullableBundleDelegate
import display.isPlayerActive
import app.util.showShortToast
import app.util5.TrackPoint
import com.ks.frame.mvvm.BaseViewModel
import com.ks.belvabex.base.AbsFragment
import com.ks.belvabex.base.BaseAbsApplication
import com.ks.belvabex.base.bean.eventbus.BusMsg
import com.ks.belvabex.base.bean.expand.ExpandCollectContent
import com.ks.belvabex.base.ktx.string
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.course.R
import com.ks.belvabex.course.provider.CourseExpandProvider
import com.ks.belvabex.course.viewmodel.expand.CollectContentPlayVMImpl
import org.greenrobot.eventbus.Subscribe
import org.json.JSONException
import org.json.JSONObject

abstract class ExpandBaseFragment<VB : ViewBinding, VM : BaseViewModel> : AbsFragment<VB, VM>() {

    /**
     * Kept in the fragment arguments through the delegate; each tracking call sends "" when it is
     * null.
     */
    var sourceName: String? by FragmentNullableBundleDelegate()

    /**
     * 登录事件置为true，退出登录事件置为false
     */
    var loggedIn = false
    /**
     * Goes into popup, toast and button events as is, so a null value is passed on without a
     * fallback, unlike sourceName.
     */
    var pageTitle: String? = ""
    var pageSubtitle: String? = ""
    /**
     * Read by onResume for the show event and by trackButtonClick for parentIdDetail, so set it
     * before either one runs.
     */
    var periodId: String? = ""
    var periodName: String? = ""

    /**
     * * 获取拓展Provider
     */
    val expandProvider by lazy {
        // The safe cast gives null when the router returns something other than a
        // CourseExpandProvider.
        KsRouterHelper.buildExpandProvider() as? CourseExpandProvider
    }

    /**
     * * 获取合辑播放VM
     */
    val collectContentPlayVM by lazy {
        // Built on first access and then reused for the life of this fragment instance.
        CollectContentPlayVMImpl()
    }

    /**
     * 是否已登录
     */
    val isLogin: Boolean
        get() {
            // Asks the provider again on every read, with no caching.
            return getUserInfoProvider().isLogined()
        }

    /**
     * 获取内容ID
     */
    abstract fun contentId(): String?

    /**
     * 获取内容类型
     */
    abstract fun contentType(): String

    /**
     * 是否已购买
     */
    abstract fun isPurchased(): Boolean

    /**
     * * 页面标识符
     */
    abstract fun pageIdentifier(): String

    /**
     * 处理错误弹窗（子类根据业务自行实现）
     */
    abstract fun handleErrorOverlay()

    override fun initView() {

    }

    /**
     * 构建带缩进的标题
     */
    fun buildIndentedTitle(indentPrefix: String?, title: String?): String {
        // Only the length of the prefix matters, not its characters. For example, prefix "ab"
        // (length 2) gives two expand spaces, then one fix space, then the title. A null or empty
        // prefix gives just the title, and a null title adds nothing.
        val builder = StringBuilder()
        if (!indentPrefix.isNullOrEmpty()) {
            repeat(indentPrefix.length) {
                builder.append(string(R.string.course_expand_space))
            }
            builder.append(string(R.string.course_fix_space))
        }
        return builder.append(title ?: "").toString()
    }

    /**
     * 拓展空格文本
     */
    fun expandSpaceText(): String {
        return string(R.string.course_expand_space)
    }

    /**
     * 显示Toast并记录日志
     */
    fun showToastAndLog(msg: String) {
        // requireActivity throws if the fragment is not attached, so call this only while
        // attached.
        requireActivity().showShortToast(msg)
        trackToastShow(msg)
    }

    /**
     * 处理购买结果
     */
    fun checkPurchaseResult() {
        // The toast shows once per sign-in, because loggedIn is cleared right after it. Later
        // calls stay silent until another SIGN_IN event arrives.
        if (isPurchased() && loggedIn) {
            showToastAndLog("您已购买")
            loggedIn = false
        }
    }

    /**
     * 返回按钮埋点
     */
    fun trackBackClick() {
        TrackPoint.trackEvent(
            pageIdentifier(),
            "back",
            sourceName ?: ""
        )
    }

    /**
     * 内容曝光埋点
     */
    fun trackPeriodShow(periodId: String?) {
        // Nothing is reported when the period id is null or empty.
        if (!periodId.isNullOrEmpty()) {
            TrackPoint.trackEvent(
                pageIdentifier(),
                "show",
                sourceName ?: "",
                hashMapOf(
                    "contentId" to contentId(),
                    "contentType" to contentType(),
                    "parentIdDetail" to JSONObject().run {
                        if (!periodId.isNullOrEmpty()) {
                            put("periodId", periodId)
                        }
                        toString()
                    }
                )
            )
        }
    }

    /**
     * 弹窗点击
     */
    fun trackPopupClick(popupScene: String, moduleName: String, title: String, elementName: String, item: ExpandCollectContent?) {
        // moduleRange is fixed at 1 for popup events but 0 for button clicks. contentType is the
        // literal "courseContentId" whenever an item is given, and empty otherwise.
        TrackPoint.trackEvent(
            pageIdentifier(),
            "popupClick",
            sourceName ?: "",
            hashMapOf(
                "pageTitle" to pageTitle,
                "popupsence" to popupScene,
                "moduleName" to moduleName,
                "moduleRange" to 1,
                "popupCount" to title,
                "elementName" to elementName,
                "contentId" to (item?.contentId ?: ""),
                "contentType" to (if (item != null) "courseContentId" else "")
            )
        )
    }

    /**
     * 弹窗曝光
     */
    fun trackPopupShow(popupScene: String, moduleName: String, title: String, item: ExpandCollectContent?) {
        TrackPoint.trackEvent(
            pageIdentifier(),
            "popupShow",
            sourceName ?: "",
            hashMapOf(
                "pageTitle" to pageTitle,
                "popupsence" to popupScene,
                "moduleName" to moduleName,
                "moduleRange" to 1,
                "popupCount" to title,
                "contentId" to (item?.contentId ?: ""),
                "contentType" to (if (item != null) "courseContentId" else "")
            )
        )
    }

    /**
     * 弹出toast埋点
     */
    fun trackToastShow(toastContent: String?) {
        TrackPoint.trackEvent(
            pageIdentifier(),
            "toastShow",
            sourceName ?: "",
            hashMapOf(
                "elementName" to toastContent,
                "pageTitle" to pageTitle
            )
        )
    }

    /**
     * 按钮点击事件
     */
    @Throws(JSONException::class)
    fun trackButtonClick(moduleName: String, elementName: String, item: ExpandCollectContent?) {
        // parentIdDetail is built from the periodId field, not from a parameter. When that field
        // is empty, the value is the JSON text "{}".
        TrackPoint.trackEvent(
            pageIdentifier(),
            "buttonClick",
            sourceName ?: "",
            hashMapOf(
                "pageTitle" to pageTitle,
                "moduleName" to moduleName,
                "moduleRange" to 0,
                "elementName" to elementName,
                "contentId" to (item?.contentId ?: ""),
                "contentType" to (if (item != null) "courseContentId" else ""),
                "parentIdDetail" to JSONObject().run {
                    if (!periodId.isNullOrEmpty()) {
                        put("periodId", periodId)
                    }
                    toString()
                }
            )
        )
    }

    @Subscribe
    fun onEventLoginOrOut(event: BusMsg<Any>) {
        // Any other event code leaves loggedIn unchanged.
        when (event.code) {
            BusMsg.SIGN_IN -> loggedIn = true
            BusMsg.SIGN_OUT -> loggedIn = false
        }
    }

    override fun onResume() {
        // Runs on every resume, so the show event is sent again each time the page comes back to
        // the foreground.
        super.onResume()
        // 上报内容曝光埋点
        trackPeriodShow(periodId)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Sets the shared application state to destroyed; onStart sets it back to false on the
        // next start.
        BaseAbsApplication.stateHolder.currentState().isDestroyed = true
    }

    override fun onStart() {
        super.onStart()
        BaseAbsApplication.stateHolder.currentState().isDestroyed = false
    }

    /**
     * 显示错误视图
     */
    override fun showError() {
        // While the player is active, the base error view is skipped and the subclass shows its
        // own overlay.
        if (!requireActivity().isPlayerActive()) {
            super.showError()
        } else {
            // 展示错误弹窗（子类根据业务自行实现）
            handleErrorOverlay()
        }
    }
}
