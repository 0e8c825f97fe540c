/*
 * Implements the home module's WebView provider by delegating cookies to CookieSync and sharing to
 * ShareComponent. Each share method wraps its content in a ShareParams subtype and passes it to
 * shareToChannel with an activity, a channel code and the callback. The subtypes are text, image,
 * mini app, weapp and mini program, and the channel code is a @ShareMode int. showShareDialog
 * instead opens a popup over a list of channels. shareChannelWx and shareChannelPyq return the
 * share component's channel strings, while init, startSobotChat and initJSMonitor have empty
 * bodies.
 */
package com.ks.belvabex.home.provider

import android.app.Activity
import android.content.Context
import android.webkit.WebView
import app.share.ShareCallback
import app.share.ShareMode
import app.share.ShareParams
import app.share3.ShareComponent
import com.alibaba.android.arouter.facade.annotation.Route
import com.ks.belvabex.base.provider.HomeModuleWebViewProvider
import home.util.CookieSync

/**
 * 首页模块提供的webview相关方法
 */
@Route(path = "/ks_belvabex_home/home_webview_provider")
class HomeModuleWebViewProviderImpl : HomeModuleWebViewProvider {

    override fun init(context: Context?) {
    }

    override fun addUserIdToCookie(instance: Context, userId: String, jsonAppInfo: String) {
        // Context, user id and app info JSON go straight to CookieSync.syncCookies; the cookie
        // format is decided there.
        CookieSync.syncCookies(instance, userId, jsonAppInfo)
    }

    override fun startSobotChat(context: Context) {

    }

    override fun initJSMonitor(view: WebView, newProgress: Int) {

    }

    override fun showShareDialog(
        activity: Activity,
        dialogMainTitle: String,
        dialogSubTitle: String,
        shareChannelLists: List<Int>,
        param: ShareParams,
        shareCallback: ShareCallback
    ) {
        // The argument order differs from this method's: the channel list and params come before
        // the two titles.
        ShareComponent.showSharePopup(
            activity,
            shareChannelLists,
            param,
            dialogMainTitle,
            dialogSubTitle,
            shareCallback
        )
    }

    override fun shareText(
        shareLink: String,
        userId: String,
        umImage: String,
        @ShareMode platForm: Int,
        shareTitle: String,
        shareDesc: String,
        shareContent: String,
        shareCallback: ShareCallback,
        mContext: Activity
    ) {

        var shareParams = ShareParams.TextShareParams(shareContent)

        // Sends shareContent as plain text to the one channel given by platForm.
        ShareComponent.shareToChannel(mContext, platForm, ShareParams.TextShareParams(shareContent), shareCallback)

    }

    override fun shareImage(
        context: Activity,
        shareImgData: String,
        shareIconUrl: String,
        @ShareMode platForm: Int,
        shareCallback: ShareCallback,
        shareTitle: String,
    ) {
        // The image data is the first positional argument; title and icon URL are passed by name.
        val shareParams = ShareParams.ImageShareParams(
            shareImgData,
            title = shareTitle,
            url = shareIconUrl
        )
        ShareComponent.shareToChannel(context, platForm, shareParams, shareCallback)

    }

    override fun shareAudio(
        shareVoiceUrl: String,
        activity: Activity,
        @ShareMode platForm: Int,
        shareCallback: ShareCallback,
        shareDesc: String,
        shareTitle: String,
        shareLink: String,
        shareIconUrl: String
    ) {
        // shareVoiceUrl and shareLink are passed positionally in that order, ahead of title and
        // description; the icon URL goes by name.
        val shareParams = ShareParams.MiniAppShareParams(
            shareVoiceUrl,
            shareLink,
            shareTitle,
            shareDesc,
            url = shareIconUrl
        )

        ShareComponent.shareToChannel(activity, platForm, shareParams, shareCallback)

    }

    override fun shareVideo(
        context: Activity,
        shareVideoUrl: String,
        shareTitle: String,
        shareIconUrl: String,
        shareDesc: String,
        @ShareMode platForm: Int,
        shareCallback: ShareCallback
    ) {
        // A video is shared as WeappShareParams with the video URL first; title, description and
        // icon URL are named.
        val shareParams = ShareParams.WeappShareParams(
            shareVideoUrl,
            title = shareTitle,
            description = shareDesc,
            url = shareIconUrl
        )

        ShareComponent.shareToChannel(context, platForm, shareParams, shareCallback)
    }

    override fun shareSmallPro(
        context: Activity,
        shareLink: String,
        shareTitle: String,
        shareDesc: String,
        miniId: String,
        miniPath: String,
        image: String,
        @ShareMode platForm: Int,
        shareCallback: ShareCallback
    ) {
        // The mini program id and path precede the link, and image becomes the url field.
        val shareParams = ShareParams.MiniProgramShareParams(
            miniId,
            miniPath,
            shareLink,
            title = shareTitle,
            description = shareDesc,
            url = image
        )

        ShareComponent.shareToChannel(context, platForm, shareParams, shareCallback)
    }

    override fun shareChannelWx(): String {
        //社会化分享组件微信好友常量
        return "wx"
    }

    override fun shareChannelPyq(): String {
        //社会化分享组件微信朋友圈常量
        return "timeline"

    }

}
