/*
 * Wraps an EventHub and turns playback commands into event objects sent over it, mostly in pairs
 * of methods that reuse one holder field per command kind. The hub comes from one of three
 * constructors: passed in directly, read from a component's host, or taken from the video view's
 * player. When the player is missing, sender is left null and every send does nothing. Holders are
 * created on first use, so methods can be called in any order, and the two methods of a pair share
 * a field, so the instance carries whatever value either one wrote last. Only setResolution builds
 * a fresh object per call, and the Factory companion builds an ActionController, not a
 * PlayerController.
 */
package control

import app.component.BaseComponent
import app.event.Resume
import app.event.Pause
import app.event.Start
import app.event.Pre
import app.event.Next
import app.event.EmptyModelG
import app.event.SetSpeed
import app.event.FloatPairHolder
import app.event.RePlay
import app.event.SeekTo
import app.event.LongHolderC
import app.event.ModelHolder
import app.event.OwnerHolder
import app.event.ModelBase
import app.event.Destroy
import app.event.Toggle
import app.player4.ResolutionInfo
import com.ks.component.videoplayer.view.KSVideoView
import eventbus.EventBus
import eventbus.EventHub

/**
 * Each method creates its holder once and resends that same instance, so a later call overwrites
 * the value carried by an earlier one. Paired methods differ only in routing: sendAction versus
 * publishAction, which posts through the hub's publishAction to the global bus.
 */
class PlayerController {
    @JvmField
    var nextAction: Next? = null
    @JvmField
    var pauseAction: Pause? = null
    /**
     * Holds the EmptyModelG shared by prepare and refresh.
     */
    @JvmField
    var stopAction: EmptyModelG? = null
    @JvmField
    var resumeAction: Resume? = null
    @JvmField
    var seekAction: RePlay? = null
    @JvmField
    var positionAction: SeekTo? = null
    @JvmField
    var startAction: Start? = null
    @JvmField
    var flagAction: Toggle? = null
    @JvmField
    var speedAction: SetSpeed? = null
    @JvmField
    var sizeAction: FloatPairHolder? = null
    @JvmField
    var timeAction: LongHolderC? = null
    @JvmField
    var destroyAction: Destroy? = null
    @JvmField
    var previousAction: Pre? = null
    @JvmField
    val sender: EventHub?

    constructor(sender: EventHub) {
        this.sender = sender
    }

    /** 便捷构造函数 */
    constructor(receiver: BaseComponent) {
        sender = receiver.host
    }

    constructor(ksVideoView: KSVideoView) {
        sender = ksVideoView.ksPlayer?.eventSender
    }

    fun prepare() {
        stopAction ?: EmptyModelG().also { stopAction = it }
        // The !! cannot fail here, because the line above stores a new EmptyModelG whenever the
        // field is null; prepare sends it by sendAction and refresh by publishAction.
        sendAction(stopAction!!)
    }

    fun refresh() {
        stopAction ?: EmptyModelG().also { stopAction = it }
        publishAction(stopAction!!)
    }

    fun resumeAction() {
        resumeAction ?: Resume().also { resumeAction = it }
        resumeAction?.let { sendAction(it) }
    }

    fun resumeNow() {
        resumeAction ?: Resume().also { resumeAction = it }
        resumeAction?.let { publishAction(it) }
    }

    fun nextAction() {
        nextAction ?: Next().also { nextAction = it }
        nextAction?.let { sendAction(it) }
    }
    fun nextNow() {
        nextAction ?: Next().also { nextAction = it }
        nextAction?.let { publishAction(it) }
    }
    fun startAction() {
        startAction ?: Start().also { startAction = it }
        startAction?.let { sendAction(it) }
    }
    fun startNow() {
        startAction ?: Start().also { startAction = it }
        startAction?.let { publishAction(it) }
    }
    fun pauseAction() {
        pauseAction ?: Pause().also { pauseAction = it }
        pauseAction?.let { sendAction(it) }
    }
    fun pauseNow() {
        pauseAction ?: Pause().also { pauseAction = it }
        pauseAction?.let { publishAction(it) }
    }
    /**
     * Sends previousAction (Pre), on which PlayerController2 plays the previous item.
     */
    fun previousAction() {
        previousAction ?: Pre().also { previousAction = it }
        previousAction?.let { sendAction(it) }
    }
    fun previousNow() {
        previousAction ?: Pre().also { previousAction = it }
        previousAction?.let { publishAction(it) }
    }

    fun destroyAction() {
        destroyAction ?: Destroy().also { destroyAction = it }
        destroyAction?.let { sendAction(it) }
    }
    fun destroyNow() {
        destroyAction ?: Destroy().also { destroyAction = it }
        destroyAction?.let { publishAction(it) }
    }
    fun seekWithin(
        position: Long
    ) {
        // Negative positions are dropped without sending anything, and seekDelegate inherits this,
        // while seekNow publishes any value, including negatives.
        if (position >= 0) {
            seekAction ?: RePlay().also { seekAction = it }
            seekAction?.value = position
            seekAction?.let { sendAction(it) }
        }
    }
    fun seekNow(position: Long) {
        seekAction ?: RePlay().also { seekAction = it }
       // Writes the same RePlay that seekWithin uses, so both methods leave their last position in
       // one shared object.
       seekAction?.value = position
        seekAction?.let { publishAction(it) }
    }
    fun seekDelegate(position: Long) {
        seekWithin(position)
    }
    /**
     * Uses SeekTo, a different holder from the RePlay used by seekWithin.
     */
    fun seekSilently(position: Long) {
        positionAction ?: SeekTo().also { positionAction = it }
        positionAction?.value = position
        positionAction?.let { sendAction(it) }
    }
    /**
     * Publishes the same SeekTo holder that seekSilently sends, without the non-negative check
     * that seekWithin applies.
     */
    fun seekTo(position: Long) {
        positionAction ?: SeekTo().also { positionAction = it }
        positionAction?.value = position
        positionAction?.let { publishAction(it) }
    }

    /**
     * Speed and offset have only a sendAction version here; ActionController offers their
     * publishAction counterparts.
     */
    fun setSpeed(speed: Float) {
        speedAction ?: SetSpeed().also { speedAction = it }
        speedAction?.value = speed
        speedAction?.let { sendAction(it) }
    }

    fun setOffset(first: Float, second: Float) {
        sizeAction ?: FloatPairHolder().also { sizeAction = it }
        // Both halves are written before sending, so the one FloatPairHolder goes out carrying the
        // pair from this call.
        sizeAction?.first = first
        sizeAction?.second = second
        sizeAction?.let { sendAction(it) }
    }

    fun resetTime() {
        timeAction ?: LongHolderC().also { timeAction = it }
        // resetTime and clearTime both write 0 into the same LongHolderC that setTime and
        // setTimeValue use; the two differ only in route.
        timeAction?.value = 0
        timeAction?.let { sendAction(it) }
    }
    fun clearTime() {
        timeAction ?: LongHolderC().also { timeAction = it }
        timeAction?.value = 0
        timeAction?.let { publishAction(it) }
    }

    fun setTime(time: Long) {
        timeAction ?: LongHolderC().also { timeAction = it }
        timeAction?.value = time
        timeAction?.let { sendAction(it) }
    }

    fun setTimeValue(time: Long) {
        timeAction ?: LongHolderC().also { timeAction = it }
        timeAction?.value = time
        timeAction?.let { publishAction(it) }
    }

    fun abandonAudioFocus() {
        flagAction ?: Toggle().also { flagAction = it }
        // The abandon pair sends the on value (the player abandons audio focus on it), the request pair
        // the off value (it requests focus). The plain ones use sendAction, the Now ones publishAction.
        flagAction?.value = Toggle.onValue
        flagAction?.let { sendAction(it) }
    }

    fun abandonAudioFocusNow() {
        flagAction ?: Toggle().also { flagAction = it }
        flagAction?.value = Toggle.onValue
        flagAction?.let { publishAction(it) }
    }
    fun requestAudioFocusNow() {
        flagAction ?: Toggle().also { flagAction = it }
        flagAction?.value = Toggle.offValue
        flagAction?.let { publishAction(it) }
    }

    fun requestAudioFocus() {
        flagAction ?: Toggle().also { flagAction = it }
        flagAction?.value = Toggle.offValue
        flagAction?.let { sendAction(it) }
    }

    fun setResolution(resolution: ResolutionInfo) {
        // A new ModelHolder is made on each call, unlike the other commands, so each resolution
        // event is its own object and a later call never overwrites it.
        val model = ModelHolder()
        model.value = resolution
        sendAction(model)
    }

    fun sendAction(action: ModelBase) {
        sender?.sendAction(action)
    }

    fun publishAction(action: ModelBase) {
        sender?.publishAction(action)
    }

    /**
     * Business events go through sendBusiness, separate from both action routes.
     */
    fun sendEvent(event: OwnerHolder) {
        sender?.sendBusiness(event)
    }

    /**
     * 伴生对象 - 用于构造 [ActionController] 实例
     */
    companion object Factory {
        /**
         * Returns an ActionController, not a PlayerController, wired to a new EventHub whose seven
         * arguments are each the result of EventBus.getInstance().
         */
        fun build(): ActionController {
            val bus = EventHub(
                EventBus.getInstance(),
                EventBus.getInstance(),
                EventBus.getInstance(),
                EventBus.getInstance(),
                EventBus.getInstance(),
                EventBus.getInstance(),
                EventBus.getInstance()
            )
            return ActionController(bus)
        }
    }
}
