/*
 * Builds an environment-specific https URL on the Weixin host and opens it in the router's web
 * view.
 */
package home.util

import app.config4.EnvConfig
import app.config4.WeixinConfig
import com.ks.belvabex.base.route.KsRouterHelper

object StaticPageLauncher {
    // 路径映射表，键为环境
    private val pagePaths: Map<Int, String> = mapOf(
        // 线上环境 (Online)
        3 to "kspage/panguQA",

        // 灰度环境 (Grey)
        2 to "gtest/panguQA",

        // 测试环境 (M / M2)
        0 to "mtest/panguQA",
        1 to "mtest/panguQA"
    )

    val staticPageUrl: String
        get() {
            val host = WeixinConfig.getWeixinHost()
            // An environment missing from pagePaths gives null, which the template turns into the
            // text null.
            val path = pagePaths[EnvConfig.currentEnv]
            return "https://$host/frequent/staticPage/$path"
        }

    fun openStaticPage() {
        KsRouterHelper.commonWebView("", staticPageUrl)
    }
}
