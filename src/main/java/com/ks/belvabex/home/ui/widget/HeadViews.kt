/*
 * Shows a row of overlapping round avatars loaded from URLs. Each child is shifted by translationX
 * to index times (itemWidth - hideWidth), so hideWidth pixels of each image sit under the next
 * one. setItemShowW and setHideW change size and overlap only for the next showImages call, which
 * rebuilds all children.
 */
package com.ks.belvabex.home.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.updateLayoutParams
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.ks.belvabex.base.R
import app.util.dp2px

class HeadViews : FrameLayout {

    /**
     * Default overlap is dp2px(2); with 18 dp items each avatar starts 16 dp right of the previous
     * one.
     */
    private var hideWidth = dp2px(18 - 16)
    private var itemWidth = dp2px(18)                                       //每个item的宽度
    private var itemHeight = dp2px(18)                                       //每个item的高度
    /**
     * Step between children's left edges, recomputed on every read so it follows the setters.
     */
    private val realW get()= itemWidth - hideWidth

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    private fun createImageView(url: String): SimpleDraweeView {
        val imageView = SimpleDraweeView(context)
        imageView.hierarchy.setPlaceholderImage(R.drawable.default_can_scale_bg)
        // 圆角参数,半径为宽度的一半
        val iconParams = RoundingParams.fromCornersRadius((itemWidth / 2f))
        iconParams.setBorderWidth(imageView.dp2px(1f))
        iconParams.setBorderColor(Color.WHITE)
        // Round-as-circle makes the image a circle, with the white 1 dp border, whatever the
        // corner radius above.
        iconParams.setRoundAsCircle(true)
        imageView.hierarchy.setRoundingParams(iconParams)
        imageView.setImageURI(url)
        return imageView
    }

    fun showImages(urls: List<String>) {
        removeAllViews()
        urls.forEach { url ->
            if (url.isNotEmpty()) {
                val iv = createImageView(url)
                val p = LayoutParams(itemWidth, itemHeight)
                addView(iv, p)
            }
        }
        updateLayoutParams {
            // Width ignores the overlap: three 18 dp items with 2 dp hidden sit at 0, 16 and 32 dp
            // and end at 50 dp, while the view is 54 dp wide; an empty list gives width 0.
            width = childCount * itemWidth
        }
        layoutChildren()
    }

    private fun layoutChildren() {
        (0 until childCount).forEach { index ->
            getChildAt(index).translationX = (realW * index).toFloat()
        }
    }

    fun setHideW(hideWidth: Int) {
        this.hideWidth = hideWidth
    }

    fun setItemShowW(headerWidth: Int) {
        itemWidth = headerWidth
        itemHeight = headerWidth
    }

}
