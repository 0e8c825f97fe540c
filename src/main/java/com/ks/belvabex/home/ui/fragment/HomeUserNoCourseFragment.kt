package com.ks.belvabex.home.ui.fragment

import com.ks.frame.mvvm.BaseViewModel
import com.ks.belvabex.base.AbsFragment

/**
 * No view model and no content view. Every lifecycle hook is a no-op.
 */
class HomeUserNoCourseFragment : AbsFragment() {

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
