/*
 * Player event for a change of the control layer's lock state, carrying its owner and player
 * state.
 */
package typeflags

import app.event.EventOwner
import app.event.OwnerHolder
import com.ks.component.videoplayer.player.State

/**
 * 控制层锁定/隐藏状态变化：locked 为 true 时其他皮肤隐藏控制栏与封面
 */
class LockEvent(val locked: Boolean, private val eventOwner: EventOwner, val playerState: State) : OwnerHolder {
    override fun getOwner(): EventOwner = eventOwner

    /**
     * The same value as locked, under an is-prefixed name.
     */
    val isLocked: Boolean
        get() = locked
}
