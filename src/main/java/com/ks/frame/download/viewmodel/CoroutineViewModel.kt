/*
 * A ViewModel that is itself a CoroutineScope, so its coroutines run on the main dispatcher under
 * one shared supervisor job.
 */
package com.ks.frame.download.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/**
 * 这个viewmodel内部会携带一个 SupervisorJob，在 onCleared 时取消
 */
abstract class CoroutineViewModel : ViewModel(), CoroutineScope {

    val job: CompletableJob = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * Cancels every coroutine launched from this scope. The job is never replaced, so anything
     * launched later is cancelled at once.
     */
    public override fun onCleared() {
        job.cancel()
        super.onCleared()
    }
}
