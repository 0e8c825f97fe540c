package com.ks.belvabex.base.bean.expand

/**
 *@describe 获取课程内容的状态，决定课程内容的播放状态
 *
 */
sealed class ExpandCollectContentState {

    //游客
    object NoLogin: ExpandCollectContentState()
    //默认状态
    object None: ExpandCollectContentState()
    //开始试听内容
    object TryCollectContent: ExpandCollectContentState()

    //------------------------------------------------------------------------

    //不满足开课条件，携带提示信息
    data class NoOpen(val msg: String): ExpandCollectContentState()
    //不满足开课时间
    object NoSchedule: ExpandCollectContentState()
    //不满足结课条件
    object NoCourseOver: ExpandCollectContentState()
    //未购买
    object NoBuy: ExpandCollectContentState()

    //------------------------------------------------------------------------

    //可以正常播放
    object HappyPlay: ExpandCollectContentState()
}
