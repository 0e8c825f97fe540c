/*
 * Lists the collections of a learn box and opens the page that fits the item tapped. fetchCollect
 * sends the collect id from the intent params to the view model. The layout LiveData then fills
 * the title and the list and sends the show event. A tap stores selectedInfo, tracks it and
 * submits it, and the view model answers with a state that onNavigate routes through
 * buildClickParams. buildClickParams reads selectedInfo, so the tap must store it before the state
 * arrives. While loading, showLoading swaps the list for the empty view, and dismissDialog swaps
 * them back.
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
import com.ks.belvabex.course.databinding.CourseActivityLearnboxCollectBinding
import com.ks.belvabex.course.ui.adapter.LearnBoxCollectAdapter
import com.ks.belvabex.course.viewmodel.expand.CourseLearnBoxCollectVMImpl
import com.ks.belvabex.course.viewmodel.expand.CourseLearnBoxState
import app.util5.StatusBarHelper
import app.util5.TrackPoint
import util.setThrottledClickListener
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.setGone
import app.util.setVisible

@Route(path = "/ks_belvabex_course/course_expand_learn_box_collect")
class CourseLearnBoxActivity : AbsActivity<CourseActivityLearnboxCollectBinding, CourseLearnBoxCollectVMImpl>() {

    /**
     * Holds the last list received from the layout; tap positions index into it, and the adapter
     * is filled from the same list.
     */
    private var collectList: List<CollectSimpleInfo>? = null

    /**
     * Set on each tap and read later by buildClickParams when the view model's state arrives.
     */
    private var selectedInfo: CollectSimpleInfo? = null

    private val expandParams by lazy { readExpandParams() }

    val sourcePage by lazy { readSourcePage() }

    val collectViewModel: CourseLearnBoxCollectVMImpl by viewModel()

    private var pageTitle: String = ""

    /**
     * An empty string when the params or their pointPeriod are missing.
     */
    private val periodId by lazy { readPointPeriod() }

    val adapter by lazy { newCollectAdapter() }

    val concatAdapter by lazy { createConcatAdapter() }

    override fun initView2() {
        collectViewModel.apply {
            getCollectLayout().observe(this@CourseLearnBoxActivity) { layout ->
                onLayoutLoaded(layout)
            }

            getCollectInfo().observe(this@CourseLearnBoxActivity) { state ->
                onNavigate(state)
            }
        }
    }

    override fun initListeners() {
        // The first fetch starts here; loadData runs the same fetch again.
        fetchCollect()
    }

    override fun initData2() {
        binding.imgToolbarLeftIcon?.setThrottledClickListener {
            handleBackClick()
        }
        binding.rcList.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = concatAdapter
            it.setHasFixedSize(true)
        }

        adapter.setOnItemClickListener { quickAdapter, itemView, position ->
            handleItemClick(quickAdapter, itemView, position)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.applyStatusBar(this)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, but nothing is sent until a layout has set pageTitle;
        // onLayoutLoaded sends the event itself once the title is known.
        trackPageShow()
    }

    /**
     * Reverses showLoading: the empty view is hidden and the list is shown again.
     */
    override fun dismissDialog() {
        super.dismissDialog()
        binding.expandEmpty.root.setGone()
        binding.rcList.setVisible()
    }

    override fun loadData() {
        fetchCollect()
    }

    override val contentView: View get() {
        return binding.rcList
    }

    private fun newCollectAdapter() = LearnBoxCollectAdapter()

    private fun handleBackClick() {
        trackBackClick()
        onBackPressed()
    }

    private fun handleItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // getOrNull returns null for a position outside the list, which also clears selectedInfo,
        // so nothing is tracked or submitted.
        selectedInfo = collectList?.getOrNull(position)
        selectedInfo?.let {
            trackModuleElementClick(it, position)
            collectViewModel.submitCollect(it)
        }
    }

    private fun createConcatAdapter() = ConcatAdapter(adapter)

    fun trackPageShow() {
        // The event is skipped while the title is empty, that is, before a layout with a title has
        // arrived.
        if (pageTitle.isNotEmpty()) {
            // Gives JSON text, for example {"periodId":"p1"} when periodId is "p1", or {} when
            // periodId is empty.
            val parentIdDetail = JSONObject().apply {
                if (periodId.isNotEmpty()) {
                    put("periodId", periodId)
                }
            }.toString()
            TrackPoint.trackEvent(
                "multipleMixedSetsPage",
                "show",
                sourcePage,
                mapOf(
                    Pair("pageTitle", pageTitle),
                    Pair("parentIdDetail", parentIdDetail)
                )
            )
        }
    }

    fun trackBackClick() {
        TrackPoint.track("multipleMixedSetsPage", "back", sourcePage)
    }

    fun trackModuleElementClick(item: CollectSimpleInfo, position: Int) {
        val parentIdDetail = JSONObject().apply {
            if (periodId.isNotEmpty()) {
                put("periodId", periodId)
            }
        }.toString()
        TrackPoint.trackEvent(
            "multipleMixedSetsPage",
            "moduleElementClick",
            sourcePage,
            mapOf(
                Pair("pageTitle", pageTitle),
                Pair("moduleName", "\u590d\u5408\u5408\u96c6\u5217\u8868"),
                Pair("moduleRange", "0"),
                Pair("elementRange", position + 1),
                Pair("contentId", item.collectId),
                Pair("contentType", item.type),
                Pair("parentIdDetail", parentIdDetail)
            )
        )
    }

    private fun onLayoutLoaded(layout: CollectSimpleLayout?) {
        // A null layout keeps the earlier title and list unchanged.
        if (layout == null) {
            return
        }

        // A null title becomes "", so trackPageShow sends no event.
        pageTitle = layout.title ?: ""
        setToolbarTitle(layout.title)
        trackPageShow()
        collectList = layout.collectList
        // The adapter is refreshed with the new list. A null or empty list clears the earlier
        // items, so the shown items always match collectList.
        if (collectList.isNullOrEmpty().not()) {
            adapter.setNewInstance(layout.collectList?.toMutableList())
        } else {
            adapter.setNewInstance(null)
        }
    }

    private fun onNavigate(state: CourseLearnBoxState) {
        when (state) {
            CourseLearnBoxState.AudioBoxState -> {
                // Audio and video states both open the expand page, which picks its own fragment
                // from learnBoxType.
                KsRouterHelper.courseExpandPage(buildClickParams())
            }

            CourseLearnBoxState.VideoBoxState -> {
                KsRouterHelper.courseExpandPage(buildClickParams())
            }

            // Unknown types open the single page, and text types open the collect page, both with
            // the origin activity.
            CourseLearnBoxState.UnknownBoxState -> {
                val params = buildClickParams()
                KsRouterHelper.courseLearnBoxSinglePage(params, getOriginActivity())
            }

            CourseLearnBoxState.TextBoxState -> {
                val params = buildClickParams()
                KsRouterHelper.courseLearnBoxCollectPage(params, getOriginActivity())
            }
        }
    }

    /**
     * The empty view is shown while loading and the list is hidden; dismissDialog undoes this.
     */
    override fun showLoading() {
        binding.run {
            rcList.setGone()
            expandEmpty.root.setVisible()
        }
    }

    private fun readExpandParams(): ExpandClickParams? {
        return intent.getParcelableExtra<Parcelable>("KEY_EXPAND_COLLECT_PARAMS") as? ExpandClickParams
    }

    private fun readSourcePage(): String {
        return intent.getStringExtra("source_page") ?: ""
    }

    private fun readPointPeriod(): String {
        expandParams?.let {
            return it.pointPeriod ?: ""
        }
        return ""
    }

    // Params for the page opened from the selected item; the type falls back to 1 when nothing is selected
    fun buildClickParams(): ExpandClickParams {
        // Each value comes from selectedInfo and is null when nothing is selected.
        val collectId = selectedInfo?.collectId
        val coverFlag = selectedInfo?.coverFlag
        val coverImgUrl = selectedInfo?.coverImgUrl
        // With no selection, the params carry a null id, a null cover and learnBoxType 1.
        val type = selectedInfo?.type ?: 1
        return ExpandClickParams(
            collectId,
            coverFlag,
            coverImgUrl,
            "",
            learnBoxType = type,
            pointPeriod = periodId
        )
    }

    private fun setToolbarTitle(title: String?) {
        // If the view is not found, the title is left as it was.
        findViewById<TextView>(R.id.txt_toolbar_center_title)?.text = title
    }

    fun fetchCollect() {
        val param = expandParams
        // With null params, or a null or empty collect id, no request is made and the list stays
        // empty.
        if (param == null || param.collectId.isNullOrEmpty()) {
            return
        }

        param.collectId?.let {
            collectViewModel.selectCollect(it)
        }
    }

    /**
     * Returns the same page name that the tracking events use.
     */
    private fun getPageName4(): String {
        return "multipleMixedSetsPage"
    }
}
