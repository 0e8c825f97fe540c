package com.ks.belvabex.course.ui.fragment.expand.video

/**
 * 视频拓展状态
 */
sealed class ExpandVideoState
{
    /**
     * 加载
     */
    object Loading: ExpandVideoState()

    /**
     * 错误
     */
    object Error: ExpandVideoState()

    /**
     *列表没有内容
     */
    object Empty: ExpandVideoState()

    /**
     *不显示视频拓展
     */
    object Hidden: ExpandVideoState()
}
