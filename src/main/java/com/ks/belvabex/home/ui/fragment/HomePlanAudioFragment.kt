/*
 * Shows the home plan's audio tab. Courses are loaded through the view model and listed in a
 * RecyclerView, or an empty layout is shown when there are none. Item clicks and toasts are
 * reported as tracking events. A refresh starts from onResume and from later show callbacks. Each
 * loaded result posts a refresh-over message on the global bus and hides the loading state, and
 * the loading dialog appears only on the first refresh of a fragment instance.
 */
package com.ks.belvabex.home.ui.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import bus.GlobalBus
import app.callback2.RefreshListener
import com.ks.belvabex.base.bean.common.ClickParams
import com.ks.belvabex.base.bean.common.ClickType
import com.ks.belvabex.base.bean.eventbus.BusMsg
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.home.databinding.HomePlanRecyclerviewBinding
import com.ks.belvabex.home.model.bean.PlanItemType
import com.ks.belvabex.home.ui.adapter.HomePlanAdapter
import com.ks.belvabex.home.viewModel.HomeUserCourseViewModelImpl
import entity.ClickData
import util.gone
import app.util.Logger
import app.util.showShortToast
import util.visible
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel
import home.repository.HomeRepositoryImpl
import app.util5.TrackPoint
import util.bindClickListener
import util.isAvailable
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

class HomePlanAudioFragment : HomeBaseFragment<HomePlanRecyclerviewBinding, HomeUserCourseViewModelImpl>(), RefreshListener {

    /**
     * Built on first use, and its click callback hands every click to reportClick for tracking.
     */
    val adapter: HomePlanAdapter by lazy {
        HomePlanAdapter { params -> reportClick(params) }
    }

    companion object {

        fun newInstance(): HomePlanAudioFragment {

            return HomePlanAudioFragment()
        }
    }

    override fun onFragmentHide() {}


    // The first show callback is skipped.
    private var initialVisibleSkipped = true

    /**
     * After the one skipped callback, a refresh happens only when userShow is true.
     */
    override fun onFragmentShow(userShow: Boolean) {

        if (initialVisibleSkipped) {
            initialVisibleSkipped = false
            return
        }

        if (userShow.not()) return

        refreshIfVisible()
    }

    /**
     * Goes from 0 to 1 on the first refresh and then stays there, so it only gates the loading
     * dialog.
     */
    private var loadCount = 0


    override fun initViews() {

        setupRecyclerView()
        bindRetryButton()
    }


    private fun setupRecyclerView() {
        binding?.rcList?.adapter = adapter
        binding?.rcList?.layoutManager = LinearLayoutManager(context)
        binding?.rcList?.setHasFixedSize(true)
    }


    /**
     * The retry button reloads nothing here; it routes to main tab 0.
     */
    fun bindRetryButton() {
        binding?.emptyLayout?.retryButton?.bindClickListener {
            KsRouterHelper.mainTabPage(0)
        }
    }

    override fun initView() {
        observePlan()
    }


    override fun initData() {
    }


    override fun createViewModel(): HomeUserCourseViewModelImpl {

        // If the injected view model value is null, a new one is built with a fresh repository.
        return viewModel<HomeUserCourseViewModelImpl>().value ?: HomeUserCourseViewModelImpl(HomeRepositoryImpl())
    }

    private fun observePlan() {

        // The fragment is the lifecycle owner, so results are delivered only while it is active.
        viewModel?.getPlanData()?.observe(this) { planModel ->

            onPlanListLoaded(planModel)
        }
    }


    fun sendRefreshMessage(isRefreshing: Boolean) {

        GlobalBus.getBus()?.post(BusMsg(BusMsg.HOME_PLAN_REFRESH_OVER, 0))
    }

    private fun onPlanListLoaded(
        planModel: HomeUserCourseViewModelImpl.HomePlanModel,
    ) {

        // The bus message goes out on every result, empty ones included, before the views change.
        sendRefreshMessage(false)

        hideLoading()

        // A non-empty list replaces the adapter data with a mutable copy. A null or empty list
        // only swaps visibility and leaves the old adapter data in place.
        if (planModel.courseInfo.isNullOrEmpty().not()) {
            binding?.rcList?.visible()
            binding?.emptyLayout?.root?.gone()
            adapter.setNewInstance(planModel.courseInfo?.toMutableList())
        } else {
            binding?.rcList?.gone()
            binding?.emptyLayout?.root?.visible()
        }
    }

    fun refreshIfVisible() {
        // With no usable context, the refresh state is still ended, and the error is shown only if
        // both views exist.
        if (!context.isAvailable()) {
            hideLoading()

            sendRefreshMessage(false)

            // 确保在视图存在的情况下显示错误
            if (getContentView() != null && view != null) {
                showError()
            }
            return
        }
        Logger.e("HomePlanFragment----audio----onRealUserVisible", "*********")

        onRefresh()
    }

    override fun getContentView(): View? {

        return binding?.rcList
    }

    override fun onRefresh() {

        // Example: the first call sees 0, shows the dialog and sets 1, and later calls skip
        // straight to the load.
        if (loadCount == 0) {
            showDialog()
            loadCount++
        }

        viewModel?.getHomePlanAudio()
    }

    override fun onResume() {
        super.onResume()

        refreshIfVisible()
    }


    private fun reportClick(params: ClickParams<*>?) {

        // Only clicks whose content is a PlanItemType are tracked.
        if (params == null || params.content !is PlanItemType<*>) return

        // Of those, only item type 1 is reported.
        if ((params.content as ClickData?)?.itemType != 1) return

        // An extra "type" equal to ClickType.BTN selects the buttonClick event; otherwise
        // moduleElementClick is sent.
        val isBtn = (params.content is PlanItemType<*>) && params.point?.extra?.get("type") == ClickType.BTN

        // Without point data, nothing is tracked.
        val point = params.point?.point ?: return

        JSONObject().withModuleName(point.moduleName)
            .withModuleRange(point.moduleRange)
            .withElementName(point.elementName)
            .withElementRange(point.elementRange)
            .withContentId(point.contentId)
            .withContentStatus(point.contentStatus)
            .withTabName("音频")
            .withTabRange("2")
            .withContentType(point.contentType)
            .apply {
                // The parent detail is added only when it is non-null.
                point.parentIdDetail?.let { detail ->
                    withParentIdDetail(detail)
                }
            }.let { json ->
                TrackPoint.track(
                    "leduPlan",
                    if (isBtn) "buttonClick" else "moduleElementClick",
                    "",
                    true,
                    json
                )
            }
    }


    fun showToast(message: String) {

        // Besides showing the toast, a toastShow event is tracked with the message as the element
        // name.
        context?.showShortToast(message)

        TrackPoint.track(
            "leduPlan",
            "toastShow",
            "",
            false,
            JSONObject().withElementName(message)
        )
    }

}
