/*
 * Builds WeChat OpenSDK share requests from ShareParams and reports the outcome through
 * ShareHelper. initialize creates the IWXAPI handle and stores an openId, and it must run first,
 * because every call goes through api?. and is skipped while api is null. Most share methods build
 * a media object on Dispatchers.IO, let fillMsgDes add the title, description and thumbnail, and
 * then call sendMessage on Dispatchers.Main. sendMessage uses getScene for the scene, registers
 * this object with WechatInterceptors and sends the request. The result comes back through onResp
 * or handleIntent, which notify ShareHelper.callback, finish shareFinisher and unregister this
 * object.
 */
package app.share2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils
import app.share.ShareConfig
import app.share.ShareCallback
import app.share.ShareHelper
import app.share.ShareLogger
import app.share.ShareParams
import app.share.ShareParams.ContentShareParams
import app.share.ShareParams.ImageShareParams
import app.share.ShareParams.MiniAppShareParams
import app.share.ShareParams.MiniProgramShareParams
import app.share.ShareParams.PageUrlShareParams
import app.share.ShareParams.TextShareParams
import app.share.ShareParams.WeappShareParams
import app.share.ShareUtils
import app.share.SharePlatform
import fileutil.FileUtils
import app.util7.AppContextHolder
import app.wechat.WechatInterceptors
import app.wechat.WechatRespListener
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXFileObject
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage.IMediaObject
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXMusicObject
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelmsg.WXVideoObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * wechat share
 */
open class WxShare : SharePlatform, WechatRespListener {

    /**
     * Set only by initialize; until then isInstalled returns false and every send does nothing.
     */
    var api: IWXAPI? = null
    /**
     * Copied from the config; when it is non-null, sendMessage puts it on the request's
     * userOpenId.
     */
    var openId: String? = null

    override fun name() = "朋友圈"

    // platform id
    override fun getSdkVersion() = 18

    /**
     * Creating the api again replaces the previous handle; openId is overwritten even when the
     * config's value is null.
     */
    override fun initialize(context: Context, config: ShareConfig) {
        api = WXAPIFactory.createWXAPI(context, config.appId)
        openId = config.openId
    }

    override fun isInstalled(context: Context): Boolean {
        // A null api reports false rather than querying the device.
        return api?.isWXAppInstalled ?: false
    }

    /**
     * params.content is used as a local file path in a WXFileObject, and the transaction is
     * prefixed "file".
     */
    override fun shareMusic(params: ContentShareParams, callback: ShareCallback?) {
        GlobalScope.launch(Dispatchers.IO) {
            val imgObj = WXFileObject()
            imgObj.filePath = params.content
            val wxMediaMessage = WXMediaMessage(imgObj)
            fillMsgDes(wxMediaMessage, params)
            withContext(Dispatchers.Main) { sendMessage(wxMediaMessage, "file") }

        }
    }

    /**
     * Every branch finishes shareFinisher, so each share ends the event exactly once, whatever the
     * result.
     */
    override fun handleIntent(intent: Intent, activity: Activity?) {
        // After reporting, this handler removes this WxShare from WechatInterceptors, the same
        // cleanup onResp does, so either path undoes the registration made in sendMessage.
        api?.handleIntent(intent, object : IWXAPIEventHandler {
            override fun onResp(resp: BaseResp?) {
                if (resp != null) {
                    when (resp.errCode) {
                        0 -> {
                            ShareHelper.callback?.onNotify(getSdkVersion(), name() + "分享成功")
                            ShareHelper.shareFinisher.finish()
                        }
                        BaseResp.ErrCode.ERR_USER_CANCEL -> {
                            ShareHelper.callback?.onMessage(name() + "取消分享")
                            ShareHelper.shareFinisher.finish()
                        }
                        else -> {
                            ShareHelper.callback?.onError(getSdkVersion(), name() + " 分享失败- ${resp.errStr}")
                            ShareHelper.shareFinisher.finish()
                        }
                    }
                } else {
                    ShareHelper.callback?.onError(getSdkVersion(), name() + " 分享失败- null")
                    ShareHelper.shareFinisher.finish()
                }
                WechatInterceptors.instance.removeResponseInterceptor(this@WxShare)
            }

            // Incoming requests are ignored; only responses are handled.
            override fun onReq(req: BaseReq?) {
            }
        })
    }

    /**
     * Returns true for any feature value.
     */
    override fun supportsFeature(feature: Int): Boolean {
        return true
    }

    /**
     * params.userName holds either an http URL, which becomes a WXVideoObject, or a local path,
     * which is shared as a file; params.path is used as the video URL only when userName is null.
     */
    override fun shareVideo(params: WeappShareParams, callback: ShareCallback?) {
        // With both fields null, the error is reported on the caller's thread and no coroutine is
        // launched.
        if (params.userName == null && params.path == null) {
            callback?.onError(getSdkVersion(), "视频分享地址为空 ")
            return
        }
        GlobalScope.launch(Dispatchers.IO) {
            var msgObj: IMediaObject?
            if (params.userName != null) {
                if (params.userName!!.startsWith("http")) {
                    msgObj = WXVideoObject().apply {
                        videoUrl = params.userName
                    }
                } else {
                    // Local file shares are rejected when getScene returns the timeline scene, so
                    // a subclass that overrides getScene changes this outcome.
                    if (getScene() == SendMessageToWX.Req.WXSceneTimeline) {
                        withContext(Dispatchers.Main) {
                            callback?.onError(getSdkVersion(), "朋友圈不支持分型类型")
                        }
                        return@launch
                    }
                    val f = File(params.userName!!)
                    // The limit is 25*1024*1024 = 26,214,400 bytes, so a 30 MB file is rejected,
                    // while a missing file passes because exists() is false.
                    if (f.exists() && f.length() > 25 * 1024 * 1024) {
                        withContext(Dispatchers.Main) {
                            callback?.onError(getSdkVersion(), "文件超过25M，不支持微信分享")
                        }
                        return@launch
                    }
                    // params.activity must be non-null here, otherwise the !! throws inside the
                    // coroutine and nothing is sent.
                    val fileUri = ShareUtils.getShareUri(params.activity!!, "com.tencent.mm", File(params.userName!!))
                    msgObj = WXFileObject(fileUri)
                }
            } else {
                msgObj = WXVideoObject().apply {
                    videoUrl = params.path
                }
            }

            val msg = WXMediaMessage(msgObj)
            fillMsgDes(msg, params)
            withContext(Dispatchers.Main) { sendMessage(msg, "video") }
        }
    }

    /**
     * If either field starts with "http", a WXMusicObject is built; otherwise the value is treated
     * as a local file or content URI.
     */
    override fun shareFile(params: MiniAppShareParams, callback: ShareCallback?) {
        if (params.path == null && params.userName == null) {
            callback?.onError(getSdkVersion(), "音频路径为空")
            return
        }

        GlobalScope.launch(Dispatchers.IO) {
            val wxMediaMessage = WXMediaMessage()
            var msgObj: IMediaObject?
            if ((params.userName?.startsWith("http") == true) || (params.path?.startsWith("http") == true)) {
                msgObj = WXMusicObject().apply {
                    if (params.userName != null) {
                        musicUrl = params.userName
                    }
                    if (params.path != null) {
                        musicDataUrl = params.path
                    }
                }
            } else {
                // path is preferred over userName; the !! cannot fail because the early return
                // guarantees that one of them is non-null.
                val path = params.path ?: params.userName!!
                // Strings starting with "content:" skip the existence check; any other missing
                // path is reported as an error and no message is sent.
                if (!path.startsWith("content:") && !FileUtils.exists(path)) {
                    withContext(Dispatchers.Main) {
                        callback?.onError(getSdkVersion(), "分享文件不存在")
                    }
                    return@launch
                }
                msgObj = WXFileObject().apply {
                    filePath = path
                }
            }
            wxMediaMessage.mediaObject = msgObj
            fillMsgDes(wxMediaMessage, params)
            withContext(Dispatchers.Main) { sendMessage(wxMediaMessage, "music") }

        }
    }

    override fun shareWebpage(params: PageUrlShareParams, callback: ShareCallback?) {
        GlobalScope.launch(Dispatchers.IO) {
            // The page URL is set as given, and fillMsgDes supplies the title, description and
            // thumbnail.
            val pageObj = WXWebpageObject()
            pageObj.webpageUrl = params.pageUrl
            val wxMediaMessage = WXMediaMessage(pageObj)
            fillMsgDes(wxMediaMessage, params)
            withContext(Dispatchers.Main) { sendMessage(wxMediaMessage, "webpage") }

        }
    }

    override fun shareMiniProgram(params: MiniProgramShareParams, callback: ShareCallback?) {

        GlobalScope.launch(Dispatchers.IO) {
            val wxMiniObj = WXMiniProgramObject()
            params.path?.let {
                wxMiniObj.webpageUrl = it
            }
            // Types 0, 1 and 2 are passed through, and any other value falls back to 0, so a type
            // of 5 is sent as 0.
            when (params.type) {
                0 -> wxMiniObj.miniprogramType = 0
                1 -> wxMiniObj.miniprogramType = 1
                2 -> wxMiniObj.miniprogramType = 2
                else -> wxMiniObj.miniprogramType = 0
            }
            // programId goes into the SDK's userName, params.userName becomes the path inside the
            // mini program, and params.path becomes the fallback webpageUrl.
            wxMiniObj.userName = params.programId
            params.userName?.let { wxMiniObj.path = it }

            val wxMediaMessage = WXMediaMessage(wxMiniObj)
            fillMsgDes(wxMediaMessage, params)
            withContext(Dispatchers.Main) { sendMessage(wxMediaMessage, "miniprogram") }
        }
    }

    /**
     * The image source is chosen in order: bitmap first, then the data bytes, then name.
     */
    override fun shareImage(params: ImageShareParams, callback: ShareCallback?) {
        ShareLogger.log("wx  shareImg")
        GlobalScope.launch(Dispatchers.IO) {
            ShareLogger.log("GlobalScope shareImg ")
            var imgObj: IMediaObject? = null
            val uri = params.bitmap
            val data = params.data
            val name = params.name
            if (uri != null) {
                imgObj = WXImageObject(uri)
            } else if (data != null) {
                // The threshold is 512*1024 = 524,288 bytes; for example, a 600,000-byte array is
                // written to a file and shared through a content Uri, while smaller arrays are
                // embedded directly.
                if (data.size > 512 * 1024) {
                    ShareLogger.log("分享图片字节过大保存为本地")
                    val imageFile = ShareUtils.saveBytesToFile(data)
                    // Falls back to the application from AppContextHolder when there is no
                    // activity; the !! throws if that is unset too.
                    val context = params.activity?.applicationContext ?: AppContextHolder.instance.application!!
                    val uri = ShareUtils.getShareUri(context, "com.tencent.mm", imageFile)
                    imgObj = WXImageObject().apply {
                        imagePath = uri
                    }
                } else {
                    imgObj = WXImageObject(data)
                    ShareLogger.log("分享字节图片")
                }
            } else if (name != null) {
                // An http name is downloaded on the IO thread and shared through a Uri; any other
                // name is passed as imagePath unchanged.
                if (name.startsWith("http")) {
                    val imgageFile = ShareUtils.downloadFile(name)
                    val context = params.activity?.applicationContext ?: AppContextHolder.instance.application!!
                    val uri = ShareUtils.getShareUri(context, "com.tencent.mm", imgageFile)
                    imgObj = WXImageObject().apply {
                        imagePath = uri
                    }
                } else {
                    imgObj = WXImageObject().apply {
                        imagePath = name
                    }
                }
            }
            ShareLogger.log("wx  shareImg build message")
            // If bitmap, data and name are all null, imgObj stays null and the message is still
            // sent without a media object.
            val wxMediaMessage = WXMediaMessage()
            wxMediaMessage.mediaObject = imgObj
            fillMsgDes(wxMediaMessage, params)
            ShareLogger.log("wx  shareImg fillMsgDes ")
            withContext(Dispatchers.Main) {
                ShareLogger.log("wx  shareImg send ")
                sendMessage(wxMediaMessage, "img")
            }

        }
    }

    /**
     * Runs synchronously on the caller's thread and, unlike sendMessage, sets no userOpenId, adds
     * no thumbnail and registers no response interceptor.
     */
    override fun shareText(params: TextShareParams, callback: ShareCallback?) {
        val textObj = WXTextObject()
        textObj.text = params.text
        val wxMediaMessage = WXMediaMessage()
        wxMediaMessage.mediaObject = textObj
        val req = SendMessageToWX.Req()
        req.transaction = createTransaction("text")
        req.message = wxMediaMessage
        req.scene = getScene()
        api?.sendReq(req)

    }

    /**
     * The default is the chat-session scene; subclasses override this to target another scene, and
     * shareVideo's timeline check reads it.
     */
    open fun getScene(): Int {
        return SendMessageToWX.Req.WXSceneSession
    }

    /**
     * The transaction is the type followed by the current milliseconds, e.g. "img123456"; a null
     * type yields only the milliseconds.
     */
    private fun createTransaction(type: String?): String {
        val tms = System.currentTimeMillis()
        return if (type == null)
            tms.toString()
        else return type + tms
    }

    /**
     * Suspends because it may download a thumbnail. A given bitmap takes precedence over the url,
     * and title and description are copied only when non-null.
     */
    private suspend fun fillMsgDes(msg: WXMediaMessage, params: ShareParams?) {
        params?.title?.apply { msg.title = this }
        params?.description?.apply { msg.description = this }

        if (params?.image != null) {
            // Only the width is checked, and the scaled result is always 150x150: a 300x200 image
            // becomes 150x150 regardless of aspect, while a 100x400 image is kept as is.
            if (params.image!!.width > 150) {
                val tbm = Bitmap.createScaledBitmap(params.image!!, 150, 150, true)
                msg.thumbData = ShareUtils.bitmapToPngBytes(tbm)
                tbm.recycle()
            } else {
                msg.thumbData = ShareUtils.bitmapToPngBytes(params.image!!)
            }
            // The caller's bitmap is recycled here, so it cannot be reused after a share.
            params.image?.recycle()
        } else if (!TextUtils.isEmpty(params?.url)) {
            val url = params?.url
            // A non-empty url that does not start with "http" ends the method, and the message
            // goes out without a thumbnail.
            if (url?.startsWith("http") == false) return
            // A null download result leaves thumbData unset.
            val b = ShareUtils.downloadBitmap(url!!)

            b?.apply {
                if (this.width > 150) {
                    val tbm = Bitmap.createScaledBitmap(this, 150, 150, true)
                    msg.thumbData = ShareUtils.bitmapToPngBytes(tbm)
                    tbm.recycle()
                } else {
                    msg.thumbData = ShareUtils.bitmapToPngBytes(this)
                }
                this.recycle()
            }
        }
    }

    /**
     * Called on the main dispatcher; the interceptor is registered before sendReq so that the
     * response reaches onResp.
     */
    private fun sendMessage(message: WXMediaMessage, type: String?) {
        val req = SendMessageToWX.Req()
        req.transaction = createTransaction(type)
        req.message = message
        req.scene = getScene()
        openId?.apply {
            req.userOpenId = openId
        }
        ShareLogger.log("begin start Wx " + api)
        WechatInterceptors.instance.addResponseInterceptor(this)
        api?.sendReq(req)
    }

    /**
     * Reports the result like handleIntent does, unregisters this object and returns false in
     * every case.
     */
    override fun onResp(resp: BaseResp): Boolean {
        when (resp.errCode) {
            0 -> {
                ShareHelper.callback?.onNotify(getSdkVersion(), name() + "分享成功")
                ShareHelper.shareFinisher.finish()
            }
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                ShareHelper.callback?.onMessage(name() + "取消分享")
                ShareHelper.shareFinisher.finish()
            }
            else -> {
                ShareHelper.callback?.onError(getSdkVersion(), name() + " 分享失败- ${resp.errStr}")
                ShareHelper.shareFinisher.finish()
            }
        }
        WechatInterceptors.instance.removeResponseInterceptor(this)
        return false
    }

}
