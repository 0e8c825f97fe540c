/*
 * Gives fragments a main-thread coroutine scope whose jobs are cancelled in onDestroy, after the
 * base cleanup has run.
 */
package com.ks.frame.base

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

abstract class BaseFragmentWithCoroutineScope(
) : BaseFragment(), CoroutineScope {

    private val scope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }
}
