/*
 * Shows an error overlay on a video player and decides, from network status and player events,
 * what its button does. state2 records why the overlay is up: retry after a negative network
 * status, resume after a command event, or finished when the status needs confirming. Hiding the
 * overlay always clears it to none. Each show or hide also sends a lock event through the host,
 * and the saved play position is where retry and resume seek back to.
 */
package app.view.click

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import app.audio.PointReporter
import app.course3.ModuleHost
import app.display.NetworkStatus
import app.event.DataEvent
import app.event.EventOwner
import app.event.PlayerEvent
import app.util.Logger
import com.ks.component.videoplayer.receiver.skin.BaseSkin
import com.ks.belvabex.course.R
import typeflags.LockEvent

class ExpandErrorSkin(
    context: Context,
    private val playState: ModuleHost.ErrorPromptState?
) : BaseSkin(context), EventOwner {
    private var retrying = false
    /**
     * Action codes held in state2. Resume and retry both seek back to position, while finished
     * resumes playback and marks the prompt confirmed.
     */
    private val stateNone = 0
    private val stateResume = -1
    private val stateFinished = 1
    private val stateRetry = 2
    private var stillPlayLayout: FrameLayout? = null
    private var state2: Int = stateNone
    private var visible = false
    private var position: Long = 0

    private fun onRetryClick(view: View) {
        handleStateAction()
        PointReporter.reportElementPoint(PointReporter.getPlayerName(this.retrying), "重试")
    }

    fun handleStateAction() {
        if (this.state2 == this.stateResume) {
            setErrorVisible(false)
            controller?.seekWithin(this.position)
        } else if (this.state2 == this.stateFinished) {
            // Once confirmed, later updateState calls with such a status take the confirmed branch
            // and hide the overlay instead of pausing again.
            this.playState?.confirmed = true
            setErrorVisible(false)
            controller?.resumeAction()
        } else if (this.state2 == this.stateRetry) {
            setErrorVisible(false)
            controller?.seekWithin(this.position)
        }
    }

    fun updateState(netState: Int) {
        // A negative status means retry, and 1 only hides an open overlay. Any other status pauses
        // and prompts until playState is confirmed, and a null playState always prompts.
        if (netState < 0) {
            this.state2 = this.stateRetry
            setErrorVisible(true)
        } else if (netState == 1) {
            if (this.visible) {
                setErrorVisible(false)
            }
        } else if (this.playState?.confirmed == true) {
            this.state2 = this.stateNone
            setErrorVisible(false)
        } else {
            this.state2 = this.stateFinished
            controller?.pauseAction()
            setErrorVisible(true)
        }
    }

    fun setErrorVisible(visible: Boolean) {
        this.visible = visible
        this.skinView.visibility = if (visible) View.VISIBLE else View.GONE
        // The lock event is only sent when state is available.
        val lockEvent = this.state?.let { LockEvent(visible, this, it) }
        if (lockEvent != null) {
            this.host?.sendBusiness(lockEvent)
        }
        if (!visible) {
            // Because of this reset, handleStateAction does nothing once the overlay is hidden,
            // until a new state is set.
            this.state2 = this.stateNone
        }
    }

    override fun createView(context: Context): View {
        return View.inflate(context, R.layout.course_expand_video_skin_error, null)
    }

    override fun onAttached() {
        this.stillPlayLayout = this.skinView.findViewById(R.id.btn_still_play)
        this.stillPlayLayout?.setOnClickListener { onRetryClick(it) }
        // Starts hidden, then shows at once if the current network status calls for it.
        setErrorVisible(false)
        updateState(NetworkStatus.getStatus(this.context))
    }

    override fun onStateChanged(event: PlayerEvent) {
        super.onStateChanged(event)
        when (event.mEventType) {
            // carries the current play position
            -1019 -> {
                this.position = event.position
                Logger.e("mCurrentPosition====" + this.position, "&&&&&&&&&&&")
            }

            -1001 -> {
                // Resets the saved position to 0 and re-checks the network, so a later retry seeks
                // to the start.
                this.position = 0L
                Logger.e("mCurrentPosition====" + this.position + "-------------", "&&&&&&&&&&&")
                updateState(NetworkStatus.getStatus(this.context))
            }

            else -> {}
        }
    }

    override fun onCommandEvent(event: DataEvent) {
        super.onCommandEvent(event)
        // Any command event switches the button to resume, even while the overlay is already
        // showing.
        this.state2 = this.stateResume
        if (!this.visible) {
            setErrorVisible(true)
        }
    }

    fun isRetrying(): Boolean {
        return retrying
    }

    fun getState2(): Int {
        return state2
    }

    fun getStillPlayLayout(): FrameLayout? {
        return stillPlayLayout
    }

    fun isErrorVisible(): Boolean {
        return visible
    }

    fun setRetrying(retrying: Boolean) {
        this.retrying = retrying
    }

    fun setState2(state2: Int) {
        this.state2 = state2
    }

    fun setStillPlayLayout(stillPlayLayout: FrameLayout?) {
        this.stillPlayLayout = stillPlayLayout
    }

}
