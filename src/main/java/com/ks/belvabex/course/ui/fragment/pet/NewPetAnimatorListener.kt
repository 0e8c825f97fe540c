/*
 * Adapts an animator's start and end events to two plain callbacks; repeat and cancel events keep
 * the adapter's empty defaults.
 */
package com.ks.belvabex.course.ui.fragment.pet

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class NewPetAnimatorListener(
    private val start: () -> Unit, private val end: () -> Unit
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        end()
    }

    override fun onAnimationStart(animation: Animator) {
        start()
    }
}
