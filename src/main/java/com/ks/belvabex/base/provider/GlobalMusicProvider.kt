/*
 * ARouter service contract that controls global music playback: start, pause, stop, restart, and a
 * playing-state query.
 */
package com.ks.belvabex.base.provider

import com.alibaba.android.arouter.facade.template.IProvider

interface GlobalMusicProvider : IProvider {
    fun reStart()
    fun pause()
    fun start()
    fun stop()

    /**
     *  是否正在播放
     */
    fun isPlaying(): Boolean
}
