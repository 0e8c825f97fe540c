package com.ks.belvabex.audio

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.ks.belvabex.audio.utils.AudioPlayManager
import com.ks.belvabex.base.provider.InitAudioProvider

/**
 * InitAudioProviderImpl 声频模块外部调用的入口
 */
@Route(path = "/ks_belvabex_audio/init_audio_provider")
class InitAudioProviderImpl : InitAudioProvider {

    override fun init(context: Context?) {
        // Init only logs and sets nothing up.
        println("InitAudioProviderImpl")
    }

    override fun startAudio(mediaId: String) {
        AudioPlayManager.audioVm().getTransportControls().playFromMediaId(mediaId, null)

    }

    override fun pauseAudio() {
        AudioPlayManager.pauseAudio()

    }

    override fun stopAudio() {
        AudioPlayManager.stopAudio()
    }

    /**
     * This check takes an album id and startAudio a media id; pause and stop act on
     * AudioPlayManager without one.
     */
    override fun isPlaying(albumId: String): Boolean {
        return AudioPlayManager.isPlaying(albumId)
    }

}
