/*
 * Shows the user's course plan as a vertical RecyclerView list and reloads it whenever the
 * fragment resumes or is shown again. The view model's plan LiveData drives the screen: each
 * emission ends the refresh, then shows either the list or the empty layout. With no network, a
 * reload shows the error state instead. Item clicks check whether the course is open and send a
 * tracking event that carries that result.
 */
package com.ks.belvabex.home.ui.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import bus.GlobalBus
import com.ks.belvabex.base.bean.common.ClickType
import com.ks.belvabex.base.bean.eventbus.BusMsg
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.home.databinding.HomePlanRecyclerviewBinding
import com.ks.belvabex.home.model.bean.CourseStatus
import com.ks.belvabex.home.model.bean.PlanItemType
import com.ks.belvabex.home.ui.adapter.HomePlanAdapter
import com.ks.belvabex.home.ui.adapter.multitype.HomePlanTypeDefaultVo
import com.ks.belvabex.home.viewModel.HomeUserCourseViewModelImpl
import app.util.Logger
import app.util.setGone
import app.util.setVisible
import app.util.showShortToast
import app.callback2.RefreshListener
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel
import home.repository.HomeRepositoryImpl
import app.net.NetworkUtils
import app.util5.TrackPoint
import util.onDebounceClick
import app.util5.withContentId
import app.util5.withContentStatus
import app.util5.withContentType
import app.util5.withElementName
import app.util5.withElementRange
import app.util5.withModuleName
import app.util5.withModuleRange
import app.util5.withParentIdDetail
import app.util5.withTabName
import app.util5.withTabRange

/**
 * 首页课表课程列表
 */
class HomePlanVideoFragment : HomeBaseFragment<HomePlanRecyclerviewBinding, HomeUserCourseViewModelImpl>(),
    RefreshListener {

    /**
     * Makes onFragmentShow ignore its first call, so the first load comes from onResume.
     */
    private var isFirstVisible = true

    /**
     * The click callback handles only PlanItemType content whose itemType is 0; it ignores every
     * other click.
     */
    private val mPlanAdapter by lazy {
        HomePlanAdapter {
            if (it?.content is PlanItemType<*>) {
                when (it.content?.itemType) {
                    0 -> {
                        // Whether the click was on a button decides the tracking event name:
                        // buttonClick or moduleElementClick.
                        val isBtn = it.point?.extra?.get("type") == ClickType.BTN
                        val pointParams = it.point?.point

                        // Stays true unless the plan's status is CourseUnOpen. For example,
                        // clicking an unopened course shows a toast and tracks the click with
                        // result false.
                        var result = true
                        (it.content as? PlanItemType<*>)?.let { multiItem ->
                            (multiItem.content as HomePlanTypeDefaultVo?)?.let { data ->
                                data.plan?.let { plan ->
                                    if (plan.courseStatusState == CourseStatus.CourseUnOpen) {
                                        // showToast also sends its own toastShow tracking event.
                                        showToast("内容暂未开启")
                                        result = false
                                    }
                                }
                            }
                        }

                        // Nothing is tracked when the click carries no point parameters, even when
                        // the toast was shown.
                        pointParams?.let { point ->
                            val elementEvent = if (isBtn) "buttonClick" else "moduleElementClick"
                            val data = JSONObject()
                                .withModuleName(point.moduleName)
                                .withModuleRange(point.moduleRange)
                                .withElementName(point.elementName)
                                .withElementRange(point.elementRange)
                                .withContentId(point.contentId)
                                .withTabName("视频")
                                .withTabRange("1")
                                .withContentStatus(point.contentStatus)
                                .withContentType(point.contentType)
                            // parentIdDetail is added only when present, so the JSON has no entry
                            // for a null value.
                            if (point.parentIdDetail != null) {
                                data.withParentIdDetail(point.parentIdDetail)
                            }
                            TrackPoint.trackWithJson(
                                "leduPlan",
                                elementEvent,
                                "",
                                result,
                                data
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses a directly built view model with a new repository when the Koin lookup yields null.
     */
    override fun createViewModel(): HomeUserCourseViewModelImpl {
        return koinViewModel<HomeUserCourseViewModelImpl>().value
            ?: HomeUserCourseViewModelImpl(HomeRepositoryImpl())
    }

    override fun initViews() {
        setupRecyclerView()
        initEmptyRetry()
    }

    override fun initView() {
        // Every emission, empty or not, hides loading and posts the refresh-over message. A null
        // or empty courseInfo hides the list and shows the empty layout.
        viewModel?.getPlanData()?.observe(this) { model ->
            postRefreshMsg(false)
            hideLoading()
            val courseInfo = model.courseInfo
            if (courseInfo.isNullOrEmpty()) {
                binding?.rcList?.setGone()
                binding?.emptyLayout?.root?.setVisible()
            } else {
                binding?.rcList?.setVisible()
                binding?.emptyLayout?.root?.setGone()
                // Replaces all adapter data with a mutable copy of the new course list.
                mPlanAdapter.setNewInstance(courseInfo.toMutableList())
            }
        }
    }

    override fun initData() {
    }

    private fun initEmptyRetry() {
        // The empty layout's retry button goes to main tab 0 instead of reloading this list.
        binding?.emptyLayout?.retryButton?.onDebounceClick {
            KsRouterHelper.mainTabPage(0)
        }
    }

    private fun setupRecyclerView() {
        binding?.rcList?.adapter = mPlanAdapter
        binding?.rcList?.layoutManager = LinearLayoutManager(context)
        binding?.rcList?.setHasFixedSize(true)
    }

    /**
     * loadOnVisible shows the error state only when this view and the fragment view are both
     * non-null.
     */
    override fun getContentView(): View? {
        return binding?.rcList
    }

    override fun onRefresh() {
        // Shows the dialog only on the first refresh of this instance. Later refreshes load
        // without it, because retryCount never goes back to 0.
        if (retryCount == 0) {
            showDialog()
            retryCount++
        }
        viewModel?.getHomePlan()
    }

    private var retryCount = 0

    /**
     * Tells bus listeners that the plan refresh has finished, both after data arrives and on the
     * offline path.
     */
    private fun postRefreshMsg(isRefreshing: Boolean) {
        GlobalBus.getBus()?.post(BusMsg(BusMsg.HOME_PLAN_REFRESH_OVER, 0))
    }

    private fun loadOnVisible() {
        Logger.e("HomePlanFragment----video----onRealUserVisible", "*********")
        // With no network, this clears loading and ends the refresh without calling the view
        // model.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            hideLoading()
            postRefreshMsg(false)
            if (getContentView() != null && getView() != null) {
                showError()
            }
            return
        }
        onRefresh()
    }

    /**
     * After the skipped first call, reloads only when userShow is true.
     */
    override fun onFragmentShow(userShow: Boolean) {
        // 跳过首次回调
        if (isFirstVisible) {
            isFirstVisible = false
            return
        }
        if (!userShow) return
        loadOnVisible()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, as well as on later user-visible shows.
        loadOnVisible()
    }

    override fun onFragmentHide() {
    }

    /**
     * The tracking event uses the toast message as the element name and always reports false.
     */
    fun showToast(message: String) {
        context?.showShortToast(message)
        TrackPoint.trackWithJson(
            "leduPlan",
            "toastShow",
            "",
            false,
            JSONObject().withElementName(message)
        )
    }

    companion object {
        fun newInstance(): HomePlanVideoFragment {
            return HomePlanVideoFragment()
        }
    }
}
