package bus

import app.holder.EventBusHolder

/**
 * The app-wide event bus (created on first use by EventBusHolder).
 */
object GlobalBus {
    fun getBus() = EventBusHolder.getInstance()
}
