/*
 * Shows the full list of recommended courses in a pull-to-refresh list and opens a course's
 * product detail page on tap. Loading goes through initListeners, both at setup and on each
 * pull-down refresh. The view model publishes a CourseAllModel, which onCourseDataChanged turns
 * into content or an error view before closing the refresh header. Click and page-show events
 * reach TrackPoint only when the launching intent carries a source_page extra.
 */
package com.ks.belvabex.home.ui.activity

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.ks.belvabex.base.AbsActivity
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.home.databinding.HomeActivityCourseAllBinding
import com.ks.belvabex.home.model.bean.HomeRecCourse
import com.ks.belvabex.home.ui.adapter.HomeRecCourseAdapter
import com.ks.belvabex.home.viewModel.HomeCourseAllViewModelImpl
import com.ks.ui.pullrefresh.refresh.XuetangTwinkingFreshLayout
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import app.util.showShortToast
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import app.util5.TrackPoint
import app.adapter.setOnItemClick
import util.setThrottledClickListener

@Route(path = "/ks_belvabex_home/course_all")
class CourseAllActivity : AbsActivity<HomeActivityCourseAllBinding, HomeCourseAllViewModelImpl>() {

    private val viewModel: HomeCourseAllViewModelImpl by viewModel()

    /**
     * Assigned in initData2, and onCourseDataChanged uses it, so no state may arrive before that
     * assignment.
     */
    lateinit var courseAdapter: HomeRecCourseAdapter
    private val pageName = "yw_all_courses"

    override val contentView: View get() = binding.clvAllCourse

    override fun initView2() {
        viewModel.observeState().observe(this) { onCourseDataChanged(it) }
    }

    override fun initListeners() {
        viewModel.loadRecCourses()
    }

    override fun initData2() {
        binding.titeBar.findViewById<View>(com.ks.component.ui.R.id.fl_back).setThrottledClickListener {
            onBackPressed()
        }
        initRefreshLayout()
        courseAdapter = HomeRecCourseAdapter()
        binding.clvAllCourse.adapter = courseAdapter
        // Items are cast to HomeRecCourse, so the adapter must hold only that type; the same
        // product id is both routed with and reported.
        courseAdapter.setOnItemClick(true) { adapter, _, position ->
            val courseBean = adapter.getItem(position) as HomeRecCourse
            KsRouterHelper.productDetail(courseBean.productId, getPageName())
            reportContentClick(courseBean.productId)
        }
    }

    private fun initRefreshLayout(){
        val header = XuetangTwinkingFreshLayout(this)
        with(binding.trlContent) {
            setHeaderView(header)
            setOverScrollRefreshShow(false)
            setEnableOverScroll(false)
            setEnableLoadmore(false)
            setOnRefreshListener(object : RefreshListenerAdapter() {
                override fun onRefresh(refreshLayout: TwinklingRefreshLayout) {
                    // Reuses the initial load, so a refresh repeats loadRecCourses and its result
                    // comes back through the same observer.
                    initListeners()
                }

            })
        }
    }

    private fun onCourseDataChanged(data: HomeCourseAllViewModelImpl.CourseAllModel) {
        // Both fields are checked separately: a model carrying a list and an error shows content,
        // then switches to the error view.
        data.courseList?.run {
            showContent()
            courseAdapter.setNewData(this.toMutableList())
        }
        data.showError?.let {
            showNetError()
            showShortToast(it)
        }
        // Runs for every state, even one with neither field set, so the refresh header is closed
        // after each result.
        binding.trlContent.finishRefreshing()
    }

    private fun reportContentClick(contentId: String?) {
        intent.getStringExtra("source_page")?.let { fromPage ->
            JSONObject().apply {
                put("content_id", contentId)
            }.let {
                TrackPoint.trackEvent(pageName, "content_click", fromPage, it)
            }
        }
    }

    private fun reportPageShow() {
        intent.getStringExtra("source_page")?.let { fromPage ->
            JSONObject().apply {
            }.let {
                TrackPoint.trackEvent(pageName, "show", fromPage, it)
            }
        }
    }

    /**
     * Runs on each resume, so coming back from a detail page reports show again, with an empty
     * payload.
     */
    override fun onResume() {
        super.onResume()
        reportPageShow()
    }


}
