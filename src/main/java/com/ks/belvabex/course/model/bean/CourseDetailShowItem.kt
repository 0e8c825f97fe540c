package com.ks.belvabex.course.model.bean

import entity.ClickData

/**
 * @description 课程详情展示item
 */
class CourseDetailShowItem(
    override val itemType: Int,
    val courseDetail: CourseDetailBean
) : ClickData
