/*
 * Takes a content item and its lock and runs the lock through a chain of handlers to get an access
 * state, then reacts to that state. It may show a toast, go to the login page, or show an unlock
 * or purchase dialog from the course expand provider. The caller must call dealContent first: it
 * stores the activity (held weakly), the tracking params, the collection and the content. Every
 * toast, popup and click event then reads these stored fields. From the purchase dialog, a click
 * fetches the period product in the background and opens its detail page on the main thread.
 */
package com.ks.belvabex.course.viewmodel.expand

import android.app.Activity
import androidx.lifecycle.viewModelScope
import app.course.expand.CourseOverHandler
import app.course.expand.ExpandCollectContentDelegate
import app.course.expand.HappyPlayHandler
import app.course.expand.LoginHandler
import app.course.expand.NoBuyHandler
import app.course.expand.PointParams
import app.course.expand.UnopenedCourseHandler
import app.util.showShortToast
import app.util5.TrackPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.ks.frame.mvvm.BaseViewModel
import com.ks.frame.net.bean.KsResult
import com.ks.belvabex.base.bean.expand.ExpandCollect
import com.ks.belvabex.base.bean.expand.ExpandCollectContent
import com.ks.belvabex.base.bean.expand.ExpandCollectContentLock
import com.ks.belvabex.base.bean.expand.ExpandCollectContentState
import com.ks.belvabex.base.bean.expand.ExpandPeriodProduct
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.course.provider.CourseExpandProvider
import course.repository.ExpandRepositoryImpl
import playback.PlaybackManager
import java.lang.ref.WeakReference

class CollectContentPlayVMImpl : BaseViewModel(), ExpandCollectContentDelegate {
    private var collect: ExpandCollect? = null
    private var content: ExpandCollectContent? = null
    private var activityRef: WeakReference<Activity>? = null
    private var pointParams: PointParams? = null

    /**
     * Kotlin lazy keeps the first result even when it is null, so a failed lookup is never retried
     * and both dialogs are skipped for the life of this view model.
     */
    val expandProvider: CourseExpandProvider? by lazy {
        findExpandProvider()
    }

    val repository: ExpandRepositoryImpl by lazy {
        ExpandRepositoryImpl()
    }

    //事件
    var callback: (() -> Unit)? = null

    // 锁定状态处理器，经 parent 依次串联
    private val lockController: HappyPlayHandler by lazy {
        // Reading this property builds the whole chain on first use. Its parent is productHolder,
        // whose parent is dialogHelper, then stateHandler, then popupTracker, which has no parent
        // set. Because each link is lazy, the order in which these properties are declared does
        // not matter.
        HappyPlayHandler().apply {
            parent = productHolder
        }
    }

    private val stateHandler: UnopenedCourseHandler by lazy {
        UnopenedCourseHandler().apply {
            parent = popupTracker
        }
    }

    private val popupTracker: CourseOverHandler by lazy {
        CourseOverHandler()
    }

    private val dialogHelper: NoBuyHandler by lazy {
        NoBuyHandler().apply {
            parent = stateHandler
        }
    }

    private val productHolder: LoginHandler by lazy {
        LoginHandler().apply {
            parent = dialogHelper
        }
    }

    override fun dealContent(
        activity: Activity,
        pointParams: PointParams,
        collect: ExpandCollect?,
        expandCollectContent: ExpandCollectContent,
        expandCollectContentLock: ExpandCollectContentLock?,
        call: ((ExpandCollectContentState) -> Unit)?,
    ) {
        // Stored before the lock is handled, because the tracking and navigation calls that follow
        // read sourceName, pageCode and pageTitle from it.
        this.pointParams = pointParams
        attachActivity(activity)
        bindLockedContent(collect, expandCollectContent, expandCollectContentLock, call)
    }

    private fun attachActivity(activity: Activity) {
        // A weak reference lets a destroyed activity be collected. Later toasts and dialogs then
        // find null and are skipped without error.
        this.activityRef = WeakReference(activity)
    }

    private fun bindLockedContent(
        collect: ExpandCollect?,
        expandCollectContent: ExpandCollectContent?,
        expandCollectContentLock: ExpandCollectContentLock?,
        call: ((ExpandCollectContentState) -> Unit)?,
    ) {
        // With no lock, nothing is stored and the caller's callback is never invoked. The collect
        // and content fields keep whatever an earlier call left in them.
        if (expandCollectContentLock != null) {
            this.content = expandCollectContent
            this.collect = collect
            // The state lambda hands each state that applyLock reports to handleStateCallback,
            // together with the caller's own callback.
            lockController.applyLock(expandCollectContentLock) { state ->
                handleStateCallback(call, state)
            }
        }
    }

    fun showToast(msg: String) {
        // The toast needs a live activity, but the toast event is tracked either way, so a toast
        // can be logged without being shown.
        activityRef?.get()?.let { it.showShortToast(msg) }
        trackToastShow(msg)
    }


    // 先回调调用方，再按状态提示或弹窗
    private fun handleStateCallback(
        call: ((ExpandCollectContentState) -> Unit)?,
        expandContentState: ExpandCollectContentState,
    ) {
        // The caller sees the state before any toast, dialog or navigation starts.
        call?.invoke(expandContentState)
        handleState(expandContentState)
    }

    private fun handleState(expandcollectcontentstate: ExpandCollectContentState) {
        // HappyPlay and any state not listed fall through with no action. Only NoOpen and
        // NoSchedule give toasts, NoLogin navigates, and the two dialog states need both a live
        // activity and a provider.
        when (expandcollectcontentstate) {
            is ExpandCollectContentState.HappyPlay -> {
                // 开放状态，无需处理
            }

            is ExpandCollectContentState.NoOpen -> {
                // 未开放：toast 提示开始时间
                showToast(" 当前内容将于\"${expandcollectcontentstate.msg}\"开始,敬请期待")
            }

            is ExpandCollectContentState.NoSchedule -> {
                // 未开始：toast 提示
                showToast("未开始，请联系乐伴")
            }

            is ExpandCollectContentState.NoLogin -> {
                // 未登录，跳转登录页
                KsRouterHelper.loginPage()
            }

            is ExpandCollectContentState.NoCourseOver -> {
                // 课程未完成：弹出解锁弹窗
                val activity = activityRef?.get() ?: return
                // With no provider, the unlock dialog is skipped and nothing is tracked.
                val provider = expandProvider ?: return
                // Passes three lambdas for the provider to call: one logs the popup impression,
                // one logs a click and opens the course detail page, and one only logs a click.
                provider.showUnLockDialog(
                    activity,
                    content?.courseInfoTip(),
                    { showUnlockPopup() },
                    { clickName -> openCourseDetail(activity, clickName) },
                    { clickName -> trackUnlockClick(clickName) },
                )
            }

            is ExpandCollectContentState.NoBuy -> {
                // 未购买：弹出购买弹窗
                val activity = activityRef?.get() ?: return
                val provider = expandProvider ?: return
                // Same pattern for purchase, with the collection's period name as dialog input.
                // The middle lambda logs the click and may start a product fetch.
                provider.showProductDialog(
                    activity,
                    collect?.periodName,
                    { showBuyPopup() },
                    { clickName -> onPurchaseRequested(clickName) },
                    { clickName -> trackPurchaseClick(clickName) },
                )
            }

            else -> {
                // 不处理
            }
        }
    }

    private fun showUnlockPopup() {
        trackPopupShow(
            popupScene = "课程未完成",
            moduleName = "功能弹窗",
            title = "该内容尚未解锁",
            item = content,
        )
    }

    private fun trackUnlockClick(clickName: String) {
        trackPopupClick(
            popupScene = "课程未完成",
            moduleName = "功能弹窗",
            title = "该内容尚未解锁",
            elementName = clickName,
            item = content,
        )
    }

    private fun openCourseDetail(activity: Activity, clickName: String) {
        trackPopupClick(
            popupScene = "课程未完成",
            moduleName = "功能弹窗",
            title = "该内容尚未解锁",
            elementName = clickName,
            item = content,
        )
        // A toast about interrupted playback is shown only while the player is playing, right
        // before navigation away.
        if (PlaybackManager.player!!.isPlaying())
            activity.showShortToast("播放中断，请专心观看哦")

        // With no content, the detail page gets -1, an empty stage id and 0 for the chapter.
        val courseId = content?.courseId ?: -1L
        val stageId = content?.stageId ?: ""
        val chapterId = content?.courseNo ?: 0
        KsRouterHelper.courseDetailPage(
            courseId, stageId, chapterId
        )
    }

    private fun showBuyPopup() {
        trackPopupShow(
            popupScene = "学段购买",
            moduleName = "引导购买弹窗",
            title = "仅对专属内容开放",
            item = content,
        )
    }

    private fun onPurchaseRequested(clickName: String) {
        trackPopupClick(
            popupScene = "学段购买",
            moduleName = "引导购买弹窗",
            title = "仅对专属内容开放",
            elementName = clickName,
            item = content,
        )
        // Without a periodId on the content's collectLocal, the click is only tracked and no
        // product is fetched.
        content?.collectLocal?.periodId?.let { periodId ->
            requestProductInfo(periodId)
        }
    }

    private fun trackPurchaseClick(clickName: String) {
        trackPopupClick(
            popupScene = "学段购买",
            moduleName = "引导购买弹窗",
            title = "仅对专属内容开放",
            elementName = clickName,
            item = content,
        )
    }

    private fun requestProductInfo(productId: String) {
        // The repository call runs on Dispatchers.Default, and the result is handled on Main
        // because navigation and toasts touch the UI. The coroutine is cancelled with
        // viewModelScope.
        viewModelScope.launch(Dispatchers.Default) {
            val result = repository.fetchPeriodProduct(productId)
            withContext(Dispatchers.Main) {
                // Only a Success result that also passes isOk opens the product. Every other
                // outcome shows the not-yet-on-sale toast.
                if (result is KsResult.Success && result.isOk()) {
                    openProductDetail(result.data)
                } else {
                    showToast("当前商品暂未开始售卖,敬请期待")
                }
            }
        }
    }

    private fun openProductDetail(data: ExpandPeriodProduct?) {
        // A null product or an empty productId returns silently, with no toast.
        if (data?.productId.isNullOrEmpty()) return
        // An empty string is sent as the source when no tracking params are stored.
        KsRouterHelper.productDetail(data?.productId, pointParams?.sourceName ?: "")
    }

    /**
     * moduleRange is always 1, and popupCount carries the popup title. contentType falls back to 1
     * and contentId to an empty string when no item is given.
     */
    fun trackPopupShow(popupScene: String, moduleName: String, title: String, item: ExpandCollectContent?) {
        TrackPoint.trackEvent(
            pageCode = pageId, eventCode = "popupShow", sourceCode = pointParams?.sourceName ?: "",
            properties = mapOf(
                "pageTitle" to (collect?.collectName ?: ""),
                "popupsence" to popupScene,
                "moduleName" to moduleName,
                "moduleRange" to 1,
                "popupCount" to title,
                "contentId" to (item?.contentId ?: ""),
                "contentType" to (if (item != null) item.contentType else 1)
            )
        )
    }

    /**
     * Carries the same fields as trackPopupShow, plus the name of the element that was clicked.
     */
    fun trackPopupClick(
        popupScene: String,
        moduleName: String,
        title: String,
        elementName: String,
        item: ExpandCollectContent?,
    ) {
        TrackPoint.trackEvent(
            pageCode = pageId, eventCode = "popupClick", sourceCode = pointParams?.sourceName ?: "",
            properties = mapOf(
                "pageTitle" to (collect?.collectName ?: ""),
                "popupsence" to popupScene,
                "moduleName" to moduleName,
                "moduleRange" to 1,
                "popupCount" to title,
                "elementName" to elementName,
                "contentId" to (item?.contentId ?: ""),
                "contentType" to (if (item != null) item.contentType else 1)
            )
        )
    }

    /**
     * Unlike the popup events, pageTitle comes from the tracking params rather than the collection
     * name, and it may be null.
     */
    fun trackToastShow(info: String?) {
        TrackPoint.trackEvent(
            pageCode = pageId, eventCode = "toastShow", sourceCode = pointParams?.sourceName ?: "",
            properties = mapOf(
                "elementName" to info,
                "pageTitle" to pointParams?.pageTitle
            )
        )
    }

    /**
     * Stays an empty string until dealContent has stored pointParams.
     */
    private val pageId: String
        get() = pointParams?.pageCode ?: ""

    companion object {
        @JvmStatic
        fun findExpandProvider(): CourseExpandProvider? {
            // The safe cast gives null when the built provider is not a CourseExpandProvider,
            // which turns off both dialogs.
            return KsRouterHelper.buildExpandProvider() as? CourseExpandProvider
        }
    }
}
