package com.ks.belvabex.course.ui.view

/**
 * 跟唱视频的播放区间：abPlayMode 为 true 时只播放 startPlayPos..endPlayPos（毫秒）
 */
data class PlayConfig(
    val abPlayMode: Boolean,
    val startPlayPos: Int? = null,
    val endPlayPos: Int? = null
)
