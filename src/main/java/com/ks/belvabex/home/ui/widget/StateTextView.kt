/*
 * A pill-shaped label with an optional icon and a text, offering two looks: centered with no icon,
 * or left-aligned with the icon shown. Each look sets gravity, icon visibility, text, text colour
 * and background together, so switching looks fully replaces the previous one.
 */
package com.ks.belvabex.home.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.ks.component.ui.R
import com.ks.component.ui.view.RoundLinearLayout
import com.ks.belvabex.base.ktx.color

import app.util.setGone
import app.util.setVisible

class StateTextView : RoundLinearLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // Property initializers below run before this body, so their null defaults do not
        // overwrite these lookups.
        View.inflate(context, com.ks.belvabex.home.R.layout.home_state_textview, this)
        icon = findViewById(com.ks.belvabex.home.R.id.icon)
        tv = findViewById(com.ks.belvabex.home.R.id.tv)
        root = findViewById(com.ks.belvabex.home.R.id.root)
    }

    private var icon: ImageView? = null
    /**
     * Callers can read and style the text view but cannot replace it.
     */
    var tv: TextView? = null
        private set
    private var root: LinearLayout? = null

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // Keeps the corner radius at half the height so the ends are semicircles, e.g. a 40 px
        // tall view gets a 20 px radius.
        radius = measuredHeight / 2f
    }

    fun hideIcon() {
        icon?.setGone()
    }

    fun showCentered(
        t: String,
        backgroundColor: Int = color(R.color.ui_color_f4f4f4),
        textColor: Int = color(R.color.ui_color_252526)
    ) {
        root?.gravity = Gravity.CENTER
        hideIcon()
        tv?.setText(t)
        tv?.setTextColor(textColor)
        setBackgroundColor(backgroundColor)
    }

    fun showIcon() {
        icon?.setVisible()
    }

    fun showLeftAligned(
        t: String,
        backgroundColor: Int = color(R.color.ui_color_ffffe31e),
        textColor: Int = color(R.color.ui_color_ff28262a)
    ) {
        root?.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
        showIcon()
        tv?.setText(t)
        tv?.setTextColor(textColor)
        setBackgroundColor(backgroundColor)
    }
}
