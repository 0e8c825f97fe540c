/*
 * Shows share popups and sends shares to platforms through ShareHelper, which must first get its
 * config and platform factory from initShare or initShareWithMode. The popup from showShareView
 * has its own callback, which shows a toast, dismisses the popup and clears lastShareUrl for every
 * outcome except state changes. shareChannel and startShareChannel use the same outcome handling.
 * In referral mode, shareChannel adds a referid parameter, asks the repository for a short link on
 * an IO coroutine, then returns to the main thread to share either the short link or the long one.
 */
package app.share3

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.widget.Toast
import app.share.ShareConfig
import app.share.PlatformFactory
import app.share.ShareCallback
import app.share.ShareHelper
import app.share.ShareMode
import app.share.ShareParams
import app.share.ShareParams.PageUrlShareParams
import app.share.SharePlatform
import com.ks.component.share.data.ShareRepository
import com.ks.component.share.data.ShareShortBean
import com.ks.component.share.dialog.ShareView
import com.ks.frame.net.bean.KsResult
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ShareComponent {

    /** The component itself, for the callers that reach it as ShareComponent.instance. */
    val instance: ShareComponent get() = this

    /**
     * Built on first use and then shared by every createShortUrl call.
     */
    private val repositoryLazy = lazy { ShareRepository() }

    // 分享模式
    private var shareMode = SHARE_MODE_3

    // 分享模式常量
    const val SHARE_MODE_0 = 0
    const val SHARE_MODE_1 = 1
    const val SHARE_MODE_2 = 2
    const val SHARE_MODE_3 = 3

    // 上一次分享的URL
    private var lastShareUrl: String? = null

    /**
     * 初始化分享功能
     */
    @JvmStatic
    fun initShare(
        config: ShareConfig,
        shareProvide: PlatformFactory
    ) {
        initShareWithMode(config, shareProvide, SHARE_MODE_3)
    }

    /**
     * 初始化分享功能（指定模式）
     */
    @JvmStatic
    fun initShareWithMode(
        config: ShareConfig,
        shareProvide: PlatformFactory,
        shareMode: Int
    ) {
        // Out-of-range values are ignored and the previous mode stays; for example, 5 leaves the
        // default of 3.
        if (shareMode in SHARE_MODE_0..SHARE_MODE_3) {
            this.shareMode = shareMode
        }
        // Config and factory are set even when the mode was rejected.
        ShareHelper.setConfig(config)
        ShareHelper.setShareProvide(shareProvide)
    }

    /**
     * 显示分享弹窗
     */
    @JvmStatic
    fun showShareDialog(
        activity: Activity,
        param: PageUrlShareParams,
        referId: String?
    ) {
        showShareView(activity, param, referId, false)
    }

    /**
     * 显示分享视图
     */
    @JvmStatic
    fun showShareView(
        activity: Activity, param: PageUrlShareParams, referId: String?,
        useReferralMode: Boolean
    ) {
        // The platform list is fixed to these two codes. The callback is attached after
        // construction because it must refer to pvView to dismiss it.
        val pvView = ShareView(
            activity, listOf(18, 19), param, null, null, null, referId, useReferralMode
        )
        // All four outcomes act the same way apart from the toast text: the message shows, the
        // popup closes and lastShareUrl is reset; onStateChanged does nothing.
        pvView.callback = (object : ShareCallback {
            override fun onStateChanged(state: Int) = Unit
            override fun onNotify(code: Int, message: String?) {
                Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show()
                pvView.dismiss()
                lastShareUrl = null
            }

            override fun onError(code: Int, errorMsg: String) {
                Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show()
                pvView.dismiss()
                lastShareUrl = null
            }

            override fun onMessage(message: String?) {
                Toast.makeText(activity, "分享取消", Toast.LENGTH_SHORT).show()
                pvView.dismiss()
                lastShareUrl = null
            }

            override fun onShareResult(platform: SharePlatform?, p: ShareParams?) {
                Toast.makeText(activity, "分享类型不支持", Toast.LENGTH_SHORT).show()
                pvView.dismiss()
                lastShareUrl = null
            }
        })
        val builder = XPopup.Builder(activity)
        // Back press and a touch outside both close the popup, and moveUpToKeyboard(false) keeps
        // it from shifting when a keyboard opens.
        builder.popupInfo.isDismissOnBackPressed = true
        builder.popupInfo.isDismissOnTouchOutside = true
        builder.moveUpToKeyboard(false)
            .asCustom(pvView)
            .show()
    }

    /**
     * 显示分享弹窗（底层方法）
     */
    @JvmStatic
    fun showSharePopup(
        activity: Activity,
        sharePlatTypes: List<Int>,
        shareParam: ShareParams,
        shareUrlReq: String?,
        shareText: String?,
        shareCallback: ShareCallback?
    ) {
        // Same popup settings as showShareView, but the caller's callback goes straight to
        // ShareView, so no toast or dismissal is added here.
        val builder = XPopup.Builder(activity)
        builder.popupInfo.isDismissOnBackPressed = true
        builder.popupInfo.isDismissOnTouchOutside = true
        builder.moveUpToKeyboard(false)
            .asCustom(
                ShareView(
                    activity,
                    sharePlatTypes,
                    shareParam,
                    shareUrlReq,
                    shareText,
                    shareCallback
                )
            ).show()
    }

    /**
     * 获取仓库实例
     */
    private fun getRepository(): ShareRepository = repositoryLazy.value

    /**
     * 创建短分享链接
     */
    suspend fun createShortUrl(url: String): KsResult<ShareShortBean> =
        getRepository().createShortShareUrl(url)

    /**
     * 处理分享结果Intent
     */
    fun handleShareIntent(intent: Intent, activity: Activity) {
        ShareHelper.handleIntent(intent, activity)
    }

    /**
     * 设置分享模式
     */
    fun setShareMode(mode: Int) {
        shareMode = mode
    }

    /**
     * 获取分享模式
     */
    fun getShareMode(): Int = shareMode

    /**
     * 直接分享到指定平台
     */
    fun shareToChannel(
        activity: Activity,
        @ShareMode mode: Int,
        shareParam: ShareParams,
        shareCallback: ShareCallback?
    ) {
        // Shares without a popup; the callback is passed on as given, including null.
        ShareHelper.share(activity, mode, shareParam, shareCallback)
    }

    /**
     * 执行分享
     */
    private fun startShareChannel(
        activity: Activity?,
        pvView: BasePopupView,
        @ShareMode channelTag: Int,
        shareParams: PageUrlShareParams
    ) {
        // With no activity nothing is shared and the popup is left open.
        if (activity == null) return
        // Outcome handling mirrors showShareView's callback, closing the popup passed in by the
        // caller.
        ShareHelper.share(
            activity, channelTag, shareParams,
            object : ShareCallback {
                override fun onStateChanged(state: Int) = Unit
                override fun onNotify(code: Int, message: String?) {
                    Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show()
                    pvView.dismiss()
                    lastShareUrl = null
                }

                override fun onError(code: Int, errorMsg: String) {
                    Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show()
                    pvView.dismiss()
                    lastShareUrl = null
                }

                override fun onMessage(message: String?) {
                    Toast.makeText(activity, "分享取消", Toast.LENGTH_SHORT).show()
                    pvView.dismiss()
                    lastShareUrl = null
                }

                override fun onShareResult(platform: SharePlatform?, p: ShareParams?) {
                    Toast.makeText(activity, "分享类型不支持", Toast.LENGTH_SHORT).show()
                    pvView.dismiss()
                    lastShareUrl = null
                }
            })
    }

    /**
     * 带引荐ID的分享
     */
    @SuppressLint("CheckResult")
    fun shareChannel(
        activity: Activity,
        pvView: BasePopupView,
        @ShareMode mode: Int,
        shareParams: PageUrlShareParams,
        referId: String?,
        useReferralMode: Boolean
    ) {
        var url = shareParams.pageUrl
        // An empty link stops here with a toast, and the popup stays open.
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(activity, "没有分享链接", Toast.LENGTH_SHORT).show()
            return
        }

        // Without referral mode the page URL is shared as it is, with no referid and no short
        // link.
        if (!useReferralMode) {
            startShareChannel(activity, pvView, mode, shareParams)
            return
        }

        // 上一次分享的链接不以当前链接开头时直接分享
        val shareDirectly =
            lastShareUrl != null && !lastShareUrl!!.startsWith(url)
        // This is true only when lastShareUrl is set and does not start with url; a null
        // lastShareUrl goes on to shortening. For example, last "p?a=1&referid=9" with url "p?a=1"
        // starts with it, so the link is shortened again.
        if (shareDirectly) {
            startShareChannel(activity, pvView, mode, shareParams)
            return
        }

        // This check keeps referid from being added twice. "p?a=1" with referId "9" becomes
        // "p?a=1&referid=9", and a null referId is written as the text null.
        if (!url.contains("&referid")) {
            url = "$url&referid=${referId}"
        }
        // Gives the coroutine a read-only copy of the finished URL.
        val finalUrl = url
        // Runs in GlobalScope, so it is not cancelled when the activity or popup goes away; the
        // network request runs on the IO dispatcher.
        GlobalScope.launch(Dispatchers.IO) {
            val result = createShortUrl(finalUrl)
            if (result is KsResult.Success) {
                // A Success that fails isOk falls through both branches, so nothing is shared and
                // no toast appears.
                if (result.isOk()) {
                    val urlResult = result.data
                    // Switches to the main thread because sharing, toasts and dismissal touch the
                    // UI.
                    withContext(Dispatchers.Main) {
                        if (urlResult != null && !TextUtils.isEmpty(urlResult.shorturl)) {
                            // Changes the caller's shareParams, so the object keeps the short URL
                            // after this call.
                            shareParams.pageUrl = urlResult.shorturl!!
                            startShareChannel(
                                activity,
                                pvView,
                                mode,
                                shareParams
                            )
                        } else {
                            // A missing or empty short link falls back to the long URL with
                            // referid.
                            shareParams.pageUrl = finalUrl
                            startShareChannel(
                                activity,
                                pvView,
                                mode,
                                shareParams
                            )
                        }
                    }
                }
            } else if (result is KsResult.Error) {
                // If the short-link request fails, the long URL with referid is shared instead.
                withContext(Dispatchers.Main) {
                    shareParams.pageUrl = finalUrl
                    startShareChannel(activity, pvView, mode, shareParams)
                }
            }
        }
    }


}
