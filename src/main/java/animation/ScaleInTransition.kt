/*
 * Returns two 300 ms decelerating animators that grow a view's scaleX and scaleY from a start
 * scale to full size. Playing them together keeps the growth uniform.
 */
package animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

/**
 * ScaleInTransition: 缩放入场（scaleX/scaleY 从 start -> 1.0）
 */
class ScaleInTransition @JvmOverloads constructor(
    private val startScale: Float = DEFAULT_START_SCALE
) : Transition {

    override fun createAnimators(view: View): Array<Animator> {
        // Both animators share duration, interpolator and start value, so scaleX and scaleY stay
        // equal throughout; with the default 0.5 the view grows from half size.
        val animatorX = ObjectAnimator.ofFloat(view, "scaleX", startScale, 1f).apply {
            duration = 300
            interpolator = DecelerateInterpolator()
        }
        val animatorY = ObjectAnimator.ofFloat(view, "scaleY", startScale, 1f).apply {
            duration = 300
            interpolator = DecelerateInterpolator()
        }
        return arrayOf(animatorX, animatorY)
    }

    companion object {
        const val DEFAULT_START_SCALE = 0.5f
    }
}
