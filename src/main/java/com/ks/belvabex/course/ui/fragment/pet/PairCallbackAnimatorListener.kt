/*
 * Turns an Animator's start and end callbacks into calls to two lambdas, each after the adapter's
 * empty default; a cancel is followed by onAnimationEnd, so onEnd runs then as well.
 */
package com.ks.belvabex.course.ui.fragment.pet

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class PairCallbackAnimatorListener(private val onStart: () -> Unit,
                                                       private val onEnd: () -> Unit) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        onEnd.invoke()
    }

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        onStart.invoke()
    }
}
