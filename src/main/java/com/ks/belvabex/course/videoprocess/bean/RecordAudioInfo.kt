/*
 * Pairs a non-null audio id with a Float timelineIn value.
 */
package com.ks.belvabex.course.videoprocess.bean

import androidx.annotation.Keep

@Keep
data class RecordAudioInfo(
    val audioId: String,
    val timelineIn: Float
)
