package app.web

import android.app.Activity
import android.content.Context
import android.net.Uri
import app.oss.AliOssUploader
import app.share.ShareParams
import app.share3.ShareComponent
import com.ks.belvabex.base.bean.h5.H5PayFinishEvent
import com.ks.belvabex.base.provider.AppUpdateProvider
import com.ks.belvabex.base.provider.HomeModuleWebViewProvider
import com.ks.belvabex.base.provider.InitAudioProvider
import com.ks.belvabex.base.provider.PayProvider
import com.ks.belvabex.base.provider.UserInfoProvider
import com.ks.belvabex.base.route.KsRouterHelper
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * The native side of a web page (added to its WebView as "jscontrol"): it gives the page the user's
 * info, tells it how a payment and an image upload ended (through window.HybridFunc), and opens the
 * share dialog for it. The providers it needs come from the app's routes.
 */
abstract class BaseJsInteraction(open val context: Context, open val view: WebViewBridge) {

    /** True when the share was started from the page's share button of the app. */
    var fromGiveAppShare = false

    companion object {
        @JvmStatic
        fun getPayProvider(): PayProvider? = KsRouterHelper.payInitProvider() as? PayProvider

        @JvmStatic
        fun getUserInfoProvider(): UserInfoProvider? = KsRouterHelper.buildUserInfoProvider() as? UserInfoProvider

        @JvmStatic
        fun getAudioProvider(): InitAudioProvider? = KsRouterHelper.audioProvider() as? InitAudioProvider

        @JvmStatic
        fun getHomeModuleProvider(): HomeModuleWebViewProvider? =
            KsRouterHelper.homeModuleWebViewProvider() as? HomeModuleWebViewProvider

        @JvmStatic
        fun getAppUpdateProvider(): AppUpdateProvider? = KsRouterHelper.appUpdate() as? AppUpdateProvider

        @JvmStatic
        fun doNothing() {
        }
    }

    /** The logged-in user as JSON, or null when nobody is logged in. */
    fun buildUserInfoJson(): String? {
        val provider = getUserInfoProvider() ?: return null
        return if (provider.isLogined()) provider.getUserJson() else null
    }

    /** Hands the page the user's info once it has loaded. */
    fun flushAppInfoCallback() {
        callPage("onAppInfo", buildUserInfoJson() ?: "{}")
    }

    /** Tells the page how the payment it started ended: code 0 paid, -1 failed, -2 cancelled. */
    fun onH5PayFinish(event: H5PayFinishEvent) {
        val code = when {
            event.isPayFinish -> 0
            event.isCancel -> -2
            else -> -1
        }
        callPage("onPayFinish", JSONObject().put("code", code).put("message", event.message).toString())
    }

    /** Uploads the picked image and gives the page its address (an empty one when it failed). */
    suspend fun uploadOss(uri: Uri) {
        val file = withContext(Dispatchers.IO) {
            runCatching {
                val target = File(context.cacheDir, "h5_upload_" + System.currentTimeMillis())
                context.contentResolver.openInputStream(uri)?.use { input ->
                    target.outputStream().use { input.copyTo(it) }
                }
                target
            }.getOrNull()
        }
        val url = when (val result = file?.let { AliOssUploader().upload(it.absolutePath) }) {
            is AliOssUploader.UploadResult.Success -> result.url.orEmpty()
            else -> ""
        }
        callPage("onUploadImage", JSONObject().put("url", url).toString())
    }

    /** Opens the share dialog for the page being shown. */
    fun showShareDialog() {
        val activity = context as? Activity ?: return
        val url = view.url ?: return
        ShareComponent.showShareDialog(activity, ShareParams.PageUrlShareParams(url), null)
    }

    private fun callPage(function: String, json: String) {
        view.evaluateJs("window.HybridFunc && window.HybridFunc.$function($json);void(0);")
    }
}
