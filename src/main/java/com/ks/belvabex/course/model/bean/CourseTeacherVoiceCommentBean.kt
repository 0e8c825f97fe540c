/*
 * Holds playback state for a voice comment; remainDuration defaults to voiceDuration, which may be
 * null.
 */
package com.ks.belvabex.course.model.bean

data class CourseTeacherVoiceCommentBean(
    /**
     * 语音时长
     */
    val voiceDuration: Int? = null,

    /**
     * 剩余时长，默认等于语音时长
     */
    var remainDuration: Int? = voiceDuration,

    /**
     * 是否正在播放
     */
    var isPlaying: Boolean = false,
)
