/*
 * Theme contract: four notification button drawable ids plus a title color int.
 */
package com.ks.component.audio.ijkplayer

interface INotificationHelper {
    fun pauseImage(): Int
    fun playImage(): Int
    fun preImage(): Int
    fun nextImage(): Int
    fun titleColor(): Int
}
