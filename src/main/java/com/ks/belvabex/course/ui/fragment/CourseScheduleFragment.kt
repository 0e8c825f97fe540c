/*
 * Shows a course schedule list in a RecyclerView and loads its items through the view model, using
 * the stage, period, course type and theme arguments that newInstance packs into the bundle.
 * initViews attaches the adapter and covers the list with a skeleton. initView observes the view
 * model's items LiveData, hides the skeleton and the loading state, then fills the list or shows
 * the error state. A flag set in onStop makes the next onResume request the data again, and
 * onRetry requests it right away.
 */
package com.ks.belvabex.course.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.ks.belvabex.base.AbsFragment
import com.ks.belvabex.course.R
import com.ks.belvabex.course.databinding.CourseFragmentCourseScheduleBinding
import com.ks.belvabex.course.ui.adapter.CourseScheduleRvAdapter
import com.ks.belvabex.course.viewmodel.CourseScheduleViewModelImpl
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.util5.SkeletonLoader
import app.util.Logger

/**
 * 功能介绍：课程内容排期信息
 */
class CourseScheduleFragment : AbsFragment<CourseFragmentCourseScheduleBinding, CourseScheduleViewModelImpl>() {

    /** 阶段ID */
    private val stageIdKey = "key_stage_id"
    /**
     * A missing bundle or key falls back to "-" (sourceName to an empty string), and that value is
     * what gets sent in the request.
     */
    val stageId by lazy { arguments?.getString(stageIdKey) ?: "-" }
    val periodId by lazy { arguments?.getString(PERIOD_ID_KEY) ?: "-" }
    val courseType by lazy { arguments?.getString(COURSE_TYPE_KEY) ?: "-" }
    val sourceName by lazy { arguments?.getString(SOURCE_NAME_KEY) ?: "" }

    /** 适配器 */
    private lateinit var adapter: CourseScheduleRvAdapter

    /** 骨架屏 */
    private val skeletonScreen by lazy { SkeletonLoader() }

    /** 标识页面是否需要重新加载 */
    private var needsReload = false

    companion object {
        /** 排期页面参数 */
        const val THEME_ID_KEY = "key_theme_id"
        const val PERIOD_ID_KEY = "key_period_id"
        const val COURSE_TYPE_KEY = "key_course_type"
        const val SOURCE_NAME_KEY = "key_source_name"

        fun newInstance(
            stageId: String,
            periodId: String,
            courseType: String,
            themeId: String,
            sourceName: String
        ): CourseScheduleFragment {
            val args = Bundle()
            val fragment = CourseScheduleFragment()
            args.apply {
                putString(THEME_ID_KEY, themeId)
                // stageIdKey is an instance field, so it is read from the fragment being built,
                // and it must match the key that stageId reads.
                putString(fragment.stageIdKey, stageId)
                putString(PERIOD_ID_KEY, periodId)
                putString(COURSE_TYPE_KEY, courseType)
                putString(SOURCE_NAME_KEY, sourceName)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun createViewModel() = getViewModel<CourseScheduleViewModelImpl>()

    override fun getContentView(): View? = binding?.rvCourseSchedule

    override fun onRetry() {
        initData()
    }

    override fun onResume() {
        super.onResume()
        // 当需要重新加载时调用 initData()
        if (needsReload) {
            initData()
            needsReload = false // 重置标识
        }
    }

    /**
     * Only onStop sets the flag, so a plain pause and resume does not reload, but coming back
     * after the fragment was fully hidden does.
     */
    override fun onStop() {
        super.onStop()
        // 设置标识，方便在返回页面时重新加载
        needsReload = true
    }

    override fun initView() {
        // The observer uses the lateinit adapter, so initViews must have run before the first
        // value is emitted.
        viewModel?.getItemsLiveData()?.observe(this) {
            // 隐藏骨架屏
            skeletonScreen.hide()
            dismissLoading()
            it.data?.let { data ->
                adapter.setNewData(data.toMutableList())
                if (data.isEmpty()) {
                    showContent()
                }
            }

            // Data and message are checked separately, so a response that carries both fills the
            // list and then shows the error state.
            it.message?.let { message ->
                Logger.log(message)
                showError()
            }
        }
    }

    override fun initData() {
        // Without arguments no request is sent, and the skeleton stays visible.
        val args = arguments ?: return
        // A missing theme id is sent as an empty string, unlike the other ids, which default to
        // "-".
        viewModel?.getSingleMonthThemeInfo(stageId, periodId, courseType, args.getString(THEME_ID_KEY) ?: "")
    }

    override fun initViews() {
        adapter = CourseScheduleRvAdapter(sourceName, stageId, periodId)
        binding?.apply {
            rvCourseSchedule.layoutManager = LinearLayoutManager(context)
            rvCourseSchedule.adapter = adapter
        }
        setEmptyView(R.drawable.course_schedule_empty, getString(R.string.course_schedule_no_complete))
        binding?.apply {
            // The skeleton is bound to the adapter that was just attached, and the observer hides
            // it on the first emission.
            rvCourseSchedule.adapter?.let { adapter ->
                skeletonScreen.show(rvCourseSchedule, adapter, R.layout.course_item_course_schedule_course_skeleton)
            }
        }
    }
}
