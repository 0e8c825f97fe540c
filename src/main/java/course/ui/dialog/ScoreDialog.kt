/*
 * Shows a non-cancelable dialog that plays a score Lottie animation, then shrinks, fades and
 * slides the animation view toward an anchor view before closing. All the work starts in the
 * constructor. The init block builds and shows the dialog. When the Lottie animation ends,
 * startExitAnimation runs. When that exit animation ends, DismissAnimationListener dismisses the
 * dialog, and the dialog's dismiss listener then calls onDialogDismiss.
 */
package course.ui.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import com.airbnb.lottie.LottieAnimationView
import com.ks.component.ui.R
import app.dialog2.BaseAnimationListener
import com.ks.belvabex.course.model.bean.Level
import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.DialogPlusBuilder
import com.orhanobut.dialogplus.ViewHolder
import lottie.loadJson

/**
 * 评分弹窗：播放 Lottie 动画后向锚点视图缩小消失，弹窗关闭时回调 onDialogDismiss
 */
class ScoreDialog(
    val context: Activity,
    val level: Level,
    val anchorView: View?,
    val scoreLottieJson: String,
    val cacheKey: String,
    val onDialogDismiss: () -> Unit,
) {

    /**
     * Creating an instance is enough to show the dialog, because building and showing it happen as
     * side effects of construction.
     */
    init {
        // Back presses and outside taps cannot close this dialog, so the exit animation's listener
        // is the only dismissal path set up here.
        val dialog: DialogPlus = DialogPlus.newDialog(context)
            .setMargin(0, 0, 0, 0)
            .setContentHolder(ViewHolder(com.ks.belvabex.course.R.layout.course_dialog_voice_score_animation))
            .setContentBackgroundResource(R.color.ui_color_transparent)
            .setGravity(Gravity.CENTER)
            .setOnCancelListener(null)
            .setExpanded(false)
            .setCancelable(false)
            .setOnDismissListener { onDialogDismiss() }
            .create()!!

        // The cast is nullable, so if the layout lacks this id every later lottieView step is
        // skipped, including the listener that leads to dismissal.
        val lottieView: LottieAnimationView? =
            dialog.findViewById(com.ks.belvabex.course.R.id.lottieViewCourseScoreAnimation) as LottieAnimationView?

        lottieView?.setImageAssetsFolder("images")

        lottieView?.loadJson(scoreLottieJson, null)

        lottieView?.let { view ->
            view.addAnimatorListener(object : AnimatorListenerAdapter() {
                // The exit animation reuses the same Lottie view, so it starts from wherever the
                // score animation left that view on screen.
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    startExitAnimation(view, dialog, anchorView)
                }
            })
        }

        // The dialog is shown only after the end listener is attached.
        dialog.show()
    }

    /**
     * Both positions are window coordinates, so their difference is the offset the translation
     * must cover to reach the anchor.
     */
    private fun startExitAnimation(view: View, dialog: DialogPlus, anchor: View?) {
        val anchorLocation = IntArray(2)
        // If anchor is null, the array stays {0, 0} and the fallback width of 1 halves to 0 in
        // integer division, so the view slides to the window's top-left corner.
        anchor?.getLocationInWindow(anchorLocation)

        val viewLocation = IntArray(2)
        view.getLocationInWindow(viewLocation)

        val alphaAnimation = AlphaAnimation(1.0f, 0.0f)
        // This constructor scales around the view's top-left corner, not its centre.
        val scaleAnimation = ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f)
        // The X target is the anchor's horizontal centre and the Y target is its top edge. For
        // example, a view at (100, 400) and an anchor at (300, 50) with width 80 give a delta of
        // 300-100+40 = 240 and 50-400 = -350.
        val translateAnimation = TranslateAnimation(
            0f,
            (anchorLocation[0] - viewLocation[0] + ((anchor?.measuredWidth ?: 1) / 2)).toFloat(),
            0f,
            (anchorLocation[1] - viewLocation[1]).toFloat()
        )
        translateAnimation.repeatCount = 0

        // Passing true shares this interpolator with the child animations, and the 700 ms duration
        // set here applies to all three.
        val animationSet = AnimationSet(true).apply {
            duration = 700
            interpolator = AccelerateInterpolator()
        }
        animationSet.addAnimation(scaleAnimation)
        animationSet.addAnimation(alphaAnimation)
        animationSet.addAnimation(translateAnimation)
        // Keeping the final state stops the view from flashing back at full size before the dialog
        // closes.
        animationSet.fillAfter = true
        view.startAnimation(animationSet)

        // The animation runs during later drawing passes, so a listener attached just after
        // startAnimation still receives the end callback.
        animationSet.setAnimationListener(DismissAnimationListener(dialog))
    }

    /**
     * 动画结束后关闭弹窗。
     */
    private class DismissAnimationListener(private val dialog: DialogPlus?) : BaseAnimationListener(0) {
        /**
         * Dismissing here fires the builder's dismiss listener, which passes the close on to
         * onDialogDismiss.
         */
        override fun onAnimationEnd(animation: Animation?) {
            dialog?.dismiss()
        }
    }
}
