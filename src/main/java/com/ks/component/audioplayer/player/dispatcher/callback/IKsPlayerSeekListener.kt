package com.ks.component.audioplayer.player.dispatcher.callback

/**
 * Told when a seek has finished, with the position reached.
 */
interface IKsPlayerSeekListener {

    fun onSeekComplete(precent: Long)
}
