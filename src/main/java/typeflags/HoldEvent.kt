/*
 * Lock-button event for the video player, carrying the player state and the owner that posted it.
 */
package typeflags

import app.event.EventOwner
import app.event.OwnerHolder
import com.ks.component.videoplayer.player.State

/**
 * 锁定按钮点击：locked 为点击后的锁定状态
 */
class HoldEvent(val locked: Boolean, private val eventOwner: EventOwner, val state: State) : OwnerHolder {
    override fun getOwner(): EventOwner = eventOwner
}
