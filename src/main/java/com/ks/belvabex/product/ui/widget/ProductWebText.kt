/*
 * Compound view that inflates a layout holding a title TextView and a WebView, looks both up once
 * at construction, and offers setters for the title text and an HTML body.
 */
package com.ks.belvabex.product.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import com.ks.belvabex.product.R

class ProductWebText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var tv_title: TextView
    var web_content: WebView

    init {
        LayoutInflater.from(context).inflate(R.layout.product_layout_product_web_text, this)

        tv_title = findViewById(R.id.tv_title)
        web_content = findViewById(R.id.web_content)

    }

    fun setTabTitle(title: String?) {
        tv_title.text = title
    }

    fun setWebContent(content: String?) {
        try {
            // Null content leaves the current page unchanged; otherwise the string is rendered as
            // UTF-8 HTML with no base URL.
            content?.let { web_content.loadDataWithBaseURL(null, it, "text/html", "utf-8", null) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
