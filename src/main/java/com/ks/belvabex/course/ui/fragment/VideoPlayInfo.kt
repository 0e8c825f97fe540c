package com.ks.belvabex.course.ui.fragment

/**
 * Whether the question stem should be playing or held paused.
 */
enum class VideoPlayInfo {
    PLAY,
    PAUSE
}
