/*
 * An image view that slides sideways by a set distance and back again, repeating a set number of
 * times or without end, then hides itself. startAnimation replaces any running animator with a new
 * translationX animator held in mAnimatorMove. That animator's end listener hides the view and
 * clears the field. stopAnimation and detaching from the window both cancel it, which runs the
 * same listener. The constructor reads the repeat count, duration and distance from XML
 * attributes.
 */
package com.ks.component.ui.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.ks.component.ui.R

class RightSlipRemindView : AppCompatImageView {
    var mAnimatorMove: ObjectAnimator? = null
    private var slipCount = -1
    private var duration = 500
    private var distance = 100f

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        context.obtainStyledAttributes(attrs, R.styleable.RightSlipRemindView).run {
            slipCount = getInt(R.styleable.RightSlipRemindView_slipcount, -1)
            // When the attribute is absent this stores -1, so startAnimation skips setting a
            // duration and the animator keeps its own default.
            duration = getInt(R.styleable.RightSlipRemindView_duration, -1)
            distance = getDimension(R.styleable.RightSlipRemindView_distance, 100f)
            recycle()
        }

    }

    fun stopAnimation() {
        // Cancelling a running animator also fires onAnimationEnd, so the listener clears
        // mAnimatorMove as well.
        mAnimatorMove?.cancel()
        visibility = View.GONE
    }

    @SuppressLint("ObjectAnimatorBinding")
    fun startAnimation() {
        if (context == null) {
            return
        }
        // This must come before setting VISIBLE, because cancelling fires the old animator's end
        // listener, which sets GONE.
        mAnimatorMove?.cancel()
        visibility = View.VISIBLE
        mAnimatorMove = ObjectAnimator.ofFloat(this, "translationX", 0f, distance)
        mAnimatorMove?.run {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    visibility = View.GONE
                    mAnimatorMove = null
                }
            })

            // A slipCount of 0 or less, including the -1 default, repeats forever. With REVERSE,
            // slipCount 2 plays out, back, out and then ends.
            if (slipCount > 0) {
                repeatCount = slipCount
            } else {
                repeatCount = ValueAnimator.INFINITE
            }
            repeatMode = ValueAnimator.REVERSE
            if (this@RightSlipRemindView.duration > 0) {
                this.duration = this@RightSlipRemindView.duration.toLong()
            }
            this.start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mAnimatorMove?.cancel()
    }
}
