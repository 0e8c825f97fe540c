/*
 * Unwraps FlowEvent items, running action and emitting only those not yet handled, so replayed
 * events are dropped.
 */
package com.ks.belvabex.base.ktx

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transform

/**
 * 解决flow数据倒灌问题
 */
fun <T> Flow<FlowEvent<T>>.onEachEvent(action: suspend (T) -> Unit): Flow<T> {
    return transform { event -> event.getContentIfNotHandled()?.let { action(it); emit(it) } }
}
