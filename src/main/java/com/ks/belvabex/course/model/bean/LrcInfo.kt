/*
 * One lyric line with its start time, text, index among the lines and line count; duration
 * defaults to 150 and hasScored to false.
 */
package com.ks.belvabex.course.model.bean

data class LrcInfo(val startTime: Long, var content: String, val positionInLrcs: Int,
    val lrcLength: Int, var duration: Long = 150, var hasScored: Boolean? = false)
