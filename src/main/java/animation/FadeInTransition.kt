/*
 * Builds one 300 ms linear animator that raises a view's alpha from a chosen start value to fully
 * opaque; the caller plays it.
 */
package animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * FadeInTransition: 简单淡入动画（alpha 0->1）
 */
class FadeInTransition @JvmOverloads constructor(
    private val startAlpha: Float = DEFAULT_START_ALPHA
) : Transition {

    override fun createAnimators(view: View): Array<Animator> {
        // The view takes startAlpha only when the animator starts.
        val animator = ObjectAnimator.ofFloat(view, "alpha", startAlpha, 1f).apply {
            duration = 300
            interpolator = LinearInterpolator()
        }
        return arrayOf(animator)
    }

    companion object {
        const val DEFAULT_START_ALPHA = 0f
    }
}
