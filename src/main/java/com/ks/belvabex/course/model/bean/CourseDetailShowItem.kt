package com.ks.belvabex.course.model.bean

import r5.ClickData

/**
 * @description 课程详情展示item
 */
class CourseDetailShowItem(
    override val itemType: Int,
    val courseDetail: CourseDetailBean
) : ClickData
