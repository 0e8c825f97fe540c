/*
 * Keeps one PlayerOptions entry per URL, each holding an AndroidPlayLoader as its callback. load
 * creates or reuses the entry for a URL, configures its loader through the with-chain and builds
 * it. stop, pause and resume forward to that loader. The release methods release the loader, clear
 * the entry's references and remove the URL. lastUrl and lastTimeMillis are shared state that
 * debounce repeated loads.
 */
package app.player

import android.content.res.AssetManager
import android.text.TextUtils
import java.util.concurrent.ConcurrentHashMap

object PlayerPool {
    /**
     * Keyed by URL; each entry's callback is the loader that does the playback work.
     */
    val players = ConcurrentHashMap<String, PlayerOptions>()
    /**
     * Sets the loader's own callback to eventListener, not the entry's eventListener field. Does
     * nothing when the URL has no entry or no loader.
     */
    fun setListener(url: String?, eventListener: PlaybackCallback?) {
        if (TextUtils.isEmpty(url)) return
        val options = players[url]
        val player = options?.callback ?: return
        player.callback = (eventListener)
    }

    /**
     * Null and empty URLs give null. An absent URL gets a new entry holding a fresh
     * AndroidPlayLoader, which is stored in the map before it is returned.
     */
    fun getOrCreate(url: String?): PlayerOptions? {
        if (TextUtils.isEmpty(url)) return null
        var options = players[url]
        if (null == options) {
            options = PlayerOptions().apply {
                callback = AndroidPlayLoader()
            }
            players[url!!] = options
        }
        return options

    }

    /**
     * Returns the options the loader reports, which need not be the stored entry.
     */
    fun get(url: String?): PlayerOptions? {
        if (TextUtils.isEmpty(url)) return null
        return players[url]?.callback?.getOptions()
    }

    fun stopAll() {
        for ((_, value) in players) {
            val player = value.callback ?: continue
            player.pausePlayback(null)
        }

    }

    /**
     * Releases every loader and drops both references before emptying the map, so entries held
     * elsewhere no longer point at a released loader.
     */
    fun releaseAll() {
        for ((_, value) in players) {
            value.callback?.releasePlayer()
            value.callback = (null)
            value.eventListener = (null)
        }
        players.clear()
    }

    fun remove2(url: String?) {
        if (url != null && players.containsKey(url)) {
            val player = players[url]
            player?.callback?.releasePlayer()
            player?.callback = null
            player?.eventListener = (null)
            players.remove(url)
        }
    }

    fun releaseQuietly(url: String?) {
        if (TextUtils.isEmpty(url)) return
        remove2(url)
    }

    /**
     * Unlike remove2, this clears eventListener only when a loader existed, but it always removes
     * the key.
     */
    fun release(url: String?) {
        if (TextUtils.isEmpty(url)) return
        val player = players[url]
        if (player != null) {
            val player2 = player.callback
            if (player2 != null) {
                player2.releasePlayer()
                player.callback = (null)
                player.eventListener = (null)
            }
        }
        if (players.containsKey(url)) {
            players.remove(url)
        }

    }


    fun stop(url: String?) {
        if (TextUtils.isEmpty(url)) return
        val player = players[url] ?: return
        val player2 = player.callback ?: return
        player2.pausePlayback(null)
    }


    /**
     * Differs from load only in passing muted as false instead of the default true.
     */
    fun play(url: String?, videoType: Int?, type: String?, assets: AssetManager?) {
        load(url, videoType, type, false, assets)
    }

    var lastUrl: String? = null
    var lastTimeMillis: Long = 0
    fun load(
        url: String?,
        videoType: Int?,
        type: String?,
        muted: Boolean? = true,
        assets: AssetManager?
    ) {
        if (TextUtils.isEmpty(url)) return


        val currentTimeMillis = System.currentTimeMillis()
        val i = currentTimeMillis - lastTimeMillis //这里需要考虑点击过快
        // Ignores a repeat of the last loaded URL within 600 ms. For example, a last load at 1000
        // and a call at 1400 give 400, so it returns. A negative gap from a clock change does not
        // block the load.
        if (lastUrl == url && i in 0..599) {
            return
        }

        val existing = players.get(url)
        var player = if (null == existing) {
            getOrCreate(url)
        } else {
            // An entry without a loader, or whose options report state 8, is replaced by a
            // fresh one.
            val callback = existing.callback
            if (null == callback) {
                players.remove(url)
                getOrCreate(url)
            } else {
                val options = callback.getOptions()
                if (null != options && options.state == 8) {
                    players.remove(url)
                    getOrCreate(url)
                } else {
                    existing
                }
            }

        }
        player?.let {
            val loader = it.callback
            // This return leaves load itself, so lastUrl and lastTimeMillis stay unchanged when
            // type is null.
            if (null == loader || null == type) return
            loader.withDataSource(type).withAutoPlay(true)
                .withSourceType(videoType)
                .withMuted(muted)
                .withAssets(assets)
                .build()
            lastUrl = url
            lastTimeMillis = System.currentTimeMillis()
        }
    }

    fun pause(url: String?) {
        if (TextUtils.isEmpty(url)) return
        val player = players[url]?.callback ?: return
        player.prepareAndStart()
    }


    fun resume(url: String?) {
        if (TextUtils.isEmpty(url)) return
        val player = players[url]?.callback ?: return
        player.resumePlayback()

    }

}
