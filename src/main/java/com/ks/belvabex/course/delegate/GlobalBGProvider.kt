package com.ks.belvabex.course.delegate

import android.content.Context
import android.content.res.AssetFileDescriptor
import com.alibaba.android.arouter.facade.annotation.Route
import com.ks.belvabex.base.provider.GlobalMusicProvider

/**
 * 后台音频播放
 */
@Route(path = "/ks_belvabex_course/global_background_music")
class GlobalBGProvider : GlobalMusicProvider {

    private var mContxt: Context? = null

    /**
     * Nothing is played here. isPlaying always reports false, and stop, pause, start and reStart
     * do nothing.
     */
    override fun isPlaying(): Boolean {
        return false
    }

    override fun stop() {

    }

    override fun pause() {

    }

    override fun start() {

    }

    override fun reStart() {
    }


    var afd: AssetFileDescriptor? = null

    override fun init(context: Context?) {
        this.mContxt = context
    }


}
