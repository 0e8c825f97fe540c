/*
 * Serializable score band whose under and upper bounds are nullable and default to null.
 */
package com.ks.belvabex.course.model.bean

import java.io.Serializable

data class StandardScoreLevel(
    val under: Int? = null,
    val upper: Int? = null
) : Serializable
