/*
 * Describes a course detail that can be passed between Android components. getUnitInfoListInfo
 * rewrites unitStatus on the unit list in place and returns that same list. isAllFinishedState
 * calls it first and then may raise isAllFinish to 1.
 */
package com.ks.belvabex.course.model.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * @description 课程详情
 */
@Parcelize
data class CourseDetailBean(
    /**
     * 课程
     */
    val courseInfo: CourseInfo? = null,

    /**
     * 课程单元精简表
     */
    @Deprecated("使用getUnitInfoListInfo()获取修正过的数据")
    val unitInfoList: List<UnitInfo>? = null,

    /**
     * 是否全部完成 0 有单元未完成 1 所有单元已经完成
     */
    @Deprecated("使用isAllFinishedState()")
    var isAllFinish: Int = 0,

    /**
     * 课程资源包
     */
    val courseResourceZipUrl: String? = null,
    /**
     * 是否拥有作业
     */
    val haveWork: Boolean? = false,
    /**
     * 是否有评语
     */
    val haveComment: Boolean? = false,
    /**
     * 作业id
     */
    val workId: Int? = 0,
    /**
     * 作业完成情况
     */
    val workFinish: Boolean? = false

) : Parcelable {
    /**
     * 获取单元信息, 且修正单元解锁状态
     */
    fun getUnitInfoListInfo(): List<UnitInfo>? {
        // 遍历找到最后一个解锁的单元
        var lastUnlockUnitPosition = -1
        unitInfoList?.forEachIndexed { index, unitInfo ->
            if (unitInfo.isLocked()) {
                // Keeps the highest index where isLocked() is true. For example, if only index 2
                // is true, this gives 2. If none is true, it stays -1 and the rewrite is skipped.
                lastUnlockUnitPosition = index
            }
        }
        /* 存在一个上锁单元, 所以以此为基准再全部向上解锁
         如果一个单元都没有上锁的话，默认全部解锁*/
        if (lastUnlockUnitPosition >= 0) {
            for (i in 0 until lastUnlockUnitPosition) {
                unitInfoList?.get(i)?.let {
                    if (!it.isLocked()) {
                        // Changes the shared UnitInfo object, so every holder of the list sees the
                        // new status. Units at or after the found index are left untouched.
                        unitInfoList?.get(i)?.unitStatus = 1
                    }
                }
            }
        }
        return unitInfoList
    }

    /**
     * 所有单元已经解锁了
     * 课程不分单元的时候，只要所有单元都处于未解锁的情况
     */
    fun isAllFinishedState(): Int {
        getUnitInfoListInfo()?.let {
            if (it.all { unit ->
                    unit.isLocked()
                }) {
                // An empty list also passes all(), so it sets 1. Nothing here resets the flag to
                // 0.
                isAllFinish = 1
            }
        }
        // With a null list, the stored value is returned unchanged.
        return isAllFinish
    }

}
