/*
 * Keeps the upload status in one lazily created MutableStateFlow, which starts at UploadIdle and
 * is exposed read-only.
 */
package com.ks.belvabex.course.viewmodel.belbevan

import com.ks.belvabex.base.ktx.FlowEvent
import com.ks.belvabex.course.viewmodel.belbevan.BelbeVanUploadVM.UploadState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * 文件的上传状态
 * @property state 发布 当前的 上传状态
 * @property stateFlow 发布上传状态
 */
public class BelbeVanUploadVMImpl:BelbeVanUploadVM {


    private fun createInitialState(): MutableStateFlow<FlowEvent<BelbeVanUploadVM.UploadState>> {
        return MutableStateFlow(FlowEvent(UploadState.UploadIdle))
    }

    private val stateFlow by lazy { createInitialState() }

    override val state: StateFlow<FlowEvent<UploadState>>
        get() = stateFlow

    /**
     * Each call wraps the state in a new FlowEvent and replaces the current value; no transition
     * order is checked, so any state may follow any other.
     */
    override fun setState(state: UploadState) {
        this.stateFlow.value= FlowEvent(state)
    }
}
