/*
 * Player event for playback starting or stopping, carrying the player state and the owner that
 * posted it.
 */
package typeflags

import app.event.EventOwner
import app.event.OwnerHolder
import com.ks.component.videoplayer.player.State

/**
 * 播放开始/停止：state 为 0 表示开始，1 表示停止
 */
class PlaybackStateEvent(val state: Int, private val eventOwner: EventOwner, val playerState: State) : OwnerHolder {
    override fun getOwner(): EventOwner = eventOwner
}
