/*
 * Shows a course's homework list in a RecyclerView. newInstance stores the course, stage and work
 * ids in the arguments; the adapter is built lazily from all three, while initData requests the
 * list with only the course and stage ids. Each observed UI model with a non-null list replaces
 * the adapter's items. Playback in the adapter stops on pause, and isAtTop reports scroll position
 * to the host activity.
 */
package com.ks.belvabex.course.ui.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.ks.belvabex.base.AbsFragment
import com.ks.belvabex.course.databinding.CourseFragmentCourseHomeworkBinding
import com.ks.belvabex.course.ui.activity.CourseDetailActivity
import com.ks.belvabex.course.ui.adapter.CourseHomeWorkAdapter
import com.ks.belvabex.course.viewmodel.homework.CourseHomeworkViewModelImpl
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util5.AnalyticsTracker

class CourseHomeWorkFragment :
    AbsFragment<CourseFragmentCourseHomeworkBinding, CourseHomeworkViewModelImpl>(),
    CourseDetailActivity.ScrollStateProvider {

    companion object Factory {
        const val courseIdKey = "key_course_id"
        const val stageIdKey = "key_stage_id"
        const val workIdKey = "key_work_id"

        /**
         * An update whose list is null leaves the adapter's current items on screen.
         */
        private fun onHomeworkChanged(
            fragment: CourseHomeWorkFragment,
            uiModel: CourseHomeworkViewModelImpl.HomeWorkUIModel
        ) {
            val errorMessage = uiModel.error
            val list = uiModel.homeWorkShowItems
            if (list != null) {
                fragment.getAdapter().setNewInstance(list.toMutableList())
            }
        }

        private fun createAdapter(fragment: CourseHomeWorkFragment): CourseHomeWorkAdapter {
            // Missing arguments fall back to empty strings, so a fragment created without
            // newInstance still gets an adapter.
            val courseId = fragment.arguments?.getString(courseIdKey) ?: ""
            val stageId = fragment.arguments?.getString(stageIdKey) ?: ""
            val workId = fragment.arguments?.getString(workIdKey) ?: ""
            return CourseHomeWorkAdapter(fragment, courseId, stageId, workId)
        }

        fun newInstance(
            courseId: String,
            stageId: String,
            workId: String
        ): CourseHomeWorkFragment {
            val fragment = CourseHomeWorkFragment()
            val bundle = Bundle().apply {
                putString(courseIdKey, courseId)
                putString(stageIdKey, stageId)
                putString(workIdKey, workId)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Built on first access, so the arguments must already be set when getAdapter, onPause or
     * initViews first runs.
     */
    private val adapterLazy: Lazy<CourseHomeWorkAdapter> = lazy {
        createAdapter(this)
    }

    fun getAdapter(): CourseHomeWorkAdapter {
        return adapterLazy.value
    }

    override fun createViewModel(): CourseHomeworkViewModelImpl {
        return viewModel<CourseHomeworkViewModelImpl>().value
    }

    fun setClicked(clicked: Boolean) {
        val activity = activity as? CourseDetailActivity
        // The flag is stored only when the host is a CourseDetailActivity; otherwise the call does
        // nothing.
        activity?.mPendingDownloadAction = clicked
    }

    override fun onPause() {
        super.onPause()
        // Stops any audio or video still playing from list items once the page leaves the
        // foreground.
        adapterLazy.value.stopAllPlaying()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.onPageResume()
    }

    override fun initView() {
        viewModel?.getUiModel()?.observe(this) {
            onHomeworkChanged(this, it)
        }
    }

    override fun initData() {
        val courseId = arguments?.getString(courseIdKey) ?: ""
        val stageId = arguments?.getString(stageIdKey) ?: ""
        // The work id is not sent here; only the adapter receives it.
        viewModel?.requestHomeworkList(courseId, stageId)
    }

    override fun initViews() {
        binding?.rvHomework?.run {
            layoutManager = LinearLayoutManager(activity)
            adapter = this@CourseHomeWorkFragment.getAdapter()
        }
    }

    /**
     * 作业列表是否已位于顶部（不能再向上滚动）
     * @return 列表不存在时返回false
     */
    override fun isAtTop(): Boolean {
        // canScrollVertically(-1) is true while content can still move up, so its negation means
        // the list is at the top; a missing binding or list gives false.
        return binding?.rvHomework?.canScrollVertically(-1)?.not() ?: false
    }
}
