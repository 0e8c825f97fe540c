package eventbus

import org.greenrobot.eventbus.EventBus

/** The default greenrobot EventBus, with register/unregister that skip a subscriber already (not) there. */
object EventBusHelper {
    fun getDefault(): EventBus? = EventBus.getDefault()

    fun register(subscriber: Any) {
        val bus = EventBus.getDefault()
        if (!bus.isRegistered(subscriber)) bus.register(subscriber)
    }

    fun unregister(subscriber: Any) {
        val bus = EventBus.getDefault()
        if (bus.isRegistered(subscriber)) bus.unregister(subscriber)
    }
}
