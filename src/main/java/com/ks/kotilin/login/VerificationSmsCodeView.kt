package com.ks.kotilin.login

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The SMS code input: one box per digit over an invisible number field. Every change is reported
 * (onTextChanged); once all [codeLength] digits are in, onComplete gets the code.
 */
class VerificationSmsCodeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface OnCodeFinishListener {
        fun onTextChanged(view: View, content: String)

        fun onComplete(view: View, content: String)
    }

    private val codeLength = 6
    private val density = resources.displayMetrics.density
    private val boxes = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
    private val input = EditText(context).apply {
        inputType = InputType.TYPE_CLASS_NUMBER
        filters = arrayOf(InputFilter.LengthFilter(codeLength))
        isCursorVisible = false
        setTextColor(Color.TRANSPARENT)
        setBackgroundColor(Color.TRANSPARENT)
    }
    private var listener: OnCodeFinishListener? = null

    init {
        for (i in 0 until codeLength) {
            val box = TextView(context).apply {
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
                setTextColor(Color.BLACK)
                background = GradientDrawable().apply {
                    setStroke((1 * density).toInt(), Color.LTGRAY)
                    cornerRadius = 6 * density
                }
            }
            val size = (44 * density).toInt()
            boxes.addView(box, LinearLayout.LayoutParams(size, size).apply {
                if (i > 0) leftMargin = (8 * density).toInt()
            })
        }
        addView(boxes)
        addView(input, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val content = s?.toString().orEmpty()
                for (i in 0 until codeLength) {
                    (boxes.getChildAt(i) as TextView).text = if (i < content.length) content[i].toString() else ""
                }
                listener?.onTextChanged(this@VerificationSmsCodeView, content)
                if (content.length == codeLength) listener?.onComplete(this@VerificationSmsCodeView, content)
            }
        })
    }

    fun setOnCodeFinishListener(listener: OnCodeFinishListener?) {
        this.listener = listener
    }

    /** Empties the code. */
    fun clearInput() {
        input.setText("")
    }

    override fun requestFocus(direction: Int, previouslyFocusedRect: android.graphics.Rect?): Boolean =
        input.requestFocus(direction, previouslyFocusedRect)
}
