/*
 * All share state lives in this singleton, so each share call overwrites the last request, mode
 * and callback. startShare must come after share, as it reads what share stored.
 */
package app.share

import android.app.Activity
import android.content.Intent
import com.ks.frame.share._KShareActivity

/**
 * Runs one share at a time: [share] keeps the request and opens the invisible share activity, which
 * calls [startShare]; the platform that [setShareProvide]'s factory makes for the mode sends it, and
 * its answer comes back through [handleShareIntent]. [shareFinisher] closes the share activity.
 */
object ShareHelper {
    /**
     * Replaced on every share call and may be null; startShare hands it to the platform.
     */
    var callback: ShareCallback? = null
    val shareFinisher = ShareFinisher()

    private var config: ShareConfig? = null
    private var shareProvide: PlatformFactory? = null
    private var mode = 0
    private var params: ShareParams? = null
    /**
     * Kept after the share ends so handleIntent can still pass the returning intent to it.
     */
    private var platform: SharePlatform? = null

    fun setConfig(config: ShareConfig) {
        this.config = config
    }

    fun setShareProvide(shareProvide: PlatformFactory) {
        this.shareProvide = shareProvide
    }

    fun share(activity: Activity, @ShareMode mode: Int, params: ShareParams, callback: ShareCallback?) {
        this.mode = mode
        this.params = params
        this.callback = callback
        // An activity the caller already set in params is kept.
        if (params.activity == null) params.activity = activity
        _KShareActivity.startShareActivity(activity)
    }

    fun startShare(activity: Activity) {
        shareFinisher.activity = activity
        // With no stored request the share activity just closes.
        val params = params ?: return shareFinisher.finish()
        val platform = shareProvide?.createPlatform(mode)
        val config = config
        // When the factory is unset or makes no platform, or no config is set, the callback gets a
        // null platform and the share activity closes.
        if (platform == null || config == null) {
            callback?.onShareResult(null, params)
            shareFinisher.finish()
            return
        }
        this.platform = platform
        // Set up with the application context, not the share activity.
        platform.initialize(activity.applicationContext, config)
        when (params) {
            is ShareParams.TextShareParams -> platform.shareText(params, callback)
            is ShareParams.ImageShareParams -> platform.shareImage(params, callback)
            is ShareParams.PageUrlShareParams -> platform.shareWebpage(params, callback)
            is ShareParams.MiniProgramShareParams -> platform.shareMiniProgram(params, callback)
            is ShareParams.ContentShareParams -> platform.shareMusic(params, callback)
            is ShareParams.WeappShareParams -> platform.shareVideo(params, callback)
            is ShareParams.MiniAppShareParams -> platform.shareFile(params, callback)
            else -> {
                // Any other params type is handed straight back with the platform, and the share
                // closes.
                callback?.onShareResult(platform, params)
                shareFinisher.finish()
            }
        }
    }

    fun handleShareIntent(intent: Intent, activity: Activity?) {
        handleIntent(intent, activity)
    }

    fun handleIntent(intent: Intent, activity: Activity?) {
        // Does nothing until a platform has been created.
        platform?.handleIntent(intent, activity)
    }

    /** Ends the current share: finishes the share activity and forgets the request. */
    class ShareFinisher {
        var activity: Activity? = null

        fun finish() {
            activity?.finish()
            activity = null
            // Clearing params makes a later startShare without share end at once.
            ShareHelper.params = null
        }
    }
}
