/*
 * Slides a view in from the left, starting one root-view width to the left of its layout position
 * and easing into place over 400 ms.
 */
package animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

class SlideInFromLeftTransition : Transition {

    override fun createAnimators(view: View): Array<Animator> {
        // A root width of 0 before layout gives no movement.
        val rootView = view.rootView
        val animator = ObjectAnimator.ofFloat(
            view, "translationX", -rootView.width.toFloat(), 0f
        ).apply {
            duration = 400
            interpolator = DecelerateInterpolator(1.8f)
        }
        return arrayOf(animator)
    }
}
