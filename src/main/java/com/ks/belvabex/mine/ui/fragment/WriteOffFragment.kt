/*
 * Shows the account write-off page: a risk notice rendered from HTML, a link to the write-off
 * agreement, and a call button that is enabled or disabled as the risk checkbox is ticked or
 * cleared. Tapping call records a click event and then opens the dialer. Every resume records a
 * show event, and both events are tagged with pageId and the source_page argument set by
 * newInstance. The agreement URL comes from a provider that is built once through KsRouterHelper
 * and cached in a lazy property.
 */
package com.ks.belvabex.mine.ui.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.navigation.Navigation
import com.ks.component.ui.R
import com.ks.frame.mvvm.EmptyViewModel
import com.ks.belvabex.base.AbsFragment
import com.ks.belvabex.base.provider.UserAgreementProvider
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.mine.databinding.MineFragmentWriteOffBinding
import kotlin.jvm.JvmStatic
import org.json.JSONObject
import app.util5.TrackPoint
import util.setThrottledClickListener

class WriteOffFragment : AbsFragment<MineFragmentWriteOffBinding, EmptyViewModel>() {

    override fun initView() {
    }

    /**
     * Resolves the provider on the first call and returns the cached result afterwards; a null
     * result is cached too, so a missing provider is not looked up again.
     */
    fun getUserAgreementProvider(): UserAgreementProvider? {
       return userAgreementProviderLazy.value
    }

    val pageId: String = "yw_logout"

    override fun initData() {}

    override fun initViews() {
        binding?.tvAgreement?.text =
            Html.fromHtml(getString(com.ks.belvabex.mine.R.string.mine_write_off_tip_risk))
        setupViews()
    }

    private fun setupViews() {
        binding?.barTitle?.let { titleBar ->
            titleBar.findViewById<View>(R.id.fl_back)
                .setThrottledClickListener {
                    // findNavController throws IllegalStateException when the title bar has no
                    // NavController, for example when the fragment is hosted directly in an
                    // activity; finishing the activity then acts as back.
                    try {
                        Navigation.findNavController(titleBar).navigateUp()
                    } catch (e: IllegalStateException) {
                        activity?.finish()
                    }
                }
        }

        // 注销协议点击
        binding?.llAgreement?.setThrottledClickListener(true) {
            // When there is no provider, or it returns no URL, the tap does nothing.
            val protolUrl = getUserAgreementProvider()?.getWriteOff()?: return@setThrottledClickListener
            KsRouterHelper.commonWebView(
                getString(com.ks.belvabex.mine.R.string.mine_logout_procol),
                protolUrl
            )
        }

        // 风险复选框
        binding?.checkRisk?.setOnCheckedChangeListener { _, isChecked ->
            binding?.tvCall?.isEnabled = isChecked
        }

        // 致电客服
        binding?.tvCall?.setThrottledClickListener(true) {
            // 上报埋点
            reportCallClick()
            // 跳转拨号页面
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:4000000000")
            // ACTION_DIAL only puts the number into the dialer, so no call permission is needed;
            // the user still has to place the call.
            startActivity(intent)
        }
    }

    /**
     * 上报拨打电话点击埋点
     */
    private fun reportCallClick() {
        val eventDataMap = JSONObject()
        eventDataMap.put("button_name", "sys_notice")
        // A missing argument, or a null source passed to newInstance, is reported as an empty
        // string.
        val source = arguments?.getString("source_page")?:""
        TrackPoint.trackWithJson(pageId, "button_click", source, false, eventDataMap)
    }

    override fun onResume() {
        super.onResume()
        // Reported on every resume, so coming back from the dialer or the agreement page logs
        // another show event.
        reportExposure()
    }

    private fun reportExposure(){
        val eventDataMap = JSONObject()
        val source = arguments?.getString("source_page")?:""
        TrackPoint.trackWithJson(pageId, "show", source, false, eventDataMap)
    }

    companion object {
        @JvmStatic
        fun newInstance(source: String?): WriteOffFragment {
            return WriteOffFragment().apply {
                arguments = Bundle().apply {
                    putString("source_page", source)
                }
            }
        }
    }

    private fun resolveAgreementProvider(): UserAgreementProvider? {
        val provider = KsRouterHelper.buildUserAgreementProvider()
        // The safe cast yields null instead of throwing when the built object is not a
        // UserAgreementProvider.
        return provider as? UserAgreementProvider
    }

    /**
     * Created during construction but only evaluated on first access; lazy uses synchronized mode
     * by default.
     */
    private val userAgreementProviderLazy = lazy {
        resolveAgreementProvider()
    }
}
