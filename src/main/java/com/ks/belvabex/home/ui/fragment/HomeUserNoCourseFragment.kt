/*
 * Screen bound to HomeFragmentNoCourseBinding with no view model and no content view; every init
 * hook is empty, so it only displays its layout.
 */
package com.ks.belvabex.home.ui.fragment

import com.ks.frame.mvvm.BaseViewModel
import com.ks.belvabex.base.AbsFragment
import com.ks.belvabex.home.databinding.HomeFragmentNoCourseBinding

class HomeUserNoCourseFragment : AbsFragment<HomeFragmentNoCourseBinding, BaseViewModel>() {

    override fun createViewModel(): BaseViewModel? {
        return null
    }

    override fun getContentView(): Nothing? {
        return null
    }

    override fun initView() {
    }

    override fun initData() {
    }

    override fun initViews() {
    }

    companion object {
        fun newInstance(): HomeUserNoCourseFragment {
            return HomeUserNoCourseFragment()
        }
    }
}
