/*
 * Subscribes callbacks to seven buses by event class and switches each delivery onto the Android
 * main thread. Every subscribe method tracks its subscription in one composite and also returns
 * it. A caller can therefore cancel one stream alone or end all of them through dispose.
 */
package eventbus

import app.event.DataEvent
import app.event.ModelBase
import app.event.OwnerHolder
import app.event.PlayEvent
import app.event.PlayerEvent
import app.event.TouchEvent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class SubscriptionManager(val global: EventBus, val motionDispatcher: EventBus, val businessDispatcher: EventBus, val playerDispatcher: EventBus, val errorDispatcher: EventBus, val bufferDispatcher: EventBus, val actionDispatcher: EventBus) : Disposable {
    override fun isDisposed(): Boolean {
        return disposables.isDisposed
    }

    /**
     * Disposes every tracked subscription, then swaps in an empty composite, because a disposed
     * composite immediately disposes anything added to it later; this keeps subscribe calls made
     * after dispose live.
     */
    override fun dispose() {
        disposables.dispose()
        disposables = CompositeDisposable()

    }
    /**
     * Holds every subscription made here until dispose; replaced rather than reused after
     * disposal.
     */
    private var disposables = CompositeDisposable()
    private val tag = SubscriptionManager::class.java.name


    fun handleEvent(event: OwnerHolder) {
    }

    /**
     * ofType drops anything on the motion bus that is not a TouchEvent, and observeOn queues each
     * callback to run on the main thread rather than the posting thread.
     */
    fun subscribeMotionEvent(onEvent: (TouchEvent) -> Unit): Disposable {
        val disposable = motionDispatcher.ofType(TouchEvent::class.java)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe{onEvent(it)}
        disposables.add(disposable)
        return disposable
    }

    /**
     * Touch events for callers that hand them on at once: delivered on the main thread.
     */
    fun subscribeInputMotionEvent(onEvent: (TouchEvent) -> Unit): Disposable {
        // Same pipeline as subscribeMotionEvent; the two subscriptions are independent, so both
        // callbacks get each touch event.
        val disposable = motionDispatcher.ofType(TouchEvent::class.java)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe{onEvent(it)}
        disposables.add(disposable)
        return disposable
    }

    fun subscribePlayerEvent(onEvent: (PlayerEvent) -> Unit): Disposable {
        val disposable = playerDispatcher.ofType(PlayerEvent::class.java)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe{onEvent(it)}
        disposables.add(disposable)
        return disposable
    }

    /**
     * Narrowed to OwnerHolder types, while subscribeGlobalAction reads the same global bus
     * narrowed to ModelBase; an event that is both would reach both callbacks.
     */
    fun <T: OwnerHolder> subscribeGlobalEvent(clazz: Class<T>, onEvent: (T) -> Unit): Disposable {
        val disposable = global.ofType(clazz)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe{onEvent(it)}
        disposables.add(disposable)
        return disposable
    }

    fun <T: ModelBase> subscribeGlobalAction(clazz:Class<T>, onAction: (T) -> Unit): Disposable {
        val disposable = global.ofType(clazz)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe{onAction(it)}
        disposables.add(disposable)
        return disposable
    }

    fun <T: OwnerHolder> subscribeBusinessEvent(clazz:Class<T>, onEvent: (T) -> Unit): Disposable {
        val disposable = businessDispatcher.ofType(clazz)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe{onEvent(it)}
        disposables.add(disposable)
        return disposable
    }

    fun <T: ModelBase> subscribeAction(clazz:Class<T>, onAction: (T) -> Unit): Disposable {
        val disposable = actionDispatcher.ofType(clazz)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe{onAction(it)}
        disposables.add(disposable)
        return disposable
    }

    /**
     * Error and buffer streams filter on one fixed class, so subclasses of DataEvent or PlayEvent
     * also pass through ofType.
     */
    fun subscribeErrorEvent(onEvent: (event: DataEvent) -> Unit): Disposable {
        val disposable = errorDispatcher.ofType(DataEvent::class.java)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe{onEvent(it)}
        disposables.add(disposable)
        return disposable
    }

    fun subscribeBufferEvent(onEvent: (event: PlayEvent) -> Unit): Disposable {
        val disposable = bufferDispatcher.ofType(PlayEvent::class.java)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe{onEvent(it)}
        disposables.add(disposable)
        return disposable
    }

}
