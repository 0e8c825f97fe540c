package com.ks.belvabex.course.ui.fragment.expand.audio

/**
 * 音频拓展状态
 */
sealed class ExpandAudioState
{
    /**
     * 加载
     */
    object Loading: ExpandAudioState()

    /**
     * 错误
     */
    object Error: ExpandAudioState()

    /**
     *列表没有内容
     */
    object Empty: ExpandAudioState()

    /**
     *不显示音频拓展
     */
    object Hidden: ExpandAudioState()
}
