/*
 * Invokes onStart when the animation starts and onEnd when it ends, including the end that follows
 * a cancel; the adapter's empty defaults are not called first.
 */
package com.ks.belvabex.course.ui.fragment.pet

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class ParamCallbackAnimatorListener(
    private val onStart: () -> Unit,
    private val onEnd: () -> Unit
):AnimatorListenerAdapter() {
    override fun onAnimationStart(
        animation: Animator
    ) {
        onStart.invoke()
    }

    override fun onAnimationEnd(
        animation: Animator
    ) {
        onEnd.invoke()
    }
}
