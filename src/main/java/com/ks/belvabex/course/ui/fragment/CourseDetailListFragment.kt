/*
 * Shows a course's units in a vertical RecyclerView with a study-report footer, and tells the
 * hosting CourseDetailActivity whether the list is scrolled to its top. newInstance packs the
 * course identifiers and an optional CourseDetailBean into the arguments, and lazy properties read
 * them back to build the adapter. The first onResume fills the adapter from the bundled detail.
 * Later resumes only restart background music, and every resume scrolls back to position 0. The
 * footer's click logs a tracking event, then opens the achievement share or shows a toast,
 * depending on the finished state.
 */
package com.ks.belvabex.course.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.audio.PetActivityUtil
import app.audio.ShareAchievement
import app.util.showShortToast
import app.music.BackgroundMusicManager
import app.util5.TrackPoint
import util.setThrottledClickListener
import app.util5.withConfiguredKeyH
import app.util5.withSnakeCourseId
import app.util5.withSnakeStageId
import com.ks.belvabex.base.AbsActivity
import com.ks.belvabex.base.AbsFragment
import com.ks.belvabex.base.provider.GlobalMusicProvider
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.course.R
import com.ks.belvabex.course.databinding.CourseFragmentCourseDetailBinding
import com.ks.belvabex.course.model.bean.CourseDetailBean
import com.ks.belvabex.course.ui.activity.CourseDetailActivity
import com.ks.belvabex.course.ui.adapter.CourseDetailListAdapter
import com.ks.belvabex.course.viewmodel.CourseDetailViewModelImpl
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * 详情列表
 */
class CourseDetailListFragment :
    AbsFragment<CourseFragmentCourseDetailBinding, CourseDetailViewModelImpl>(),
    CourseDetailActivity.ScrollStateProvider {

    companion object {
        const val KEY_PAGE_CODE = "key_page_code"
        const val KEY_SOURCE_NAME = "key_source_name"
        const val KEY_COURSE_DETAIL = "key_course_detail"

        /**
         * The literal keys "id", "stageId", "levelId" and "courseNo" must match the ones the lazy
         * properties below read, or those reads silently fall back to defaults.
         */
        fun newInstance(
            courseId: Long,
            stageId: String,
            courseNo: Int,
            pageCode: String?,
            sourceName: String,
            courseDetail: CourseDetailBean?,
            levelId: String?,
        ): CourseDetailListFragment {
            val fragment = CourseDetailListFragment()
            val bundle = Bundle().apply {
                putLong("id", courseId)
                putString("stageId", stageId)
                putString("levelId", levelId)
                putInt("courseNo", courseNo)
                putString(KEY_PAGE_CODE, pageCode)
                putString(KEY_SOURCE_NAME, sourceName)
                putParcelable(KEY_COURSE_DETAIL, courseDetail)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    val courseDetailActivity: CourseDetailActivity?
        get() = activity as? CourseDetailActivity

    private lateinit var mLayoutManager: LinearLayoutManager

    /**
     * Built on first access, from initRecyclerView or showCourseDetail. It takes courseNo from the
     * bundled detail's courseInfo rather than the courseNo argument, and uses 0 when the detail is
     * absent.
     */
    val adapter by lazy {
        CourseDetailListAdapter(
            this,
            courseId ?: 0,
            stageId,
            courseDetail?.courseInfo?.courseNo ?: 0,
            getSourceName(),
            levelId
        )
    }

    /**
     * 获取全局bg
     */
    private val musicProvider by lazy { KsRouterHelper.globalBG() as? GlobalMusicProvider }
    /**
     * Stays true until the first onResume loads the list. Setting it back with setFirstLoad makes
     * the next resume reload from the bundled detail.
     */
    private var firstLoad = true
    val courseDetail by lazy { getArguments()?.getParcelable<CourseDetailBean>(KEY_COURSE_DETAIL) as? CourseDetailBean }
    /**
     * Yields 0 when arguments are absent, so the value is not null here despite the nullable type.
     */
    val courseId: Long? by lazy { getArguments()?.getLong("id") ?: 0 }
    private val levelId by lazy { getArguments()?.getString("levelId") ?: "" }
    private val stageId by lazy { getArguments()?.getString("stageId") ?: "" }
    private val courseNo by lazy { getArguments()?.getInt("courseNo") ?: 0 }
    fun getSourceName(): String = getArguments()?.getString(KEY_SOURCE_NAME) ?: ""

    private val pageName: String
        get() = "yw_single_class_list"

    override fun createViewModel(): CourseDetailViewModelImpl {
        // Koin resolves the view model with this fragment as its constructor parameter.
        val viewModel: CourseDetailViewModelImpl by viewModel { parametersOf(this) }
        return viewModel
    }


    fun isImmersiveEnabled(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PetActivityUtil.addActivity(activity as? AbsActivity<*, *>)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun initView() {
        // Reading the property is enough to force the view model to be created.
        viewModel
    }

    override fun initData() {
    }

    override fun initViews() {
        initRecyclerView()
    }

    override fun onResume() {
        super.onResume()
        if (firstLoad) {
            showCourseDetail(courseDetail)
            firstLoad = false
        } else {
            // The result is null when the host is not a CourseDetailActivity; null is treated like
            // false, so music is left alone.
            if (getActivityFlag() == true) {
                val provider = musicProvider
                // Comparing with false means a missing provider (null) also skips the resume.
                if (provider?.isPlaying() == false) {
                    BackgroundMusicManager.resume()
                }
            }
        }
        // Runs on every resume, not only the first, so returning to the screen always shows the
        // list from its first item.
        binding?.rvCourseDetail?.scrollToPosition(0)
    }

    fun showCourseDetail(data: CourseDetailBean?) {
        data?.let {
            // The footer is replaced on each call, so its styling and click behaviour follow the
            // latest finished state.
            adapter.setFooterView(createFooterView(it.isAllFinishedState()))
            adapter.setNewData(it.getUnitInfoListInfo()?.toMutableList())
        }
    }

    private fun initRecyclerView() {

        mLayoutManager = LinearLayoutManager(context)
        binding?.rvCourseDetail?.setHasFixedSize(true)
        binding?.rvCourseDetail?.layoutManager = mLayoutManager
        binding?.rvCourseDetail?.adapter = adapter
    }

    override fun isAtTop(): Boolean {
        // canScrollVertically(-1) is false when no content lies above. A null binding makes the
        // comparison false, so the list then counts as not at the top.
        return binding?.rvCourseDetail?.canScrollVertically(-1) == false
    }

    /**
     * Only 1 means finished. With the default of -1, or with 0, the button gets the grey
     * background and white text, and a click shows the toast.
     */
    fun createFooterView(isAllFinish: Int = -1): View {
        val inflate = View.inflate(activity, R.layout.course_footer_course_detail, null)
        inflate.findViewById<TextView>(R.id.tvCourseDetailFooterStudyReport).apply {
            setTextColor(
                if (isAllFinish == 1) ContextCompat.getColor(
                    inflate.context,
                    com.ks.component.ui.R.color.ui_color_4a4a4a
                ) else ContextCompat.getColor(inflate.context, com.ks.component.ui.R.color.ui_color_c0c0c0)
            )
        }
        inflate.findViewById<TextView>(R.id.tvCourseDetailFooterStudyReport).apply {
            setBackgroundResource(
                if (isAllFinish == 1) R.drawable.course_shape_gradient_ffe34a_ffc717 else com.ks.component.ui.R.drawable.ui_round_button_cbcbcb
            )
            // For the unfinished state this replaces the grey text color set just above, so that
            // earlier color never shows.
            if (isAllFinish != 1) setTextColor(Color.WHITE)
        }
        // The click handler captures isAllFinish when the view is created, so a change in progress
        // needs a new footer to take effect.
        inflate.findViewById<View>(R.id.tvCourseDetailFooterStudyReport).setThrottledClickListener(true) {
            TrackPoint.track(
                pageName,
                "bc_learning_report",
                getSourceName(),
                JSONObject()
                    .withSnakeStageId(stageId)
                    .withSnakeCourseId(courseId?.toString())
                    .withConfiguredKeyH(courseNo.toString())
            )
            if (isAllFinish == 1) {
                ShareAchievement.instance.showAchievement(
                    courseId.toString(),
                    stageId,
                    1,
                    courseDetail?.courseInfo?.courseNo,
                    null
                )
            } else {
                inflate.context?.apply {
                    showShortToast(getString(R.string.course_after_learn_can_see_report))
                }
            }
        }
        return inflate
    }

    /**
     * Writes the host activity's pending-download flag. It does nothing when the host is not a
     * CourseDetailActivity.
     */
    fun setStudyReportClicked(isClicked: Boolean) {
        (activity as? CourseDetailActivity)?.mPendingDownloadAction = isClicked
    }

    /**
     * 获取是否停止播放
     */
    fun getActivityFlag(): Boolean? {
        return (activity as? CourseDetailActivity)?.mStopMusicOnDestroy
    }

    /**
     * Controls whether the next onResume reloads the list or only handles music.
     */
    fun setFirstLoad(first: Boolean) {
        firstLoad = first
    }

    fun isFirstLoad(): Boolean = firstLoad
}
