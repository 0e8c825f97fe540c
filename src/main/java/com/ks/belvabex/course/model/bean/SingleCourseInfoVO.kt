/*
 * Parcelable record of one course; its strings default to null, and sort and status default to
 * zero.
 */
package com.ks.belvabex.course.model.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class SingleCourseInfoVO(
        val courseId: String? = null,
        val courseName: String? = null,
        val courseCover: String? = null,
        val sort: Int = 0,
        val status: Int = 0
) : Parcelable
