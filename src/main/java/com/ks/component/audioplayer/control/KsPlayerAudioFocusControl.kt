package com.ks.component.audioplayer.control

import android.content.Context
import android.media.AudioManager
import android.os.Build
import com.ks.component.audioplayer.AudioFocusRequestBuilderFactory
import com.ks.component.audioplayer.service.KsPlayerService
import com.ks.component.audioplayer.utils.KsPlayerConfigs

/**
 * 音频焦点监听和播放控制：开始播放时申请焦点，停止时释放；被其他应用抢走焦点时暂停，
 * 焦点回来且不是手动暂停时按 needContinuePlay 继续播放。
 */
class KsPlayerAudioFocusControl(context: Context?) : AudioManager.OnAudioFocusChangeListener {

    private val mAudioManager = context?.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
    private val mPlayerConfig = KsPlayerConfigs.getInstance(context)
    private val mFocusRequest = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        AudioFocusRequestBuilderFactory.createBuilder(AudioManager.AUDIOFOCUS_GAIN)
            .setOnAudioFocusChangeListener(this).build()
    } else null
    private var isPauseManual = false //是否手动暂停
    private var isContinuePlay = false //焦点回来后是否继续播放

    fun setAudioFocusAtStartState() {
        isPauseManual = false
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
            AudioManager.AUDIOFOCUS_LOSS, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> lossFocus(service)
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                if (mPlayerConfig.transientDuckPause) {
                    lossFocus(service)
                } else {
                    val volume = mPlayerConfig.getReceviceDuckVolume()
                    service.setVolume(volume, volume)
                }
            }
            AudioManager.AUDIOFOCUS_GAIN -> {
                service.setVolume(1f, 1f)
                if (service.isLossAudioFocus() && !isPauseManual && isContinuePlay) {
                    service.setLossAudioFocus(false)
                    service.getPlayControl()?.play()
                }
            }
        }
    }

    private fun lossFocus(service: KsPlayerService) {
        if (service.isPlaying()) {
            service.setLossAudioFocus(true)
            service.byOtherApp()
            service.getPlayControl()?.pause()
        }
    }
}
