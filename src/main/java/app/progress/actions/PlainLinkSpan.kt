/*
 * Clickable span whose click does nothing by default and which draws in the link colour without an
 * underline.
 */
package app.progress.actions

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

open class PlainLinkSpan: ClickableSpan(){

    override fun onClick(widget: View) {

    }

    override fun updateDrawState(ds: TextPaint) {
        //取消链接的下划线 颜色使用链接色
        ds.color = ds.linkColor
        ds.isUnderlineText = false
    }
}
