/*
 * Shows a list of collections read from the view model and opens the page that fits the collection
 * the user taps. The intent's ExpandClickParams supply the collection id that is requested and the
 * period id used in tracking events. The observed layout data fills the toolbar title and the list
 * adapter. An item click stores the chosen collection and submits it. The view model then emits a
 * CourseLearnBoxState, and onNavigationEvent routes to another page with parameters built from
 * that stored choice.
 */
package com.ks.belvabex.course.ui.activity

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ks.belvabex.base.AbsActivity
import com.ks.belvabex.base.bean.expand.CollectSimpleInfo
import com.ks.belvabex.base.bean.expand.CollectSimpleLayout
import com.ks.belvabex.base.bean.expand.ExpandClickParams
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.course.R
import com.ks.belvabex.course.databinding.CourseActivityLearnboxSingleBinding
import com.ks.belvabex.course.ui.adapter.LearnBoxCollectAdapter
import com.ks.belvabex.course.viewmodel.expand.CourseLearnBoxSingleVMImpl
import com.ks.belvabex.course.viewmodel.expand.CourseLearnBoxState
import app.util.setGone
import app.util.setVisible
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util5.TrackPoint
import app.util5.StatusBarHelper
import util.setThrottledClickListener

@Route(path = "/ks_belvabex_course/course_expand_learn_box_single")
class CourseLearnBoxSingleActivity :
    AbsActivity<CourseActivityLearnboxSingleBinding, CourseLearnBoxSingleVMImpl>() {
    /** 当前合集列表 */
    private var collectList: List<CollectSimpleInfo>? = null
    /**
     * Set by the last item click; buildExpandParams reads it when the view model answers that
     * click with a navigation state.
     */
    private var selectedInfo: CollectSimpleInfo? = null

    /**
     * Null when the intent lacks the extra or it holds another Parcelable type, because
     * readExpandParams uses a safe cast.
     */
    private val expandParams by lazy { readExpandParams() }
    private val sourcePage by lazy { readSourcePage() }
    val viewModel: CourseLearnBoxSingleVMImpl by viewModel()
    private val collectAdapter by lazy { createCollectAdapter() }
    private val concatAdapter by lazy { createConcatAdapter() }

    private var pageTitle: String = ""

    /**
     * Empty when expandParams is null or carries no pointPeriod, so tracking then leaves periodId
     * out of parentIdDetail.
     */
    private val pointPeriod by lazy { readPointPeriod() }

    /** 获取合集数据 */
    override fun loadData() {
        requestCollectList()
    }

    /** 首次加载：页面创建时由基类调用 */
    override fun initListeners() {
        requestCollectList()
    }

    /** 重新获取合集数据 */
    override fun onErrorRetry() {
        requestCollectList()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.applyStatusBar(this)
    }

    public override fun onResume() {
        super.onResume()
        trackCataPageShow()
    }

    /** 扩展页点击参数, 可以为空 */
    private fun readExpandParams(): ExpandClickParams? {
        return this.intent.getParcelableExtra<Parcelable>("KEY_EXPAND_COLLECT_PARAMS") as? ExpandClickParams
    }

    // 来源, 来源可以为空
    private fun readSourcePage(): String {
        return this.intent.getStringExtra("source_page").orEmpty()
    }

    private fun readPointPeriod(): String {
        return expandParams?.pointPeriod.orEmpty()
    }

    /** 准备CollectListAdapter */
    private fun createConcatAdapter() = ConcatAdapter(collectAdapter)

    private fun createCollectAdapter() = LearnBoxCollectAdapter()

    private fun getPageCode(): String {
        return "multipleCollectionPage"
    }

    /** 加载数据 */
    private fun requestCollectList() {
        // A missing or empty collectId makes no request, so the list stays as it is. loadData,
        // initListeners and onErrorRetry all send this same request.
        val collectId = expandParams?.collectId
        if (!collectId.isNullOrEmpty()) {
            expandParams?.collectId?.let { viewModel?.selectCollect(it) }
        }
    }

    private fun setToolbarTitle(title: String?) {
        findViewById<TextView>(R.id.txt_toolbar_center_title)?.text = title
    }

    override fun initView2() {
        // onLayoutLoaded fills the list and title, and onNavigationEvent answers a submitted item;
        // both observers follow this activity's lifecycle.
        viewModel?.collectLayoutData?.observe(this, ::onLayoutLoaded)
        viewModel?.getCollectInfo()?.observe(this, ::onNavigationEvent)
    }

    override fun showLoading() {
        // While loading, the list is hidden and the expandEmpty view is shown; dismissDialog
        // reverses both.
        binding.rcList.setGone()
        binding.expandEmpty.root.setVisible()
    }

    override fun dismissDialog() {
        super.dismissDialog()

        binding.expandEmpty.root.setGone()
        binding.rcList.setVisible()
    }

    override val contentView: View get() {
        return binding.rcList
    }

    /** 初始化视图 */
    override fun initData2() {
        binding.imgToolbarLeftIcon.setThrottledClickListener {
            onToolbarBackClick()
        }

        // The RecyclerView gets the ConcatAdapter, so the lazy concatAdapter and collectAdapter
        // are built on this first access.
        binding.rcList.apply {
            layoutManager = LinearLayoutManager(this.context)
            adapter = concatAdapter
            setHasFixedSize(true)
        }

        collectAdapter.setOnItemClickListener { adapter, view, position ->
            onCollectItemClick(adapter, view, position)
        }
    }

    private fun onToolbarBackClick() {
        trackCataPageBack()
        // The back event is tracked before leaving, while sourcePage is still readable.
        onBackPressed()
    }

    private fun onCollectItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // getOrNull turns a position outside collectList into null, so no tracking or submit
        // happens. selectedInfo is still cleared to null in that case.
        val collect = collectList?.getOrNull(position)
        selectedInfo = collect
        if (collect != null) {
            trackCataPageClickMenu(collect, position)

            viewModel?.submitCollect(collect)
        }
    }

    private fun onNavigationEvent(event: CourseLearnBoxState) {
        when (event) {
            // Audio and video boxes open the expand page. Unknown opens this single-collection
            // page again, and text opens the collection page. The last two also pass
            // getOriginActivity().
            CourseLearnBoxState.AudioBoxState,
            CourseLearnBoxState.VideoBoxState,
            -> {
                KsRouterHelper.courseExpandPage(buildExpandParams())
            }

            CourseLearnBoxState.UnknownBoxState -> {
                KsRouterHelper.courseLearnBoxSinglePage(
                    buildExpandParams(),
                    getOriginActivity(),
                )
            }

            CourseLearnBoxState.TextBoxState -> {
                KsRouterHelper.courseLearnBoxCollectPage(
                    buildExpandParams(),
                    getOriginActivity(),
                )
            }
        }
    }

    private fun onLayoutLoaded(layout: CollectSimpleLayout?) {
        if (layout == null) {
            return
        }

        // pageTitle is set before trackCataPageShow, because that method sends nothing while the
        // title is empty. So the onResume call made before any layout arrives is skipped, and the
        // show event is sent from here.
        this.pageTitle = layout.title.orEmpty()
        setToolbarTitle(layout.title)
        trackCataPageShow()

        // The adapter and collectList are replaced together, and only for a non-empty list, so
        // clicks on the rows on screen always find their item in collectList.
        if (!layout.collectList.isNullOrEmpty()) {
            this.collectList = layout.collectList
            collectAdapter.setNewInstance(
                layout.collectList?.toMutableList()
            )
        }
    }

    /** 构造跳转参数 */
    private fun buildExpandParams(): ExpandClickParams {
        // With no selection, every field taken from selectedInfo is null and learnBoxType falls
        // back to 1. pointPeriod always comes from the incoming params.
        return ExpandClickParams(
            collectId = this.selectedInfo?.collectId,
            coverFlag = this.selectedInfo?.coverFlag,
            coverImgUrl = this.selectedInfo?.coverImgUrl,
            "",
            learnBoxType = this.selectedInfo?.type ?: 1,
            pointPeriod = pointPeriod,
        )
    }

    /** 页面展示打点 */
    fun trackCataPageShow() {
        // Sends the show event from both onResume and onLayoutLoaded, but only once a non-empty
        // title exists.
        if (!this.pageTitle.isNullOrEmpty()) {
            TrackPoint.trackEvent(
                "multipleCollectionPage",
                "show",
                sourcePage,
                mapOf(
                    "pageTitle" to this.pageTitle,
                    "parentIdDetail" to JSONObject().apply {
                        // Each key is added only when it has a value. With pointPeriod "" and
                        // incoming collectId "c1", parentIdDetail is {"compositeId":"c1"}.
                        if (pointPeriod.isNotEmpty()) {
                            put("periodId", pointPeriod)
                        }
                        if (expandParams?.collectId.isNullOrEmpty().not()) {
                            // compositeId is the collection this page was opened with, not the
                            // tapped one.
                            put("compositeId", expandParams?.collectId)
                        }
                    }.toString()
                )
            )
        }
    }

    /** 页面返回打点 */
    fun trackCataPageBack() {
        // The back event sends no attribute map, only the page code, action and source.
        TrackPoint.trackEvent(
            "multipleCollectionPage",
            "back",
            sourcePage,
        )
    }

    /** 合集条目点击打点 */
    private fun trackCataPageClickMenu(item: CollectSimpleInfo, position: Int) {
        TrackPoint.trackEvent(
            "multipleCollectionPage",
            "moduleElementClick",
            sourcePage,
            mapOf(
                "pageTitle" to this.pageTitle,
                "moduleName" to "合集列表",
                "moduleRange" to "0",
                "elementRange" to position + 1,
                "contentId" to item.collectId,
                "contentType" to item.type,
                "parentIdDetail" to JSONObject().apply {
                    if (pointPeriod.isNotEmpty()) {
                        put("periodId", pointPeriod)
                    }
                    if (expandParams?.collectId.isNullOrEmpty().not()) {
                        put("compositeId", expandParams?.collectId)
                    }
                }.toString()
            )
        )
    }
}
