/*
 * Single-method contract that returns an array, so one view can get several animators.
 */
package animation

import android.animation.Animator
import android.view.View

/**
 * 入场动画：为给定 View 创建要播放的动画
 */
interface Transition {
    fun createAnimators(view: View): Array<Animator>
}
