/*
 * Plays one ad audio clip at a time through a single player held by this singleton, and reports
 * its start, end and error to the registered AdCallback. playAd discards any earlier player, then
 * builds, wires and starts a new one inside PlayerHandler.runTask. The stop listener turns the
 * last position and duration into a played percentage. stop() sets forceStop and needIgnor, which
 * that listener then reads. setAdCallback must come before playAd for events to be delivered.
 */
package com.ks.component.audioplayer.adplayer

import com.ks.component.audioplayer.core.IKsPlayer
import com.ks.component.audioplayer.player.KsMediaPlayerFactory
import com.ks.component.audioplayer.player.client.KsPlayerManager
import com.ks.component.audioplayer.utils.KsPlayerLogUtil
import com.ks.component.audioplayer.utils.PlayerHandler

object ADPlayer {
    private var player: IKsPlayer? = null
    private var forceStop = false
    private var needIgnor = false
    private var callback: AdCallback? = null
    private var sessionId = ""
    private var isPlaying:Boolean = false

    /**
     * 广告是否在播放中
     */
    fun isAdPlaying():Boolean{
        // True if either the flag set after start or the player itself reports playing.
        if (isPlaying == true || (player?.isPlaying?:false)){
            return true
        }
        return false
    }


    /**
     * @param playerProgress 广告前音频播放进度
     */
    fun playAd(adId: String?, adName: String?, url: String, playerProgress:Int){
        // Reset so flags from an earlier stop() do not carry into this ad's end event.
        needIgnor = false
        forceStop = false
        player?.stop()
        player?.release()
        // Progress is cleared so the end percentage covers only this ad.
        playedPosition = 0
        adDuration = 0
        sessionId = "" + System.currentTimeMillis() + adId
        PlayerHandler.runTask {
            player = KsMediaPlayerFactory.getMediaPlayer(KsPlayerManager.getInstance(null).mAppCtx!!)
            player?.setOnCompletionListener {
                isPlaying = false
            }

            player?.setDataSource(url)

            player?.setOnPlayEventListener(object : IKsPlayer.OnPlayEventListener {
                override fun onPause() {
                    KsPlayerLogUtil.i("onAdPlayerPuase")
                }

                override fun onStart() {
                    // Duration is read once at start and used as the divisor when computing the
                    // percentage at stop.
                    adDuration = player?.duration?.toInt() ?: 0
                    KsPlayerLogUtil.i("onAdPlayerStart $adDuration")
                }

                override fun onStop() {
                    isPlaying = false
                    val position = player?.currentPosition ?: 0L
                    // A zero position here keeps the value already saved by stop().
                    if (position > 0) {
                        playedPosition = position.toInt()
                    }
                    KsPlayerLogUtil.i("onAdPlayerStop $position")
                    var percent = 0
                    if (adDuration > 0 && playedPosition > 0) {
                        //播放进度大于90%视为播放完成
                        percent = (playedPosition / adDuration.toDouble() * 100).toInt()
                        if (percent > 90 && !forceStop) {
                            percent = 100
                        }
                    }
                    KsPlayerLogUtil.i("onAdPlayerStop 播放百分比 $percent")
                    callback?.onAdEvent(sessionId, AdCallback.AD_END, adId, adName, url, playerProgress, percent, needIgnor)
                    player?.release()
                    sessionId = ""
                    player = null
                }
            })
            player?.setOnErrorListener { _, what, extra, _ ->
                isPlaying = false
                callback?.onAdEvent(sessionId, AdCallback.AD_ERROR, adId, adName, url, playerProgress, 0, needIgnor)
                player?.release()
                sessionId = ""
                false
            }
            // This value, time plus "_" plus adId, is the session id sent with this ad's events.
            sessionId = "" + System.currentTimeMillis() + "_" + adId
            player?.start()
            isPlaying = true
            callback?.onAdEvent(sessionId, AdCallback.AD_START, adId, adName, url, playerProgress, 0, needIgnor)
        }
    }


    /**
     * isIgnor是否忽略播放下一首歌曲
     */
    fun stop(isIgnor: Boolean) {
        // The position is saved before stopping, so the stop listener still has progress to
        // report.
        player?.currentPosition?.apply {
            if (this > 0) {
                playedPosition = this.toInt()
            }
        }
        KsPlayerLogUtil.i("stop() ${player?.currentPosition}")
        isPlaying = false
        // Read by onStop to stop a near-complete ad from being reported as 100%.
        forceStop = true
        needIgnor = isIgnor
        player?.stop()
        player?.release()
        player = null
    }

    private var playedPosition = 0
    /**
     * Reset to 0 by every playAd; it only becomes nonzero in onStart.
     */
    private var adDuration = 1

    fun setAdCallback(callback: AdCallback) {
        this.callback = callback
    }

    /**
     * Clears the session and flag and releases the player without sending any event.
     */
    fun release() {
        sessionId = ""
        isPlaying = false
        player?.release()
    }
}
