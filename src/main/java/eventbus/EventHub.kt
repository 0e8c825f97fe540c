/*
 * Routes typed events to seven separate buses and keeps a small pool of reusable touch events.
 * Player events go to both the player bus and the global bus. Motion events come from obtain and
 * are posted through sendMotion, which frees the event's pool slot after posting.
 */
package eventbus

import app.event.DataEvent
import app.event.EventOwner
import app.event.ModelBase
import app.event.OwnerHolder
import app.event.PlayEvent
import app.event.PlayerEvent
import app.event.TouchEvent
import com.ks.component.videoplayer.player.IdleState

class EventHub(
    val global: EventBus,
    val motionDispatcher: EventBus,
    val bizDispatcher: EventBus,
    val playerDispatcher: EventBus,
    val errorDispatcher: EventBus,
    val bufferDispatcher: EventBus,
    val actionDispatcher: EventBus) {

    private val motionEventPool = ArrayList<TouchEvent>()
    private val poolSize = 5
    private val tag = EventHub::class.simpleName
    val host = MotionEventHost()

    init {
        // The inclusive range fills poolSize + 1 slots: with poolSize 5 the pool holds six events.
        for (i in 0 .. poolSize) {
            motionEventPool.add(TouchEvent(host, IdleState()))
        }
    }
    fun sendGlobal(event: OwnerHolder) {
        global.post(event)
    }

    fun sendBusiness(event: OwnerHolder) {
        bizDispatcher.post(event)
    }
    fun sendBuffer(event: PlayEvent) {
        bufferDispatcher.post(event)
    }

    fun sendError(event: DataEvent) {
        errorDispatcher.post(event)
    }

    fun sendAction(event: ModelBase) {
        actionDispatcher.post(event)
    }
    fun publishAction(action: ModelBase) {
        global.post(action)
    }


    fun sendPlayer(event: PlayerEvent) {
        playerDispatcher.post(event)
        global.post(event)
    }

    fun sendMotion(event: TouchEvent) {
        // release the pooled event once it has been delivered
        motionDispatcher.postThen(event) {
            event.scrolling = false
        }
    }


    /**
     * With reuse false a fresh event is always built. With reuse true, the first pooled event
     * whose scrolling flag is false is claimed by setting the flag. If all six are claimed, a new
     * event is returned that is not part of the pool.
     */
    fun obtain(reuse : Boolean = false): TouchEvent {
        if (!reuse) {
            return TouchEvent(host, IdleState())
        }
        for (i in 0..poolSize) {
            val event = motionEventPool[i]
            if (!event.scrolling) {
                event.scrolling = true
                return event
            }
        }
        return TouchEvent(host, IdleState())
    }

    fun handleEvent(event: OwnerHolder) {

    }

    fun handleAction(action: ModelBase) {

    }

    class MotionEventHost: EventOwner {

    }

}
