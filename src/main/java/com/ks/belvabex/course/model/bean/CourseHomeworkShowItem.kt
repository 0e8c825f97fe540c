package com.ks.belvabex.course.model.bean

import entity.ClickData

/**
 * 完成作业布局item类型, 课程导入完成作业列表数据
 */
class CourseHomeworkShowItem(
    override val itemType: Int,
    val onlineDTO : WorkOnlineDTO? = null,
    val offlineDTO : WorkOfflineDTO? = null,
): ClickData {
    /**
     * 结业测试类型
     */
    sealed class HomeWorkType(val itemType: Int) {
        /**
         * 线上结业测试
         */
        object Online : HomeWorkType(1001)

        /**
         * 线下结业测试
         */
        object OffLine : HomeWorkType(1002)
    }
}
