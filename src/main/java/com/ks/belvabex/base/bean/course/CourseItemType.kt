/*
 * Wraps content of any type together with a list item type taken from the constants below.
 */
package com.ks.belvabex.base.bean.course

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 课程单元的item类型
 */
class CourseItemType<T>(override val itemType: Int, val content: T) : entity.ClickData {
    /**
     * Item types 0 to 4: month title, unit title, unit content, last unit, spacer.
     */
    companion object {
        const val COURSE_MONTH_TITLE = 0;
        const val COURSE_UNIT_TITLE = 1;
        const val COURSE_UNIT_CONTENT = 2;
        const val COURSE_UNIT_LAST = 3;
        const val COURSE_UNIT_SPACE = 4;
    }
}
