/*
 * Pairs URL and local-path fields for a task's media, image and media-end image; every field has a
 * default, so TaskBean() with no arguments is valid.
 */
package com.ks.belvabex.course.model.bean

import java.io.Serializable

data class TaskBean(
    var type: Int = 0,
    val taskName: String? = null,
    var taskMediaUrl: String? = null,
    val taskMediaLocalPath: String? = null,
    var taskImgUrl: String? = null,
    val taskImgLocalPath: String? = null,
    val taskMediaEndImgUrl: String? = null,
    val taskMediaEndImgLocalPath: String? = null,
) : Serializable
