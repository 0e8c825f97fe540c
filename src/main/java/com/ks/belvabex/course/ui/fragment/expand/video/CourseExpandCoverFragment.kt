/*
 * Runs a collection page with a tab row of labels, a swipe-disabled pager holding one list
 * fragment per label, a top video player and a buy bar. A list click arrives as bus code 10 or 11
 * and goes to viewModel.setCurrentContent. The currentContent observer then calls playVideo, which
 * records mCurrentVideo and asks the view model to report playback. The contentState and
 * contentLock observers feed handlePlayState, and only the HappyPlay state promotes mCurrentVideo
 * to mLastVideo and pushes it into the top player. mTagList and listFragments are kept
 * index-aligned: index 0 is the "all" tab, and the first code 16 message appends the remaining
 * labels.
 */
package com.ks.belvabex.course.ui.fragment.expand.video

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.FragmentNullableBundleDelegate
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ks.belvabex.base.R as BaseR
import com.ks.belvabex.base.bean.eventbus.BusMsg
import com.ks.belvabex.base.bean.expand.ExpandClickParams
import com.ks.belvabex.base.bean.expand.ExpandCollectContent
import com.ks.belvabex.base.bean.expand.ExpandCollectContentState
import com.ks.belvabex.base.bean.expand.ExpandCollectInfo
import com.ks.belvabex.base.bean.expand.ExpandCollectLab
import com.ks.belvabex.base.bean.expand.ExpandVideo
import com.ks.belvabex.base.bean.expand.PointInfo
import com.ks.belvabex.base.ktx.dimen
import com.ks.belvabex.base.ktx.setImageUriWebp
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.course.R
import com.ks.belvabex.course.databinding.CourseFragmentExpandCoverBinding
import com.ks.belvabex.course.ui.adapter.ExpandCollectLabAdapter
import com.ks.belvabex.course.ui.adapter.ViewPager2Adapter
import com.ks.belvabex.course.ui.fragment.expand.ExpandBaseFragment
import com.ks.belvabex.course.viewmodel.expand.CourseExpandCoverVMImpl
import app.display.ScreenHelper
import app.holder.EventBusHolder
import app.util.isVisible
import app.util.setGone
import app.util.setInvisible
import app.util.setOnClick
import app.util.setVisible
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.course.expand.PointParams
import app.audio.PointReporter
import app.util5.StatusBarHelper
import app.util5.TrackPoint

/**
 * Shows a collection as a cover, a tab row of labels, one list page per label and a top video
 * player. It listens on the EventBusHolder bus from onCreate until onDestroy, handling codes
 * 10, 11, 12, 15, 16 and 20, and posts code 13 when the current video changes.
 */
class CourseExpandCoverFragment :
    ExpandBaseFragment<CourseFragmentExpandCoverBinding, CourseExpandCoverVMImpl>() {

    /**
     * Set by newInstance; mCollectId and mIndexVideo read it lazily, so once they are first read,
     * a later change to params no longer reaches them.
     */
    private var params: ExpandClickParams? by FragmentNullableBundleDelegate()

    /**
     * 收集卡id
     */
    private val mCollectId: String? by lazy { params?.collectId }

    /**
     * 上次选择的标签 位置
     */
    private var mLastSelectedPosition = 0

    /**
     * 当前选择的标签 位置
     */
    private var mCurrentPosition = 0

    /**
     * 当前选中的标签
     */
    private var mCurrentTagName: String? = "全部"

    /**
     * 当前标签
     */
    private var mTagList: MutableList<ExpandCollectLab> = ArrayList()

    /**
     * 当前点击的视频
     */
    private var mCurrentVideo: ExpandCollectContent? = null

    /**
     * 上次播放的视频
     */
    private var mLastVideo: ExpandCollectContent? = null

    /**
     * 首页选中的视频
     */
    private val mIndexVideo: ExpandVideo? by lazy { params?.expandVideo }

    /**
     * 连续点击视频的计数器
     */
    private var mPlayClickCount = 0

    /**
     * 标签列表适配器
     */
    private val mTagAdapter by lazy { ExpandCollectLabAdapter() }

    /**
     * 偏移量
     */
    private var mTopOffset = 0

    /**
     * Starts at -1, so the first isNewVideoPlay call (mPlayClickCount 0) returns true.
     */
    private var mLastPlayIndex = -1
    /**
     * One page per entry of mTagList, in the same order, so a tab position is also a page index;
     * mPagerAdapter holds this same list, and appending followed by notifyDataSetChanged adds
     * pages.
     */
    private val listFragments = mutableListOf<CourseExpandListFragment>()
    private val mPagerAdapter by lazy { ViewPager2Adapter(listFragments, childFragmentManager, lifecycle) }
    /**
     * The first onResume only clears this flag; every later resume reloads all list pages through
     * onRetry.
     */
    var isFirstLoading = true
    /**
     * Status bar height, refreshed on every onResume; used for the empty layout's top padding, the
     * back button offset and the expanded cover height.
     */
    var topInsetHeight: Int = 0

    /**收集卡是否收缩*/
    var isCollapsed = false

    /**购买框是否隐藏*/
    private var isHiddenBuyLayout = false
    /**
     * Created in onCreateView; every view access below goes through safe calls, so calls made
     * without a view do nothing.
     */
    private var cBinding: CourseFragmentExpandCoverBinding? = null

    /**
     * collectName, coverUrl and buyText are filled only by the first populating code 16 message.
     */
    private var collectName: String? = null
    private var coverUrl: String? = null
    private var buyText: String? = null

    companion object Factory {
        fun newInstance(params: ExpandClickParams?, periodId: String?): CourseExpandCoverFragment {
            return CourseExpandCoverFragment().apply {
                this.params = params
                // The periodId argument is stored as sourceName, which later serves as the
                // tracking source and the product-detail source.
                sourceName = periodId
            }
        }
    }

    override fun pageIdentifier(): String = "coverCollectionListPage"

    override fun contentType(): String = "coverCollectId"
    override fun contentId(): String? = mCollectId

    /**
     * Resolves the Koin-provided view model immediately rather than on first use.
     */
    override fun createViewModel(): CourseExpandCoverVMImpl = viewModel<CourseExpandCoverVMImpl>().value

    override fun initView() {
        // Nothing is played for a null content, and playVideo may still skip content that is
        // already playing.
        viewModel?.currentContent?.observe(this) { contentInfo ->
            if (contentInfo != null) {
                playVideo(contentInfo)
            }
        }
        // Opens product detail only for a non-empty productId.
        viewModel?.periodProduct?.observe(this) { productInfo ->
            if (!productInfo?.productId.isNullOrEmpty()) {
                KsRouterHelper.productDetail(productInfo?.productId, sourceName ?: "")
            }
        }
        viewModel?.toastMessage?.observe(this) { periodId ->
            if (!periodId.isNullOrEmpty()) {
                showToastAndLog(periodId)
            }
        }
        // Applies the lock result to mCurrentVideo only; with no current video the lock is
        // ignored, and dealContent's callback reports back through handlePlayState.
        viewModel?.contentLock?.observe(this) { lock ->
            mCurrentVideo?.let { content ->
                collectContentPlayVM.dealContent(
                    requireActivity(), PointParams(
                        pageIdentifier(),
                        sourceName ?: "",
                        pageTitle ?: ""
                    ), content.collectLocal, content, lock
                ) { subIt -> handlePlayState(subIt) }
            }
        }
        viewModel?.contentState?.observe(this) { handlePlayState(it!!) }
    }

    /**
     * HappyPlay copies mCurrentVideo into mLastVideo before showVideo, because showVideo and the
     * duplicate check in playVideo read mLastVideo; NoLogin opens login, and other states are
     * ignored.
     */
    private fun handlePlayState(it: ExpandCollectContentState) {
        when (it) {
            is ExpandCollectContentState.HappyPlay -> {
                mLastVideo = mCurrentVideo
                showVideo()
            }

            is ExpandCollectContentState.NoLogin -> {
                KsRouterHelper.loginPage()
            }

            else -> {}
        }
    }

    override fun initData() {
        initViewPager()
    }

    private fun initViewPager() {
        cBinding?.vpExpand?.apply {
            // Swiping is off, so only tab clicks and orientation changes move the pager.
            isUserInputEnabled = false
            adapter = mPagerAdapter
        }
    }

    /**
     * Marks at most one tab selected (none when to is out of range), then scrolls the tab row and
     * animates the pager to the same index.
     */
    private fun changeTab(to: Int) {
        mTagList.forEach { it.isSelectedLocal = false }
        mTagList.getOrNull(to)?.isSelectedLocal = true
        mTagAdapter.notifyDataSetChanged()
        cBinding?.tabRc?.smoothScrollToPosition(to)
        cBinding?.vpExpand?.setCurrentItem(to, true)
    }

    private fun onTabClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View, position: Int
    ) {
        // Re-clicking the selected tab neither changes the page nor reports a tab point.
        if (mCurrentPosition == position) return
        mLastSelectedPosition = mCurrentPosition
        mCurrentPosition = position
        binding?.vpExpand?.setCurrentItem(mCurrentPosition)
        // The tab name must be set before changeTab and the report, since list lookups and
        // tracking use mCurrentTagName.
        mCurrentTagName = mTagList.getOrNull(position)?.labelName
        changeTab(mCurrentPosition)
        PointReporter.reportElementPoint("标签Tab", mCurrentTagName ?: "全部")
    }

    override fun initViews() {
        initTabLayout()
        initToolbar()

        cBinding?.refreshLayout?.apply {
            // 禁用下拉刷新
            isEnabled = false
        }
        cBinding?.ivBack?.setOnClick {
            requireActivity().onBackPressed()
        }
        // Reports the button's current text before acting, then logs in or requests the period
        // message.
        cBinding?.layBuy?.tvCourseBuy?.setOnClick {
            val buyBtn = cBinding?.layBuy?.tvCourseBuy
            val tagName = buyBtn?.text?.toString() ?: ""
            PointReporter.reportElementPoint(
                "底部菜单",
                tagName
            )
            buyOrLogin()
        }
    }

    /**
     * 设置顶部布局
     */
    private fun initTopLayout() {
        // Runs on every resume; the offset is computed in a post so the cover and the video parent
        // have been measured.
        topInsetHeight = StatusBarHelper.getStatusBarHeight(requireContext())
        cBinding?.emptyLay?.setPadding(0, topInsetHeight, 0, 0)
        setStatusBarDark(true)
        cBinding?.ivCollectCover?.post { initTopVideoOffset() }
        cBinding?.ivBack?.translationY = topInsetHeight.toFloat()
    }

    private fun initTopVideoOffset() {
        // Example: a 600 px cover, a 400 px video parent and a 60 px inset give an offset of 140.
        mTopOffset = (cBinding?.ivCollectCover?.height ?: 0) -
                (cBinding?.topVideoParent?.height ?: 0) - topInsetHeight
    }

    /**
     * 设置状态栏字体颜色
     */
    private fun setStatusBarDark(dark: Boolean) {
        if (dark) {
            StatusBarHelper.setDark(requireActivity())
        } else {
            StatusBarHelper.setLight(requireActivity())
        }
    }

    private fun initToolbar() {
        val leftView = cBinding?.toolbarCourseCollect?.findViewById<View>(R.id.img_toolbar_left_icon)
        // Toolbar back also sends a tracking point, unlike ivBack.
        leftView?.setOnClick {
            trackBackClick()
            requireActivity().onBackPressed()
        }
    }

    /**
     * 初始化标签布局
     */
    private fun initTabLayout() {
        // Does nothing without a binding. It inserts the "all" tab at index 0 and creates one list
        // fragment per tab; the code 16 handler relies on the list then holding only this single
        // tab.
        val coverBinding = cBinding ?: return
        coverBinding.tabRc.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = mTagAdapter
        }
        mTagList.add(
            0, ExpandCollectLab.all(mCollectId, params?.coverFlag, true)
        )
        mTagAdapter.setNewInstance(mTagList)
        mTagAdapter.setOnItemClickListener { adapter, view, pos -> onTabClick(adapter, view, pos) }
        mTagList.forEach {
            listFragments.add(CourseExpandListFragment.createFragment(it))
        }
    }

    /**
     * 更新标题
     */
    private fun updateCollectTitle() {
        val centerTitleView =
            cBinding?.toolbarCourseCollect?.findViewById<TextView>(R.id.txt_toolbar_center_title)
        // pageTitle changes only if the toolbar's title view is found.
        centerTitleView?.let {
            it.text = collectName
            pageTitle = collectName
        }
    }

    /**
     * 刷新数据
     */
    private fun refreshData() {
        // Each page reloads on its own, including pages that are not visible.
        listFragments.forEach { it.onRetry() }
    }

    private fun buyOrLogin() {
        // When logged in but periodId is still null (no code 16 yet), nothing happens.
        if (isLogin) {
            periodId?.let { viewModel?.showMessage(it) }
        } else {
            KsRouterHelper.loginPage()
        }
    }

    /**
     *  列表点击上报
     */
    private fun listPoint(content: ExpandCollectContent) {
        // tabRange is the pager position, and parentIdDetail is a JSON string holding the
        // collection and period ids.
        TrackPoint.trackMap(
            pageIdentifier(),
            "moduleElementClick",
            sourceName ?: "",
            mapOf(
                "pageTitle" to pageTitle,
                "moduleName" to "视频列表",
                "moduleRange" to "0",
                "tabName" to mCurrentTagName,
                "tabRange" to mCurrentPosition,
                "elementName" to content.contentName,
                "elementRange" to content.positionOfListLocal,
                "contentId" to content.contentId,
                "contentType" to "courseContentId",
                "parentIdDetail" to JSONObject().apply {
                    put("collectionId", mCollectId)
                    put("periodId", periodId)
                }.toString()
            )
        )
    }

    private fun updatePeriodVisible(it: Int?) {
        // A null updateFlag is passed as 0, and footers are shown only while the buy layout is not
        // hidden.
        listFragments.forEach { fragment ->
            fragment.updateFooter(it ?: 0, !isHiddenBuyLayout)
        }
    }

    /**
     * Both getters return the page at the pager's current item, falling back to index 0 without a
     * binding.
     */
    fun getCurrentListFragment() = listFragments.getOrNull(cBinding?.vpExpand?.currentItem ?: 0)
    fun getCurrentFragment() = listFragments.getOrNull(cBinding?.vpExpand?.currentItem ?: 0)
    fun getIndexVideo() = mIndexVideo
    /**
     * True whenever the buy layout is hidden, i.e. after code 16 with a buttonTextFlag other than
     * 1, including null.
     */
    override fun isPurchased(): Boolean = isHiddenBuyLayout

    override fun onRetry() = refreshData()

    /**
     * Also used as the Loading display for code 15.
     */
    fun showEmpty() =
        showEmptyWithHintAndImage("内容不见了，快联系客服吧~", BaseR.drawable.base_content_not_find)

    override fun getContentView(): View? = cBinding?.emptyContainer

    override fun handleErrorOverlay() {}

    /**
     * Registered from onCreate to onDestroy, so messages can arrive while no view exists; the safe
     * binding calls then do nothing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusHolder.getInstance()?.register(this@CourseExpandCoverFragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        cBinding = CourseFragmentExpandCoverBinding.inflate(inflater, container, false)
        return cBinding?.root
    }

    override fun onDestroy() {
        // Playback stops before unregistering.
        cBinding?.topVideo?.stopPlayback()
        EventBusHolder.getInstance()?.unregister(this@CourseExpandCoverFragment)
        super.onDestroy()
    }

    @Subscribe
    fun onPageStateListener(msg: BusMsg<ExpandVideoState>) {
        when (msg.code) {
            // Loading shows the empty hint; Error shows the error with a light status bar; any
            // other state hides the overlay if shown and reloads the player's playlist from the
            // current page's contents for the current label.
            15 -> {
                msg.data?.let { state ->
                    when (state) {
                        ExpandVideoState.Loading -> {
                            cBinding?.emptyLay?.setVisible()
                            showEmpty()
                        }

                        ExpandVideoState.Error -> {
                            cBinding?.emptyLay?.setVisible()
                            showError()
                            setStatusBarDark(false)
                        }

                        else -> {
                            if (cBinding?.emptyLay?.isVisible == true) {
                                cBinding?.emptyLay?.setGone()
                                setStatusBarDark(true)
                            }
                            cBinding?.topVideo?.refreshPlayList(
                                mCurrentTagName,
                                getCurrentFragment()?.findContentsByLabel(mCurrentTagName)
                            )
                        }
                    }
                }

            }
        }
    }

    override fun onPause() {
        super.onPause()
        cBinding?.topVideo?.onActivityPause()
    }

    override fun onResume() {
        super.onResume()
        // The top layout is re-measured and the player resumed on each resume, before the optional
        // reload.
        ScreenHelper.attach(requireActivity())
        initTopLayout()
        cBinding?.topVideo?.onActivityResume()
        if (!isFirstLoading) {
            onRetry()
        } else {
            isFirstLoading = false
        }
    }

    override fun onStop() {
        super.onStop()
        // The expand provider is dismissed whenever the fragment stops.
        expandProvider?.dismiss()
    }

    @Subscribe
    fun onVideoListClick(msg: BusMsg<ExpandCollectContent>) {
        // Code 10 is a counted click: the increment lets the next isNewVideoPlay return true, and
        // the click is tracked only when the content carries a list position.
        if (msg.code == 10) {
            val content = msg.data
            if (content != null) {
                viewModel?.setCurrentContent(content)
                mPlayClickCount++
                if (content.positionOfListLocal != null) {
                    listPoint(content)
                }
            }
        }
        // Code 11 changes the content without counting a click or tracking.
        if (msg.code == 11) {
            val content = msg.data
            if (content != null) {
                viewModel?.setCurrentContent(content)
            }
        }
        // Code 12 replays the home-selected video.
        if (msg.code == 12) {
            playVideo()
        }
    }

    @Subscribe
    fun point(msg: BusMsg<PointInfo>) {
        // The button click is tracked against mCurrentVideo, which may be null.
        if (msg.code == 20) {
            msg.data?.let { trackButtonClick(it.moduleName, it.elementName, mCurrentVideo) }
        }
    }

    /**
     * Looks up the home-selected video by contentId in the current page's contents for the current
     * label; nothing happens if there is no such video or it is not found there.
     */
    fun playVideo() {
        mIndexVideo?.let { video ->
            getCurrentFragment()?.findContent(mCurrentTagName, video.contentId)
                ?.let { playVideo(it) }
        }
    }

    private fun playVideo(currentContent: ExpandCollectContent) {
        val isTopVideoPlay = cBinding?.topVideo?.isVideoPlaying == true
        // 防止针对某一章节视频重复点击方法多次

        if (mLastVideo != null && mLastVideo?.contentId == currentContent.contentId && isTopVideoPlay) {
            return
        }
        // mLastVideo stays unchanged until the view model reports HappyPlay.
        mCurrentVideo = currentContent
        viewModel?.reportPlayback(currentContent, mCollectId, mCurrentVideo?.contentId)
    }

    private fun showVideo() {
        // The info shows mLastVideo; without a current page the player itself is not updated.
        showVideoInfo(mLastVideo)
        val fragment =
            getCurrentFragment() ?: return
        cBinding?.topVideo?.setCurrentContent(
            mCurrentTagName ?: "全部",
            mLastVideo,
            isNewVideoPlay(),
            fragment.findContentsByLabel(mCurrentTagName),
            collectName
        )
    }

    /**
     * Returns true once per counted click. Example: count 0 with last -1 gives true and sets last
     * to 0; the next call gives false until code 10 raises the count to 1.
     */
    fun isNewVideoPlay(): Boolean {
        if (mPlayClickCount > mLastPlayIndex) {
            mLastPlayIndex = mPlayClickCount
            return true
        }
        return false
    }

    /**
     * 展示视频封面和标题
     */
    fun showVideoInfo(data: ExpandCollectContent?) {
        // Swaps the static cover for the video layout and collapses the cover, which happens only
        // once.
        cBinding?.ivCollectCover?.setInvisible()
        cBinding?.layVideo?.root?.setVisible()
        cBinding?.topVideo?.setVisible()
        adjustCollectCoverHeight()
        if (viewModel?.canEnterContent(data) == true) {
            cBinding?.layVideo?.tvLabTry?.setVisible()
        } else {
            cBinding?.layVideo?.tvLabTry?.setGone()
        }

        cBinding?.layVideo?.tvTitle?.text = data?.contentName
        // With a label the description shows the tip plus a tag; otherwise it shows the course
        // name.
        if (!data?.labelName.isNullOrEmpty()) {
            cBinding?.layVideo?.tvDesc?.setTags(
                data?.courseInfoTip() ?: "",
                arrayListOf(data?.labelName ?: "")
            )
        } else {
            cBinding?.layVideo?.tvDesc?.text = data?.courseName
        }
        cBinding?.topVideo?.setCoverUrl(data?.imageUrl)
        onCurrentContentChanged()
    }

    fun onCurrentContentChanged() {
        // Posts mCurrentVideo, not the content just shown, so the two can differ while a request
        // is pending.
        EventBusHolder.getInstance()?.post(BusMsg(13, mCurrentVideo))
    }

    /**
     * 设置购买布局是否可见
     *
     * @param visible 购买布局是否可见
     */
    fun setHiddenBuyLayout(visible: Boolean) {
        // visible=true clears isHiddenBuyLayout; the padding and footer updates read this field
        // afterwards.
        isHiddenBuyLayout = !visible
        if (visible) {
            cBinding?.layBuy?.root?.setVisible()
        } else {
            cBinding?.layBuy?.root?.setGone()
        }
    }

    /**
     * 列表底部边距设置
     *
     * @param paddingVisible 列表布局是否可见
     */
    fun updatePaddingVisible(paddingVisible: Boolean) {
        val buyLayout = cBinding?.layBuy?.root
        val containerPadding = buyLayout?.paddingBottom ?: 0
        // Example: a bottom padding of 20 and a button 88 px high give 108; both read 0 before
        // layout.
        val currentPadding: Int =
            containerPadding + (cBinding?.layBuy?.tvCourseBuy?.height ?: 0)
        listFragments.forEach {
            it.setListBottomPadding(if (paddingVisible) currentPadding else 0)
        }
    }

    override fun onConfigurationChanged(newConfig: android.content.res.Configuration) {
        super.onConfigurationChanged(newConfig)
        // Portrait leaves full screen, re-shows the pager on the saved tab and scrolls the tab row
        // there; landscape hides the pager behind the full-screen player.
        when (newConfig.orientation) {
            android.content.res.Configuration.ORIENTATION_PORTRAIT, // 1 竖屏
                -> {
                cBinding?.topVideo?.exitFullScreen()
                cBinding?.vpExpand?.let {
                    it.setVisible()
                    it.setCurrentItem(mCurrentPosition)
                }
                cBinding?.tabRc?.scrollToPosition(mCurrentPosition)
            }

            android.content.res.Configuration.ORIENTATION_LANDSCAPE, // 2 横屏
                -> {
                cBinding?.topVideo?.enterFullScreen()
                cBinding?.vpExpand?.let {
                    it.setGone()
                }
            }

        }
    }

    @Subscribe
    fun onCollectUpdate(msg: BusMsg<ExpandCollectInfo>) {
        if (msg.code == 16) {
            msg.data?.let { data ->
                data.labelList?.apply {
                    // Populates only while just the "all" tab exists, so repeated messages do not
                    // duplicate tabs; the buy, padding and footer updates below run on every
                    // message with a non-null label list.
                    if (mTagList.size == 1 && isNotEmpty()) {
                        mTagList.addAll(this)
                        forEach { lab ->
                            listFragments.add(CourseExpandListFragment.createFragment(lab))
                        }
                        mPagerAdapter.notifyDataSetChanged()
                        mTagAdapter.notifyDataSetChanged()

                        // Keeping every page alive lets updateFooter, setListBottomPadding and
                        // onRetry reach all pages.
                        cBinding?.vpExpand?.offscreenPageLimit = mTagList.size

                        coverUrl = data.collect?.coverUrl
                        collectName = data.collect?.collectName
                        cBinding?.topVideo?.apply {
                            collectName = this@CourseExpandCoverFragment.collectName ?: ""
                            mPageCode = pageIdentifier()
                            mSourceCode = sourceName ?: ""
                        }

                        updateCollectTitle()
                        cBinding?.ivCollectCover?.setImageUriWebp(coverUrl)

                        buyText = data.collect?.buttonText
                        // periodId feeds buyOrLogin and the list click point.
                        periodId = data.collect?.periodId
                        periodName = data.collect?.periodName
                        trackPeriodShow(periodId)

                        cBinding?.layBuy?.tvCourseBuy?.text = buyText

                        // Once labels and pages exist, the home-selected video is looked up and
                        // played.
                        playVideo()
                    }
                    // Must run before the next two calls, which read isHiddenBuyLayout.
                    setHiddenBuyLayout(data.collect?.buttonTextFlag == 1)
                    updatePaddingVisible(!isHiddenBuyLayout)
                    updatePeriodVisible(data.collect?.updateFlag)
                }
            }
        }
    }

    fun adjustCollectCoverHeight() {
        // Runs once; isCollapsed blocks later calls.
        if (isCollapsed) return
        StatusBarHelper.setColor(requireActivity(), Color.TRANSPARENT)
        cBinding?.ivCollectCover?.let { coverView ->
            coverView.layoutParams = coverView.layoutParams.apply {
                // Example: a 60 px inset and a 405 px video parent give a 465 px cover; the
                // dimension is used only when the parent view is missing.
                val toHeight =
                    cBinding?.topVideoParent?.height ?: dimen(BaseR.dimen.ksl_dp_203).toInt()
                height = topInsetHeight + toHeight
            }
        }
        isCollapsed = true
    }

}
