/*
 * Serves the music player interface by passing every command and query straight to the wrapped
 * MusicService. It also fans the service's buffer, error and player events out to the registered
 * callbacks. The callback set is guarded by its own monitor. Delivery works on a copy, so
 * callbacks run without the lock held, and registration can go on at the same time. A callback
 * that throws during any delivery is removed and gets no later events.
 */
package com.ks.component.audio.ijkplayer

import com.ks.component.audio.IMusicInterface
import com.ks.component.videoplayer.IRemotePlayerCallback
import com.ks.component.videoplayer.entity.DataSource
import com.ks.component.videoplayer.event.RemoteBufferEvent
import com.ks.component.videoplayer.event.RemoteErrorEvent
import com.ks.component.videoplayer.event.RemotePlayerEvent
import com.ks.component.videoplayer.player.State

/**
 * MusicService's binder: runs the clients' commands on the service's player and hands the
 * player's events to every callback registered through registerCallback.
 */
class MusicStub(private val service: MusicService) : IMusicInterface.Stub() {

    /**
     * The linked set delivers in registration order. Registering an equal callback again keeps a
     * single entry.
     */
    private val callbacks = LinkedHashSet<IRemotePlayerCallback>()

    override fun registerCallback(callback: IRemotePlayerCallback?) {
        // A null callback is ignored rather than stored.
        callback ?: return
        synchronized(callbacks) { callbacks.add(callback) }
    }

    private fun each(action: (IRemotePlayerCallback) -> Unit) {
        // A copy is taken under the lock, so the loop below never iterates the live set while
        // other threads add to it or remove from it.
        val list = synchronized(callbacks) { callbacks.toList() }
        list.forEach {
            // Each callback is tried on its own. For example, with three callbacks where the
            // second throws, the first and third still get the event and the set shrinks to two.
            try {
                action(it)
            } catch (e: Exception) {
                synchronized(callbacks) { callbacks.remove(it) }
            }
        }
    }

    /**
     * Buffer, error and player events all go through each, so the same removal rule applies to
     * every event kind.
     */
    fun onBufferEvent(event: RemoteBufferEvent) = each { it.onBufferEvent(event) }

    fun onErrorEvent(event: RemoteErrorEvent) = each { it.onErrorEvent(event) }

    fun onPlayerEvent(event: RemotePlayerEvent) = each { it.onPlayerEvent(event) }

    override fun next(force: Boolean) = service.next(force)
    override fun pre(force: Boolean) = service.pre(force)
    override fun pause() = service.pause()
    override fun resume() = service.resume()
    override fun stop() = service.stop()
    override fun start() = service.start()
    /**
     * The service has no startAt of its own; startAt maps to its start overload that takes a
     * position.
     */
    override fun startAt(msc: Long) = service.start(msc)
    override fun rePlay(msc: Long) = service.rePlay(msc)
    override fun seekTo(msc: Long) = service.seekTo(msc)
    override fun playIndex(index: Int, msc: Long) = service.playIndex(index, msc)
    override fun reset() = service.reset()
    override fun destroy() = service.destroy()
    override fun requestAudioFocus() = service.requestAudioFocus()
    override fun abandonAudioFocus() = service.abandonAudioFocus()
    override fun setDataSource(dataSource: DataSource) = service.setDataSource(dataSource)
    override fun setDataSourseList(dataSourceList: List<DataSource>) = service.setDataSourseList(dataSourceList)
    override fun setOnLockSkip(lockSkip: Boolean) = service.setOnLockSkip(lockSkip)
    override fun setPlayMode(mode: Int) = service.setPlayMode(mode)
    override fun setSpeed(speed: Float) = service.setSpeed(speed)
    override fun setVolume(left: Float, right: Float) = service.setVolume(left, right)
    override fun getAudioSessionId(): Int = service.getAudioSessionId()
    override fun getBufferPercentage(): Int = service.getBufferPercentage()
    override fun getCurrIndex(): Int = service.getCurrIndex()
    override fun getCurrentPosition(): Long = service.getCurrentPosition()
    override fun getDataSourceList(): List<DataSource> = service.getDataSourceList()
    override fun getDuration(): Long = service.getDuration()
    override fun getPlayMode(): Int = service.getPlayMode()
    override fun getState(): State = service.getState()
    override fun isAbPlay(): Boolean = service.isAbPlay()
    override fun isPlaying(): Boolean = service.isPlaying()
}
