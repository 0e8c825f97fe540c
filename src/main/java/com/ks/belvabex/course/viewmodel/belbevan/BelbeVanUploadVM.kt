/*
 * Defines an upload status holder that callers update through setState and observe through state.
 */
package com.ks.belvabex.course.viewmodel.belbevan

import com.ks.belvabex.base.ktx.FlowEvent
import kotlinx.coroutines.flow.StateFlow

/**
 * 文件的上传状态
 * @property state 发布 当前的 上传状态
 */
public interface BelbeVanUploadVM {

    public sealed class UploadState {

        /**
         * progress is whatever the caller passes; no range is enforced here.
         */
        public data class Uploading(val progress:Int):UploadState()
        public object UploadIdle : UploadState()
        public object UploadPending : UploadState()
        public object UploadDone : UploadState()
    }

    public val state: StateFlow<FlowEvent<UploadState>>

    public fun setState(state: UploadState)
}
