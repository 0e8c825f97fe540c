/*
 * Function that passes the item view, an Int and a nullable option, in the same order, to the
 * fragment's onVideoViewAttached.
 */
package com.ks.belvabex.course.ui.fragment

import com.ks.belvabex.course.model.bean.QuestionOption
import com.ks.belvabex.course.ui.view.CourseBelbeVanItemVideoView

class VideoItemClickHandler(private val fragment: CourseMiddleBelbeVanFragment) :
    (CourseBelbeVanItemVideoView, Int, QuestionOption?) -> Unit {
    override fun invoke(p1: CourseBelbeVanItemVideoView, p2: Int, p3: QuestionOption?) =
        fragment.onVideoViewAttached(p1, p2, p3)
}
