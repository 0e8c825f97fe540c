/*
 * Shows a round avatar image inside a ring. The view pads itself by the stroke width, and before
 * its children draw it paints a filled circle in the stroke colour, so the band left by the
 * padding shows as the ring. Stroke width and colour come from HeadView XML attributes. The image
 * can be set from a URL, from a drawable resource, or as a placeholder.
 */
package com.ks.belvabex.base.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.util.dp2px
import app.util5.AppConfigManager
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.view.SimpleDraweeView
import com.ks.belvabex.base.R
import image.ImageLoader

class HeadView : FrameLayout{
	private var bgView: View
	var headImage : SimpleDraweeView
	private var strokeWidth = dp2px(3)
	/**
	 * -1 is the colour int for opaque white, which is used when no colour attribute is given.
	 */
	private var strokeColor = -1
	private val paint : Paint by lazy {
		Paint(Paint.ANTI_ALIAS_FLAG).apply {
			color = strokeColor
		}
	}

	constructor(context: Context, attrs : AttributeSet? = null) : super(context, attrs){
		View.inflate(context, R.layout.base_head_view, this)
		bgView = findViewById(R.id.bgHead)
		headImage = findViewById(R.id.sdvHead)
		val typed = context.obtainStyledAttributes(attrs,R.styleable.HeadView)
		strokeWidth = typed.getDimension(R.styleable.HeadView_headStrokeWidth, 0f).toInt()
		strokeColor = typed.getColor(R.styleable.HeadView_headStrokeColor, -1)
		typed.recycle()
		paint.color = strokeColor
		// Equal padding on every side keeps the image inset from the circle's edge by exactly the
		// stroke width.
		setPadding(strokeWidth,strokeWidth,strokeWidth,strokeWidth)

		setPlaceHolder(R.drawable.default_can_scale_bg)
	}

	/**
	 * 绘制圆形边线
	 */
	override fun dispatchDraw(canvas: Canvas) {
		val cx = measuredWidth/2f
		val cy = measuredHeight/2f
		val height = measuredHeight
		val width = measuredWidth
		// Half of the shorter side, so the circle fits inside a view that is not square.
		val radius = if(height > width) width/2f else height/2f
		canvas.drawCircle(cx, cy, radius, paint)
		super.dispatchDraw(canvas)
	}

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec)
	}

	fun setHeadView(url : String?){
		if (url != null) {
			ImageLoader.loadImage(headImage, url)
		}
	}

	fun setHeadViewRes(resId : Int){
		if (resId>0){
			val logo = "res://"+ AppConfigManager.appId+"/"+resId
			headImage.setImageURI(Uri.parse(logo))
		}

	}

	fun setPlaceHolder(placeHolder : Int){
		val builder = GenericDraweeHierarchyBuilder(resources)
		var hierarchy = headImage.hierarchy
		// A placeholder hierarchy is built only when none exists. An existing hierarchy gets
		// the placeholder and failure images set on it directly.
		if (hierarchy == null){
			builder.setFadeDuration(300)
			hierarchy = builder.setPlaceholderImage(placeHolder)
				.setFailureImage(placeHolder)
				.build()
		} else {
			hierarchy.setPlaceholderImage(placeHolder)
			hierarchy.setFailureImage(placeHolder)
		}
		headImage.hierarchy = hierarchy
	}

}
