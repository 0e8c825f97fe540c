/*
 * Keeps one process-wide holder that forwards context and label lookups to a delegate, which
 * setDelegate must install before either getter runs.
 */
package app.common

import android.content.Context

class ContextHolder {
    companion object {
        /**
         * Built on first access under a lock, so every thread gets the same instance.
         */
        @JvmStatic
        val instance: ContextHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ContextHolder() }
    }

    /**
     * Reading it before setDelegate throws UninitializedPropertyAccessException, because a
     * lateinit property has no default.
     */
    private lateinit var mDelegate: ContextProvider

    fun getLabel(): String {
        return mDelegate.label ?: ""
    }

    fun getContext(): Context? {
        return mDelegate.context
    }

    fun setDelegate(delegate: ContextProvider) {
        mDelegate = delegate
    }
}
