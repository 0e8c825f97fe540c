/*
 * Pairs a task name with a TaskState that can be reassigned in place.
 */
package com.ks.belvabex.course.model.bean

data class CourseTaskManifestShowItem(
    val taskName: String,
    var taskState: TaskState
)
