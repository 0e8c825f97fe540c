package bus

import org.greenrobot.eventbus.EventBus

/** The default greenrobot EventBus, under the two names callers use. */
object EventBusProvider {
    fun bus(): EventBus? = EventBus.getDefault()

    fun getEventBus(): EventBus? = EventBus.getDefault()
}
