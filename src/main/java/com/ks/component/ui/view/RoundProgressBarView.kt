/*
 * Draws a filled rounded bar that covers progressPer of the view's width in colorPaint. onMeasure
 * sizes the bar rectangle and onDraw paints it. For example, a width of 200 and progressPer 0.25
 * give a bar from 0 to 50.
 */
package com.ks.component.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View

class RoundProgressBarView(context: Context, val colorPaint: Int, val progressPer: Float) : View(context) {
 var roundRect: RectF? = null
 private val lazyPaint = lazy(){
  Paint(Paint.ANTI_ALIAS_FLAG).apply {
   color = colorPaint
  }
 }

 fun getPaint():Paint{
  return lazyPaint.value
 }
 override fun onDraw(canvas: Canvas) {
  super.onDraw(canvas)
  roundRect?.run {
   // The corner radius is half the full measured width, not half the bar's width.
   canvas.drawRoundRect(this, measuredWidth / 2f, measuredWidth / 2f, getPaint())
  }
 }

 override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
  super.onMeasure(widthMeasureSpec, heightMeasureSpec)
  roundRect = RectF(0F, 0F, measuredWidth*progressPer, measuredHeight.toFloat())
 }
}
