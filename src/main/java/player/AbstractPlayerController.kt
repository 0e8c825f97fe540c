/*
 * Base player controller that forwards player, error and buffer events to an optional EventHub and
 * keeps the last reported player State, starting as IdleState.
 */
package player

import app.event.DataEvent
import app.event.PlayEvent
import app.event.PlayerEvent
import com.ks.component.videoplayer.player.IdleState
import com.ks.component.videoplayer.player.State
import eventbus.EventHub

abstract class AbstractPlayerController : PlayerController {

    var eventSender: EventHub? = null
    var mState: State
    var mKernelID: Int = 0

    init {
        mState = IdleState()
    }

    override fun setOnLockSkip(lock: Boolean) {
        // No-op by default
    }

    fun postPlayerEvent(eventT: PlayerEvent) {
        // When eventSender is null, the event is dropped, but the state update below still runs.
        eventSender?.sendPlayer(eventT)
        // Only this event type carries a new player state
        if (eventT.mEventType == -1031) {
            this.mState = eventT.state
        }
    }

    fun postErrorEvent(event: DataEvent) {
        this.eventSender?.sendError(event)
    }

    fun postBufferEvent(event: PlayEvent) {
        this.eventSender?.sendBuffer(event)
    }
}
