/*
 * Plays a sound asset through ShortVoiceUtil when the attached animation starts, so the sound
 * begins together with the animation rather than after it finishes.
 */
package com.ks.belvabex.course.ui.fragment.pet

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.util5.ShortVoiceUtil

class FullLevelSoundAnimatorListener: AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
    }

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        ShortVoiceUtil.playAsset("course_full_level_after.mp3")
    }
}
