package com.ks.component.audioplayer.player.dispatcher.callback

/**
 * Lets the host app react when the player asks to close the app (from the notification).
 */
interface IKsCommonBusinessListener {

    fun closeApp()
}
