/*
 * Runs onEnd once the attached animation ends, which per Animator also happens after a cancel.
 */
package com.ks.belvabex.course.ui.fragment.pet

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class SingleCallbackAnimatorListener(private val onEnd: () -> Unit) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        onEnd.invoke()
    }
}
