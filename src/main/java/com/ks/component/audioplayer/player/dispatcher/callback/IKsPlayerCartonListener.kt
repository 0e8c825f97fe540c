package com.ks.component.audioplayer.player.dispatcher.callback

/**
 * Told when playback stalls (carton = stutter) and when it goes on.
 */
interface IKsPlayerCartonListener {

    fun onCartonBegin()

    fun onCartonEnd()
}
