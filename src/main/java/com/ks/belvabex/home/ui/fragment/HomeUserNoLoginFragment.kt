/*
 * Screen whose button opens the login page through the router, with no view model and no content
 * view. Each time it is shown, it posts a bus message asking for a white status bar.
 */
package com.ks.belvabex.home.ui.fragment

import bus.GlobalBus
import com.ks.frame.mvvm.BaseViewModel
import com.ks.belvabex.audio.utils.BusMessageSender
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.home.databinding.HomeFragmentNoLoginBinding
import util.onDebounceClick
import com.ks.belvabex.base.bean.eventbus.BusMsg

class HomeUserNoLoginFragment : HomeBaseFragment<HomeFragmentNoLoginBinding, BaseViewModel>() {

    override fun createViewModel(): BaseViewModel? {
        return null
    }

    override fun initView() {
    }

    override fun onFragmentHide() {
    }

    override fun onFragmentShow(userShow: Boolean) {
        // The message is posted on every show, including the first, and is skipped when GlobalBus
        // returns no bus.
        GlobalBus.getBus()?.let { bus ->
            BusMessageSender.post(BusMsg.STATUS_BAR_COLOR_WHITE, null, bus)
        }
    }

    override fun getContentView(): Nothing? {
        return null
    }

    override fun initData() {
    }

    override fun initViews() {
        // Debounced, so a fast double tap opens the login page only once.
        binding?.retryButton?.onDebounceClick {
            KsRouterHelper.loginPage()
        }
    }

    companion object {
        fun newInstance(): HomeUserNoLoginFragment {
            return HomeUserNoLoginFragment()
        }
    }
}
