/*
 * Activity that is its own coroutine scope: launches use a MainScope, so they run on the main
 * thread, and onDestroy cancels that scope after super.onDestroy, stopping pending work. initView
 * sets the layout returned by getLayoutRes.
 */
package com.ks.belvabex.base

import com.ks.frame.base.BaseActivity

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

abstract class BaseActivityWithCoroutineScope : BaseActivity(), CoroutineScope {

    private val coroutineScope = MainScope()

    override fun initView() {
        setContentView(getLayoutRes())
    }

    /**
     *  获取布局设置
     */
    abstract fun getLayoutRes(): Int

    override val coroutineContext: CoroutineContext get() = coroutineScope.coroutineContext

    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }

}
