package app.util5

import app.player.PlaybackCallback
import app.player.PlayerHolder
import com.ks.frame.base.BaseApplication

/**
 * 播放语音工具类
 */
object ShortVoiceUtil {

    val TAG: String = "ShortVoiceUtil"

    /**
     * Builds a player for a file in the application's assets with retry count 2. Every step is
     * skipped when getOrCreatePlayer returns null, so nothing plays then.
     */
    @JvmStatic
    fun playAsset(assetName: String) {
        val playerHolder = PlayerHolder.getOrCreatePlayer()
        playerHolder?.withRetryCount(2)
        playerHolder?.withAssets(BaseApplication.application.assets)
        playerHolder?.withDataSource(assetName)
        playerHolder?.withAutoPlay(true)
        playerHolder?.build()
    }

    @JvmStatic
    fun playAssetWithCallback(assetName: String, callback: () -> Unit) {
        val playerHolder = PlayerHolder.getOrCreatePlayer()
        playerHolder?.withRetryCount(2)
        playerHolder?.withAssets(BaseApplication.application.assets)
        playerHolder?.withDataSource(assetName)
        playerHolder?.setPlaybackCallback(object : PlaybackCallback() {

            override fun onEvent(voiceUrl: String?, playStatus: Int) {
                println("playAsset----voiceUrl=$voiceUrl--playStatus=$playStatus")
                // The caller's callback runs first on status 2, 3 or 8, and prepare() on the
                // holder runs after it. Other statuses are ignored.
                if (playStatus == 2 || playStatus == 3 || playStatus == 8) {
                    callback.invoke()
                    playerHolder.prepare()
                }
            }
        })
        playerHolder?.withAutoPlay(true)
        playerHolder?.build()
    }

    @JvmStatic
    fun playAssetWithCallbacks(
        assetName: String,
        prepareCallback: () -> Unit,
        compeleteCallback: () -> Unit
    ) {
        val playerHolder = PlayerHolder.getOrCreatePlayer()
        // Unlike playAsset, this sets no retry count.
        playerHolder?.withAssets(BaseApplication.application.assets)
        playerHolder?.withDataSource(assetName)
        playerHolder?.withAutoPlay(true)
        playerHolder?.setPlaybackCallback(object : PlaybackCallback() {

            override fun onEvent(voiceUrl: String?, playStatus: Int) {
                when (playStatus) {
                    2, 3, 8 -> {
                        compeleteCallback.invoke()
                        playerHolder.prepare()
                    }

                    // Status 6 only notifies the caller and does not call prepare().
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
        // URL playback uses retry count 1 and passes no assets manager.
        playerHolder?.withRetryCount(1)
        playerHolder?.withDataSource(url)
        playerHolder?.withAutoPlay(true)
        playerHolder?.build()
    }

    @JvmStatic
    fun playUrlWithListener(url: String, callback: PlaybackCallback) {
        val playerHolder = PlayerHolder.getOrCreatePlayer()
        playerHolder?.withRetryCount(1)
        playerHolder?.withDataSource(url)
        // The caller's callback gets every event, and nothing here calls prepare() for it.
        playerHolder?.setPlaybackCallback(callback)
        playerHolder?.withAutoPlay(true)
        playerHolder?.build()
    }

    @JvmStatic
    fun playUrlWithCallback(url: String, callback: () -> Unit) {
        val playerHolder = PlayerHolder.getOrCreatePlayer()
        playerHolder?.withRetryCount(1)
        playerHolder?.withDataSource(url)
        playerHolder?.withAutoPlay(true)
        playerHolder?.setPlaybackCallback(object : PlaybackCallback() {

            override fun onEvent(voiceUrl: String?, playStatus: Int) {
                val tag = TAG
                if (playStatus == 2 || playStatus == 3 || playStatus == 8) {
                    callback.invoke()
                    playerHolder.prepare()
                }
            }
        })
        playerHolder?.build()
    }

    @JvmStatic
    fun playUrlWithCallbacks(
        url: String,
        prepareCallback: () -> Unit,
        compeleteCallback: () -> Unit
    ) {
        val playerHolder = PlayerHolder.getOrCreatePlayer()
        playerHolder?.withRetryCount(1)
        playerHolder?.withDataSource(url)
        playerHolder?.withAutoPlay(true)
        playerHolder?.setPlaybackCallback(object : PlaybackCallback() {

            override fun onEvent(voiceUrl: String?, playStatus: Int) {
                when (playStatus) {
                    2, 3, 8 -> {
                        compeleteCallback.invoke()
                        playerHolder.prepare()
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
        // Acts only while something is playing. The user agent is cleared before prepare().
        if (playerHolder?.isPlaying() == true) {
            PlayerHolder.getOrCreatePlayer()?.apply {
                setUserAgent(null)
                prepare()
            }
        }
    }

}
