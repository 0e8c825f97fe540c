/*
 * Each IMediaPlayer call goes to one android MediaPlayer, and each listener is wrapped so it
 * receives this object instead of the inner player. The prepared flag is set only inside the
 * wrapped prepared callback and is cleared by stop, reset and release. getDuration and isPlayable
 * read that flag, so without setOnPreparedListener the duration stays 0. The data source path and
 * the last buffered percent are kept alongside.
 */
package app.media

import android.content.Context
import android.media.MediaPlayer
import android.view.Surface
import android.view.SurfaceHolder
import java.io.FileDescriptor
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.MediaInfo
import tv.danmaku.ijk.media.player.misc.ITrackInfo

/**
 * The system MediaPlayer behind the app's player interface; it also keeps the data source it was
 * given and how far the stream has buffered (in ms).
 */
class ManagedMediaPlayer : IMediaPlayer {
    private val player = MediaPlayer()
    private var source: String? = null
    private var prepared = false
    /**
     * Last percent from MediaPlayer, 0 to 100. bufferPosition scales it by duration, e.g. 200000
     * ms at 25 gives 50000 ms, and it is 0 while unprepared.
     */
    private var bufferPercent = 0

    /** The position up to which the stream has buffered, in ms. */
    val bufferPosition: Int get() = (duration * bufferPercent / 100).toInt()

    /**
     * Keeps bufferPercent current even if no buffering listener is ever set.
     * setOnBufferingUpdateListener replaces this callback but goes on recording the percent.
     */
    init {
        player.setOnBufferingUpdateListener { _, percent -> bufferPercent = percent }
    }

    override fun setDataSource(path: String?) {
        source = path
        player.setDataSource(path)
    }

    /**
     * Records no path, so getDataSource keeps returning the previous one, or null after reset.
     */
    fun setDataSource(fd: FileDescriptor?, offset: Long, length: Long) {
        player.setDataSource(fd, offset, length)
    }

    override fun getDataSource(): String? = source

    override fun prepareAsync() = player.prepareAsync()

    override fun start() = player.start()

    override fun pause() = player.pause()

    override fun stop() {
        prepared = false
        player.stop()
    }

    override fun reset() {
        prepared = false
        source = null
        player.reset()
    }

    override fun release() {
        prepared = false
        player.release()
    }

    override fun isPlaying(): Boolean = player.isPlaying

    /**
     * MediaPlayer.seekTo takes Int milliseconds, hence the toInt.
     */
    override fun seekTo(msec: Long) = player.seekTo(msec.toInt())

    override fun getCurrentPosition(): Long = player.currentPosition.toLong()

    override fun getDuration(): Long = if (prepared) player.duration.toLong() else 0L

    @Suppress("DEPRECATION")
    override fun setAudioStreamType(streamType: Int) = player.setAudioStreamType(streamType)

    override fun setWakeMode(context: Context?, mode: Int) = player.setWakeMode(context, mode)

    override fun setKeepInBackground(keepInBackground: Boolean) = Unit

    override fun setSurface(surface: Surface?) = player.setSurface(surface)

    override fun setDisplay(holder: SurfaceHolder?) = player.setDisplay(holder)

    override fun setScreenOnWhilePlaying(screenOn: Boolean) = player.setScreenOnWhilePlaying(screenOn)

    override fun getVideoWidth(): Int = player.videoWidth

    override fun getVideoHeight(): Int = player.videoHeight

    /**
     * The sample aspect ratio is always reported as 1:1.
     */
    override fun getVideoSarNum(): Int = 1

    override fun getVideoSarDen(): Int = 1

    override fun setLogEnabled(enable: Boolean) = Unit

    /** True once prepared and until stopped, reset or released. */
    override fun isPlayable(): Boolean = prepared

    override fun getMediaInfo(): MediaInfo? = null

    override fun getTrackInfo(): Array<ITrackInfo>? = null

    override fun setOnPreparedListener(listener: IMediaPlayer.OnPreparedListener?) {
        player.setOnPreparedListener {
            prepared = true
            listener?.onPrepared(this)
        }
    }

    override fun setOnCompletionListener(listener: IMediaPlayer.OnCompletionListener?) {
        player.setOnCompletionListener { listener?.onCompletion(this) }
    }

    override fun setOnBufferingUpdateListener(listener: IMediaPlayer.OnBufferingUpdateListener?) {
        player.setOnBufferingUpdateListener { _, percent ->
            bufferPercent = percent
            listener?.onBufferingUpdate(this, percent)
        }
    }

    override fun setOnSeekCompleteListener(listener: IMediaPlayer.OnSeekCompleteListener?) {
        player.setOnSeekCompleteListener { listener?.onSeekComplete(this) }
    }

    override fun setOnErrorListener(listener: IMediaPlayer.OnErrorListener?) {
        // Without a listener this returns false, so MediaPlayer treats the error as unhandled and
        // goes on to call its completion callback.
        player.setOnErrorListener { _, what, extra -> listener?.onError(this, what, extra) ?: false }
    }

    override fun setOnInfoListener(listener: IMediaPlayer.OnInfoListener?) {
        // Likewise false when unset, marking the info as not handled.
        player.setOnInfoListener { _, what, extra -> listener?.onInfo(this, what, extra) ?: false }
    }
}
