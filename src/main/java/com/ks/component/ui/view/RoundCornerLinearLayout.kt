/*
 * A LinearLayout that clips its children's drawing to a rectangle whose four corners can each be
 * rounded. The corner flags and radius come from RandomCornerFrameLayout attributes at
 * construction. setCorners and setRadius can change them later, and both invalidate. dispatchDraw
 * rebuilds the rounded path on every draw and clips to it before the children paint.
 */
package com.ks.component.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.ks.component.ui.R

open class RoundCornerLinearLayout(context: Context?, attributeSet: AttributeSet?) :
    LinearLayout(
        context,
        attributeSet
    ) {
    private var topLeftEnabled = false
    private var topRightEnabled = false
    private var bottomLeftEnabled = false
    private var bottomRightEnabled = false
    private val defaultRadiusDip = 10f
    private var radius = 10f

    init {
        setupAttributes(attributeSet)
        // Software rendering makes the clipPath in dispatchDraw take effect on devices whose
        // hardware canvas does not support path clipping.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        // These run after the LinearLayout constructor has read XML, so they override any
        // orientation or gravity set there.
        orientation = HORIZONTAL
        gravity = Gravity.RIGHT
    }

    /**
     * The radius is taken as pixels, with no dip conversion, and this also turns on all four
     * corners.
     */
    fun setRadius(radius: Float) {
        this.radius = radius
        setCorners(true, true, true, true)
        invalidate()
    }

    /**
     * For example, 10 dip at a display density of 3.0 gives 30 px.
     */
    fun dipToPx(dip: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dip,
            resources.displayMetrics
        )
    }

    fun setCorners(topLeft: Boolean, topRight: Boolean, bottomLeft: Boolean, bottomRight: Boolean) {
        topLeftEnabled = topLeft
        topRightEnabled = topRight
        bottomLeftEnabled = bottomLeft
        bottomRightEnabled = bottomRight
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        // The saved count lets restoreToCount remove the clip after the children are drawn, so it
        // does not leak into later drawing.
        val count = canvas.save()
        val path = Path()
        val rect = RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat())
        // There is one x,y radius pair per corner, in the order Path.addRoundRect expects:
        // top-left, top-right, bottom-right, bottom-left. So indices 4 and 5 are bottom-right and
        // 6 and 7 are bottom-left.
        val radii = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
        if (topLeftEnabled) {
            radii[1] = radius
            radii[0] = radii[1]
        }
        if (topRightEnabled) {
            radii[3] = radius
            radii[2] = radii[3]
        }
        if (bottomRightEnabled) {
            radii[5] = radius
            radii[4] = radii[5]
        }
        if (bottomLeftEnabled) {
            radii[7] = radius
            radii[6] = radii[7]
        }
        path.addRoundRect(rect, radii, Path.Direction.CW)
        canvas.clipPath(path)
        super.dispatchDraw(canvas)
        canvas.restoreToCount(count)
    }

    /**
     * Precedence: allEnabled, when present, sets every corner and ignores the rest. Otherwise
     * topEnabled overrides topLeft and topRight, and bottomEnabled overrides bottomLeft and
     * bottomRight. The default radius is 10 dip converted to pixels.
     */
    fun setupAttributes(attributeSet: AttributeSet?) {
        val defaultRadius = dipToPx(
            defaultRadiusDip
        )
        val array =
            context.obtainStyledAttributes(attributeSet, R.styleable.RandomCornerFrameLayout)
        radius = array.getDimension(R.styleable.RandomCornerFrameLayout_cornerRadius, defaultRadius)
        // hasValue lets an explicit false still win. For example, allEnabled=false with
        // topEnabled=true leaves every corner square.
        if (array.hasValue(R.styleable.RandomCornerFrameLayout_allEnabled)) {
            val enabled = array.getBoolean(R.styleable.RandomCornerFrameLayout_allEnabled, false)
            topLeftEnabled = enabled
            topRightEnabled = topLeftEnabled
            bottomLeftEnabled = topRightEnabled
            bottomRightEnabled = bottomLeftEnabled
        } else {
            if (array.hasValue(R.styleable.RandomCornerFrameLayout_topEnabled)) {
                topLeftEnabled =
                    array.getBoolean(R.styleable.RandomCornerFrameLayout_topEnabled, false)
                topRightEnabled = topLeftEnabled
            } else {
                topLeftEnabled =
                    array.getBoolean(R.styleable.RandomCornerFrameLayout_topLeftEnabled, false)
                topRightEnabled =
                    array.getBoolean(R.styleable.RandomCornerFrameLayout_topRightEnabled, false)
            }
            if (array.hasValue(R.styleable.RandomCornerFrameLayout_bottomEnabled)) {
                bottomRightEnabled =
                    array.getBoolean(R.styleable.RandomCornerFrameLayout_bottomEnabled, false)
                bottomLeftEnabled = bottomRightEnabled
            } else {
                bottomLeftEnabled =
                    array.getBoolean(R.styleable.RandomCornerFrameLayout_bottomLeftEnabled, false)
                bottomRightEnabled =
                    array.getBoolean(R.styleable.RandomCornerFrameLayout_bottomRightEnabled, false)
            }
        }
        array.recycle()
    }
}
