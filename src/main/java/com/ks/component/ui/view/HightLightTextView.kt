/*
 * Shows text in which pairs of '$' markers enclose parts to colour with highlightColor. The
 * markers are removed from the shown text. The XML text is processed once during init, and
 * setTextWightHighLight applies the same processing to later text.
 */
package com.ks.component.ui.view

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.ks.component.ui.R

class HightLightTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {

    var dolorIndexList:MutableList<Int> = mutableListOf()
    private var highlightColor:Int = -1
    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.HightLightTextView)
        // If the attribute is not set, a fixed default color is used.
        highlightColor = ta.getColor(R.styleable.HightLightTextView_hightlightColor, Color.parseColor("#FFFE7401"))

        setTextWightHighLight(text?.toString())
        ta.recycle()
    }

    fun setTextWightHighLight(str:String?){
        // Null leaves the current text unchanged.
        str ?: return
        dolorIndexList.clear()
        str.forEachIndexed{index, c -> if(c == '$'){ dolorIndexList += index} }

        // pairs of '$' markers become (start in the stripped text, length)
        var start:Int = -1
        val dolorList = mutableListOf<Pair<Int, Int>>()
        dolorIndexList.forEachIndexed{index, value ->
            if(index % 2 == 0){
                start = value
            }else{
                // Shifts start left by the '$' markers before it. Example: "a$bc$d$e$" has markers
                // at 1, 4, 6 and 8. That gives (1, 2), which is "bc" in "abcde", and (6-3+1=4, 1),
                // which is "e". With an odd count, the last '$' gets no span but is still
                // stripped.
                val pair = Pair(start - index + 1, value - start - 1)
                System.out.println(pair)
                dolorList.add(pair)
            }
        }

        // Every '$' is stripped only after the positions are computed, so the spans index the
        // stripped text.
        var text = str.replace("$", "")
        val ssb = SpannableString(text)
        dolorList.forEachIndexed{ index, item ->
            //设置颜色
            ssb.setSpan(
                ForegroundColorSpan(highlightColor),
                item.first,
                item.first + item.second,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        setText(ssb)
    }
}
