/*
 * Runs media tasks through a limited task queue keyed by each task's id, shared through one lazily
 * created instance, and reads a file's duration with a short-lived MediaPlayer or probes its
 * details through a parser.
 */
package app.frame.media

import android.media.MediaPlayer
import app.task.queue.LimitedTaskQueue
import com.frank.ffmpeg.model.MediaBean
import java.io.IOException
import media.task.AbsMediaTask
import media.task.MediaInfoParser

class MediaInfoLoader: LimitedTaskQueue<AbsMediaTask>() {

    @Synchronized
    fun putTask(t: AbsMediaTask){
        submit(t.taskId, t)
    }

    companion object{
        val instance by lazy { MediaInfoLoader() }
    }

    suspend fun getDuration(path: String?):Long?{
        // A null or empty path returns 0 without creating a player.
        if(path == null || path.isEmpty()) return 0
        val mediaPlayer: MediaPlayer = MediaPlayer()
        var code: Long = 0
        try {
            mediaPlayer.setDataSource(path)
            mediaPlayer.prepare()
            // Only reached after prepare succeeds, so an IOException leaves the result at 0.
            code = mediaPlayer.duration.toLong()
        } catch (e: IOException) {
            // 读取失败时时长按 0 处理
        } finally {
            // The player is released after reading, including when setDataSource or prepare throws
            // IOException or any other exception.
            try {
                mediaPlayer.stop()
                mediaPlayer.reset()
            } finally {
                mediaPlayer.release()
            }
        }
        return code
    }

    fun parseMedia(path: String): MediaBean? {
        return MediaInfoParser().probeMedia(path)
    }
}
