/*
 * ARouter service contract that collects the home module's WebView helpers: writing a user id into
 * cookies, a JS progress monitor, one share call per content type, a share-channel dialog, and a
 * chat entry. Each share method takes an Int platform limited by the @ShareMode annotation and
 * reports its outcome through a ShareCallback. Each method orders its String parameters
 * differently, so callers are safer passing them by name.
 */
package com.ks.belvabex.base.provider

import android.app.Activity
import android.content.Context
import android.webkit.WebView
import com.alibaba.android.arouter.facade.template.IProvider
import app.share.ShareCallback
import app.share.ShareMode
import app.share.ShareParams

interface HomeModuleWebViewProvider : IProvider {
    /**
     * Takes the user id and the app info already serialized as JSON, together with a Context.
     */
    fun addUserIdToCookie(instance: Context, userId: String, jsonAppInfo: String)

    fun initJSMonitor(view: WebView, newProgress: Int)

    /**
     * Title, description and content are adjacent Strings, so a positional call can swap them
     * without a compile error.
     */
    fun shareText(
        shareLink: String,
        userId: String,
        umImage: String,
        @ShareMode platForm: Int,
        shareTitle: String,
        shareDesc: String,
        shareContent: String,
        shareCallback: ShareCallback,
        mContext: Activity
    )

    fun shareAudio(
        shareVoiceUrl: String,
        activity: Activity,
        @ShareMode platForm: Int,
        shareCallback: ShareCallback,
        shareDesc: String,
        shareTitle: String,
        shareLink: String,
        shareIconUrl: String
    )

    fun shareVideo(
        context: Activity,
        shareVideoUrl: String,
        shareTitle: String,
        shareIconUrl: String,
        shareDesc: String,
        @ShareMode platForm: Int,
        shareCallback: ShareCallback
    )

    fun shareImage(
        context: Activity,
        shareImgData: String,
        shareIconUrl: String,
        @ShareMode platForm: Int,
        shareCallback: ShareCallback,
        shareTitle: String
    )

    fun shareSmallPro(
        context: Activity,
        shareLink: String,
        shareTitle: String,
        shareDesc: String,
        miniId: String,
        miniPath: String,
        image: String,
        @ShareMode platForm: Int,
        callback: ShareCallback
    )

    fun shareChannelWx(): String
    fun shareChannelPyq(): String

    /**
     * Listener for a channel picker: onChannelSelected receives a nullable Int channel code, and
     * onDismiss takes no argument.
     */
    interface ShareDialogListener {
        fun onChannelSelected(shareChannel: Int?)
        fun onDismiss()
    }

    /**
     * shareChannelLists gives the Int channel codes to offer in the dialog, shareParam carries the
     * content, and callback receives the share outcome.
     */
    fun showShareDialog(
        activity: Activity,
        dialogMainTitle: String,
        dialogSubTitle: String,
        shareChannelLists: List<Int>,
        shareParam: ShareParams,
        callback: ShareCallback
    )

    fun startSobotChat(context: Context)
}
