/*
 * Flow collector for background states that takes each value and does nothing with it.
 */
package com.ks.belvabex.course.ui.fragment

import app.model.Background
import kotlinx.coroutines.flow.FlowCollector

object NoOpStateCollector : FlowCollector<Background> {
    override suspend fun emit(value: Background) = consumeState(value)
    private fun consumeState(state: Background) = Unit
}
