/*
 * Requests and abandons audio focus for the player and reacts to focus changes by pausing,
 * lowering the volume or resuming through KsPlayerService. On API 26 and up it uses a prebuilt
 * AudioFocusRequest; below that it uses the older stream-based calls. Both register this object as
 * the listener. Focus changes are ignored while KsPlayerService.playerSrvice is null. Play resumes
 * on regain only when the service is marked as having lost focus, no manual pause came after the
 * last start, and the loss was transient or needContinuePlay(true) was set.
 */
package com.ks.component.audioplayer.control

import android.content.Context
import android.media.AudioManager
import android.os.Build
import com.ks.component.audioplayer.AudioFocusRequestBuilderFactory
import com.ks.component.audioplayer.service.KsPlayerService
import com.ks.component.audioplayer.utils.KsPlayerConfigs

/**
 * 音频焦点监听和播放控制：开始播放时申请焦点，停止时释放；被其他应用抢走焦点时暂停，
 * 焦点回来且不是手动暂停时，短暂丢失（或 needContinuePlay 为 true）就继续播放；可降低音量时按配置降音量或暂停。
 */
class KsPlayerAudioFocusControl(context: Context?) : AudioManager.OnAudioFocusChangeListener {

    private val mAudioManager = context?.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
    private val mPlayerConfig = KsPlayerConfigs.getInstance(context)
    /**
     * The request is built once and reused, so the same object is passed to request and to
     * abandon.
     */
    private val mFocusRequest = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        AudioFocusRequestBuilderFactory.createBuilder(AudioManager.AUDIOFOCUS_GAIN)
            .setOnAudioFocusChangeListener(this).build()
    } else null
    private var isPauseManual = false //是否手动暂停
    private var isContinuePlay = false //焦点彻底丢失后回来时是否继续播放
    private var isTransientLoss = false //短暂丢失焦点（来电等），焦点回来后继续播放
    private var isDucked = false //是否因其他声音降低了音量

    fun setAudioFocusAtStartState() {
        isPauseManual = false
        // When the config says the SDK does not handle focus, no request is made, but the
        // manual-pause flag is still cleared. setAudioFocusAtStopState abandons without this
        // check.
        if (!mPlayerConfig.isSDKHandleAudioFocus) return
        if (mFocusRequest != null) {
            mAudioManager?.requestAudioFocus(mFocusRequest)
        } else {
            mAudioManager?.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
        }
    }

    fun setAudioFocusAtStopState() {
        if (mFocusRequest != null) {
            mAudioManager?.abandonAudioFocusRequest(mFocusRequest)
        } else {
            mAudioManager?.abandonAudioFocus(this)
        }
    }

    fun setAudioPauseManual(pauseManual: Boolean) {
        isPauseManual = pauseManual
    }

    fun needContinuePlay(flag: Boolean) {
        isContinuePlay = flag
    }

    override fun onAudioFocusChange(focusChange: Int) {
        val service = KsPlayerService.playerSrvice ?: return
        when (focusChange) {
            // A permanent loss records isTransientLoss as false, so regain resumes play only if
            // needContinuePlay(true) was set.
            AudioManager.AUDIOFOCUS_LOSS -> lossFocus(service, false)
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> lossFocus(service, true)
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                // With transientDuckPause set, a duckable loss pauses play like a transient loss
                // instead of lowering the volume.
                if (mPlayerConfig.transientDuckPause) {
                    lossFocus(service, true)
                } else {
                    // The configured duck volume goes to both channels. isDucked makes the next
                    // gain restore both channels to 1.
                    val volume = mPlayerConfig.getReceviceDuckVolume()
                    service.setVolume(volume, volume)
                    isDucked = true
                }
            }
            AudioManager.AUDIOFOCUS_GAIN -> {
                if (isDucked) {
                    isDucked = false
                    service.setVolume(1f, 1f)
                }
                // Example: while playing, a call arrives as LOSS_TRANSIENT and play pauses with
                // isTransientLoss true. On GAIN, unless the user paused manually in between, the
                // loss flag is cleared and play restarts.
                if (service.isLossAudioFocus() && !isPauseManual && (isTransientLoss || isContinuePlay)) {
                    service.setLossAudioFocus(false)
                    service.getPlayControl()?.play()
                }
            }
        }
    }

    private fun lossFocus(service: KsPlayerService, transient: Boolean) {
        // A loss while nothing is playing changes no flags. The service is then not marked as
        // having lost focus, and regain does not start play.
        if (service.isPlaying()) {
            isTransientLoss = transient
            service.setLossAudioFocus(true)
            service.markInterruptedByOtherApp()
            service.getPlayControl()?.pause()
        }
    }
}
