/*
 * Shows text preceded by tags, with each tag drawn as an image. Each tag is rendered by inflating
 * a small label layout, laying it out at its natural size and capturing its drawing cache. That
 * bitmap then replaces the tag's characters through an ImageSpan.
 */
package com.ks.belvabex.base.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.ks.belvabex.base.R
import com.ks.belvabex.base.ktx.string

class TagTextView : AppCompatTextView{

	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

	//算标签的长度
	private fun totalTagLength(tags: List<String>, maxLen: Int): Int{
		// Sums the lengths of the first maxLen tags, which is where tag maxLen starts in the
		// joined text. For example, tags ["AB", "CDE"] put tag 1 at offset 2.
		var length = 0
		for (i in 0 until maxLen){
			length += tags[i].length
		}
		return length
	}

	//设置标签会跟一个空格的宽度
	fun setTags(content: String,tags: List<String>){
		val builder = StringBuilder()
		for (str in tags) {
			builder.append(str)
		}
		// Tags are joined without separators and followed by one fixed space string before the
		// content, so span offsets count only tag characters.
		builder.append(string(R.string.fix_space)).append(content)
		val spannable = SpannableString(builder)
		val size = tags.size
		for (i in 0 until size) {

			val view :  View = LayoutInflater.from(context).inflate(R.layout.base_tag_textview,null)
			val tvLab = view.findViewById<TextView>(R.id.tvLab)
			tvLab?.text = tags.getOrNull(i)

			val bitmap = viewToBitmap(view)
			bitmap?:continue

			val bitmapDrawable = BitmapDrawable(bitmap)
			// The label's size is known here because viewToBitmap has already measured and laid
			// out its parent.
			bitmapDrawable.setBounds(0, 0, tvLab!!.width, tvLab.height)

			val imageSpan = ImageSpan(bitmapDrawable,DynamicDrawableSpan.ALIGN_BOTTOM)

			val indexBegin = totalTagLength(tags,i) //算标签的长度
			val indexEnd = indexBegin  + tags[i].length
			if (!(spannable.length < indexEnd)){
				spannable.setSpan(imageSpan,indexBegin,indexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
			}
		}
		text = spannable
		gravity = Gravity.TOP
	}

	fun viewToBitmap(view : View?): Bitmap? {
		if (view != null) {
			view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
			view.layout(0, 0, view.measuredWidth, view.measuredHeight)
			view.buildDrawingCache()
			return view.drawingCache
		}
		return null
	}
}
