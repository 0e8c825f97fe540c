/*
 * Starts voice playback from app assets or from URLs through the player returned by
 * PlayerHolder.getOrCreatePlayer(), set up with a chain of with-calls. Each play method fetches
 * the holder, sets the data source and auto-play, usually a source type (2 for assets, 1 for
 * URLs), optionally attaches a PlaybackCallback, and calls build() last. The lambda variants wrap
 * the caller's functions in a listener that fires on status 2, 3 or 8 and then detaches itself,
 * with status 6 reserved for the prepare callback. stopPlay and stopPlaying halt playback and
 * clear the listener only while the holder reports playing.
 */
package app.util5

import app.player.PlaybackCallback
import app.player.PlayerHolder
import com.ks.frame.base.BaseApplication

/**
 * 播放语音工具类
 */
object ShortVoiceUtil {

    /**
     * Log tag; only playUrlWithCallback's listener reads it.
     */
    val TAG: String = "ShortVoiceUtil"

    /**
     * Builds a player for a file in the application's assets with source type 2. Every step is
     * skipped when getOrCreatePlayer returns null, so nothing plays then.
     */
    @JvmStatic
    fun playAsset(assetName: String) {
        val playerHolder = PlayerHolder.getOrCreatePlayer()
        playerHolder?.withSourceType(2)
        playerHolder?.withAssets(BaseApplication.application.assets)
        playerHolder?.withDataSource(assetName)
        playerHolder?.withAutoPlay(true)
        playerHolder?.build()
    }

    /**
     * Same asset setup as playAsset, plus a listener attached before withAutoPlay and build(). If
     * getOrCreatePlayer returns null, nothing is configured and callback is never invoked.
     */
    @JvmStatic
    fun playAssetWithCallback(assetName: String, callback: () -> Unit) {
        val playerHolder = PlayerHolder.getOrCreatePlayer()
        playerHolder?.withSourceType(2)
        playerHolder?.withAssets(BaseApplication.application.assets)
        playerHolder?.withDataSource(assetName)
        playerHolder?.setPlaybackCallback(object : PlaybackCallback() {

            override fun onEvent(voiceUrl: String?, playStatus: Int) {
                // Prints every event to standard output, including statuses the check below
                // ignores.
                println("playAsset----voiceUrl=$voiceUrl--playStatus=$playStatus")
                // The caller's callback runs first on status 2, 3 or 8, and clearPlaybackCallback() on the
                // holder runs after it. Other statuses are ignored.
                if (playStatus == 2 || playStatus == 3 || playStatus == 8) {
                    callback.invoke()
                    // The listener object is only created when playerHolder is non-null, because
                    // the ?. call skips evaluating its argument, so this non-null access compiles.
                    playerHolder.clearPlaybackCallback()
                }
            }
        })
        playerHolder?.withAutoPlay(true)
        playerHolder?.build()
    }

    /**
     * Two-stage variant: prepareCallback runs on every status 6 event, and compeleteCallback runs
     * once on 2, 3 or 8. After that the listener is removed, so no later events reach either
     * callback.
     */
    @JvmStatic
    fun playAssetWithCallbacks(
        assetName: String,
        prepareCallback: () -> Unit,
        compeleteCallback: () -> Unit
    ) {
        val playerHolder = PlayerHolder.getOrCreatePlayer()
        // Unlike playAsset, this sets no source type.
        playerHolder?.withAssets(BaseApplication.application.assets)
        playerHolder?.withDataSource(assetName)
        playerHolder?.withAutoPlay(true)
        playerHolder?.setPlaybackCallback(object : PlaybackCallback() {

            override fun onEvent(voiceUrl: String?, playStatus: Int) {
                when (playStatus) {
                    2, 3, 8 -> {
                        compeleteCallback.invoke()
                        playerHolder.clearPlaybackCallback()
                    }

                    // Status 6 only notifies the caller and does not call clearPlaybackCallback().
                    6 -> {
                        prepareCallback.invoke()
                    }
                }
            }
        })
        playerHolder?.build()
    }

    /**
     * 播放url
     */
    @JvmStatic
    fun playUrl(url: String) {
        val playerHolder = PlayerHolder.getOrCreatePlayer()
        // URL playback uses source type 1 and passes no assets manager.
        playerHolder?.withSourceType(1)
        playerHolder?.withDataSource(url)
        playerHolder?.withAutoPlay(true)
        playerHolder?.build()
    }

    /**
     * The holder receives the caller's PlaybackCallback as is, so the caller decides which
     * statuses matter and when to detach it.
     */
    @JvmStatic
    fun playUrlWithListener(url: String, callback: PlaybackCallback) {
        val playerHolder = PlayerHolder.getOrCreatePlayer()
        playerHolder?.withSourceType(1)
        playerHolder?.withDataSource(url)
        // The caller's callback gets every event, and nothing here calls clearPlaybackCallback() for it.
        playerHolder?.setPlaybackCallback(callback)
        playerHolder?.withAutoPlay(true)
        playerHolder?.build()
    }

    /**
     * URL counterpart of playAssetWithCallback, with the same 2, 3 or 8 rule but no println.
     */
    @JvmStatic
    fun playUrlWithCallback(url: String, callback: () -> Unit) {
        val playerHolder = PlayerHolder.getOrCreatePlayer()
        playerHolder?.withSourceType(1)
        playerHolder?.withDataSource(url)
        playerHolder?.withAutoPlay(true)
        playerHolder?.setPlaybackCallback(object : PlaybackCallback() {

            override fun onEvent(voiceUrl: String?, playStatus: Int) {
                val tag = TAG
                if (playStatus == 2 || playStatus == 3 || playStatus == 8) {
                    callback.invoke()
                    playerHolder.clearPlaybackCallback()
                }
            }
        })
        playerHolder?.build()
    }

    /**
     * URL counterpart of playAssetWithCallbacks; it also sets source type 1, which the asset
     * version omits.
     */
    @JvmStatic
    fun playUrlWithCallbacks(
        url: String,
        prepareCallback: () -> Unit,
        compeleteCallback: () -> Unit
    ) {
        val playerHolder = PlayerHolder.getOrCreatePlayer()
        playerHolder?.withSourceType(1)
        playerHolder?.withDataSource(url)
        playerHolder?.withAutoPlay(true)
        playerHolder?.setPlaybackCallback(object : PlaybackCallback() {

            override fun onEvent(voiceUrl: String?, playStatus: Int) {
                when (playStatus) {
                    2, 3, 8 -> {
                        compeleteCallback.invoke()
                        playerHolder.clearPlaybackCallback()
                    }

                    6 -> {
                        prepareCallback.invoke()
                    }
                }
            }
        })
        playerHolder?.build()
    }

    @JvmStatic
    fun stopPlay() = stopPlaying()

    fun stopPlaying() {
        val playerHolder = PlayerHolder.getOrCreatePlayer()
        // Acts only while something is playing. Playback is stopped before clearPlaybackCallback().
        if (playerHolder?.isPlaying() == true) {
            // The holder is fetched again here, and the apply block is skipped if that call
            // returns null.
            PlayerHolder.getOrCreatePlayer()?.apply {
                stopPlayback(null)
                clearPlaybackCallback()
            }
        }
    }

}
