/*
 * Shows a course's lesson list in a refreshable RecyclerView and fades the title bar and status
 * bar from their starting color to white as the list scrolls. initData sets up the bar, the list
 * adapter, a skeleton placeholder and the scroll listener. initView2 observes the view model's
 * lesson LiveData, hides the skeleton and fills the list. Loading starts from initListeners, which
 * both loadData and onResume call, so each return to the page requests the lessons again.
 */
package com.ks.belvabex.course.ui.activity

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.ks.component.ui.R
import com.ks.belvabex.base.AbsActivity
import com.ks.belvabex.base.ktx.color
import com.ks.belvabex.base.ktx.uploadShowEvent
import com.ks.belvabex.course.databinding.CourseActivityCourseMakeupListBinding
import com.ks.belvabex.course.viewmodel.CourseMakeupViewModelImpl
import course.CourseMakeupItemProvider
import app.list2.LoadMoreView
import app.music.BackgroundMusicManager
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util5.SkeletonLoader
import app.util.getStatusBarHeight

/**
 * 课程内容列表页
 *
 * 展示课程列表，列表滑动时标题栏颜色逐渐过渡为白色。
 */
@Route(path = "/ks_belvabex_course/course_makeup_list_page")
class CourseMakeupListActivity : AbsActivity<CourseActivityCourseMakeupListBinding, CourseMakeupViewModelImpl>() {

    private val viewModel: CourseMakeupViewModelImpl by viewModel()
    /**
     * Built lazily so the course id is read from the intent after the activity exists; a missing
     * id becomes an empty string.
     */
    private val adapter: CourseMakeupItemProvider by lazy {
        CourseMakeupItemProvider(this, 0, courseId ?: "")
    }

    private val skeletonHelper: SkeletonLoader by lazy { SkeletonLoader() }

    /** 标题栏初始颜色（状态栏颜色） */
    private val toolBarColor: Int = color(R.color.ui_color_ffe745)

    private lateinit var toolBar: RelativeLayout
    /**
     * Last color applied by setBarColor; initData sets it to toolBarColor first.
     */
    private var barColor: Int = 0

    /** 页面参数：课程 id */
    private val courseId: String? by lazy {
        intent.getStringExtra("id")
    }

    /** 标题栏颜色渐变的滑动距离阈值：标题栏高度 + 状态栏高度 */
    private val scrollThreshold: Int by lazy {
        // Evaluated once, at the first scroll event, so toolBar must already be assigned by
        // initData; later height changes are not picked up.
        toolBar.height + getStatusBarHeight()
    }

    override fun getStatusBarColor(): Int = toolBarColor

    override val contentView: View get() = binding.rvCourseList

    override fun initView2() {
        viewModel?.let {
            // Every emission ends the loading state: content is shown and the skeleton hidden even
            // when a message is set, which then also shows the network error view.
            it.lessonsLiveData.observe(this) { uiState ->
                showContent()
                skeletonHelper?.hide()
                if (uiState.message != null) {
                    showNetError()
                }
                // The result is always shown as the first and only page with no next page; a null
                // list becomes an empty one.
                uiState.data?.let { result ->
                    binding.rvCourseList.setPageData(
                        isFirstPage = true,
                        haveNext = false,
                        mutableList = result.list?.toMutableList() ?: arrayListOf()
                    )
                    adapter.updateRemainingCount(result.courseNum)
                }
            }
        }
    }

    override fun initListeners() {
        dismissLoading()
        loadCourses()
    }

    override fun initData() {
        barColor = toolBarColor
        toolBar = findViewById(com.ks.belvabex.course.R.id.bg_common_bar)
        toolBar.setBackgroundColor(toolBarColor)
        // Pull-to-refresh reloads the lessons, load-more does nothing, and refreshOnAttach is
        // false so the first request comes from loadData or onResume.
        binding.rvCourseList.initAdapter(pOrientation = 1, loadMoreBlock = {}, onRefreshBlock = ::loadCourses, userLoadMoreView = LoadMoreView(0), openAnim = false, refreshOnAttach = false, itemTypeList = arrayOf(adapter))
        // Placeholder rows stay visible until the first LiveData emission hides them.
        binding.rvCourseList.adapter?.let { adapterInstance ->
            skeletonHelper.show(binding.rvCourseList, adapterInstance, com.ks.belvabex.course.R.layout.course_item_course_makeup_list_skeleton)
        }
        BackgroundMusicManager.resume()

        binding.rvCourseList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Running sum of vertical scroll deltas in pixels, compared against scrollThreshold.
            var mOffset = 0

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                mOffset += dy
                if (mOffset < scrollThreshold) {
                    // With a threshold of 200 and an offset of 50, alpha is 0.25, so the bar is a
                    // quarter of the way to white.
                    val alpha = mOffset.toFloat() / scrollThreshold
                    setBarColor(ColorUtils.blendARGB(toolBarColor, Color.WHITE, if (alpha <= 1f) alpha else 1f))
                } else {
                    // 超过阈值后标题栏变为纯白色
                    setBarColor(Color.WHITE)
                }
            }
        })

        findViewById<TextView>(com.ks.belvabex.course.R.id.txt_toolbar_center_title).text = "内容列表"
        findViewById<ImageView>(com.ks.belvabex.course.R.id.img_toolbar_left_icon).setOnClickListener {
            finish()
        }
    }

    /** 设置标题栏和状态栏颜色 */
    private fun setBarColor(colorValue: Int) {
        toolBar.setBackgroundColor(colorValue)
        setStatusBarColor(colorValue)
        barColor = colorValue
    }

    /**
     * No request is made without a course id.
     */
    private fun loadCourses() {
        courseId?.let { id ->
            viewModel?.getMakeupLessonsList(id)
        }
    }

    override fun loadData() {
        initListeners()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so lessons are refetched and a show event is reported each time.
        initListeners()
        uploadShowEvent()
    }
}
