/*
 * Shows one collection as a video player on top with an embedded list fragment of its contents,
 * and keeps the two in step through event-bus messages and view-model LiveData. A list pick with
 * code 10, 11 or 12 goes through the view model's setCurrentContent, which comes back through the
 * currentContent observer to selectContent and reportPlayback. The lock or state result then
 * reaches handleContentState, and only the HappyPlay state moves the choice into currentContent
 * and refreshes the player. A code 16 message sets up the title, period and buy bar. The bus
 * registration made in onCreate is released in onDestroy.
 */
package com.ks.belvabex.course.ui.fragment.expand.video

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import eventbus.EventBusHelper
import com.ks.belvabex.base.bean.eventbus.BusMsg
import com.ks.belvabex.base.bean.expand.ExpandClickParams
import com.ks.belvabex.base.bean.expand.ExpandCollectContent
import com.ks.belvabex.base.bean.expand.ExpandCollectContentState
import com.ks.belvabex.base.bean.expand.ExpandCollectInfo
import com.ks.belvabex.base.bean.expand.ExpandCollectLab
import com.ks.belvabex.base.bean.expand.PointInfo
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.course.R
import com.ks.belvabex.course.databinding.CourseFragmentExpandVideoListBinding
import com.ks.belvabex.course.ui.fragment.expand.ExpandBaseFragment
import com.ks.belvabex.course.viewmodel.expand.CourseExpandSingleListVMImpl
import app.base.FragmentNullableBundleDelegate
import app.util.isVisible
import app.util.setGone
import app.util.setOnClick
import app.util.setVisible
import app.course.expand.PointParams
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel as lazyViewModel
import app.util5.StatusBarHelper as StatusBarUtil
import app.audio.PointReporter
import app.util5.TrackPoint
import app.util5.StatusBarHelper

/**
 * 视频展开页（只展示视频）
 *
 * @description 视频展开页（只展示视频）
 *
 */
class CourseExpandSingleFragment :
    ExpandBaseFragment<CourseFragmentExpandVideoListBinding, CourseExpandSingleListVMImpl>() {

    /**
     * Read from params on first access, so params must already be set through create; it stays
     * null when no params were given.
     */
    private val paramCollectId by lazy { params?.collectId }
    private val expandVideo by lazy { params?.expandVideo }

    private var params: ExpandClickParams? by FragmentNullableBundleDelegate()

    // 当前播放内容
    private var currentContent: ExpandCollectContent? = null

    // 选中的内容
    private var contentSelected: ExpandCollectContent? = null

    // 是否为第一次初始化集合数据 用于获取periodId
    private var mCollectInit = false

    // 集合名称
    private var collectName: String? = null

    // 底部购买栏是否隐藏
    private var buyTipHidden = false

    /**
     * Built lazily for every content of paramCollectId; this one instance is attached in initViews
     * and queried for content lookups and retries afterwards.
     */
    val listFragment: CourseExpandListFragment by lazy {
        CourseExpandListFragment.createFragment(
            ExpandCollectLab.all(paramCollectId, params?.coverFlag, true)
        )
    }


    companion object Factory {
        /**
         * The only path shown that fills params and sourceName; both are set before the fragment
         * is attached.
         */
        fun create(params: ExpandClickParams?, source: String?): CourseExpandSingleFragment {
            return CourseExpandSingleFragment().apply { this.params = params }.apply {
                this.sourceName = source
            }
        }
    }

    // 首次 onResume 时不刷新列表
    var mIsResume = true

    /**
     * Always returns true; no state is consulted.
     */
    fun isPlayable(): Boolean {
        return true
    }

    /**
     * Retry is delegated entirely to the list fragment, which owns the loading.
     */
    override fun onRetry() {
        listFragment.onRetry()
    }

    override fun createViewModel(): CourseExpandSingleListVMImpl? {
        return lazyViewModel<CourseExpandSingleListVMImpl>().value
    }

    override fun initView() {
        viewModel?.apply {
            // Each value the view model publishes becomes a play request; null values are ignored.
            currentContent.observe(this@CourseExpandSingleFragment) {
                it?.let { content -> selectContent(content) }
            }
        }
        viewModel?.apply {
            toastMessage.observe(this@CourseExpandSingleFragment) {
                if (!it.isNullOrEmpty()) {
                    showToastAndLog(it)
                }
            }
        }
        viewModel?.apply {
            periodProduct.observe(this@CourseExpandSingleFragment) { product ->
                if (!product?.productId.isNullOrEmpty()) {
                    // Opens product detail only when the product carries a non-empty productId.
                    KsRouterHelper.productDetail(product?.productId, "-")
                }
            }
        }
        viewModel?.apply {
            // Relies on contentSelected having been set by selectContent before reportPlayback
            // triggered this value; if nothing is selected the lock result is dropped.
            contentLock.observe(this@CourseExpandSingleFragment) { lock ->
                contentSelected?.let { content ->
                    collectContentPlayVM.dealContent(
                        requireActivity(),
                        PointParams("collectionListPage", sourceName ?: "", pageTitle ?: ""),
                        content.collectLocal,
                        content,
                        lock
                    ) { state ->
                        handleContentState(state)
                    }
                }
            }
        }
        viewModel?.apply {
            contentState.observe(this@CourseExpandSingleFragment) {
                // The non-null assertion throws if the view model ever posts null here.
                handleContentState(it!!)
            }
        }
    }

    private fun handleContentState(it: ExpandCollectContentState) {
        when (it) {
            is ExpandCollectContentState.HappyPlay -> {
                // This is the only place currentContent changes, so the player shows content only
                // after the play check succeeded.
                currentContent = contentSelected
                refreshTopVideo()
            }
            is ExpandCollectContentState.NoLogin -> {
                KsRouterHelper.loginPage()
            }
            else -> {}
        }
    }

    override fun initData() {

    }

    override fun initViews() {
        // 初始化视频列表
        childFragmentManager.beginTransaction().add(R.id.listContainer, listFragment)
            .commitNowAllowingStateLoss()

        // 不需要下拉刷新
        binding?.refreshLayout?.isEnabled = false
        // 初始化基础控件
        bindToolbarBack()
        binding?.ivBack?.setOnClick { requireActivity().onBackPressed() }
        // 底部吸底菜单
        binding?.layBuy?.tvCourseBuy?.setOnClick {
            // The report uses the button's current text as the element name, which the code 16
            // handler sets from buttonText.
            PointReporter.reportElementPoint(
                "底部菜单",
                binding?.layBuy?.tvCourseBuy?.text?.toString() ?: ""
            )
            onBuyOrLogin()
        }
    }

    override fun getContentView(): View? {
        return binding?.emptyContainer
    }

    override fun contentId(): String? {
        return paramCollectId
    }

    private fun selectContent(it: ExpandCollectContent) {
        // 显示内容
        val isPlaying = binding?.topVideo?.isVideoPlaying ?: false
        // Skips a repeat request; for example, if content A is playing and A is picked again it
        // returns, but if A is paused it is re-requested.
        if (currentContent != null && currentContent?.contentId == it.contentId && isPlaying) return
        // 媒体资源播放
        contentSelected = it
        viewModel?.reportPlayback(
            it, paramCollectId,
            contentSelected?.contentId,
        )
    }

    private fun refreshTopVideo() {
        bindContent(currentContent)
        // 刷新播放器
        val labelId = null
        val listFragment = listFragment
        binding?.topVideo?.setCurrentContent(
            "全部",
            currentContent,
            true, listFragment.findContentsByLabel(labelId),
            collectName
        )
    }

    private fun bindContent(content: ExpandCollectContent?) {
        // Shows the trial tag only when the view model says this content may be entered.
        if (viewModel?.canEnterContent(content) == true) {
            binding?.layVideo?.tvLabTry?.setVisible()
        } else {
            binding?.layVideo?.tvLabTry?.setGone()
        }
        binding?.layVideo?.tvTitle?.text = content?.contentName
        // Without a label the description is plain text; with one, the label is shown as a tag
        // beside the tip.
        if (content?.labelName.isNullOrEmpty()) {
            binding?.layVideo?.tvDesc?.text = content?.courseInfoTip()
        } else {
            binding?.layVideo?.tvDesc?.setTags(
                content?.courseInfoTip() ?: "",
                arrayListOf((content?.labelName ?: ""))
            )
        }
        binding?.topVideo?.setCoverUrl(content?.imageUrl)
        // Posts contentSelected, not the content argument, so the two can differ when this runs
        // before a selection is made.
        postContentUpdate()
    }

    private fun postContentUpdate() {
        EventBusHelper.getDefault()?.post(BusMsg(13, contentSelected))
    }

    @Subscribe
    fun onCollectUpdate(event: BusMsg<ExpandCollectInfo>) {
        // Only messages with code 16 are handled; the block guarded by mCollectInit runs once,
        // while the buy bar and padding update on every message.
        if (event.code == 16) {
            event.data?.let { collectInfo ->
                if (mCollectInit.not()) {
                    // 集合名字
                    collectName = collectInfo.collect?.collectName

                    binding?.topVideo?.let {
                        it.collectName = collectName ?: ""
                        it.mPageCode = "collectionListPage"
                        it.mSourceCode = sourceName ?: ""
                    }

                    // 修改标题
                    updateToolbarTitle()

                    // 存下期数id
                    periodId = collectInfo.collect?.periodId
                    periodName = collectInfo.collect?.periodName
                    trackPeriodShow(periodId)

                    // 修改底部
                    binding?.layBuy?.tvCourseBuy?.text = collectInfo.collect?.buttonText
                    // Runs before setBuyTipVisible, so it sees the previous buyTipHidden; on the
                    // first message that is false and true is passed.
                    listFragment.updateFooter(
                        collectInfo.collect?.updateFlag ?: 0,
                        buyTipHidden.not(),
                    )
                    // Set last so a later message cannot overwrite the name, period or button
                    // text.
                    mCollectInit = true
                }
                // Only a flag of exactly 1 shows the bar; 0, other values or null hide it, which
                // also makes isPurchased return true.
                setBuyTipVisible(
                    collectInfo.collect?.buttonTextFlag?.let {
                        it == 1
                    } ?: false
                )
                // Pads the list by the bar's height so the last items are not covered; the height
                // reads 0 if the bar has not been laid out yet.
                listFragment.setListBottomPadding(if (buyTipHidden) 0 else binding?.layBuy?.root?.height ?: 0)
            }
        }
    }

    private fun updateToolbarTitle() {
        binding?.toolbarCourseCollect?.findViewById<TextView>(R.id.txt_toolbar_center_title)
            ?.apply {
                text = collectName
                // pageTitle also feeds the tracking params, so it follows the collection name.
                pageTitle = collectName
            }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Follows the device rotation: portrait leaves fullscreen, landscape enters it, and other
        // values are ignored.
        when (newConfig.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                binding?.topVideo?.exitFullScreen()
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                binding?.topVideo?.enterFullScreen()
            }
            else -> {}
        }
    }

    override fun isPurchased(): Boolean {
        // Purchase status is inferred from the buy bar being hidden, so it tracks the last
        // buttonTextFlag received.
        return buyTipHidden
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered this early, events can arrive before the view exists; binding accesses are
        // null-checked and then do nothing.
        EventBusHelper.getDefault()?.register(this)
    }

    @Subscribe
    fun onVideoListClick(msg: BusMsg<ExpandCollectContent>) {
        // Codes 10 and 11 go through the view model; a click is tracked only when the item carries
        // a list position.
        if (msg.code == 10 || msg.code == 11) {
            msg.data?.let { expandCollectContent ->
                viewModel?.setCurrentContent(expandCollectContent)
                expandCollectContent.positionOfListLocal?.let {
                    trackElementClick(
                        expandCollectContent
                    )
                }
            }
        }
        // With an expandVideo argument, its contentId is looked up in the list; a match is bound
        // and selected directly, skipping the view model, otherwise the message content is used.
        if (msg.code == 12) {
            msg.data?.let {
                if (expandVideo != null) {
                    listFragment.findContent(
                        null, expandVideo?.contentId
                    )?.let {
                        bindContent(it)
                        selectContent(it)
                    } ?: run {
                        bindContent(it)
                        viewModel?.setCurrentContent(it)
                    }
                } else {
                    bindContent(it)
                    viewModel?.setCurrentContent(it)
                }
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Sets the binding that every other method reaches through null-checked calls.
        binding = CourseFragmentExpandVideoListBinding.inflate(inflater, container, false)
        return binding?.root
    }

    @Subscribe
    fun onPageStateListener(event: BusMsg<ExpandVideoState>) {
        // Only code 15 is handled; Loading and Error show the empty layout, and any other state
        // hides it and reloads the player's playlist from the list.
        if (event.code == 15) {
            event.data?.let {
                when (it) {
                    ExpandVideoState.Loading -> {
                        binding?.emptyLay?.setVisible()
                        // The Loading state shows the content-not-found hint and image, not a
                        // progress view.
                        showContentNotFound()
                    }
                    ExpandVideoState.Error -> {
                        binding?.emptyLay?.setVisible()
                        showError()
                    }
                    else -> {
                        if (binding?.emptyLay?.isVisible == true) {
                            binding?.emptyLay?.setGone()
                        }
                        binding?.topVideo?.refreshPlayList(
                            "全部",
                            listFragment.findContentsByLabel(null)
                        )
                    }
                }
            }
        }
    }

    fun showContentNotFound() {
        // Uses a drawable from the base module's resources, not this module's R.
        showEmptyWithHintAndImage(
            "内容不见了，快联系客服吧~",
            com.ks.belvabex.base.R.drawable.base_content_not_find
        )
    }


    override fun onDestroy() {
        super.onDestroy()
        // Playback is stopped before unregistering, while the binding may still be reachable.
        binding?.topVideo?.stopPlayback()
        EventBusHelper.getDefault()?.unregister(this)
    }

    override fun onPause() {
        super.onPause()
        // Forwards the pause to the player so it can react to the lifecycle.
        binding?.topVideo?.onActivityPause()
    }

    override fun onResume() {
        super.onResume()
        StatusBarUtil.applyStatusBarStyle(requireActivity())
        applyStatusBarPadding()
        // Forwards the resume to the player, mirroring onPause.
        binding?.topVideo?.onActivityResume()
        // The first resume only clears the flag; every later resume reloads the list.
        if (mIsResume.not()) onRefresh() else mIsResume = false
    }

    private fun applyStatusBarPadding() {
        // Makes the status bar transparent, then pads the root by its height so content starts
        // below it.
        StatusBarHelper.setStatusBarColor(requireActivity(), 0)
        StatusBarHelper.setTranslucentStatus(requireActivity())
        val statusBarHeight = StatusBarHelper.getStatusBarHeight(requireContext())
        binding?.rootContentView?.setPadding(0, statusBarHeight, 0, 0)
    }

    private fun onRefresh() {
        val f = listFragment
        // Same reload path as onRetry.
        f.onRetry()
    }

    /**
     * 顶部工具栏设置
     */
    private fun bindToolbarBack() {
        binding?.toolbarCourseCollect?.findViewById<View>(R.id.img_toolbar_left_icon)
            ?.setOnClick {
                // The back click is tracked before navigation, while the activity is still active.
                trackBackClick()
                requireActivity().onBackPressed()
            }
    }

    /**
     * 购买逻辑
     */
    private fun onBuyOrLogin() {
        // A logged-in user with a periodId triggers showMessage; with a null periodId nothing
        // happens; a logged-out user is sent to login.
        if (isLogin) {
            val id = periodId
            if (id != null) {
                viewModel?.showMessage(id)
            }
        } else {
            KsRouterHelper.loginPage()
        }
    }

    /**
     * 底部购买栏显示控制
     */
    fun setBuyTipVisible(visible: Boolean) {
        // Stores the inverse because isPurchased and the list padding read the hidden flag.
        buyTipHidden = !visible
        if (visible) {
            binding?.layBuy?.root?.setVisible()
        } else {
            binding?.layBuy?.root?.setGone()
        }
    }

    private fun trackElementClick(item: ExpandCollectContent) {
        // Reports with the page code, source and a JSON string holding the collection and period
        // ids; elementRange is the item's list position.
        TrackPoint.trackMap(
            "collectionListPage",
            "moduleElementClick",
            sourceName ?: "",
            mapOf(
                Pair("pageTitle", pageTitle),
                Pair("moduleName", "视频列表"),
                Pair("moduleRange", "0"),
                Pair("elementName", item.contentName),
                Pair("elementRange", item.positionOfListLocal),
                Pair("contentId", item.contentId),
                Pair("contentType", "courseContentId"),
                Pair("parentIdDetail", JSONObject().apply {
                    this.put("collectionId", paramCollectId)
                    this.put("periodId", periodId)
                }.toString()),
            )
        )
    }

    override fun contentType(): String {
        // Fixed type reported to the base class for this collection page.
        return "ordinaryCollectId"
    }

    override fun pageIdentifier(): String {
        // Same page code used in tracking and the player's mPageCode.
        return "collectionListPage"
    }

    /**
     * Left empty, so the base class gets no error-overlay behavior from this page.
     */
    override fun handleErrorOverlay() {}

    @Subscribe
    fun point(msg: BusMsg<PointInfo>) {
        // Only code 20 is tracked, and the click is attributed to the currently selected content,
        // which may be null.
        if (msg.code == 20) {
            msg.data?.let {
                trackButtonClick(
                    it.moduleName,
                    it.elementName,
                    contentSelected
                )
            }
        }
    }
}
