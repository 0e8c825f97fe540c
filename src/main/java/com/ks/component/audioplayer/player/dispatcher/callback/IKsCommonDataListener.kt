/*
 * Callback contract for ad checks, authorization failures and supplying the next or previous track
 * list; either list getter may return null.
 */
package com.ks.component.audioplayer.player.dispatcher.callback

import com.ks.component.audioplayer.data.protocol.Track

interface IKsCommonDataListener {

    /**
     * 是否需要进行播放广告
     * @param track
     */
    fun needToPlayAdv(track: Track?)

    /**
     * 判断授权是否需要处理
     */
    fun inValidAuthorization(track: Track?, code: Int, msg: String?)

    /**
     * 处理下一个待播放数据
     * @return
     */
    fun getNextTrackList(): List<Track>?

    /**
     * 上一首
     * @return
     */
    fun getPreTrackList(): List<Track>?
}
