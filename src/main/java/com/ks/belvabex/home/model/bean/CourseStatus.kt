/*
 * Four singleton learning states of a course, so a when over CourseStatus can be exhaustive.
 */
package com.ks.belvabex.home.model.bean

sealed class CourseStatus {

    //已经学习
    object CourseHasLearn: CourseStatus()

    //未学习
    object CourseUnLearn : CourseStatus()

    //未开课
    object CourseUnOpen : CourseStatus()

    //学习结束
    object CourseLearnOver : CourseStatus()
}
