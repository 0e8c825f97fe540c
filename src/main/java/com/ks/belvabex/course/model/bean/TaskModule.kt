/*
 * Groups guide text and audio with a required, mutable TaskBean list.
 */
package com.ks.belvabex.course.model.bean

import java.io.Serializable

data class TaskModule(
    var guideMsg: String? = null,
    var guideAudioUrl: String? = null,
    var list: MutableList<TaskBean>
) : Serializable
