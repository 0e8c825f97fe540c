package app.component

import eventbus.EventHub
import eventbus.SubscriptionManager2

/** A player plug-in (skin, controller) kept by a ComponentManager under its key. */
interface Component {
    var key: String?

    fun bind(host: EventHub?, bus: SubscriptionManager2?)

    fun attach(group: ComponentManager)

    fun destroy()
}
