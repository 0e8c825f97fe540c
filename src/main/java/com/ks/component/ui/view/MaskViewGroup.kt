/*
 * A ViewGroup that wraps exactly one child and paints a filled rounded rectangle with a paint
 * shadow layer behind it. The shadow settings are read once in the constructor, and from them the
 * single Paint is built. onMeasure measures the child inside margins of at least
 * containerDeltaLength + 1 on each side. It then sizes this view so the child plus that spacing
 * fits. onLayout centres the child, and dispatchDraw paints the rectangle at the child's bounds
 * before drawing the child on top.
 */
package com.ks.component.ui.view

import android.annotation.TargetApi
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.ks.component.ui.R
import kotlin.math.max

/**
 * 遮罩viewgroup 不会作为 显级控件使用
 * 可以给任意控件加遮罩效果
 */
class MaskViewGroup : ViewGroup {

    /**
     * Holds the constructor context for readAttributes, which runs before the constructor body
     * ends.
     */
    private var storedContext: Context? = null
    private var shadowPaint: Paint? = null
    /**
     * Defaults to true when the attribute is absent; when false, dispatchDraw draws only the
     * child.
     */
    private var shadowEnabled: Boolean = false
    /**
     * Used both as the fill and as the shadow colour; it defaults to red.
     */
    private var shadowColor: Int = 0
    private var shadowRadius: Float = 0F
    private var shadowDeltaX: Float = 0F
    private var shadowDeltaY: Float = 0F
    /**
     * Minimum space on each side of the child, used as a floor for the margins and for this view's
     * own size.
     */
    private var containerDeltaLength: Float = 0F
    private var containerCornerRadius: Float = 0F

    /**
     * Both shorter constructors chain to the three-argument one, so every path reads the
     * attributes.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        storedContext = context
        readAttributes(attrs)
    }

    /**
     * The rectangle is filled in shadowColor, with the shadow offset by shadowDeltaX/shadowDeltaY
     * and blurred by shadowRadius. Under Android's Paint API, a radius of 0 draws no shadow layer.
     */
    private fun initShadowPaint() {
        shadowPaint = Paint()
        shadowPaint!!.style = Paint.Style.FILL
        shadowPaint!!.isAntiAlias = true
        shadowPaint!!.color = shadowColor
        shadowPaint!!.setShadowLayer(shadowRadius, shadowDeltaX, shadowDeltaY, shadowColor)
    }

    /**
     * Attributes are read only here and no setters exist, so the shadow is fixed after
     * construction. initShadowPaint must run last because it reads the fields set above.
     */
    private fun readAttributes(attrs: AttributeSet?) {
        val typedArray = storedContext!!.obtainStyledAttributes(attrs, R.styleable.ShadowViewGroup)
        shadowColor = typedArray.getColor(R.styleable.ShadowViewGroup_containerShadowColor, Color.RED)
        shadowRadius = typedArray.getDimension(R.styleable.ShadowViewGroup_containerShadowRadius, 0F)
        shadowDeltaX = typedArray.getDimension(R.styleable.ShadowViewGroup_deltaX, 0F)
        shadowDeltaY = typedArray.getDimension(R.styleable.ShadowViewGroup_deltaY, 0F)
        containerDeltaLength = typedArray.getDimension(R.styleable.ShadowViewGroup_containerDeltaLength, 0F)
        containerCornerRadius = typedArray.getDimension(R.styleable.ShadowViewGroup_containerCornerRadius, 0F)
        shadowEnabled = typedArray.getBoolean(R.styleable.ShadowViewGroup_enable, true)
        typedArray.recycle()
        initShadowPaint()
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    override fun dispatchDraw(canvas: Canvas) {
        if (shadowEnabled) {
            // Switches this view to a software layer the first time the shadow is drawn; the check
            // keeps it from being set again on every draw.
            if (layerType != View.LAYER_TYPE_SOFTWARE) {
                setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            }
            // Relies on onMeasure having enforced exactly one child.
            val contentView = getChildAt(0)
            val left = contentView.left
            val top = contentView.top
            val right = contentView.right
            val bottom = contentView.bottom
            val rect = RectF(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())
            canvas.drawRoundRect(rect, containerCornerRadius, containerCornerRadius, shadowPaint!!)

        }
        super.dispatchDraw(canvas)
    }

    /**
     * All params are MarginLayoutParams so that onMeasure can read the child's margins.
     * checkLayoutParams accepts only this class, so any other params are converted through
     * generateLayoutParams(p).
     */
    override fun generateDefaultLayoutParams(): ViewGroup.LayoutParams? {
        return LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun generateLayoutParams(attrs: AttributeSet?): ViewGroup.LayoutParams? {
        return LayoutParams(context, attrs)
    }

    override fun generateLayoutParams(p: ViewGroup.LayoutParams?): ViewGroup.LayoutParams? {
        return LayoutParams(p)
    }

    override fun checkLayoutParams(p: ViewGroup.LayoutParams?): Boolean {
        return p is LayoutParams
    }

    class LayoutParams : MarginLayoutParams {

        constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

        constructor(width: Int, height: Int) : super(width, height)

        constructor(source: MarginLayoutParams?) : super(source)

        constructor(source: ViewGroup.LayoutParams?) : super(source)
    }

    /**
     * The bounds passed in are ignored; the child is centred in the measured size. Example:
     * 200x100 with a 160x60 child gives 20, 20, 180, 80.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val view = getChildAt(0)
        val measuredWidth = measuredWidth
        val measuredHeight = measuredHeight
        val viewWidth = view.measuredWidth
        val viewHeight = view.measuredHeight
        val left = (measuredWidth - viewWidth) / 2
        val top = (measuredHeight - viewHeight) / 2
        val right = (measuredWidth + viewWidth) / 2
        val bottom = (measuredHeight + viewHeight) / 2
        view.layout(left, top, right, bottom)
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The size that super sets becomes the provisional parentWidth/parentHeight used below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Any child count other than one, including zero, throws.
        if (childCount != 1) {
            throw IllegalStateException("子View只能有一个")
        }
        val parentWidth = measuredWidth
        val parentHeight = measuredHeight

        val parentWidthMode = MeasureSpec.getMode(widthMeasureSpec)
        val parentHeightMode = MeasureSpec.getMode(heightMeasureSpec)

        var widthMode = MeasureSpec.UNSPECIFIED
        var heightMode: Int = MeasureSpec.UNSPECIFIED
        val childView = getChildAt(0)
        val layoutParams = childView.layoutParams as LayoutParams
        // Each margin is max(containerDeltaLength, child margin) + 1, then truncated. Example: 8.5
        // against a margin of 4 gives 9.5, truncated to 9.
        val bottomMargin = max(containerDeltaLength, layoutParams.bottomMargin.toFloat()).plus(1F).toInt()
        val leftMargin = max(containerDeltaLength, layoutParams.leftMargin.toFloat()).plus(1F).toInt()
        val rightMargin = max(containerDeltaLength, layoutParams.rightMargin.toFloat()).plus(1F).toInt()
        val topMargin = max(containerDeltaLength, layoutParams.topMargin.toFloat()).plus(1F).toInt()
        var width = 0
        var height = 0

        // Height stays EXACTLY for MATCH_PARENT and fixed sizes. The branches below switch it to
        // UNSPECIFIED or AT_MOST.
        heightMode = MeasureSpec.EXACTLY
        // With an UNSPECIFIED parent, the spec's size is passed on with widthMode left
        // UNSPECIFIED, and the child's layout width is not consulted.
        if (parentWidthMode == MeasureSpec.UNSPECIFIED) {
            width = MeasureSpec.getSize(widthMeasureSpec)
        } else {
            // MATCH_PARENT gets exactly the space inside the margins and WRAP_CONTENT gets at most
            // that. For example, 300 minus 9 and 9 gives 282. A fixed size is passed exactly.
            width = layoutParams.width
            if (width == ViewGroup.LayoutParams.MATCH_PARENT) {
                width = parentWidth - leftMargin - rightMargin
                widthMode = MeasureSpec.EXACTLY

            } else if (ViewGroup.LayoutParams.WRAP_CONTENT == width) {
                width = parentWidth - leftMargin - rightMargin
                widthMode = MeasureSpec.AT_MOST
            } else {
                widthMode = MeasureSpec.EXACTLY
            }
        }

        if (parentHeightMode == MeasureSpec.UNSPECIFIED) {
            height = MeasureSpec.getSize(heightMeasureSpec)
            heightMode = MeasureSpec.UNSPECIFIED
        } else {
            height = layoutParams.height
            if (height == ViewGroup.LayoutParams.MATCH_PARENT) {
                height = parentHeight - bottomMargin - topMargin
            } else if (ViewGroup.LayoutParams.WRAP_CONTENT == height) {
                height = parentHeight - bottomMargin - topMargin
                heightMode = MeasureSpec.AT_MOST
            }
        }
        //参照系
        measureChild(childView, MeasureSpec.makeMeasureSpec(width, widthMode), MeasureSpec.makeMeasureSpec(height, heightMode))

        //重新测量自己,根据view的大小和偏移量算出viewgroup的大小
        val tempParentWidthMode = MeasureSpec.getMode(widthMeasureSpec)
        // measureChild above combined those specs with the child's own layout params and this
        // view's padding. This view's final size is now derived from the child's result.
        val tempParentHeightMode = MeasureSpec.getMode(heightMeasureSpec)
        val childHeight = childView.measuredHeight
        val childWidth = childView.measuredWidth
        // When this view wraps its content (AT_MOST), it shrinks to the child plus its margins,
        // e.g. 9 + 60 + 9 = 78. Otherwise it keeps the provisional size.
        if (tempParentHeightMode == MeasureSpec.AT_MOST) {
            height = topMargin + childHeight + bottomMargin
        } else {
            height = parentHeight
        }
        if (tempParentWidthMode == MeasureSpec.AT_MOST) {
            width = rightMargin + childWidth + leftMargin
        } else {
            width = parentWidth
        }


        // Floor so that the child plus containerDeltaLength on both sides always fits, e.g. 160 +
        // 2 × 8.5 = 177.
        if (width < childWidth.toFloat() + containerDeltaLength * 2F) {
            width = (childWidth.toFloat() + containerDeltaLength * 2F).toInt()
        }

        if (height < childHeight.toFloat() + containerDeltaLength * 2F) {
            height = (childHeight.toFloat() + containerDeltaLength * 2F).toInt()
        }
        // Re-sets the size only when it differs from what super.onMeasure already set.
        if (height != parentHeight || width != parentWidth) {
            setMeasuredDimension(width, height)
        }
    }
}
