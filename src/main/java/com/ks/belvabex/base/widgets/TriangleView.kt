package com.ks.belvabex.base.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import app.util.dp2px
import com.ks.belvabex.base.R

/**
 * Draws a filled triangle whose corners are rounded by a CornerPathEffect, taking its colour,
 * corner radius and mode from TriangleView XML attributes. The path is rebuilt from the measured
 * size in onMeasure and drawn in onDraw. setColor changes only the paint and then redraws.
 */
class TriangleView @JvmOverloads constructor(context : Context,attrs : AttributeSet? = null,defStyleAttr : Int = 0) : View(context,attrs,defStyleAttr) {

	private var color = 0
	private val defaultMode = 0
	private val upMode = 1 //向上
	private var mode = 0
	private var roundRadius = 0f

	init {
		val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TriangleView)
		color = typedArray.getColor(R.styleable.TriangleView_triangle_color, Color.WHITE)
		roundRadius = typedArray.getDimension(R.styleable.TriangleView_triangle_round_radius, dp2px(1).toFloat())
		mode = typedArray.getInt(R.styleable.TriangleView_triangle_mode, defaultMode)
		typedArray.recycle()
	}

	/**
	 * Declared after the init block so that the colour and corner radius read there are already
	 * set when this paint is built.
	 */
	private val paint =  Paint().apply {
		color = this@TriangleView.color
		isAntiAlias = true
		style = Paint.Style.FILL
		strokeCap = Paint.Cap.ROUND
		pathEffect = CornerPathEffect(roundRadius)
	}
	private val path = Path()

	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)
		canvas.drawPath(path, paint)
	}

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec)
		path.reset()
		// Mode 1 puts the apex at the bottom centre with the base along the top edge. Any other
		// mode puts the apex at the top centre.
		if (mode == upMode){
			path.moveTo(0f, 0f)
			path.lineTo(measuredWidth / 2.toFloat(),measuredHeight.toFloat())
			path.lineTo(measuredWidth.toFloat(),0f)
		}else{
			path.moveTo(measuredWidth / 2.toFloat(), 0f)
			path.lineTo(0f, measuredHeight.toFloat())
			path.lineTo(measuredWidth.toFloat(), measuredHeight.toFloat())
		}
		
		path.close()
	}

	fun setColor(@ColorInt color : Int){
		paint?.color = color
		invalidate()
	}


}
