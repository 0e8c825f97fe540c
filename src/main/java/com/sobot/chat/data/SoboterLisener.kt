/*
 * Callback for order-list loads; SobotHolder calls both methods on the main thread.
 */
package com.sobot.chat.data

import androidx.annotation.UiThread
import com.sobot.chat.data.SobotChatOrderBean.OrderDataViewModule

interface SoboterLisener {
    @UiThread
    fun onLoadData(sobotChatBean: List<OrderDataViewModule>, orderData: OrderDataResponse?)
    fun onError()
}
