/*
 * Base class for player components. bind routes four event streams from the subscription manager
 * into overridable hooks. Every subscription goes into one disposable bag, so destroy releases
 * them together. The state is first copied from the owning manager on attach, then replaced by
 * each player event before onStateChanged runs, so a subclass reading state inside that hook sees
 * the new value.
 */
package app.component

import app.event.DataEvent
import app.event.OwnerHolder
import app.event.PlayEvent
import app.event.PlayerEvent
import app.event.TouchEvent
import com.ks.component.videoplayer.player.State
import disposable.DisposableBag
import eventbus.EventHub
import eventbus.SubscriptionManager

open class BaseComponent : Component {
    var state: State? = null    //当前状态

    override var key: String? = null

    var host: EventHub? = null

    var bus: SubscriptionManager? = null //收消息的订阅器

    var group: ComponentManager? = null

    var disposables = DisposableBag()

    override fun bind(host: EventHub?, bus: SubscriptionManager?) {
        this.host = host
        this.bus = bus
        // With a null bus nothing is subscribed and no hook ever fires, though host and bus are
        // still stored.
        bus?.apply {
            // 1. 播放状态流
            disposables += subscribePlayerEvent { e ->
                state = e.state
                onStateChanged(e) //把当前状态给子类
            }

            // 2. 数据/缓冲流
            disposables += subscribeBufferEvent { e ->
                onDataEvent(e)
            }

            // 3. 错误/命令流
            disposables += subscribeErrorEvent { e ->
                onCommandEvent(e)
            }

            // 4. 信号流：原始交互事件
            disposables.track(subscribeMotionEvent { e ->
                 onSignalEvent(e)
             })
        }
    }

    // 订阅业务事件，订阅随组件销毁一起释放
    fun <T : OwnerHolder> subscribe(clazz: Class<T>, onEvent: (T) -> Unit) {
        // If bus is still null the subscription is skipped without error, so business
        // subscriptions only take effect after bind.
        bus?.subscribeBusinessEvent(clazz, onEvent)?.let { disposables += it }
    }

    override fun attach(group: ComponentManager) {
        // Copying the manager's overall state gives a component added during playback the current
        // state before any player event reaches it.
        this.state = group.state
        this.group = group
    }

    override fun destroy() {
        // The isDisposed check means repeated destroy calls dispose the bag only once.
        if (!disposables.isDisposed) disposables.dispose()
        host = null
        bus = null
    }

    // 子类可重载，处理数据事件
    open fun onDataEvent(event: app.event.PlayEvent) {}

    // 子类可重载，处理命令事件
    open fun onCommandEvent(event: DataEvent) {}

    // 子类可重载，处理原始交互事件
    open fun onSignalEvent(it: TouchEvent) {}

    // 子类可重载，处理播放状态变化事件
     open fun onStateChanged(event: PlayerEvent) {}
}
