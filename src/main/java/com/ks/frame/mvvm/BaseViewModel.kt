/*
 * A base ViewModel that runs caller blocks as coroutines in viewModelScope on the Main, IO or
 * Default dispatcher. launch and both launchOnUITryCatch overloads pass through launchOnUI into
 * tryCatch. On failure, tryCatch posts the Throwable to the error LiveData and then calls the
 * catch callback. timeDown keeps its timer coroutine in job, so cancelJob or a later timeDown call
 * can stop it.
 */
package com.ks.frame.mvvm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class BaseViewModel : ViewModel() {
    private val error = MutableLiveData<Throwable>()
    var job: Job? = null
        private set

    fun getError(): MutableLiveData<Throwable> = error

    fun cancelJob() = job?.cancel()

    /**
     * Passes true, so even a CancellationException is posted to error rather than rethrown.
     */
    fun launch(tryBlock: suspend CoroutineScope.() -> Unit) {
        launchOnUITryCatch(tryBlock, {}, {}, true)
    }

    /**
     * emitSource forwards every value of the LiveData that block returns; block itself runs on IO
     * inside the liveData builder.
     */
    fun <T> launchOnViewModelScope(block: suspend () -> LiveData<T>) =
        liveData(viewModelScope.coroutineContext + Dispatchers.IO) { emitSource(block()) }

    /**
     * Suspends the caller until block has finished on the main thread.
     */
    suspend fun runOnUI(block: () -> Unit) = withContext(Dispatchers.Main) { block() }

    /**
     * 每秒计数一次，计数到[seconds]时执行[action]
     */
    fun timeDown(
        seconds: Int,
        action: () -> Unit
    ) {
        // Stops any running timer so that only one countdown is live at a time.
        job?.cancel()
        viewModelScope.launch(Dispatchers.Main, CoroutineStart.UNDISPATCHED) { tryCatch({
            // The outer coroutine starts undispatched, so job is set before timeDown returns, and it holds only the inner timer.
            // Cancelling it stops the timer before the action runs.
            job = launch {
                flow {
                    // The range includes seconds, so there are seconds+1 ticks, each after a
                    // one-second delay. For seconds = 3, values 0, 1, 2 and 3 arrive at about 1 s,
                    // 2 s, 3 s and 4 s, so action runs at about 4 s. A negative value gives an
                    // empty range, and action never runs.
                    for (i in 0..seconds) {
                        delay(1000)//延时1000ms
                        emit(i)
                    }
                }.collect {
                    if (it == seconds) {
                        action()
                    }
                }
            }
        }, {}, {}, true) }
    }

    /**
     * 扩展协程, 发射方式启动协程
     *
     * @param tryBlock 执行的协程
     * @param catchBlock 发生异常的回调
     * @param handleCancellationExceptionManually 异常的手动处理
     */
    fun launchOnUITryCatch(
        tryBlock: suspend CoroutineScope.() -> Unit,
        catchBlock: suspend CoroutineScope.(Throwable) -> Unit,
        finallyBlock: suspend CoroutineScope.() -> Unit,
        handleCancellationExceptionManually: Boolean
    ) {
        launchOnUI {
            tryCatch(tryBlock, catchBlock, finallyBlock, handleCancellationExceptionManually)
        }
    }

    /**
     * 扩展协程
     *
     * @param block    发射方式启动协程
     */
    fun launchOnUI(block: suspend CoroutineScope.() -> Unit) {
        viewModelScope.launch(Dispatchers.Main) {
            block.invoke(this)
        }
    }

    /**
     * 扩展协程, 在主线程启动带异常捕获的协程
     *
     * @param tryBlock 执行的协程
     */
    fun launchOnUITryCatch(
        tryBlock: suspend CoroutineScope.() -> Unit,
        handleCancellationExceptionManually: Boolean = false
    ) {
        launchOnUITryCatch(tryBlock, {}, {}, handleCancellationExceptionManually)
    }

    /**
     * 扩展协程, 在IO线程启动协程
     *
     * @param block    启动协程
     */
    fun <T> launchOnIO(block: suspend CoroutineScope.() -> T) {
        viewModelScope.launch(Dispatchers.IO) { block.invoke(this) }
    }

    /**
     * 扩展协程, 在Default线程启动协程
     */
    fun launchOnDefault(block: suspend CoroutineScope.() -> Unit) {
        viewModelScope.launch(Dispatchers.Default) { block.invoke(this) }
    }

    /**
     * 扩展协程,
     *
     * @param tryBlock 执行的协程
     * @param catchBlock 发生异常的回调
     * @param finallyBlock 发生异常无论如何都会执行的函数
     * @param handleCancellationExceptionManually 异常的手动处理
     *
     */
    private suspend fun tryCatch(
        tryBlock: suspend CoroutineScope.() -> Unit,
        catchBlock: suspend CoroutineScope.(Throwable) -> Unit,
        finallyBlock: suspend CoroutineScope.() -> Unit,
        handleCancellationExceptionManually: Boolean = false
    ) {
        coroutineScope {
            try {
                // The nested scope waits for children launched by tryBlock and rethrows their
                // failures here, so this catch handles them.
                coroutineScope { tryBlock() }
            } catch (e: Throwable) {
                // error.value must be set on the main thread, which holds because every caller
                // here runs on Dispatchers.Main.
                if (e !is CancellationException || handleCancellationExceptionManually) {
                    error.value = e
                    catchBlock(e)
                } else {
                    throw e
                }
            } finally {
                // Runs after success, after a handled error and before a rethrown cancellation.
                finallyBlock()
            }
        }
    }

    /**
     * A mutable holder for a screen's loading, completion, cancellation, message and data flags;
     * every field has a default.
     */
    open class UiState<T>(
        var completed: Boolean = false,
        var message: String? = null,
        var data: T? = null,
        var loading: Boolean = false,
        var cancelled: Boolean = false
    )
}
