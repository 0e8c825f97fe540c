/*
 * Forwards an Animator's start and end events to two caller-supplied lambdas, so an animation can
 * be wired to actions without subclassing; a cancelled animation also reaches onEnd, because
 * Animator reports end after cancel.
 */
package com.ks.belvabex.course.ui.fragment.pet

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AnimatorStartEndListener(private val onStart: () -> Unit,
                               private val onEnd: () -> Unit
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(
        animation: Animator
    ) {
        super.onAnimationEnd(animation)
        onEnd.invoke()
    }

    override fun onAnimationStart(
        animation: Animator
    ) {
        super.onAnimationStart(animation)
        onStart.invoke()
    }
}
