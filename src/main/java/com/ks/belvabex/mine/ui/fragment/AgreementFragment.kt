/*
 * Shows the agreement list: back, privacy policy, service protocol, child protection and privacy
 * settings. Each of the three document entries gets its URL from a UserAgreementProvider, which is
 * found through the router on first use, and opens it in a common web view. When the provider is
 * missing, or it returns a null URL, the click does nothing. Privacy settings and back use the nav
 * controller of the clicked view.
 */
package com.ks.belvabex.mine.ui.fragment

import android.view.View
import androidx.navigation.Navigation
import util.onDebounceClick
import com.ks.component.ui.R
import com.ks.component.ui.view.IconTitleRightArrow
import com.ks.frame.mvvm.EmptyViewModel
import com.ks.belvabex.base.AbsFragment
import com.ks.belvabex.base.provider.UserAgreementProvider
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.mine.databinding.MineFragmentAgreementBinding

/**
 * 用户协议
 */
class AgreementFragment : AbsFragment<MineFragmentAgreementBinding, EmptyViewModel>() {

    /**
     * Lazy, so the provider is looked up on the first document click and the result, even null, is
     * reused afterwards.
     */
    private val agreementProviderLazy = lazy {
        findUserAgreementProvider()
    }

    override fun initView() {
    }

    override fun initData() {
    }

    override fun initViews() {
        bindClickListeners()
    }

    private fun bindClickListeners() {
        // The back button lives inside the title bar and is found by the UI component's id, not
        // this module's.
        binding?.barTitle?.findViewById<View>(R.id.fl_back)?.apply {
            onDebounceClick {
                onBackClick(this)
            }
        }

        binding?.arrowSecret?.onDebounceClick(true) {
            onPrivacyPolicyClick()
        }

        binding?.arrowService?.onDebounceClick(true) {
            onServiceProtocolClick()
        }

        binding?.arrowChildProtect?.onDebounceClick(true) {
            onChildProtectClick()
        }

        binding?.arrowSecretSetting?.apply {
            onDebounceClick(true) {
                onSecretSettingClick(this)
            }
        }

    }

    private fun onSecretSettingClick(view: IconTitleRightArrow) {
        // The module R is written out in full because the imported R is the UI component's.
        Navigation.findNavController(view).navigate(com.ks.belvabex.mine.R.id.mine_private_setting)
    }

    private fun onBackClick(view: View) {
        Navigation.findNavController(view).navigateUp()
    }

    private fun onPrivacyPolicyClick() {
        val secretUrl = getAgreementProvider()?.getUserSecret()
        if (secretUrl != null) {
            KsRouterHelper.commonWebView(getString(com.ks.belvabex.mine.R.string.mine_private_policy), secretUrl)
        }
    }

    private fun onServiceProtocolClick() {
        val serviceUrl = getAgreementProvider()?.getUserService()
        if (serviceUrl != null) {
            KsRouterHelper.commonWebView(getString(com.ks.belvabex.mine.R.string.mine_protocol), serviceUrl)
        }
    }

    private fun onChildProtectClick() {
        val childUrl = getAgreementProvider()?.getChildProtect()
        if (childUrl != null) {
            // The child protection page opens with an empty title.
            KsRouterHelper.commonWebView("", childUrl)
        }
    }

    /**
     * Each call returns the same cached provider or null.
     */
    fun getAgreementProvider(): UserAgreementProvider? {
        return agreementProviderLazy.value
    }

    companion object {
        @JvmStatic
        fun newInstance(): AgreementFragment{
            return AgreementFragment()
        }

        /**
         * Gives null when the router builds nothing or builds an object that is not a
         * UserAgreementProvider.
         */
        private fun findUserAgreementProvider(): UserAgreementProvider? {
            return KsRouterHelper.buildUserAgreementProvider()?.let {
                it as? UserAgreementProvider
            }
        }
    }
}
