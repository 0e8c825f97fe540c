/*
 * Hosts a player view as two stacked full-size layers: a black render layer for the video view,
 * with a skin layer on top. It turns touch gestures into motion events sent through the EventHub.
 * Components of the assigned ComponentManager are bound to the current sender and subscriber, and
 * BaseSkin ones are added to the skin layer, so components bound before bindPlayer receive null
 * ones. Player state changes are relayed to the manager, and single taps are delayed so that a
 * following touch-down can cancel them.
 */
package com.ks.component.videoplayer.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import com.ks.component.videoplayer.player.IdleState
import com.ks.component.videoplayer.receiver.skin.BaseSkin
import com.ks.component.videoplayer.receiver.skin.DefaultLayerSkinContainer
import app.component.Component
import app.component.ComponentManager
import eventbus.EventHub
import eventbus.SubscriptionManager
import app.gesture.GestureCallbacks
import app.gesture.GestureHelper
import app.gesture.GestureListener
import player.PlayerController2
import player.view.SkinHost

class ContainerComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(
    context,
    attrs,
    defStyleAttr
), GestureCallbacks {
    /**
     * Runs setGroup when the value changes or the field is still null. The old manager is detached
     * only when a non-null replacement arrives; assigning null just drops the reference.
     */
    var mReceiverGroup: ComponentManager? = null
        set(value) {
            if (field != value || field == null) {
                if (value != null) field?.detach()
                field = value
                setGroup(value)
            }
        }

    private fun setGroup(receiverGroup: ComponentManager?) {
        if (receiverGroup == null) return
        clearSkin()
        // The new manager is detached, attached to this view, and each of its components is bound,
        // so its skins replace the ones just cleared.
        mReceiverGroup?.also {
            it.detach()
            it.attach(this)
            it.forEachComponent({
                bindReceiver(it)
            })
        }
    }

    private lateinit var mSkinContainer: SkinHost
    private lateinit var mRenderContainer: FrameLayout
    private lateinit var mTouchHelper: GestureHelper
    var subscriber: SubscriptionManager? = null
    var sender: EventHub? = null
    private var mPlayer: PlayerController2? = null
    val MSG_SINGLE_TAP = 100

    // 解决和双击的冲突
    val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        // Runs 300 ms after a single tap unless onDown removed it first. It sends the copied event
        // as type -4011 with the player state, or IdleState when there is no player.
        override fun handleMessage(msg: Message) {
            val event = msg.obj as MotionEvent
            val touchEvent = sender?.obtain()?.also {
                it.mEventType = -4011
                it.lastEvent = event
                it.eventOwner = it
                it.mState = mPlayer?.state ?: IdleState()
            }
            sender?.sendMotion(touchEvent!!)
        }
    }

    /**
     * Shared by the tap, down and long-press callbacks; nothing is sent when there is no sender or
     * obtain yields null.
     */
    private fun MotionEvent?.sendGesture(container: ContainerComponent, eventCode: Int) {
        sender?.obtain()?.let {
            it.mEventType = eventCode
            it.lastEvent = this
            it.eventOwner = it
            it.mState = container.mPlayer?.state ?: IdleState()
            sender?.sendMotion(it)
        }
    }

    /**
     * The render layer is added before the skin layer, so FrameLayout draws skins over the video.
     */
    init {
        initRenderContainer()
        initTouchHelper(context)
        initSkinContainer()
    }

    private fun getSkinContainer(): SkinHost {
        return DefaultLayerSkinContainer(context)
    }

    fun initTouchHelper(context: Context?) {
        mTouchHelper = GestureHelper(context, GestureListener(this))
        setGestureEnable(true)
    }

    fun initSkinContainer() {
        mSkinContainer = getSkinContainer()
        addView(mSkinContainer.getSkinContainer(), ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun initRenderContainer() {
        mRenderContainer = FrameLayout(context).apply {
            setBackgroundColor(0xFF000000.toInt())
            this@ContainerComponent.addView(
                    this,
                    ViewGroup.LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.MATCH_PARENT
                    )
            )
        }
    }

    /**
     * Non-skin components are only bound to the event channels and get no view slot.
     */
    fun bindReceiver(component: Component) {
        component.bind(sender, subscriber)
        if (component is BaseSkin) {
            mSkinContainer.addSkin(component)
        }
    }

    // 清除Controller
    fun clearReceivers() {
        // Unlike clearSkin, this also removes the video view from the render layer.
        mReceiverGroup?.detach()
        mRenderContainer.removeAllViews()
        mSkinContainer.clearSkins()
    }

    fun unbindReceiver(component: Component) {
        if (component is BaseSkin) {
            mSkinContainer.removeSkin(component)
        }
    }

    fun bindPlayer(sender: EventHub?, subscriber: SubscriptionManager?, ksPlayer: PlayerController2?) {
        this.sender = sender
        this.subscriber = subscriber
        mPlayer = ksPlayer
        // Each event's state goes to whichever manager is assigned when the event arrives, not the
        // one present at bind time.
        ksPlayer?.eventBus?.subscribePlayerEvent {
            mReceiverGroup?.dispatchState(it.state)
        }
    }

    fun clearSkin() {
        mSkinContainer.clearSkins()
    }

    fun clearRenderView() {
        mRenderContainer.removeAllViews()
    }

    /**
     * Every touch goes to GestureHelper, which calls back the gesture overrides below.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return mTouchHelper.onTouchEvent(event)
    }


    /**
     * 设置手势控制
     * */
    fun setGestureEnable(enable: Boolean) {
        mTouchHelper.setScrollEnabled(enable)
    }

    /**
     * 设置手势滑动
     * */
    fun setGestureScrollEnable(enable: Boolean) {
        mTouchHelper.setScrollEnabled(enable)
    }

    /**
     * 设置播放器位置的背景颜色
     *
     * @param color 16进制颜色值
     */
    fun setPlayerBackgroundColor(@ColorInt color: Int) {
        mRenderContainer.setBackgroundColor(color)
    }

    /**
     * Replaces any previous video view with one centred at its own size; null just empties the
     * layer.
     */
    fun setRenderView(renderView: View?) {
        clearRenderView()
        if (renderView != null) {
            mRenderContainer.addView(renderView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER
            })
        }
    }

    override fun onDoubleTap(e: MotionEvent?) {
        e.sendGesture(this, -4013)
    }

    override fun onDown(e: MotionEvent?) {
        // Cancels a pending single tap. For example, on a double tap the first up queues -4011 for
        // 300 ms; the second down at 200 ms removes it, and then onDoubleTap sends -4013 instead.
        mHandler.removeMessages(MSG_SINGLE_TAP)
        e.sendGesture(this, -4012)
    }

    override fun onLongPress(e: MotionEvent?) {
        e.sendGesture(this, -4015)
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float) {
        // The scroll distances are stored in startX and startY, next to both the start and current
        // events.
        sender?.obtain(true)?.let {
            it.mEventType = -4014
            it.eventOwner = it
            it.downEvent = e1
            it.upEvent = e2
            it.startX = distanceX
            it.startY = distanceY
            it.mState = mPlayer?.state ?: IdleState()
            sender?.sendMotion(it)
        }
    }

    override fun onSingleTapUp(e: MotionEvent?) {
        // Null events are ignored, so no tap message is queued.
        e?.let {
            val message = Message.obtain()
            message.what = MSG_SINGLE_TAP
            message.obj = MotionEvent.obtain(e)
            // A copy of the MotionEvent is held until the delayed message runs.
            mHandler.sendMessageDelayed(message, 300)
        }
    }

    override fun onUp() {
        sender?.obtain()?.let {
            // Sent with no MotionEvent attached, only the type and player state.
            it.mEventType = -4000
            it.eventOwner = it
            it.mState = mPlayer?.state ?: IdleState()
            sender?.sendMotion(it)
        }
    }
}
