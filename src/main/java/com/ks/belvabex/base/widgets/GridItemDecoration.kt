/*
 * Spaces RecyclerView grid items by setting each item's offsets from its column, which is the
 * adapter position modulo the span count, so every column reserves the same total width. The two
 * constructors differ only in whether horizontal and vertical spacing share one value. includeEdge
 * chooses between outer margins plus gaps, or gaps alone.
 */
package com.ks.belvabex.base.widgets

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridItemDecoration : RecyclerView.ItemDecoration {
    private var spanCount = 0
    private var spacing = 0
    private var horizontalSpacing = 0 // 水平间距
    private var verticalSpacing = 0 // 垂直间距
    private var includeEdge = false

    /**
     * [spanCount] 每排个数
     * [spacing] item之间的间距
     * [includeEdge] 是否添加边距
     */
    constructor(spanCount: Int, spacing: Int, includeEdge: Boolean) {
        this.spanCount = spanCount
        this.spacing = spacing
        this.horizontalSpacing = spacing
        this.verticalSpacing = spacing
        this.includeEdge = includeEdge
    }

    /**
     * [spanCount] 每排个数
     * [horizontalSpacing] 横向item之间的间距
     * [verticalSpacing] 纵向item之间的间距
     * [includeEdge] 是否添加边距
     */
    constructor(spanCount: Int, horizontalSpacing: Int, verticalSpacing: Int, includeEdge: Boolean) {
        this.spanCount = spanCount
        this.includeEdge = includeEdge
        this.horizontalSpacing = horizontalSpacing
        this.verticalSpacing = verticalSpacing
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount

        if (includeEdge) { // 四周加边距
            // Example with spanCount 3 and spacing 30: the columns get left/right offsets of
            // 30/10, 20/20 and 10/30, so each column reserves 40 and adjacent gaps are 30.
            outRect.left = horizontalSpacing - column * horizontalSpacing / spanCount
            outRect.right = (column + 1) * horizontalSpacing / spanCount

            if (position < spanCount) { // top edge
                outRect.top = verticalSpacing
            }
            outRect.bottom = verticalSpacing // item bottom
        } else { // 只加item之间的间距
            // Without edges the same case gives 0/20, 10/10 and 20/0. Each column reserves 20, the
            // outer edges stay flush, and only rows after the first get a top gap.
            outRect.left = column * horizontalSpacing / spanCount
            outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount
            if (position >= spanCount) {
                outRect.top = verticalSpacing // item top
            }
        }
    }
}
