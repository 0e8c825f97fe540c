package app.component

import eventbus.EventHub
import eventbus.SubscriptionManager

/** A player plug-in (skin, controller) kept by a ComponentManager under its key. */
interface Component {
    var key: String?

    fun bind(host: EventHub?, bus: SubscriptionManager?)

    fun attach(group: ComponentManager)

    fun destroy()
}
