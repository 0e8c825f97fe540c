/*
 * Builds a page for one audio cover collection: a cover image, a horizontal row of label tabs, a
 * ViewPager2 with one audio list fragment per label, and a buy bar. Most data arrives as EventBus
 * messages, told apart by code. Code 16 adds labels, child lists and header fields; code 15
 * switches the empty and error overlay; code 100 toggles collect on a clicked item; code 20
 * forwards tracking. ViewModel LiveData drives playback: the chosen content is collected, its lock
 * result goes through dealContent, and handlePlayState opens the player or the login page. Index i
 * in labelList, listFragments and the pager page all refer to the same label.
 */
package com.ks.belvabex.course.ui.fragment.expand.audio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ks.belvabex.base.bean.eventbus.BusMsg
import com.ks.belvabex.base.bean.expand.ExpandClickParams
import com.ks.belvabex.base.bean.expand.ExpandCollectContent
import com.ks.belvabex.base.bean.expand.ExpandCollectContentState
import com.ks.belvabex.base.bean.expand.ExpandCollectInfo
import com.ks.belvabex.base.bean.expand.ExpandCollectLab
import com.ks.belvabex.base.bean.expand.PointInfo
import com.ks.belvabex.base.ktx.dimen
import com.ks.belvabex.base.ktx.setImageUriWebp
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.course.R
import com.ks.belvabex.course.databinding.CourseFragmentExpandCoverAudioBinding
import com.ks.belvabex.course.ui.adapter.ExpandCollectLabAdapter
import com.ks.belvabex.course.ui.adapter.ViewPager2Adapter
import com.ks.belvabex.course.ui.fragment.expand.ExpandBaseFragment
import com.ks.belvabex.course.viewmodel.expand.audio.CourseExpandCoverAudioVMImpl
import app.holder.EventBusHolder
import app.base.FragmentNullableBundleDelegate
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.course.expand.PointParams
import app.audio.PointReporter
import app.util5.StatusBarHelper
import app.util5.TrackPoint
import app.util.isVisible
import app.util.setGone
import app.util.setOnClick
import app.util.setVisible

class CourseExpandCoverAudioFragment :
    ExpandBaseFragment<CourseFragmentExpandCoverAudioBinding, CourseExpandCoverAudioVMImpl>() {

    companion object {
        /**
         * Stores the params through the bundle delegate and keeps keys as sourceName, which is
         * later used for tracking and routing.
         */
        fun newInstance(params: ExpandClickParams?, keys: String?): CourseExpandCoverAudioFragment {
            val fragmentAudio = CourseExpandCoverAudioFragment()
            fragmentAudio.params = params
            fragmentAudio.sourceName = keys
            return fragmentAudio
        }
    }

    // region 字段

    private var prevTabIndex = 0

    /**
     * Shared index into labelList, listFragments and the pager pages; 0 is the "全部" tab that is
     * inserted first.
     */
    private var currentTabIndex = 0

    /**
     * Latest content pushed by contentLiveData; playingContent is copied from it only when the
     * state is HappyPlay.
     */
    private var currentContent: ExpandCollectContent? = null
    private var playingContent: ExpandCollectContent? = null

    // 状态栏高度
    var statusBarHeight: Int = 0

    // 封面是否展开
    var coverExpanded: Boolean = false

    /**
     * True while the buy bar is gone; isPurchased, list footers and list bottom padding are all
     * derived from it.
     */
    private var buyTipHidden: Boolean = false

    var title: String? = null

    var coverUrl: String? = null

    var buttonText: String? = null

    // 本页面的 ViewBinding，区别于基类的 binding
    private var binding4: CourseFragmentExpandCoverAudioBinding? = null

    /**
     * collectIdLazy reads params once, on first access, so collectId stays fixed after that even
     * if params is reassigned.
     */
    private var params by FragmentNullableBundleDelegate<ExpandClickParams>()
    private val collectIdLazy = lazy {
        params?.collectId
    }
    /**
     * Defaults to the name of the all tab, so tracking and the player route get "全部" before any
     * tab is clicked.
     */
    private var currentTabName: String? = "全部"

    private val labelList = mutableListOf<ExpandCollectLab>()

    private val labAdapterLazy = lazy { ExpandCollectLabAdapter() }

    private val listFragments = mutableListOf<CourseExpandAudioListFragment>()

    /**
     * The adapter wraps the same listFragments list, so appending fragments and then calling
     * notifyDataSetChanged adds pages.
     */
    private val pagerAdapterLazy = lazy { ViewPager2Adapter(listFragments, childFragmentManager, lifecycle) }

    /**
     * The first onResume only clears this flag; every later onResume refreshes all child lists.
     */
    var skipRefresh = true

    /**
     * Maps the pager's current item to its list fragment, falls back to index 0 when there is no
     * view, and gives null when the index is out of range.
     */
    val currentListFragment: CourseExpandAudioListFragment?
        get() = listFragments.getOrNull(binding4?.vpExpand?.currentItem ?: 0)

    val currentListFragmentView: CourseExpandAudioListFragment?
        get() = listFragments.getOrNull(binding?.vpExpand?.currentItem ?: 0)

    // endregion

    val collectId: String?
        get() = collectIdLazy.value
    val labAdapter: ExpandCollectLabAdapter
        get() = labAdapterLazy.value
    override fun contentType(): String = "coverCollectId"
    val pagerAdapter: ViewPager2Adapter
        get() = pagerAdapterLazy.value
    override fun isPurchased(): Boolean = buyTipHidden

    override fun pageIdentifier(): String = "coverCollectionListPage"

    override fun handleErrorOverlay() {}

    /**
     * Retry re-runs onRetry on every child list fragment.
     */
    override fun onRetry() {
        onRefresh()
    }

    override fun contentId(): String? {
        return collectId
    }

    /**
     * Hands the base class the empty container as the content view.
     */
    override fun getContentView(): View? {
        return binding4?.emptyContainer
    }

    override fun createViewModel(): CourseExpandCoverAudioVMImpl {
        // Resolves the Koin ViewModel through the delegate; the value is read on return.
        val viewModelVers by viewModel<CourseExpandCoverAudioVMImpl>()
        return viewModelVers
    }

    /**
     * buyTipHidden is the inverse of visible; for example, buttonTextFlag 1 shows the bar and sets
     * buyTipHidden to false.
     */
    fun setBuyTipVisible(visible: Boolean) {
        buyTipHidden = !visible
        if (visible) {
            binding4?.layBuyAudio?.root?.setVisible()
        } else {
            binding4?.layBuyAudio?.root?.setGone()
        }
    }

    fun showEmpty() {
        showEmptyWithHintAndImage("内容不见了，快联系客服吧~", com.ks.belvabex.base.R.drawable.base_content_not_find)
    }

    /**
     * Builds the moduleElementClick event; parentIdDetail is a JSON string holding collectionId
     * and periodId, and tabRange is the current tab index.
     */
    fun reportModuleClick(item: ExpandCollectContent) {
        TrackPoint.trackMap(pageIdentifier(), "moduleElementClick", sourceName ?: "", mapOf(
                "pageTitle" to pageTitle,
                "moduleName" to "音频列表",
                "moduleRange" to "0",
                "tabName" to currentTabName,
                "tabRange" to currentTabIndex,
                "elementName" to item.contentName,
                "elementRange" to item.positionOfListLocal,
                "contentId" to item.contentId,
                "contentType" to "courseContentId",
            "parentIdDetail" to JSONObject().apply {
                put("collectionId", collectId)
                put("periodId", periodId)
            }.toString()
        ))
    }

    @Subscribe
    fun onAudioListClick(msg: BusMsg<ExpandCollectContent?>) {
        // Code 100 is a collect toggle from a list item; it is only tracked when the item carries
        // a list position.
        if (msg.code == 100) {
            msg.data?.let {
                viewModel?.toggleCollect(it)
                if (it.positionOfListLocal != null) {
                    reportModuleClick(it)
                }
            }
        }
    }

    fun initToolbarBack() {
        binding4?.toolbarCourseCollect?.findViewById<View>(R.id.img_toolbar_left_icon)?.setOnClick {
            goBackPressed()
        }
    }

    fun initStatusBarPadding() {
        // Stores the status bar height, which applyCoverHeight and the back button offset reuse,
        // and pads emptyLay below the bar.
        statusBarHeight = StatusBarHelper.getStatusBarHeight(requireContext())
        val topHeight = statusBarHeight
        binding4?.emptyLay?.setPadding(0, topHeight, 0, 0)
        setStatusBarDark(true)
    }

    fun setStatusBarDark(dark: Boolean) {
        if (dark) {
            StatusBarHelper.setStatusBarDark(requireActivity())
        } else {
            StatusBarHelper.setStatusBarLight(requireActivity())
        }
    }

    fun initLabTabs() {
        binding4?.run {
            tabRc.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            tabRc.adapter = labAdapter
            // The all tab goes in at index 0 before the adapter gets the list; labels from code 16
            // are appended after it.
            labelList.add(0, ExpandCollectLab.all(collectId, params?.coverFlag, true))
            labAdapter.setNewInstance(labelList)
            // A click on the selected tab does nothing; otherwise the previous index is saved, the
            // pager is moved, the tab name is updated, the selection is redrawn and a point is
            // reported.
            labAdapter.setOnItemClickListener { _, _, position ->
                if (currentTabIndex != position) {
                    prevTabIndex = currentTabIndex
                    currentTabIndex = position
                    binding?.vpExpand?.currentItem = currentTabIndex
                    currentTabName = labelList.getOrNull(currentTabIndex)?.labelName
                    selectLabTab(currentTabIndex)
                    PointReporter.reportElementPoint("标签Tab", currentTabName ?: "全部")
                }
            }
            //创建子Fragment
            labelList.forEach {
                listFragments.add(CourseExpandAudioListFragment.newInstance(it))
            }
        }
    }

    fun updateTitle() {
        binding4?.toolbarCourseCollect?.findViewById<TextView>(R.id.txt_toolbar_center_title)?.apply {
            text = title
            pageTitle = title
        }
    }

    /**
     * Clears every selection flag before marking one; an out-of-range index leaves no tab
     * selected. A full refresh is used because two items change.
     */
    fun selectLabTab(index: Int) {
        labelList.forEach {
            it.isSelectedLocal = false
        }
        labelList.getOrNull(index)?.isSelectedLocal = true
        labAdapter.notifyDataSetChanged()
        binding4?.tabRc?.smoothScrollToPosition(index)
        binding4?.vpExpand?.setCurrentItem(index, true)
    }

    /**
     * A null updateFlag becomes 0; the second argument is true while the buy bar is shown.
     */
    fun notifyListUpdate(updateFlag: Int?) {
         listFragments.forEach {
             it.updateFooter(updateFlag ?: 0, buyTipHidden.not())
         }
    }

    override fun initData() {
        initViewPager()
    }

    /**
     * The coverExpanded guard lets this run once. The cover height is the ksl_dp_203 dimension
     * plus the status bar height; for example, 609 px plus 72 px gives 681 px.
     */
    fun applyCoverHeight() {
        if (coverExpanded) return
        // A color of 0 is fully transparent, so the cover shows under the status bar.
        StatusBarHelper.setStatusBarColor(requireActivity(), 0)
        binding4?.run {
            ivCollectCover.apply {
                val layoutParams = this.layoutParams
                val offset = dimen(com.ks.belvabex.base.R.dimen.ksl_dp_203)
                layoutParams.height = offset.toInt() + statusBarHeight
                this.layoutParams = layoutParams
            }
        }
        coverExpanded = true
    }

    /**
     * Keeps the content for later lock handling and asks the ViewModel to collect it with its
     * collection and content ids.
     */
    fun setCurrentContent(content: ExpandCollectContent) {
        currentContent = content
        viewModel?.collectContent(content, collectId, currentContent?.contentId)
    }

    /**
     * HappyPlay copies the current content into playingContent and then plays it; NoLogin routes
     * to login; other states are ignored.
     */
    fun handlePlayState(expandCollectContentState: ExpandCollectContentState) {
        when (expandCollectContentState) {
            is ExpandCollectContentState.HappyPlay -> {
                playingContent = currentContent
                playCourseAudio()
            }

            is ExpandCollectContentState.NoLogin -> {
                KsRouterHelper.loginPage()
            }

            else -> {}
        }
    }

    @Subscribe
    fun onCollectUpdate(event: BusMsg<ExpandCollectInfo?>) {
        // Code 16 carries the collection info together with its label list.
        if (event.code == 16) {
            event.data?.let { data ->
                data.labelList?.let { labList ->
                    if (labelList.size == 1 && labList.isNotEmpty()) {
                        labelList.addAll(labList)
                        labList.forEach {
                            listFragments.add(CourseExpandAudioListFragment.newInstance(it))
                        }
                        pagerAdapter.notifyDataSetChanged()
                        labAdapter.notifyDataSetChanged()
                        // Setting the page limit to the label count keeps every list page alive
                        // off screen.
                        binding4?.vpExpand?.offscreenPageLimit = labelList.size
                        coverUrl = data.collect?.coverUrl
                        title = data.collect?.collectName
                        updateTitle()
                        binding4?.ivCollectCover?.setImageUriWebp(coverUrl)
                        buttonText = data.collect?.buttonText
                        periodId = data.collect?.periodId
                        trackPeriodShow(data.collect?.periodId)
                        periodName = data.collect?.periodName
                        binding4?.layBuyAudio?.tvCourseBuy?.text = buttonText
                    }
                    val btnTextFlag = data.collect?.buttonTextFlag
                    // Only flag 1 shows the buy bar; any other value, null included, hides it.
                    setBuyTipVisible(btnTextFlag == 1)
                    // Bottom padding equals the bar height while it is shown, and 0 when it is
                    // hidden or has not been laid out yet.
                    listFragments.forEach { it.setListBottomPadding(if (buyTipHidden) 0 else binding4?.layBuyAudio?.root?.height ?: 0) }
                    notifyListUpdate(data.collect?.updateFlag)
                }
            }
        }
    }

    /**
     * Needs both a playing content id and a collect id; the tab name falls back to "全部".
     */
    fun playCourseAudio() {
        playingContent?.contentId?.let { contentId ->
            collectId?.let {
                KsRouterHelper.courseAudioPlayer(it, contentId, currentTabName ?: "全部")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here and unregistering in onDestroy means handlers can run while no view
        // exists, which is why binding4 is always accessed null-safely.
        EventBusHolder.getInstance()?.register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding4 = CourseFragmentExpandCoverAudioBinding.inflate(inflater, container, false)
        return binding4?.root
    }

    override fun onDestroy() {
        EventBusHolder.getInstance()?.unregister(this)
        super.onDestroy()
    }

    /**
     * 页面状态监听
     */
    @Subscribe
    fun onPageStateListener(event: BusMsg<ExpandAudioState?>) {
        // Code 15 is the page state. Loading shows the empty hint. Error shows the error view with
        // a light status bar. Any other state hides the overlay and restores the dark status bar,
        // but only if the overlay was visible.
        if (event.code == 15) {
            event.data?.let { state ->
                when (state) {
                    ExpandAudioState.Loading -> {
                        binding4?.emptyLay?.setVisible()
                        showEmpty()
                    }

                    ExpandAudioState.Error -> {
                        binding4?.emptyLay?.setVisible()
                        showError()
                        setStatusBarDark(false)
                    }

                    else -> {
                        if (binding4?.emptyLay?.isVisible == true) {
                            binding4?.emptyLay?.setGone()
                            setStatusBarDark(true)
                        }
                    }
                }
            }
        }
    }

    @Subscribe
    fun point(msg: BusMsg<PointInfo?>) {
        // Code 20 forwards a tracking point, attaching whatever content is current, which may be
        // null.
        if (msg.code == 20) {
            msg.data?.let {
                trackButtonClick(it.moduleName, it.elementName, currentContent)
            }
        }
    }

    private fun initViewPager() {
        binding4?.vpExpand?.apply {
            // Swiping is off, so pages change only through tab clicks.
            isUserInputEnabled = false
            adapter = pagerAdapter
        }
    }

    override fun initView() {
        // The observers are bound to this fragment's lifecycle.
        viewModel?.audioPlayVm?.contentLiveData?.observe(this) {
            it?.let {
                setCurrentContent(it)
            }
        }
        viewModel?.audioPlayVm?.periodProductLiveData?.observe(this) {
            // Opens the product detail page only when the product id is non-empty.
            if (it?.productId.isNullOrEmpty().not()) {
                KsRouterHelper.productDetail(it?.productId, sourceName ?: "")
            }
        }
        viewModel?.audioPlayVm?.messageLiveData?.observe(this) {
            if (it.isNullOrEmpty().not()) {
                showToastAndLog(it ?: "")
            }
        }
        // Nothing happens when no content has been chosen; otherwise dealContent sends its
        // resulting state to handlePlayState.
        viewModel?.audioPlayVm?.lockLiveData?.observe(this) {
            currentContent?.run {
                collectContentPlayVM.dealContent(requireActivity(), PointParams(pageIdentifier(), sourceName ?: "", pageTitle ?: ""), this.collectLocal, this, it) {
                    handlePlayState(it)
                }
            }
        }
        viewModel?.audioPlayVm?.collectStateLiveData?.observe(this) {
            handlePlayState(it!!)
        }
    }

    override fun initViews() {
        initLabTabs()
        initToolbarBack()
        initStatusBarPadding()
        binding4?.refreshLayout?.isEnabled = false
        binding4?.ivBack?.setOnClick {
            exitPage()
        }
        // A logged-in user with a periodId loads that period's content, which can lead to
        // periodProductLiveData; otherwise the login page opens.
        binding4?.layBuyAudio?.tvCourseBuy?.setOnClick {
            if (isLogin) {
                periodId?.let {
                    viewModel?.loadContent(it)
                }
            } else {
                KsRouterHelper.loginPage()
            }
        }
        setStatusBarDark(true)
        statusBarHeight = StatusBarHelper.getStatusBarHeight(requireContext())
        // Shifts the back button down by the status bar height so it sits below the bar.
        binding4?.ivBack?.translationY = statusBarHeight.toFloat()
    }

    /**
     * 主动刷新
     */
    private fun onRefresh() {
        // Asks every child list fragment to reload.
        listFragments.forEach {
            it.onRetry()
        }
    }

    private fun exitPage() {
        // Stops the player before leaving; the toolbar back in goBackPressed does not stop it.
        playback.PlaybackManager.player?.stop()
        requireActivity().onBackPressed()
    }

    private fun goBackPressed() {
        requireActivity().onBackPressed()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (!skipRefresh) {
            onRefresh()
        } else {
            skipRefresh = false
        }
    }

    override fun onStop() {
        super.onStop()
        // Dismisses the expand provider whenever the page stops.
        expandProvider?.dismiss()
    }

}
