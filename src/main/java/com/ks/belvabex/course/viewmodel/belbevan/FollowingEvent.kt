package com.ks.belvabex.course.viewmodel.belbevan

/**
 * 底层事件 (Events)
 */
sealed class FollowingEvent {
    /**
     * These events carry no data, so repeats cannot be told apart.
     */
    object EventPageChanged : FollowingEvent() // 页面切换
    object EventVideoEnded : FollowingEvent()  // 视频播放结束
    object EventMenuToggled : FollowingEvent() // 菜单切换
    object EventRetry : FollowingEvent()       // 重试
}
