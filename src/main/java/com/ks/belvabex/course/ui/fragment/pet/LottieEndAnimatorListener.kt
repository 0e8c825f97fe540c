/*
 * Runs onStart on animation start; on end it runs onEnd first, then makes the fragment's
 * lottieUpgrade view invisible, which keeps its layout space.
 */
package com.ks.belvabex.course.ui.fragment.pet

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.util.setInvisible

class LottieEndAnimatorListener(private val onStart: () -> Unit,
                                private val onEnd: () -> Unit,
                                private val fragment: UpgradePetFragment
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(
        animation: Animator
    ) {
        onEnd.invoke()
        // With a null binding the hide is skipped, but onEnd has still run.
        fragment.binding?.lottieUpgrade?.setInvisible()
    }

    override fun onAnimationStart(
        animation: Animator
    ) {
        onStart.invoke()
    }
}
