/*
 * Posts any object to a serialized publish relay and lets callers observe it filtered by class;
 * the companion holds one shared bus, while create makes independent ones.
 */
package eventbus

import io.reactivex.Observable
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay

class EventBus() {
    private val mBus: Relay<Any> = PublishRelay.create<Any>().toSerialized()
    fun <T : Any> ofType(eventType: Class<T>): Observable<T> {
        return mBus.ofType(eventType)
    }
    fun post(any: Any) {
        mBus.accept(any)
    }
    /**
     * Runs execute only after accept returns for the same event.
     */
    fun <T : Any> postThen(event: T, execute: (event: T) -> Unit) {
        mBus.accept((event))
        execute(event)
    }
    companion object {

        private val instance : EventBus = EventBus.create()
        @JvmStatic
        val shared: EventBus
            get() = instance
        @JvmStatic
        fun getInstance(): EventBus = instance
        @JvmStatic
        fun create(): EventBus {
            return EventBus()
        }
    }
}
