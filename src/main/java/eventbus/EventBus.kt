package eventbus

import ps.b0_2
import ya.c_2
import ya.d_2

class EventBus() {
    private val mBus: d_2<Any> = c_2.n8<Any>().l8()
    fun <T : Any> ofType(eventType: Class<T>): b0_2<T> {
        return mBus.g4(eventType)
    }
    fun post(any: Any) {
        mBus.accept(any)
    }
    /**
     * The callback runs only after accept returns, on the caller's thread, and receives the same
     * event instance that was posted.
     */
    fun <T : Any> postThen(event: T, execute: (event: T) -> Unit) {
        mBus.accept((event))
        execute(event)
    }
    companion object {

        /**
         * One process-wide bus behind shared; create() always returns a separate bus that shares
         * nothing with it.
         */
        private val instance : EventBus = EventBus.create()
        @JvmStatic
        val shared: EventBus
            get() = instance
        @JvmStatic
        fun create(): EventBus {
            return EventBus()
        }
    }
}
