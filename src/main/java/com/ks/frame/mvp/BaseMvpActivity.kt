/*
 * Ties a presenter's lifecycle to the hosting activity: the presenter comes from the subclass's
 * createPresenter() on first access, and onCreate, onResume, onPause and onDestroy each forward to
 * the matching presenter callback after the superclass runs.
 */
package com.ks.frame.mvp

import android.os.Bundle
import com.ks.frame.base.BaseActivity
import lifecycle.LifecycleCallbacks
import lifecycle.StringEventListener

abstract class BaseMvpActivity<P : LifecycleCallbacks> : BaseActivity(), StringEventListener {
    /**
     * Lazy, so createPresenter() runs once, first triggered in onCreate, and the same presenter
     * serves the whole activity lifetime.
     */
    private val presenterDelegate = lazy { providePresenter(this) }

    val presenter: P get() = presenterDelegate.value

    private fun providePresenter(activity: BaseMvpActivity<P>): P {
        return createPresenter()
    }

    abstract fun createPresenter(): P

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.onCreate()
    }

    override fun handleEvent(info: String) {

    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

}
