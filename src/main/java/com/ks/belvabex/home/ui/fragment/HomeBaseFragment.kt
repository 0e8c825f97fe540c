/*
 * Turns page visibility callbacks into onFragmentShow and onFragmentHide calls.
 * onVisibilityChanged marks the page shown and, unless an activity resume caused it, shows at once
 * when the view is already RESUMED. onResume shows again while the page is marked shown, and
 * onReset clears the mark and hides.
 */
package com.ks.belvabex.home.ui.fragment

import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding

import app.callback2.PageVisibilityListener

import com.ks.frame.mvvm.BaseViewModel
import com.ks.belvabex.base.AbsFragment

abstract class HomeBaseFragment<VB : ViewBinding, VM : BaseViewModel> : AbsFragment<VB, VM>(), PageVisibilityListener {

    /**
     * Set by onVisibilityChanged and cleared by onReset. Only while it is true does onResume call
     * onFragmentShow(false).
     */
    private var shown = false

    private var resumedByActivity = false

    abstract fun onFragmentShow(userShow: Boolean = false)

    abstract fun onFragmentHide()


    override fun onVisibilityChanged(isOnActivityResumedCall: Boolean) {
        this.resumedByActivity = isOnActivityResumedCall
        shown = true
        if (!isOnActivityResumedCall) {
            if (view != null && viewLifecycleOwner != null) {
                // 非 Activity 恢复触发且视图已处于 RESUMED 时，主动回调显示
                if(viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED){
                    onFragmentShow(true)
                }
            }
        }
    }

    override fun onReset() {
        shown = false
        onFragmentHide()
    }

    override fun onResume() {
        super.onResume()
        if (shown) {
            onFragmentShow( false)
        }
    }

}
