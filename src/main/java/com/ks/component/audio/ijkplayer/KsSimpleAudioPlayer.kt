/*
 * Wraps a PlayerController2 for audio playback and forwards each control and query call to it. The
 * constructor picks the kernel, then exposes the controller's event sender and event bus so
 * callers can post and subscribe. Every forward uses a safe call, so when the controller is null,
 * getters return fallbacks: 0, -1, false or an empty list. The class itself never sets the
 * controller back to null.
 */
package com.ks.component.audio.ijkplayer

import app.video.provider.VideoProvider
import com.ks.component.videoplayer.entity.DataSource
import eventbus.EventHub
import eventbus.SubscriptionManager
import player.PlayerController2
import player.PlanConfig

class KsSimpleAudioPlayer(kernelID: Int) {

    var ksPlayer: PlayerController2? = null
    val mEventSender: EventHub
    val mEventSubscriber: SubscriptionManager

    init {
        // Fall back to the default kernel when the requested one is not valid
        val player = if (PlanConfig.isValidKernel(kernelID)) PlayerController2(kernelID)
        else PlayerController2()
        ksPlayer = player
        // The !! throws if the controller has no sender or bus, so construction fails instead of
        // leaving these non-null fields unset.
        mEventSender = player.eventSender!!
        mEventSubscriber = ksPlayer?.eventBus!!
    }

    fun setPlayMode(mode: Int) {
        ksPlayer?.setPlayMode(mode)
    }

    fun setSpeed(speed: Float) {
        ksPlayer?.setSpeed(speed)
    }

    fun requestAudioFocus() {
        ksPlayer?.requestAudioFocus()
    }

    fun abandonAudioFocus() {
        ksPlayer?.abandonAudioFocus()
    }

    fun isInPlaybackState(): Boolean {
        val currentState = state
        // With no controller, state is 0, which is in the excluded set, so this returns false.
        return !(currentState == -2 || currentState == -1 || currentState == 0 || currentState == 1 || currentState == 5
                )
    }

    fun setDataSourseList(dataSource: List<DataSource>) {
        ksPlayer?.setDataSourseList(dataSource)
    }

    val dataSourceList: List<DataSource>
        get() = ksPlayer?.dataSourceList ?: listOf()

    fun setDataSource(dataSource: DataSource) {
        ksPlayer?.setDataSource(dataSource)
    }

    fun isAbPlay(): Boolean {
        return ksPlayer?.isAbPlay ?: false
    }

    fun setDataProvider(dataProvider: VideoProvider?) {
        // A null provider is dropped here and never reaches the controller.
        if (dataProvider != null)
            ksPlayer?.setDataProvider(dataProvider)
    }

    fun getPlayMode(): Int {
        return ksPlayer?.playMode ?: 0
    }

    /**
     * Returns -1 with no controller, which no valid list index can equal.
     */
    val currIndex: Int
        get() = ksPlayer?.currIndex ?: -1

    val currentPosition: Long
        get() = ksPlayer?.currentPosition ?: 0L

    val duration: Long
        get() = ksPlayer?.duration ?: 0L

    val bufferPercentage: Int
        get() = ksPlayer?.bufferPercentage ?: 0

    /**
     * Reads the numeric type from the controller's State object, or 0 if the controller or its
     * state is null.
     */
    val state: Int
        get() = ksPlayer?.state?.mStateType ?: 0


    fun setVolume(left: Float, right: Float) {
        ksPlayer?.setVolume(left, right)

    }

    fun isPlaying(): Boolean {
        return ksPlayer?.isPlaying ?: false
    }

    fun resume() {
        ksPlayer?.resume()
    }

    fun stop() {
        ksPlayer?.stop()
    }

    fun pause() {
        ksPlayer?.pause()
    }

    fun next(force: Boolean) {
        ksPlayer?.next(force)
    }

    fun pre(force: Boolean) {
        ksPlayer?.pre(force)
    }

    fun start() {
        ksPlayer?.start()
    }

    fun start(msc: Long) {
        ksPlayer?.start(msc)
    }

    fun playIndex(index: Int, msc: Long) {
        ksPlayer?.playIndex(index, msc)
    }

    fun seekTo(msc: Long) {
        ksPlayer?.seekTo(msc)
    }

    fun rePlay(msc: Long) {
        ksPlayer?.rePlay(msc)
    }

    fun setOnLockSkip(lock: Boolean) {
        ksPlayer?.setOnLockSkip(lock)
    }

    fun destroy() {
        ksPlayer?.destroy()
    }

    val isKernelLinkRemote: Boolean
        get() = ksPlayer?.isKernelLinkRemote ?: false

    val audioSessionId: Int
        get() = ksPlayer?.audioSessionId ?: 0

    /**
     * Returns the result of the controller's changePlan, or false with no controller.
     */
    fun switchDecoder(decoderPlanId: Int): Boolean {
        return ksPlayer?.changePlan(decoderPlanId) ?: false

    }

    /**
     * Does the same as setPlayMode: both names call the controller's setPlayMode.
     */
    fun setPlayerMode(mode: Int) {
        ksPlayer?.setPlayMode(mode)

    }

    fun reset() {
        ksPlayer?.reset()
    }

    fun resetListener() {
        ksPlayer?.resetListener()
    }

    /**
     * Stops before destroying, and the controller reference is kept afterward.
     */
    fun stopAndDestroy() {
        ksPlayer?.stop()
        ksPlayer?.destroy()
    }


}
