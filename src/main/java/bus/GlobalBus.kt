package bus

import app.holder.ChannelStoreHolder
import events.EventBus

/**
 * The app-wide event bus (created on first use by ChannelStoreHolder).
 */
object GlobalBus {
    fun getBus(): EventBus? = ChannelStoreHolder.INSTANCE.getInstance()
}
