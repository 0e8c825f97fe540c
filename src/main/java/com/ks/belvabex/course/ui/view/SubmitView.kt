/*
 * Inflates course_submit_view into this centred LinearLayout and exposes its left image and title;
 * each getter looks its view up on every access and returns null if the id is missing.
 */
package com.ks.belvabex.course.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ks.belvabex.course.R

class SubmitView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    init {
        View.inflate(context, R.layout.course_submit_view, this)
        gravity = Gravity.CENTER
    }
    val leftImage: ImageView? get() = findViewById(R.id.ivLeft)
    val titleView: TextView? get() = findViewById(R.id.tvTitleTxt)
}
