package control

import app.event.Resume
import app.event.Start
import app.event.Next
import app.event.EmptyModelG
import app.event.SetSpeed
import app.event.FloatPairHolder
import app.event.RePlay
import app.event.SeekTo
import app.event.LongHolderC
import app.event.OwnerHolder
import app.event.Stop
import app.event.ModelBase
import app.event.Destroy
import app.event.Toggle
import eventbus.EventHub

/**
 * 播放事件控制器
 *
 * 负责分发播放事件到 Event Hub。
 */
class ActionController(sender: EventHub) {
    /**
     * Every send in this class goes through publishAction. Holders are created once and reused, so
     * each call overwrites the previous value. sender is never null here, since the constructor
     * takes a non-null EventHub.
     */
    @JvmField
    val sender: EventHub? = sender
    @JvmField
    var playAction: Next? = null
    @JvmField
    var pauseAction: Start? = null
    @JvmField
    var refreshAction: EmptyModelG? = null
    @JvmField
    var resetAction: Resume? = null
    @JvmField
    var seekAction: RePlay? = null
    @JvmField
    var positionAction: SeekTo? = null
    @JvmField
    var statusAction: Stop? = null
    @JvmField
    var volumeAction: SetSpeed? = null
    @JvmField
    var timeAction: LongHolderC? = null
    @JvmField
    var sizeAction: FloatPairHolder? = null
    @JvmField
    var tagAction: Destroy? = null
    @JvmField
    var flagAction: Toggle? = null


    fun prepare() {
        resetAction ?: Resume().also { resetAction = it }
        resetAction?.let { sendAction(it) }
    }

    /**
     * Sends the Start stored in the pauseAction field.
     */
    fun startNow() {
        pauseAction ?: Start().also { pauseAction = it }
        pauseAction?.let { sendAction(it) }
    }

    fun playNow() {
        playAction ?: Next().also { playAction = it }
        playAction?.let { sendAction(it) }
    }

    fun stopNow() {
        statusAction ?: Stop().also { statusAction = it }
        statusAction?.let { sendAction(it) }
    }

    /**
     * No check for negative progress here, unlike PlayerController.seekWithin.
     */
    fun setProgress(progress: Long) {
        seekAction ?: RePlay().also { seekAction = it }
        seekAction?.value = progress
        seekAction?.let { sendAction(it) }
    }
    fun seekTo(position: Long) {
        positionAction ?: SeekTo().also { positionAction = it }
        positionAction?.value = position
        positionAction?.let { sendAction(it) }
    }
    /**
     * Goes to setProgress (RePlay), not seekTo (SeekTo).
     */
    fun seekDelegate(position: Long) {
        setProgress(position)
    }

    fun setTag(tag: String) {
        tagAction ?: Destroy().also { tagAction = it }
        tagAction?.value = tag
        tagAction?.let { sendAction(it) }
    }

    /**
     * Sends tagAction without setting a value, so it carries whatever setTag stored last, or the
     * holder's initial value.
     */
    fun clearNow() {
        tagAction ?: Destroy().also { tagAction = it }
        tagAction?.let { sendAction(it) }
    }

    fun dispatchFlagA() {
        flagAction ?: Toggle().also { flagAction = it }
        flagAction?.value = Toggle.onValue
        flagAction?.let { sendAction(it) }
    }

    fun dispatchFlagB() {
        flagAction ?: Toggle().also { flagAction = it }
        flagAction?.value = Toggle.offValue
        flagAction?.let { sendAction(it) }
    }

    fun sendEvent(event: OwnerHolder) {
        sender?.sendBusiness(event)
    }

    fun setVolume(volume: Float) {
        // Same lazy creation as the also form used elsewhere. The holder is assigned only when the
        // field is null.
        volumeAction ?: run {
            volumeAction = SetSpeed()
        }
        volumeAction?.value = volume
        volumeAction?.let { sendAction(it) }
    }

    fun setOffset(left: Float, right: Float) {
        sizeAction ?: run {
            sizeAction = FloatPairHolder()
        }
        sizeAction?.first = left
        sizeAction?.second = right
        sizeAction?.let { sendAction(it) }
    }

    fun resetTime() {
        timeAction ?: LongHolderC().also { timeAction = it }
        timeAction?.value = 0
        timeAction?.let { sendAction(it) }
    }

    fun setTime(time: Long) {
        timeAction ?: LongHolderC().also { timeAction = it }
        timeAction?.value = time
        timeAction?.let { sendAction(it) }
    }

    fun refresh() {
        // 分配 EmptyModelG
        refreshAction ?: EmptyModelG().also { refreshAction = it }
        refreshAction?.let { sendAction(it) }
    }

    fun sendAction(action: ModelBase) {
        sender?.publishAction(action)
    }
}
