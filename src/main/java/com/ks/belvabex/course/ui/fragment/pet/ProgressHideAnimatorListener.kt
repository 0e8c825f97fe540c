/*
 * When the attached animation ends, runs onEnd and then makes the fragment's llProgress view
 * invisible; a null binding skips the hide.
 */
package com.ks.belvabex.course.ui.fragment.pet

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.util.setInvisible

class ProgressHideAnimatorListener(private val onEnd: () -> Unit,
                                   private val fragment: UpgradePetFragment
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(
        animation: Animator
    ) {
        super.onAnimationEnd(animation)
        onEnd.invoke()

        fragment.binding?.llProgress?.setInvisible()
    }
}
