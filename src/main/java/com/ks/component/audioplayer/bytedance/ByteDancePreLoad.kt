/*
 * Preloads video data through the engine's vid-based task queue. Each preload call first cancels
 * the task for the vid this instance queued last. It then adds a new task, but only if the source
 * is a VidDataSource; other sources still cancel the previous task.
 */
package com.ks.component.audioplayer.bytedance

import com.ks.component.audioplayer.core.datasorce.DataSource
import com.ks.component.audioplayer.preload.IPreload
import com.ss.ttvideoengine.PreloaderVidItem
import com.ss.ttvideoengine.Resolution
import com.ss.ttvideoengine.TTVideoEngine
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ByteDancePreLoad : IPreload {
    /**
     * 视频预加载大小
     */
    private var preloadSize: Long = 1024 * 1024
    /**
     * The vid of the last queued task, used as the key to cancel it. It is not cleared after
     * cancelling.
     */
    private var lastResId: String? = null

    private fun startPreloadByVid(vid: String, authToken: String, preloadSize: Long) {
        TTVideoEngine.addTask(
            PreloaderVidItem(
                vid,
                authToken,
                Resolution.Standard,
                preloadSize, false
            )
        )
    }

    override fun cancelPreLoad(resId: String) {
        TTVideoEngine.cancelPreloadTask(resId)
    }

    override fun preload(dataSource: DataSource) {
        // Runs off the caller's thread. The lock on this instance keeps the cancel-then-add steps
        // of concurrent calls from interleaving, so lastResId follows the most recently queued
        // task.
        GlobalScope.launch {
            synchronized(this@ByteDancePreLoad) {
                if (lastResId != null) TTVideoEngine.cancelPreloadTask(lastResId)
                if (dataSource is VidDataSource) {
                    lastResId = dataSource.vid
                    startPreloadByVid(dataSource.vid, dataSource.authorToken, preloadSize)
                }
            }
        }
    }

    /**
     * size is taken in KB, so 512 gives 524288 bytes. The Long multiply keeps large sizes from
     * overflowing Int.
     */
    override fun preloadSize(size: Int) {
        preloadSize = size * 1024L
    }

}
