package bus

import app.holder.ChannelStoreHolder

/**
 * The app-wide event bus (created on first use by ChannelStoreHolder).
 */
object GlobalBus {
    fun getBus() = ChannelStoreHolder.getInstance()
}
