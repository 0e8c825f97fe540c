package de

class EventBus {

    companion object {

        @JvmStatic
        fun isRegistered(obj: Any): Boolean {
            return bus.o(obj)
        }

        @JvmStatic
        fun <T : Event?> post(event: T & Any) {
            bus.q(event)
        }

        @JvmStatic
        fun <T : Event?> postSticky(event: T & Any) {
            bus.t(event)
        }

        @JvmStatic
        fun register(obj: Any) {
            // Already registered objects are skipped, so bus.v is not called twice for one object.
            if (!isRegistered(obj)) {
                bus.v(obj)
            }
        }

        @JvmStatic
        fun reset() {
            bus.w()
        }

        @JvmStatic
        fun <T : Event?> getStickyEvent(calzz: Class<T>): T? {
            return bus.x(calzz as Class<Any>) as T?
        }

        @JvmStatic
        fun <T : Event?> removeStickyEvent(event: T & Any) {
            bus.y(event)
        }

        @JvmStatic
        fun unregister(obj: Any) {
            bus.A(obj)
        }

        /**
         * Built on first use; SYNCHRONIZED makes concurrent first calls share one instance.
         */
        val bus: xz.c_2 by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            xz.c_2.f()
        }
    }
}
