/*
 * Manual play mode: a 3-count countdown starts when a book is selected or the page reaches its
 * ended state. When the countdown finishes, it runs the action given to runWhenReady. Playing,
 * handled actions, refresh, release and strategy changes cancel it.
 */
package app.daltenix

import com.ks.belvabex.base.utils.timer.TimerVMImpl
import com.ks.belvabex.course.model.bean.PicBooksInside
import com.ks.belvabex.course.viewmodel.daltenix.InteractActionState
import com.ks.belvabex.course.viewmodel.daltenix.PlayState
import com.ks.belvabex.course.viewmodel.daltenix.PlayStrategyBase

class ManualPlayStrategy : PlayStrategyBase() {
    private var onTimerFinished: (() -> Unit)? = null
    private fun fireCallback() { onTimerFinished?.invoke() }

    /**
     * Created on the first start or stop of the timer.
     */
    private val timerVm: TimerVMImpl by lazy { createTimerVm() }
    private fun createTimerVm() = TimerVMImpl()

    private fun startTimer() {
        // The action is read only when the count ends, so a later runWhenReady still takes effect;
        // if no action is set, nothing runs.
        timerVm.countDown(3) { fireCallback() }
    }

    private fun stopTimer() { timerVm.cancelCountDown() }

    override fun handleAction(interactActionState: InteractActionState) { stopTimer() }

    override fun runWhenReady(action: () -> Unit) { onTimerFinished = action }

    override fun selectBook(inside: PicBooksInside?) {
        startTimer()
    }

    override fun bindPage(playState: PlayState) {
        super.bindPage(playState)
        // Playing cancels a running countdown; other states leave it unchanged.
        when (playState) {
            is PlayState.EndedState -> startTimer()
            is PlayState.PlayingState -> stopTimer()
            else -> {}
        }
    }

    override fun getTitle() = "手动模式"

    override fun release() { stopTimer() }

    override fun refresh() { stopTimer() }

    override fun onChangeStrategy(b: Boolean) {
        stopTimer()
    }

}
