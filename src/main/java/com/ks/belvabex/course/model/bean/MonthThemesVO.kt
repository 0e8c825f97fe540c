/*
 * Defines integer codes for a course's state: unlocked, not yet studied, completed.
 */
package com.ks.belvabex.course.model.bean

const val COURSE_UNLOCKED = 1

/**
 * 当前课程未学习
 */
const val COURSE_UNCOMPLETE = 2

/**
 * 当前课程学习完成
 */
const val COURSE_COMPLETED = 3
