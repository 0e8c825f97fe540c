/*
 * Parcelable page of courses, with the course count carried separately.
 */
package com.ks.belvabex.course.model.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CourseListBean(
    val list: List<CourseVO>? = null,
    val courseNum: Int = 0,
): Parcelable
