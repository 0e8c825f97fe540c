/*
 * Lets every VideoPlayerHolder instance reuse one lazily created LifecycleSuperPlayer.
 */
package app.player2

import app.util7.AppContextHolder
import com.ks.component.videoplayer.view.LifecycleSuperPlayer

/**
 * 播放器实例复用类
 */
class VideoPlayerHolder {

     val player: LifecycleSuperPlayer
         get() {
             return playerDelegate
         }

    companion object{
        private val playerDelegate by lazy {
            // Throws if AppContextHolder.context is still null on first access.
            LifecycleSuperPlayer(AppContextHolder.context!!)
        }
    }
}
