package app.callback

import app.order.UnResolveOrder
import app.plugin.PayType

/** Told of the orders a pay channel has left undelivered (PayManager.queryOrder). */
interface PayOrderCallback {
    fun onDeliveryOrders(payType: PayType, orders: MutableList<UnResolveOrder>?)
}
