/*
 * Shows the course list for one level and sends the user on to a course's units or to a purchase
 * flow. Data requests go to the view model, and results come back only through the four observers
 * registered in initView. initData settles levelId and calls refreshData; the course list then
 * lands in onCourseListChanged, which refills courseItems, the same list the adapter was given in
 * initViews. Tapping an unbought course runs refreshOrWarn, then loadData, then onProductResult,
 * then showPurchaseDialog, and confirming that dialog opens the product page. A floating button
 * scrolls to the last-studied index, and smoothScrolling stops a drag from showing the button
 * again while that scroll runs.
 */
package com.ks.belvabex.course.ui.fragment.level

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback2.RefreshListener
import com.ks.component.ui.R
import com.ks.belvabex.base.AbsViewBindingFragment
import com.ks.belvabex.base.bean.common.ClickParams
import com.ks.belvabex.base.bean.common.ErrorType
import com.ks.belvabex.base.bean.course.CourseItemType
import com.ks.belvabex.base.bean.course.CourseLevelFloor
import com.ks.belvabex.base.bean.course.LevelInfo
import com.ks.belvabex.base.bean.course.ProductResult
import com.ks.belvabex.base.bean.course.SingleCourseInfo
import com.ks.belvabex.base.ktx.color
import com.ks.belvabex.base.ktx.skip
import com.ks.belvabex.base.route.PageSkipParams
import com.ks.belvabex.base.widgets.TopSmoothScroller
import com.ks.belvabex.course.databinding.CourseLevelItemFragmentBinding
import com.ks.belvabex.course.ui.adapter.CourseLevelAdapter
import com.ks.belvabex.course.viewmodel.level.CourseLevelListViewModelImpl
import com.orhanobut.dialogplus.DialogPlus
import app.config4.EnvConfig
import app.base.FragmentNullableBundleDelegate
import app.dialog.CommonIpDialog
import entity.ClickData
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util5.TrackPoint
import app.util5.withContentId
import app.util5.withElementName
import app.util5.withElementRange
import app.util5.withLevelId
import app.util5.withModuleName
import app.util5.withModuleRange
import app.util5.withParentIdDetail
import app.util5.withPeriodId
import app.util5.withPopupContent
import app.util5.withTabName
import app.util5.withTabRange
import util.gone
import app.util.setVisible
import app.util.showShortToast

internal class CourseLevelItemFragment :
    AbsViewBindingFragment<CourseLevelItemFragmentBinding, CourseLevelListViewModelImpl>(),
    RefreshListener {

    /**
     * 用于在viewPage中判断是否可以调用loadData
     */
    var loadEnabled = true

    /**
     * Read by initData to derive levelId when levelId is empty, and by the tracking calls for the
     * tab name and tab position.
     */
    var levelInfo: LevelInfo? by FragmentNullableBundleDelegate()

    var periodId: String? by FragmentNullableBundleDelegate()

    /**
     * Stays a plain field, so it is empty unless the factory or initData fills it. While it is
     * empty, refreshData shows the empty content instead of loading, and refreshOrWarn shows a
     * toast instead of loading.
     */
    var levelId = ""

    /**
     * True from a tap on the last-watched button until the list reports SCROLL_STATE_IDLE. While
     * it is true, a drag does not show the button again.
     */
    private var smoothScrolling = false

    /**
     * The adapter is handed this exact list in initViews. onCourseListChanged clears and refills
     * it in place and does not replace it.
     */
    var courseItems: MutableList<CourseItemType<CourseLevelFloor>> =
        mutableListOf()
    val adapter by lazy {
        CourseLevelAdapter { onCourseItemClick(it) }
    }

    override fun provideViewModel(): CourseLevelListViewModelImpl {
        return viewModel<CourseLevelListViewModelImpl>().value
    }

    /**
     * Returns the empty layout as the content view. In this class showContent is called only when
     * there is nothing to list.
     */
    override fun getContentView(): View? = binding?.emptyLayout

    override fun onRefresh() {
        refreshData()
    }

    /**
     * The observers use the fragment as lifecycle owner. The load methods below return nothing
     * directly; every result arrives through one of these four callbacks.
     */
    override fun initView() {
        viewModel?.run {
            pages.observe(this@CourseLevelItemFragment) { onCourseListChanged(it) }
            lastStudyLiveData.observe(this@CourseLevelItemFragment) { onCanScrollChanged(it) }
            buyProductLiveData.observe(this@CourseLevelItemFragment) { onProductResult(it) }
            errorLiveData.observe(this@CourseLevelItemFragment) { onErrorResult(it) }
        }
    }

    fun onCourseItemClick(params: ClickParams<ClickData>?) {
        // Only items with itemType 2 are handled. A null params, other content or any other type
        // does nothing, and nothing is tracked.
        if (params?.content is CourseItemType<*> && (params.content as CourseItemType<*>).itemType == 2) {
            var isSelectedCanSkip = false
            val item = params.content as? CourseItemType<SingleCourseInfo?>
            // If the cast yields null or the course content is null, the click is ignored,
            // including its tracking.
            if (item != null) {
                val course = item.content
                if (course != null) {
                    // There are three cases. A bought course whose class has not started shows a
                    // toast. A bought course that has started opens UnitList. An unbought course
                    // goes to the purchase check. The flag records whether a jump was made, for
                    // tracking only.
                    isSelectedCanSkip =
                        if (course.isBuy() && !course.isClassStart()) {
                            //没有开课不能往下执行下去
                            showToast("内容暂未开启")
                            false
                        } else if (course.isBuy()) {
                            context?.let {
                                it.skip(
                                    PageSkipParams(
                                        "UnitList",
                                        mapOf(
                                            "courseId" to course.courseId?.toString(),
                                            "stageId" to viewModel?.singleLevelInfo?.stageId,
                                            "courseNo" to course.sort,
                                            "levelId" to levelId,
                                            "purchaseCourse" to course.buyStatus,
                                        )
                                    )
                                )
                            }
                            true
                        } else {
                            refreshOrWarn()
                            false
                        }
                    // Tracking runs in all three cases, and isJump is true only in the
                    // bought-and-started case. The parent detail is a nested JSON string built
                    // from periodId and levelId.
                    TrackPoint.trackWithJson(
                        "leduCourseList", "moduleElementClick", getOriginPageCode(),
                        isJump = isSelectedCanSkip,
                        jsonObject = JSONObject().withModuleName("内容列表").withModuleRange("3").withTabName(
                                    levelInfo?.levelName).withTabRange(levelInfo?.pointLocalPosition?.toString()).withElementName(
                                    course.courseName).withElementRange(course.pointLocalAbsolutePosition.toString()
                                ).withContentId(
                                course.courseId?.toString()
                            ).withParentIdDetail(
                            JSONObject().withPeriodId(periodId).withLevelId(levelId).toString()
                        )
                    )
                }
            }
        }
    }

    private fun refreshData() {
        // Both ids must be non-empty before the view model is asked. For example, a periodId of
        // "12" with an empty levelId skips the request and shows the empty content. The loading
        // dialog is hidden later by whichever observer fires.
        if (!periodId.isNullOrEmpty() && levelId.isNotEmpty()) {
            showDialog()
            viewModel?.getSingleLevelInfo(periodId.orEmpty(), levelId)
        } else {
            println("CourseLevelItemFragment-refreshData-showEmpty--periodId=$periodId--levelId=$levelId")
            showContent()
        }
    }

    override fun initViews() {
        binding?.run {
            levelRcList.layoutManager = LinearLayoutManager(levelRcList.context)
            // Sharing courseItems with the adapter is why onCourseListChanged mutates this list in
            // place.
            adapter.setNewInstance(courseItems)
            levelRcList.adapter = adapter
            levelRcList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    viewModel?.run {
                        // A negative lastLearnIndex means there is no last-studied course, and
                        // then a drag never shows the button.
                        val scrollPosition = this.lastLearnIndex
                        //处理显示问题
                        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                            //如果快速点击本身只能显示一次的图标
                            if (smoothScrolling) {
                                return
                            }
                            //判断是否允许显示滚动按钮
                            if (scrollPosition >= 0
                                && binding?.levelRcList?.canScrollVertically(1) == true
                            ) {
                                binding?.ivLastBtn?.setVisible()
                            }
                        }
                        //平滑结束
                        if (newState == RecyclerView.SCROLL_STATE_IDLE && smoothScrolling) {
                            smoothScrolling = false
                        }
                    }
                }
            })
        }

        binding?.ivLastBtn?.setOnClickListener { v ->
            //点击上一次观看事件
            viewModel?.run {
                val pos = lastLearnIndex
                // Checks the index against the adapter's current size. With 3 items, an index of 5
                // starts no scroll, but the click is still tracked and the button still hides.
                if (pos in 0..<adapter.data.size) {
                    smoothScrolling = true
                    // TopSmoothScroller is given the target position and handed to the layout
                    // manager.
                    val topSmoothScroller = TopSmoothScroller(this@CourseLevelItemFragment.context, pos)
                    binding?.levelRcList?.layoutManager?.startSmoothScroll(topSmoothScroller)
                }
            }
            TrackPoint.trackWithJson(
                "leduCourseList", "buttonClick", getOriginPageCode(),
                isJump = false,
                jsonObject = JSONObject().withModuleName("历史定位").withModuleRange("4").withTabName(
                            levelInfo?.levelName).withTabRange(levelInfo?.pointLocalPosition?.toString()).withElementName(
                            "跳到上次观看").withElementRange("0"
                        ).withContentId(
                        viewModel?.lastLearnCourse?.courseId?.toString()
                    ).withParentIdDetail(
                    JSONObject().withPeriodId(periodId).withLevelId(levelId).toString()
                )
            )
            // The button hides after every tap, whether or not a scroll started.
            v.gone()
        }
    }

    override fun initData() {
        // levelId is only derived when it is empty, so a value already set by the factory is kept.
        // A null levelInfo leaves it empty.
        if (levelId.isEmpty()) levelId = levelInfo?.levelId?.toString() ?: ""
        refreshData()
    }

    private fun onCourseListChanged(list: List<CourseItemType<CourseLevelFloor>>?) {
        // Hides the loading dialog shown by refreshData, whatever the size of the list.
        hideLoading()
        courseItems.clear()
        courseItems.addAll(list!!)
        adapter.setList(courseItems)
        // An empty result switches to the empty content view. Otherwise the list is shown.
        if (courseItems.isEmpty()) {
            println("CourseLevelItemFragment-refreshData-showEmpty--courseDatas.size=${courseItems.size}")
            showContent()
        } else {
            hideLoading()
        }
    }


    /**
     * Asks for the product tied to this period and level. The answer arrives in onProductResult
     * through buyProductLiveData.
     */
    fun loadData() {
        showDialog()
        viewModel?.getBuyProductId(periodId.orEmpty(), levelId)
    }

    fun showPurchaseDialog(productId: String?) {
        // The first lambda receives the cancel flag and the dialog holder and passes them, with
        // productId, to onPopupResult.
        CommonIpDialog(activity, { isCancel, holder ->
            onPopupResult(productId, isCancel, holder)
        }, { }).run {
            configure(
                "购买提示", "需要购买后才可以进行观看哦！", com.ks.belvabex.base.R.drawable.icon_read_myread_pic_buyprompt,
                "取消", "确认"
            )
            closeDialog()
        }
        // Tracks that the popup was shown, with the same module name and content text used by the
        // click tracking.
        TrackPoint.trackWithJson(
            "leduCourseList",
            "popupShow",
            getOriginPageCode(),
            isJump = false,
            jsonObject = JSONObject().withModuleName(
                "购买提示弹窗").withModuleRange("0").withPopupContent("需要购买后才可以进行观看哦！")
        )
    }

    private fun onPopupResult(
        productId: String?,
        isCancel: Boolean,
        holder: DialogPlus?
    ) {
        // Cancel only tracks. Confirm opens ProductWeb with the product id and a URL built by
        // EnvConfig from that id, or from an empty string when the id is null, and then tracks.
        if (isCancel) {
            TrackPoint.trackWithJson(
                "leduCourseList",
                "popupClick",
                getOriginPageCode(),
                isJump = false,
                jsonObject = JSONObject().withModuleName(
                    "购买提示弹窗").withModuleRange("0").withPopupContent("需要购买后才可以进行观看哦！").withElementName("取消"
                )
            )
        } else {
            context?.let {
                it.skip(
                    PageSkipParams(
                        "ProductWeb",
                        mapOf(
                            "product_id" to productId,
                            "web_url" to EnvConfig.buildGoodDetailUrl(
                                productId ?: ""
                            ),
                            "need_system_in" to true,
                            "need_system_in_color" to color(R.color.ui_color_transparent),
                        )
                    )
                )
            }
            TrackPoint.trackWithJson(
                "leduCourseList",
                "popupClick",
                getOriginPageCode(),
                isJump = false,
                jsonObject = JSONObject().withModuleName(
                    "购买提示弹窗").withModuleRange("0").withPopupContent("需要购买后才可以进行观看哦！").withElementName("确认")
            )
        }
    }

    private fun showToast(msg: String?) {
        // Null or empty messages are dropped, so an ErrorToast without text shows nothing.
        if (!msg.isNullOrEmpty()) {
            context?.let { it.showShortToast(msg) }
        }
    }

    private fun onCanScrollChanged(canScroll: Boolean) {
        binding?.run {
            // post delays the check so canScrollVertically is read after the view has had a chance
            // to lay out the current items.
            levelRcList.post { updateLastButton(canScroll) }
        }
    }

    private fun updateLastButton(canScroll: Boolean) {
        val canScrollDown = binding?.levelRcList?.canScrollVertically(1) ?: false
        // Both conditions must hold. For example, when canScroll is true but every item already
        // fits on screen, the button stays gone.
        if (canScroll && canScrollDown) {
            binding?.ivLastBtn?.setVisible()
        } else {
            binding?.ivLastBtn?.gone()
        }
    }

    private fun onProductResult(result: ProductResult?) {
        hideLoading()
        // A null result, or a result without a product, shows the "sale not open" toast instead of
        // the dialog.
        if (result != null && result.hasProduct()) {
            showPurchaseDialog(result.productId?.toString())
        } else {
            showToast("暂未开启售卖，请联系客服！")
        }
    }

    private fun onErrorResult(errorType: ErrorType) {
        hideLoading()
        // NetError does nothing beyond hiding the loading dialog.
        when (errorType) {
            is ErrorType.ErrorToast -> {
                showToast(errorType.msg)
            }
            ErrorType.NetError      -> {
                // TODO: 网络错误的显示
            }
        }
    }

    /**
     * 刷新/加载数据，需要有校验
     */
    fun refreshOrWarn() {
        // Uses the same ids check as refreshData. When either id is missing, it shows the same
        // toast as "no product" and does not call loadData.
        if (periodId.isNullOrEmpty() || levelId.isEmpty()) {
            showToast("暂未开启售卖，请联系客服！")
            return
        }
        loadData()
    }

    companion object Factory {
        fun newInstance(
            periodId: String,
            levelInfo: LevelInfo?,
        ): CourseLevelItemFragment {
            return CourseLevelItemFragment().also {
                // periodId and levelInfo are assigned through their delegates right after the
                // fragment is built.
                it.periodId = periodId
                it.levelInfo = levelInfo
                // levelId is set in this factory, not through the bundle delegate. An instance
                // built any other way takes it from levelInfo in initData.
                it.levelId = levelInfo?.levelId?.toString() ?: ""
            }
        }
    }
}
