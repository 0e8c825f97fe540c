/*
 * A FrameLayout that clips its children to a rectangle whose four corners can each be rounded or
 * square, all sharing one radius. The corner flags and radius come from the
 * RandomCornerFrameLayout attributes at construction. They can later be changed through
 * setCornersEnabled and setRadius, each of which calls invalidate. dispatchDraw rebuilds the clip
 * path on every draw, and init puts the view on a software layer for this clipping.
 */
package com.ks.component.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import com.ks.component.ui.R

/**
 * 可随机选择圆角的Layout
 */
open class RandomCornerFrameLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    //圆角半径
    private val defaultRadius = 10f
    /**
     * All corners start square; setupAttributes decides which ones are rounded.
     */
    private var topLeftEnabled = false
    private var topRightEnabled = false
    private var bottomLeftEnabled = false
    private var bottomRightEnabled = false
    /**
     * Kept in pixels. init briefly sets the raw 10, but setupAttributes replaces it with the
     * attribute value or 10 dp converted to pixels.
     */
    private var cornerRadius: Float

    init {
        this.cornerRadius = defaultRadius
        this.setupAttributes(attrs)
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }

    /**
     * Example: at density 3.0, 10 dp becomes 30 px.
     */
    private fun dipToPx(dip: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, resources.displayMetrics)
    }

    /**
     * 设置四个角是否可生效
     * true 生效 false 不生效
     */
    fun setCornersEnabled(topLeftEnabled: Boolean, topRightEnabled: Boolean
                          , bottomLeftEnabled: Boolean, bottomRightEnabled: Boolean) {
        this.topLeftEnabled = topLeftEnabled
        this.topRightEnabled = topRightEnabled
        this.bottomLeftEnabled = bottomLeftEnabled
        this.bottomRightEnabled = bottomRightEnabled
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        // The save count lets restoreToCount below remove the clip, even after an exception in the
        // children.
        val count = canvas.save()
        val path = Path()
        // The clip bounds come from the canvas dimensions rather than from the view's width and
        // height.
        val canvasRect = RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat())
        // Path.addRoundRect reads x/y radius pairs clockwise from top-left: top-left, top-right,
        // bottom-right, bottom-left. Only the top corners at 30 gives [30,30,30,30,0,0,0,0].
        val radii = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
        if (topLeftEnabled) {
            radii[0] = cornerRadius
            radii[1] = cornerRadius
        }
        if (topRightEnabled) {
            radii[2] = cornerRadius
            radii[3] = cornerRadius
        }
        if (bottomRightEnabled) {
            radii[4] = cornerRadius
            radii[5] = cornerRadius
        }
        if (bottomLeftEnabled) {
            radii[6] = cornerRadius
            radii[7] = cornerRadius
        }
        path.addRoundRect(canvasRect, radii, Path.Direction.CW)
        canvas.clipPath(path)
        try {
            // Exceptions thrown while drawing children are logged and not rethrown, so the restore
            // below still runs and the save count stays balanced.
            super.dispatchDraw(canvas)
        } catch (e: Exception) {
            Log.e("RandomCornerFrameLayout", "dispatchDraw failed", e)
        }

        // Restores the canvas to its state before the clip, so sibling views draw unclipped.
        canvas.restoreToCount(count)
    }

    /**
     * 设置圆角半径
     */
    fun setRadius(radius: Float) {
        // Takes pixels, unlike the default, which is given in dp, so setRadius(10f) is 10 px.
        cornerRadius = radius
        invalidate()
    }


    private fun setupAttributes(attrs: AttributeSet?) {
        val defaultValue = dipToPx(defaultRadius)
        val ta = context.obtainStyledAttributes(attrs, R.styleable.RandomCornerFrameLayout)
        cornerRadius = ta.getDimension(R.styleable.RandomCornerFrameLayout_cornerRadius, defaultValue)
        // Precedence: allEnabled overrides everything. Otherwise topEnabled overrides
        // topLeftEnabled and topRightEnabled, and bottomEnabled overrides the two bottom flags.
        // For example, allEnabled=false together with topLeftEnabled=true leaves every corner
        // square.
        if (ta.hasValue(R.styleable.RandomCornerFrameLayout_allEnabled)) {
            val enabled = ta.getBoolean(R.styleable.RandomCornerFrameLayout_allEnabled, false)
            this.topLeftEnabled = enabled
            this.topRightEnabled = enabled
            this.bottomLeftEnabled = enabled
            this.bottomRightEnabled = enabled
        } else {
            if (ta.hasValue(R.styleable.RandomCornerFrameLayout_topEnabled)) {
                val enabled = ta.getBoolean(R.styleable.RandomCornerFrameLayout_topEnabled, false)
                this.topLeftEnabled = enabled
                this.topRightEnabled = enabled
            } else {
                this.topLeftEnabled = ta.getBoolean(R.styleable.RandomCornerFrameLayout_topLeftEnabled, false)
                this.topRightEnabled = ta.getBoolean(R.styleable.RandomCornerFrameLayout_topRightEnabled, false)
            }

            if (ta.hasValue(R.styleable.RandomCornerFrameLayout_bottomEnabled)) {
                val enabled = ta.getBoolean(R.styleable.RandomCornerFrameLayout_bottomEnabled, false)
                this.bottomRightEnabled = enabled
                this.bottomLeftEnabled = enabled
            } else {
                this.bottomLeftEnabled = ta.getBoolean(R.styleable.RandomCornerFrameLayout_bottomLeftEnabled, false)
                this.bottomRightEnabled = ta.getBoolean(R.styleable.RandomCornerFrameLayout_bottomRightEnabled, false)
            }
        }
        // The TypedArray is recycled only after every value has been read.
        ta.recycle()
    }


}
