/*
 * Turns playback commands into event objects and hands them to an EventHub, through its
 * publishAction route for every command and through sendBusiness for sendEvent. Each command
 * creates its holder in a field when the field is empty, writes the new argument into it and
 * publishes that same instance, so repeated calls reuse one object per kind. Several methods share
 * a field: timeAction is used by resetTime and setTime, flagAction by both audio focus methods,
 * and destroyAction by both destroyNow overloads. No call order is required, because every method
 * creates its holder when it is missing.
 */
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
    @JvmField
    val sender: EventHub? = sender
    /**
     * Holder fields are public mutable vars, so assigning one from outside replaces the instance
     * that the matching method then reuses instead of creating its own.
     */
    @JvmField
    var nextAction: Next? = null
    @JvmField
    var startAction: Start? = null
    @JvmField
    var refreshAction: EmptyModelG? = null
    @JvmField
    var resumeAction: Resume? = null
    @JvmField
    var seekAction: RePlay? = null
    @JvmField
    var positionAction: SeekTo? = null
    @JvmField
    var stopAction: Stop? = null
    @JvmField
    var speedAction: SetSpeed? = null
    @JvmField
    var timeAction: LongHolderC? = null
    @JvmField
    var sizeAction: FloatPairHolder? = null
    @JvmField
    var destroyAction: Destroy? = null
    @JvmField
    var flagAction: Toggle? = null


    fun resumeNow() {
        // The elvis result is discarded; the expression only stores a new Resume when the field is
        // empty, so the let below then sees a non-null value.
        resumeAction ?: Resume().also { resumeAction = it }
        resumeAction?.let { publishAction(it) }
    }

    /**
     * Sends the Start stored in the startAction field.
     */
    fun startNow() {
        startAction ?: Start().also { startAction = it }
        startAction?.let { publishAction(it) }
    }

    fun nextNow() {
        nextAction ?: Next().also { nextAction = it }
        nextAction?.let { publishAction(it) }
    }

    fun stopNow() {
        stopAction ?: Stop().also { stopAction = it }
        stopAction?.let { publishAction(it) }
    }

    fun setProgress(progress: Long) {
        seekAction ?: RePlay().also { seekAction = it }
        // The value is written before publishing, so receivers of the shared RePlay see this
        // call's progress; a later setProgress or seekDelegate call overwrites the same object.
        seekAction?.value = progress
        seekAction?.let { publishAction(it) }
    }
    fun seekTo(position: Long) {
        positionAction ?: SeekTo().also { positionAction = it }
        positionAction?.value = position
        positionAction?.let { publishAction(it) }
    }
    /**
     * Goes to setProgress (RePlay), not seekTo (SeekTo).
     */
    fun seekDelegate(position: Long) {
        setProgress(position)
    }

    fun destroyNow(tag: String) {
        destroyAction ?: Destroy().also { destroyAction = it }
        destroyAction?.value = tag
        destroyAction?.let { publishAction(it) }
    }

    /**
     * Sends destroyAction without setting a value, so it carries the tag destroyNow(tag) stored
     * last, or the holder's initial value.
     */
    fun destroyNow() {
        destroyAction ?: Destroy().also { destroyAction = it }
        destroyAction?.let { publishAction(it) }
    }

    fun abandonAudioFocusNow() {
        flagAction ?: Toggle().also { flagAction = it }
        // abandonAudioFocusNow and requestAudioFocusNow share flagAction and differ only in
        // writing Toggle.onValue or Toggle.offValue before publishing.
        flagAction?.value = Toggle.onValue
        flagAction?.let { publishAction(it) }
    }

    fun requestAudioFocusNow() {
        flagAction ?: Toggle().also { flagAction = it }
        flagAction?.value = Toggle.offValue
        flagAction?.let { publishAction(it) }
    }

    fun sendEvent(event: OwnerHolder) {
        sender?.sendBusiness(event)
    }

    fun setSpeed(speed: Float) {
        // Same lazy creation as in the other methods, written with run instead of also; the
        // block's result is discarded.
        speedAction ?: run {
            speedAction = SetSpeed()
        }
        speedAction?.value = speed
        speedAction?.let { publishAction(it) }
    }

    fun setOffset(left: Float, right: Float) {
        sizeAction ?: run {
            sizeAction = FloatPairHolder()
        }
        sizeAction?.first = left
        sizeAction?.second = right
        sizeAction?.let { publishAction(it) }
    }

    fun resetTime() {
        timeAction ?: LongHolderC().also { timeAction = it }
        // Same effect as setTime(0): both write into the one shared LongHolderC.
        timeAction?.value = 0
        timeAction?.let { publishAction(it) }
    }

    fun setTime(time: Long) {
        timeAction ?: LongHolderC().also { timeAction = it }
        timeAction?.value = time
        timeAction?.let { publishAction(it) }
    }

    fun refresh() {
        // 分配 EmptyModelG
        refreshAction ?: EmptyModelG().also { refreshAction = it }
        refreshAction?.let { publishAction(it) }
    }

    /**
     * Every command in this class goes through this method; none uses the hub's sendAction route
     * that PlayerController also offers.
     */
    fun publishAction(action: ModelBase) {
        sender?.publishAction(action)
    }
}
