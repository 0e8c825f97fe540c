/*
 * A pull-to-refresh header that shows one centered 40dp ImageView and changes its picture as the
 * refresh callbacks arrive. onPull loads a frame-animation drawable and starts it. onRelease then
 * replaces it with a single still frame picked from the drag fraction. onFinish runs a property
 * animation back to full scale and alpha, then reset hides the image and clears its drawable
 * before the caller's listener is told. currentImageName is written only by getImageResourceId and
 * lets setAnimResourse skip reloading a frame that is already shown.
 */
package com.ks.ui.pullrefresh.refresh

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.view.ViewCompat

import com.lcodecore.tkrefreshlayout.OnAnimEndListener
import app.refresh.RefreshHeaderCallback

class XuetangTwinkingFreshLayout
@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), RefreshHeaderCallback {
    private lateinit var imageView: ImageView
    private var animationDrawable: AnimationDrawable? = null
    private var animating = false

    init {
        initImageView(context)
        // Turns on custom child drawing order for this layout through the compat helper.
        ViewCompat.setChildrenDrawingOrderEnabled(this, true)
    }

    private fun initImageView(context: Context) {
        imageView = ImageView(getContext())
        // Both sides go through dpToPx, so the view is 40dp square at any screen density, centered
        // in the header.
        val lp = LayoutParams(
            dpToPx(40),
            dpToPx(40), Gravity.CENTER
        )
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        imageView.layoutParams = lp
        addView(imageView)
    }

    // Name of the frame last looked up; it starts empty, so the first setAnimResourse call always
    // loads a resource.
    private var currentImageName = "";

    // 根据拖动比例选取 comp_00000 ~ comp_00016 中对应的一帧
    private fun setAnimResourse(dragPercent: Float) {
        var dragPercent = dragPercent
        if (dragPercent > 1) {
            dragPercent = 1f
        }
        // After clamping, dragPercent * 16 truncates to 0..16 for fractions from 0 to 1. For
        // example, 0.5 gives 8 and the name "comp_00008", while 1.0 or more gives 16 and
        // "comp_00016".
        val nums: Int = (dragPercent * 16).toInt() % 17
        val imageName = String.format("comp_000%02d", nums)
        if (currentImageName != imageName) {
            imageView.setImageResource(getImageResourceId(imageName))
        }
    }

    override fun onPull(maxHeadHeight: Float, headHeight: Float) {
        imageView.visibility = View.VISIBLE
        imageView.setImageDrawable(null)
        imageView.setImageResource(R.drawable.xuetang_anim_dropdown_refresh_loading_view)
        // The cast holds only while that resource is an animation-list drawable; onRelease later
        // swaps it for a still frame.
        animationDrawable = imageView.drawable as AnimationDrawable
        animationDrawable!!.start()
    }

    override fun onMove(fraction: Float, maxHeadHeight: Float, headHeight: Float) {
        // Moving clears the flag, and only onRelease sets it again.
        animating = false
    }

    override fun onRelease(fraction: Float, maxHeadHeight: Float, headHeight: Float) {
        if (imageView.visibility != VISIBLE) imageView.visibility = VISIBLE
        setAnimResourse(fraction)
        if (!animating) {
            animating = true
        }
    }

    private fun dpToPx(dp: Int): Int {
        val r = resources
        val px = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(), r.displayMetrics
        )
        // Truncates toward zero, so 40dp at density 2.625 gives 105 px.
        return px.toInt()
    }

    fun getImageResourceId(imageName: String): Int {
        currentImageName = imageName
        // Also records the name as currentImageName, which is the side effect setAnimResourse
        // relies on. getIdentifier yields 0 when no drawable has that name.
        return resources.getIdentifier(imageName, "drawable", context.packageName)
    }

    override fun getView(): View {
        return this
    }

    override fun onFinish(animEndListener: OnAnimEndListener) {
        imageView.animate().scaleX(1.0f).scaleY(1.0f).alpha(1.0f)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Reset runs before the listener, so the header is already hidden and empty
                    // when the caller continues.
                    reset()
                    animEndListener.onAnimEnd()
                }
            }).start()
    }

    override fun reset() {
        imageView.clearAnimation()
        imageView.visibility = View.GONE
        imageView.setImageDrawable(null)
    }

    fun setSize(size: Int) {
        imageView.setImageDrawable(null)
        imageView.setImageResource(R.drawable.anim_loading_view)
    }
}
