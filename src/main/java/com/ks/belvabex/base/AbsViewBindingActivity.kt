/*
 * Base activity that builds its content view in code: onCreate calls beforeSetContentView, then
 * sets the view returned by the subclass's createContentView, then calls afterSetContentView.
 */
package com.ks.belvabex.base

import android.view.View
import androidx.viewbinding.ViewBinding
import com.ks.frame.mvvm.BaseViewModel

abstract class AbsViewBindingActivity<VB : ViewBinding, VM : BaseViewModel> : AbsActivity<VB, VM>() {

    override fun onCreate() {
        beforeSetContentView()
        setContentView(createContentView())
        afterSetContentView()
    }

    override fun getLayoutId(): Int {
        // onCreate here sets the view from createContentView and not from a layout id.
        return -1
    }

    override fun initData() {
    }

    abstract fun createContentView(): View?
}
