/*
 * Calls onStart at animation start and onEnd at animation end, each after the adapter's empty
 * defaults; onEnd also runs for a cancelled animation, since end follows cancel.
 */
package com.ks.belvabex.course.ui.fragment.pet

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class TwoCallbackAnimatorListener(
    private val onStart: () -> Unit, private val onEnd: () -> Unit
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        onEnd.invoke()
    }

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        onStart.invoke()
    }
}
