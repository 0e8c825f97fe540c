package com.ks.belvabex.course.ui.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.ks.component.ui.view.RoundLinearLayout

/**
 * Runs only when the reveal ends. If setting the radius throws, isMergeVideoExpanded stays unset
 * and the exception is only printed.
 */
class RevealAnimatorListener(private val layout: RoundLinearLayout, private val fragment: CourseMiddleBelbeVanFragment) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            try {
                layout.radius = 0f
                fragment.isMergeVideoExpanded = true
            }catch (e: Exception){
                e.printStackTrace()
            }
        }
    }
