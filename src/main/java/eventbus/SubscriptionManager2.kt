package eventbus

import app.event.DataEvent
import app.event.ModelBase
import app.event.OwnerHolder
import app.event.PlayEvent
import app.event.PlayerEvent
import app.event.TouchEvent
import us.b_2
import us.c_2

class SubscriptionManager2(val global: EventBus, val motionDispatcher: EventBus, val businessDispatcher: EventBus, val playerDispatcher: EventBus, val errorDispatcher: EventBus, val bufferDispatcher: EventBus, val actionDispatcher: EventBus) : c_2 {
    /**
     * This reads the current container, which after dispose() is the fresh one.
     */
    override fun d(): Boolean {
        return disposables.b
    }

    /**
     * The container is replaced after disposal so the manager stays usable. Subscriptions made
     * later go into the new container and are released by the next dispose().
     */
    override fun dispose() {
        disposables.dispose()
        disposables = b_2()

    }
    /**
     * Every subscribe method adds its handle here, so one dispose() releases them all.
     */
    private var disposables = b_2()
    private val tag = SubscriptionManager2::class.java.name


    fun handleEvent(event: OwnerHolder) {
    }

    /**
     * The handle is both kept here and returned, so a caller can dispose this one subscription
     * alone.
     */
    fun subscribeMotionEvent(onEvent: (TouchEvent) -> Unit): c_2 {
        val disposable = motionDispatcher.ofType(TouchEvent::class.java)
            .d4(yc.b_2.c())
            .G5{onEvent(it)}
        disposables.b(disposable)
        return disposable
    }

    fun subscribePlayerEvent(onEvent: (PlayerEvent) -> Unit): c_2 {
        val disposable = playerDispatcher.ofType(PlayerEvent::class.java)
            .d4(yc.b_2.c()).G5{onEvent(it)}
        disposables.b(disposable)
        return disposable
    }

    /**
     * This shares the global bus with subscribeGlobalAction. Only the class passed in separates
     * the two.
     */
    fun <T: OwnerHolder> subscribeGlobalEvent(clazz: Class<T>, onEvent: (T) -> Unit): c_2 {
        val disposable = global.ofType(clazz)
            .d4(yc.b_2.c()).G5{onEvent(it)}
        disposables.b(disposable)
        return disposable
    }

    fun <T: ModelBase> subscribeGlobalAction(clazz:Class<T>, onAction: (T) -> Unit): c_2 {
        val disposable = global.ofType(clazz)
            .d4(yc.b_2.c()).G5{onAction(it)}
        disposables.b(disposable)
        return disposable
    }

    fun <T: OwnerHolder> subscribeBusinessEvent(clazz:Class<T>, onEvent: (T) -> Unit): c_2 {
        val disposable = businessDispatcher.ofType(clazz)
            .d4(yc.b_2.c()).G5{onEvent(it)}
        disposables.b(disposable)
        return disposable
    }

    fun <T: ModelBase> subscribeAction(clazz:Class<T>, onAction: (T) -> Unit): c_2 {
        val disposable = actionDispatcher.ofType(clazz)
            .d4(yc.b_2.c()).G5{onAction(it)}
        disposables.b(disposable)
        return disposable
    }

    fun subscribeErrorEvent(onEvent: (event: DataEvent) -> Unit): c_2 {
        val disposable = errorDispatcher.ofType(DataEvent::class.java)
            .d4(yc.b_2.c()).G5{onEvent(it)}
        disposables.b(disposable)
        return disposable
    }

    fun subscribeBufferEvent(onEvent: (event: PlayEvent) -> Unit): c_2 {
        val disposable = bufferDispatcher.ofType(PlayEvent::class.java)
            .d4(yc.b_2.c()).G5{onEvent(it)}
        disposables.b(disposable)
        return disposable
    }

}
