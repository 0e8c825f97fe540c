/*
 * One course schedule list entry: itemType holds a companion code from 1001 to 1005, with optional
 * week theme and single course data and first/last position flags.
 */
package com.ks.belvabex.course.model.bean

import entity.ClickData

class CourseScheduleShowItem(
    override val itemType: Int,
    val weekThemeInfoVO: WeekThemeInfoVO? = null,
    val singleCourseInfo: SingleCourseInfoVO? = null,
    val isLastInList: Boolean = false,
    val isFirstInList: Boolean = false
) : ClickData {

    companion object {
        val WEEK_TITLE = 1001
        val ITEM_UNLOCKED = 1002
        val ITEM_COMPLETED = 1003// 已完成
        val ITEM_UNCOMPLETE = 1004
        val ITEM_UNKNOW = 1005

    }
}
