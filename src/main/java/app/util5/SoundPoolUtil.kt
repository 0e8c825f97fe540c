package app.util5

import android.content.Context
import android.media.MediaPlayer
import com.ks.belvabex.base.BaseAbsApplication
import com.ks.belvabex.base.R

/**
 * Plays one bundled click sound through a MediaPlayer created once in init and shared through a
 * lazily built singleton. play() returns early when BaseAbsApplication.buttonClickVoiceEnable is
 * false, and it swallows any exception from start().
 */
class SoundPoolUtil(context: Context) {

    private val context: Context
    private var player: MediaPlayer? = null

    //初始化工具类
    init {
        // Keeping the application context stops the singleton from holding on to whatever Activity
        // context was passed in.
        this.context = context.applicationContext
        player = MediaPlayer.create(this.context, R.raw.clickmusic)
    }

    //实现点击音效方法
    fun play() {
        if(BaseAbsApplication.buttonClickVoiceEnable.not()) return
        try {
            player?.start()
        } catch (e: Exception) {
        }
    }

    //采用单例，获取SoundPoolUtil实例
    companion object {
        @Volatile
        private var instance: SoundPoolUtil? = null

        fun getInstance(context: Context): SoundPoolUtil {
            return instance ?: synchronized(this) {
                // Only the first caller's context is used, and contexts passed later are ignored.
                instance ?: SoundPoolUtil(context).also { instance = it }
            }
        }
    }
}
