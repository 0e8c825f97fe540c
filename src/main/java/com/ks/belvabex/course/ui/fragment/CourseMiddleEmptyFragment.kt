/*
 * Fragment that shows a single tip message in the middle course area, taken from its arguments.
 * newInstance stores the message under argKey in a Bundle, and initViews reads it back into
 * tvCourseEmptyTip, while initView and initData do nothing.
 */
package com.ks.belvabex.course.ui.fragment

import android.os.Bundle
import com.ks.frame.mvvm.BaseViewModel
import com.ks.belvabex.course.databinding.CourseFragmentMiddleEmptyBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class CourseMiddleEmptyFragment : CourseMiddleBaseFragment<CourseFragmentMiddleEmptyBinding, BaseViewModel>() {

    /**
     * newInstance reaches this instance property through its apply receiver, so the writer and the
     * reader use the same key string.
     */
    val argKey = "empty_fragment_key"
    override val Type: StageType get() = StageType.StageFive
    /**
     * Koin's lazy viewModel delegate is resolved at once through value.
     */
    override fun createViewModel(): BaseViewModel { return viewModel<BaseViewModel>().value }

    override fun initView() {
    }
    override fun initData() {}

    override fun initViews() {
        // A missing arguments Bundle or key gives a null msg, so the tip shows no text; a null
        // binding skips the assignment.
        val msg = arguments?.getString(argKey)
        binding?.tvCourseEmptyTip?.text = msg
    }

    companion object FACTORY {
        /**
         * 创建携带提示消息参数的实例
         */
        fun newInstance(msg: String) = CourseMiddleEmptyFragment().apply {
            arguments = Bundle().apply {
                putString(argKey, msg)
            }
        }
    }
}
