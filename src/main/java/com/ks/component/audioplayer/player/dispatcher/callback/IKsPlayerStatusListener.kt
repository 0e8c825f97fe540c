package com.ks.component.audioplayer.player.dispatcher.callback

import com.ks.component.audioplayer.data.exception.KsPlayerException
import com.ks.component.audioplayer.data.protocol.Track

/**
 * 播放器回调方法，告知app播放状态事件
 *
 */
interface IKsPlayerStatusListener {
    /**
     * 播放器开始播放
     */
    fun onPlayStart()

    /**
     * 片头、广告播放完成之后真正开始播放的回调
     */
    fun onRealPlayStart()

    /**
     * 播放器停止播放
     */
    fun onPlayStop()

    /**
     * Takes no arguments and returns nothing, unlike onSoundPlayComplete and onError, which return
     * Boolean.
     */
    fun onSoundPrepared()

    /**
     * 当前音频播放器完成播放
     */
    fun onSoundPlayComplete(): Boolean

    /**
     * 声音切换
     */
    fun onSoundSwitch(lastModelNew: Track?, playableModel: Track?)

    /**
     * error 播放器错误回调
     *
     * @param paramXmPlayerException 播放过程中的错误
     */
    fun onError(paramXmPlayerException: KsPlayerException?): Boolean

    /**
     * 播放器缓冲进度变化回调
     *
     * @param progress 0-100
     */
    fun onBufferProgress(progress: Int)

    /**
     * 播放器准备开始缓冲
     */
    fun onBufferingStart()

    /**
     * 播放器停止缓冲
     */
    fun onBufferingStop()

    /**
     * 播放进度和总时长回调
     *
     * @param currPos  当前播放位置
     * @param duration 当前播放内容总时长
     */
    fun onPlayProgress(currPos: Long, duration: Long, bufferedPos: Long)

    /**
     * 开始播放广告
     * @param adId
     * @param url 广告链接地址
     */
    fun onAdStart(adId: String, url: String)

    /**
     * 广告播放结束
     * @param adId
     * @param url 广告播放地址
     * @param playedPercent
     */
    fun onAdEnd(adId: String, url: String, playedPercent: Int)

    /**
     * 播放暂停
     */
    fun onPlayPause()
}
