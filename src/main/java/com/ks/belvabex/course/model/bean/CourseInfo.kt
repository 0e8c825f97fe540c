package com.ks.belvabex.course.model.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * @description 课程
 */
@Parcelize
data class CourseInfo(
    /**
     * 课程ID
     */
    val courseId: String? = null,
    /**
     * 课程名称
     */
    val courseName: String? = null,
    /**
     * 课程序号 ， 实现相邻排序
     */
    val courseNo: Int = 0,
    /**
     * 课程封面
     */
    val coverImgUrl: String? = null,
    /**
     * 教学目标
     */
    val teachingGoals: List<String>? = null
) : Parcelable
