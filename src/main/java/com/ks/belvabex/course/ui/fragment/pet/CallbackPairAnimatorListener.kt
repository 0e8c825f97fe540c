/*
 * Bridges an Animator's lifecycle to a pair of lambdas: onStart on start, onEnd on end, including
 * the end reported after a cancel. Repeats call neither lambda.
 */
package com.ks.belvabex.course.ui.fragment.pet

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class CallbackPairAnimatorListener(private val onStart: () -> Unit,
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
