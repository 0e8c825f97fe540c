package app.config4

import android.net.Uri
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram

/**
 * The H5 (weixin) host of the current environment, as the agreement pages name it:
 * tweixin for 0/1, gweixin for 2, weixin for 3. The code gives no paths for the pages below.
 */
object WeixinConfig {

    @JvmStatic
    fun getWeixinHost(): String = when (EnvConfig.currentEnv) {
        3 -> "weixin.company.example"
        2 -> "gweixin.company.example"
        else -> "tweixin.company.example"
    }

    /** Mini program type to open: release in production, preview in gama, test otherwise. */
    @JvmStatic
    fun getWeixinEnvType(): Int = when (EnvConfig.currentEnv) {
        3 -> WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        2 -> WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW
        else -> WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_TEST
    }

    @JvmStatic
    fun getStudyPartnerUrl(): String = "https://${getWeixinHost()}/h5/study/partner"

    fun buildLearnReportUrl(question: String, optionText: String?, correctCount: Int, errorCount: Int?): String =
        Uri.parse("https://${getWeixinHost()}/h5/learn/report").buildUpon()
            .appendQueryParameter("question", question)
            .appendQueryParameter("optionText", optionText ?: "")
            .appendQueryParameter("correctCount", correctCount.toString())
            .appendQueryParameter("errorCount", (errorCount ?: 0).toString())
            .build().toString()
}
