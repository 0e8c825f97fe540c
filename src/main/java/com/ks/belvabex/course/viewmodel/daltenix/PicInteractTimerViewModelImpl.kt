/*
 * Works through a list of interaction states one after another, waiting each one's delayDuration
 * on a lazily created TimerVMImpl before reporting it to timeIntervalOver. onResume starts the
 * wait for the current item, and onPause cancels the countdown. advanceInteract moves currentIndex
 * forward until the list runs out.
 */
package com.ks.belvabex.course.viewmodel.daltenix

import app.daltenix.PageLifecycle
import com.ks.frame.mvvm.BaseViewModel
import com.ks.belvabex.base.utils.timer.TimerVMImpl

class PicInteractTimerViewModelImpl(private val interactUnShows:List<InteractActionState>, val timeIntervalOver:(InteractActionState?)->Unit) : BaseViewModel(),PageLifecycle {

    private val timerVMLazy = lazy{ TimerVMImpl() }
    private val timerVM get() = timerVMLazy.value
    /**
     * Null for an empty list, so onResume then does nothing.
     */
    var currentInteract:InteractActionState? = interactUnShows.firstOrNull()
    var currentIndex = 0

    private fun doRePlayTimer(){
        onResume()
    }

    override fun onResume(){
        currentInteract?.let { interact ->
            val delayDuration = interact.delayDuration
            // A delay of 0 or less reports the item at once. For delays [0, 3], the first item is
            // reported immediately and the second after the countdown of 3.
            if (delayDuration > 0) {
                timerVM.countDown(delayDuration){ advanceInteract() }
            } else {
                advanceInteract()
            }
        }
    }

    override fun onPause(){
        timerVM.cancelCountDown()
    }

    // Stops the timer, reports the current interaction and starts timing the next one
    private fun advanceInteract(){
        onPause()
        timeIntervalOver(currentInteract)
        currentIndex++
        currentInteract = interactUnShows.getOrNull(currentIndex)
        // Past the last item currentInteract stays null, so later onResume calls do nothing.
        if (currentInteract != null) {
            onResume()
        }
    }

}
