/*
 * Slides a view up from one own-height below its layout position over 400 ms, slowing near the
 * end.
 */
package animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

class SlideInFromBottomTransition : Transition {

    override fun createAnimators(view: View): Array<Animator> {
        // measuredHeight is read now, so an unmeasured view starts at 0 and does not move.
        val animator = ObjectAnimator.ofFloat(
            view, "translationY", view.measuredHeight.toFloat(), 0f
        ).apply {
            duration = 400
            interpolator = DecelerateInterpolator(1.3f)
        }
        return arrayOf(animator)
    }
}
