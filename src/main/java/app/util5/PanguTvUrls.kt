/*
 * Builds a static-page URL from the WeChat host, a path chosen by the current environment id and a
 * vendor tag, then opens it in the common web view.
 */
package app.util5

import app.config4.EnvConfig
import app.config4.WeixinConfig
import com.ks.belvabex.base.route.KsRouterHelper

object PanguTvUrls {
    private val channelUrls = mapOf(
        3 to "kspage/panguTv?channel=",
        2 to "gtest/panguTv?channel=",
        0 to "mtest/panguTv?channel=",
        1 to "mtest/panguTv?channel=",
    )

    fun buildStaticPageUrl(): String = "https://${WeixinConfig.getWeixinHost()}/frequent/staticPage/${channelUrls[EnvConfig.currentEnv]}${getVendorTag()}"

    /**
     * Checks run in order and the first matching brand wins; if none match, the tag is "other".
     */
    private fun getVendorTag(): String = when {
        BuildUtils.isBrand("EMUI") -> "huawei"
        BuildUtils.isBrand("OPPO") -> "oppo"
        BuildUtils.isBrand("VIVO") -> "vivo"
        BuildUtils.isBrand("MIUI") -> "mi"
        else -> "other"
    }

    fun openWebView() {
        KsRouterHelper.commonWebView(
            "",
            buildStaticPageUrl(),
            true,
            false,
            true,
            true
        )
    }
}
