/*
 * Static facade over the default greenrobot EventBus, which is fetched lazily on first use under
 * synchronization and reused afterwards. Register checks isRegistered first, so a repeat call for
 * the same object does nothing.
 */
package de

class EventBus {

    companion object {

        @JvmStatic
        fun isRegistered(obj: Any): Boolean {
            return bus.isRegistered(obj)
        }

        @JvmStatic
        fun <T : Event?> post(event: T & Any) {
            bus.post(event)
        }

        @JvmStatic
        fun <T : Event?> postSticky(event: T & Any) {
            bus.postSticky(event)
        }

        @JvmStatic
        fun register(obj: Any) {
            // Already registered objects are skipped, so bus.register is not called twice for one object.
            if (!isRegistered(obj)) {
                bus.register(obj)
            }
        }

        @JvmStatic
        fun reset() {
            // Clears sticky events only; subscribers stay registered.
            bus.removeAllStickyEvents()
        }

        @JvmStatic
        fun <T : Event?> getStickyEvent(calzz: Class<T>): T? {
            // Unchecked casts fit the generic class to the library's signature; the result is null
            // when no sticky event of that type is held.
            return bus.getStickyEvent(calzz as Class<Any>) as T?
        }

        @JvmStatic
        fun <T : Event?> removeStickyEvent(event: T & Any) {
            bus.removeStickyEvent(event)
        }

        @JvmStatic
        fun unregister(obj: Any) {
            bus.unregister(obj)
        }

        val bus: org.greenrobot.eventbus.EventBus by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            org.greenrobot.eventbus.EventBus.getDefault()
        }
    }
}
