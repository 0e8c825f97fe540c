/*
 * Holds a perfect score and a list of StandardScoreLevel entries, both nullable.
 */
package com.ks.belvabex.course.model.bean

import java.io.Serializable

data class FollowScoreStandard constructor(
    val perfect: Int? = null,
    val level: List<StandardScoreLevel>? = null
) : Serializable
