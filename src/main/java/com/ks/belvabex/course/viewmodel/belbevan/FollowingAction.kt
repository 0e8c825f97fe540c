/*
 * Defines the closed set of user intents a following screen can send. Because the class is sealed,
 * a when over FollowingAction can be exhaustive without an else branch. Data classes carry the
 * state the handler needs at click time, while objects carry no data and are singletons.
 */
package com.ks.belvabex.course.viewmodel.belbevan

import com.ks.belvabex.course.ui.view.belbevan.AvatarPlayState

/**
 * 用户操作意图 (User Actions / Intents)
 */
sealed class FollowingAction {
    data class ActionClickBack(val stay: Boolean) : FollowingAction()
    /**
     * videoState is nullable, so a handler must cope with there being no current play state.
     */
    data class ActionClickHandBtn(val videoState: AvatarPlayState?, val afterClickMenuOpen: Boolean) : FollowingAction()
    object ActionNextPage : FollowingAction()
    object ActionPreviousPage : FollowingAction()

    // 控制显示/隐藏菜单
    object ActionShowMenu : FollowingAction()
    object ActionHideMenu : FollowingAction()

    // 跳页所需的状态数据
    data class ActionSkipPage(
        val scrollState: Int,          // 滑动状态
        val videoState: AvatarPlayState?, // 当前视频状态
        val isTopMenuShow: Boolean     // 当前顶部菜单状态
    ) : FollowingAction()

    object ActionRetry : FollowingAction()

    object ActionDismiss : FollowingAction()

    // 录音停止回到空闲、关闭、合成：都只收起提示
    object Idle : FollowingAction()
    object Close : FollowingAction()
    object Merge : FollowingAction()
}
