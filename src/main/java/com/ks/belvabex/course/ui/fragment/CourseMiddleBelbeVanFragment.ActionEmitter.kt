/*
 * Flow collector that runs the given callback on every emitted Int and ignores the value itself.
 */
package com.ks.belvabex.course.ui.fragment

import kotlinx.coroutines.flow.FlowCollector

class ActionEmitter(private val action: () -> Unit) : FlowCollector<Int> {
    override suspend fun emit(value: Int) = action()
}
