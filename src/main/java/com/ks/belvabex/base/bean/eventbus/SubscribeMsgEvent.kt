/*
 * Event payload pairing a non-null openId string with a reserved string.
 */
package com.ks.belvabex.base.bean.eventbus

data class SubscribeMsgEvent(
    val openId: String,
    val reserved: String
)
