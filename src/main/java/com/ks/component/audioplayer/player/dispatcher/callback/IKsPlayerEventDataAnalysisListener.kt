package com.ks.component.audioplayer.player.dispatcher.callback

import com.ks.component.audioplayer.core.datasorce.AudioAdBean
import com.ks.component.audioplayer.data.exception.KsPlayerException
import com.ks.component.audioplayer.data.protocol.PauseDataParam
import com.ks.component.audioplayer.data.protocol.Track

/**
 * Analysis events, each tagged with an eventId string. Track arguments are nullable, so
 * implementers must handle a missing current or previous track.
 */
interface IKsPlayerEventDataAnalysisListener {

    /**
     * 播放开始
     *
     * @param eventId
     * @param mediaId
     * 曲目id
     * @param albumId
     * 专辑ID
     * @param progress
     * 当前播放位置
     * @param duration
     * 曲目总长度
     */
    fun onPlayStart(eventId: String, mediaId: String, albumId: String, progress: Long, duration: Long)

    /**
     * 播放缓冲开始
     *
     * @param eventId
     * @param duration
     * 当前播放进度
     * @param mCurrentProgress
     * 缓冲进度
     * @param playableModel
     * 当前播放声音
     */
    fun onCartonBegin(eventId: String, duration: Long, mCurrentProgress: Long, playableModel: Track?)

    /**
     * 播放缓冲结束
     *
     * @param eventId
     * @param duration
     * 当前播放进度
     * @param mCurrentProgress
     * 缓冲进度
     * @param playableModel
     * 当前播放声音
     */
    fun onCartonEnd(eventId: String, duration: Long, mCurrentProgress: Long, playableModel: Track?)

    /**
     * 播放暂停
     *
     * @param eventId
     * @param pauseData
     * 播放暂停数据
     */
    fun onPlayPause(eventId: String, pauseData: PauseDataParam)

    /**
     * 播放seek完成
     *
     * @param eventId
     * @param mediaId
     * 曲目id
     * @param albumId
     * 专辑ID
     * @param mCurrentProgress
     * 当前播放位置
     * @param duration
     * 曲目总长度
     */
    fun onSeekComplete(eventId: String, mediaId: String, albumId: String, seekStart: Long, mCurrentProgress: Long, duration: Long)

    /**
     * 声音播放完成
     *
     * @param eventId
     * @param mediaId
     * 曲目id
     * @param albumId
     * 专辑ID
     * @param duration
     * 曲目总长度
     * @param mCurrentProgress
     * 当前播放位置
     */
    fun onSoundPlayComplete(eventId: String, mediaId: String, albumId: String, duration: Long, mCurrentProgress: Long)

    /**
     * 声音切换
     *
     * @param eventId
     * @param duration
     * 上一个声音的播放位置
     * @param lastModelNew
     * 上一个声音
     * @param playableModel
     * 当前声音
     */
    fun onSoundSwitch(eventId: String, duration: Long, mCurrentProgress: Long, lastModelNew: Track?, playableModel: Track?)

    /**
     * 错误事件
     *
     * @param eventId
     * @param playableModel
     * 当前播放声音
     */
    fun onError(eventId: String, duration: Long, mCurrentProgress: Long, paramXmPlayerException: KsPlayerException?, playableModel: Track?)

    /**
     * onPrepared and onPrepare differ by one letter and both take a nullable url, so implementers
     * must handle null in each.
     */
    fun onPrepared(url: String?)
    fun onPrepare(url: String?)

    /**
     * 开始播放广告
     * @param adSession
     * @param adBean 广告数据
     */
    fun onAdStart(adSession: String, adBean: AudioAdBean)

    /**
     * 广告播放结束
     * @param adSession
     * @param adBean 广告数据
     * @param pd
     */
    fun onAdEnd(adSession: String, adBean: AudioAdBean, pd: Int)
}
