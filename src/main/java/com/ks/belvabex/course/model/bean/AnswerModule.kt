/*
 * Serializable holder for one answer module's id, its question list and a mutable moduleDataForH5
 * string.
 */
package com.ks.belvabex.course.model.bean

import java.io.Serializable

data class AnswerModule(
    val id: Int = 0,
    val questionInfos: List<QuestionInfo>? = null,
    var moduleDataForH5: String? = null,
) : Serializable
