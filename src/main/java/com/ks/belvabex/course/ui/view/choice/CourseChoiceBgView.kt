/*
 * Hosts an inflated background image inside a carbon FrameLayout and hides the whole view when no
 * image URI is supplied.
 */
package com.ks.belvabex.course.ui.view.choice

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.util.setGone
import carbon.widget.FrameLayout
import com.ks.belvabex.course.databinding.CourseViewChoiceBgBinding

class CourseChoiceBgView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : carbon.widget.FrameLayout(context, attrs, defStyleAttr) {
	@JvmField
	val binding = CourseViewChoiceBgBinding.inflate(LayoutInflater.from(context), this, true)
	
	fun setImageURI(imageUri: String?) {
		// A null or empty URI hides the view and keeps the old image, and a later non-empty URI
		// does not make the view visible again.
		if (imageUri.isNullOrEmpty()) {
			setGone()
			return
		}
		binding.sdvChoiceBg.setImageURI(imageUri)
	}
	
}
