/*
 * Toggles a player skin's bottom bar and cast button around a fade. A showing fade makes them
 * visible as it starts. A hiding fade sets them gone only once it ends.
 */
package com.ks.belvabex.course.ui.view.expand

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

import app.util.setGone
import app.util.setVisible

class ControlsFadeListener(
    val show: Boolean,
    val mPlayerControllerSkin: ExpandPlayerControllerSkin
) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        if (show) {
            mPlayerControllerSkin.bottomLayout?.setVisible()
            // The cast button appears only in fullscreen, but a hide removes it in any mode.
            if (mPlayerControllerSkin.isFullscreen) {
                mPlayerControllerSkin.castButton?.setVisible()
            }
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        if (!show) {
            mPlayerControllerSkin.bottomLayout?.setGone()
            mPlayerControllerSkin.castButton?.setGone()
        }
    }
}
