/*
 * Pairs a list of rank user strings with an Int showPlane value.
 */
package com.ks.belvabex.course.model.bean

data class CourseReviewRankBean(
    val rankUsers: List<String>,
    val showPlane: Int
)
