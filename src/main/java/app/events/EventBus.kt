/*
 * Wraps the default greenrobot EventBus instance, fetched lazily under synchronization, in static
 * calls for posting, sticky events and subscriber registration; post, postSticky and the
 * sticky-event calls accept only Event subclasses.
 */
package app.events

import kotlin.jvm.JvmStatic

/**
 * EventBus
 */
object EventBus {

    val bus: org.greenrobot.eventbus.EventBus by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { org.greenrobot.eventbus.EventBus.getDefault() }

    @JvmStatic
    fun isRegistered(obj: Any): Boolean {
        return bus.isRegistered(obj)
    }

    @JvmStatic
    fun <T : Event> post(event: T) {
        bus.post(event)
    }

    @JvmStatic
    fun <T : Event> postSticky(event: T) {
        bus.postSticky(event)
    }

    @JvmStatic
    fun register(obj: Any) {
        // Checking first makes registering an object that is already registered a no-op, instead
        // of a second bus.register call.
        if (!isRegistered(obj)) {
            bus.register(obj)
        }
    }

    @JvmStatic
    fun clear() {
        // Removes only sticky events; registered subscribers stay on the bus.
        bus.removeAllStickyEvents()
    }

    @JvmStatic
    fun <T : Event> getStickyEvent(calzz: Class<T>): T? {
        return bus.getStickyEvent(calzz) as T?
    }

    @JvmStatic
    fun <T : Event> removeStickyEvent(event: T) {
        bus.removeStickyEvent(event)
    }

    @JvmStatic
    fun unregister(obj: Any) {
        bus.unregister(obj)
    }
}
