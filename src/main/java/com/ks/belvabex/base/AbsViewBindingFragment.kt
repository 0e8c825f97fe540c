/*
 * Fragment base that builds its view model through the abstract provideViewModel and turns every
 * showContent call into a fixed hint-and-image empty state drawn in the v2 empty layout.
 */
package com.ks.belvabex.base

import androidx.viewbinding.ViewBinding

import com.ks.frame.mvvm.BaseViewModel

abstract class AbsViewBindingFragment<VB : ViewBinding, VM : BaseViewModel> : AbsFragment<VB, VM>(false) {

    override fun showContent() {
        showEmptyWithHintAndImage("内容即将上线敬请期待", R.drawable.icon_read_myread_pic_didntbuy)
    }

    override fun getEmptyLayoutRes(): Int {
        return R.layout.base_layout_empty_v2
    }

    override fun createViewModel(): VM? {
        return provideViewModel()
    }

    abstract fun provideViewModel(): VM
}
