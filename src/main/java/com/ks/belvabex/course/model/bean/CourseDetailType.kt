package com.ks.belvabex.course.model.bean

/**
 *  课程布局item类型, 课程导入课程详情列表数据
 */
sealed class CourseDetailType(val itemType: Int) {
    /**
     * 课程详情
     */
    object CourseInfo : CourseDetailType(1001)

    /**
     * 课程单元 tab
     */
    object Tab : CourseDetailType(1002)

    /**
     * 课程内容
     */
    object CourseContent : CourseDetailType(1003)
}
