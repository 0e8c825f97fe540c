/*
 * Routed provider that forwards playback controls to BackgroundMusicManager and lazily opens a
 * bundled asset as the background track. init must run before start, or the context is null and no
 * descriptor can be opened.
 */
package com.ks.belvabex.course.delegate

import android.content.Context
import android.content.res.AssetFileDescriptor
import app.music.BackgroundMusicManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.ks.belvabex.base.provider.GlobalMusicProvider

/**
 * 后台音频播放
 */
@Route(path = "/ks_belvabex_course/global_background_music")
class GlobalBGProvider : GlobalMusicProvider {

    private var mContxt: Context? = null

    override fun isPlaying(): Boolean {
        return BackgroundMusicManager.isPlaying()
    }

    override fun stop() {
        BackgroundMusicManager.stop()
    }

    override fun pause() {
        BackgroundMusicManager.pause()
    }

    override fun start() {
        // The descriptor is opened once and reused on later starts; with no context set, afd stays
        // null and that null is passed to playWhenConnected.
        afd = afd ?: mContxt?.assets?.openFd("course_bg_music.mp3")
        BackgroundMusicManager.playWhenConnected(afd, true)
    }

    override fun reStart() {
        BackgroundMusicManager.resume()
    }


    var afd: AssetFileDescriptor? = null

    override fun init(context: Context?) {
        this.mContxt = context
    }


}
