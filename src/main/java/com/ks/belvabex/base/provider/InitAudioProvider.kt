/*
 * ARouter service contract for audio playback: start by media ID, pause, stop, and a playing check
 * keyed by album ID.
 */
package com.ks.belvabex.base.provider

import com.alibaba.android.arouter.facade.template.IProvider

interface InitAudioProvider:IProvider {
    fun stopAudio()
    fun pauseAudio()
    fun isPlaying(albumId:String):Boolean
    fun startAudio(mediaId:String)
}
