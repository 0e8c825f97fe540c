package com.ks.belvabex.course.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 宫格间隔
 */
class GridSpacingItemDecoration : RecyclerView.ItemDecoration {

    private var spanCount = 0   // 列数
    private var spacing = 0   // 包括边时的边缘间隔
    private var horizontalSpacing = 0   // 左右间隔距离
    private var verticalSpacing = 0  // 上下间隔距离
    private var includeEdge = false  // 是否包括边

    /**
     * @param spanCount    列数
     * @param spacing      间隔距离
     * @param includeEdge  是否包括边
     */
    constructor(spanCount: Int, spacing: Int, includeEdge: Boolean) {
        this.spanCount = spanCount
        this.spacing = spacing
        horizontalSpacing = spacing
        verticalSpacing = spacing
        this.includeEdge = includeEdge
    }

    /**
     * @param spanCount    列数
     * @param horizontalSpacing      左右间隔距离
     * @param verticalSpacing  上下间隔距离
     * @param includeEdge  是否包括边
     */
    constructor(spanCount: Int, horizontalSpacing: Int, verticalSpacing: Int, includeEdge: Boolean) {
        this.spanCount = spanCount
        this.includeEdge = includeEdge
        // The outer edge uses the horizontal spacing.
        this.spacing = horizontalSpacing
        this.horizontalSpacing = horizontalSpacing
        this.verticalSpacing = verticalSpacing
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)  // item number
        val column = position % spanCount  // item column
        if (includeEdge) {  // 如果设置包括边距
            // With spanCount 3 and spacing 30, columns get left/right 30/10, 20/20 and 10/30.
            // Every gap and both outer edges are then 30. Integer division truncates when spacing
            // isn't a multiple of spanCount.
            outRect.left = spacing - column * horizontalSpacing / spanCount  // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * horizontalSpacing / spanCount  // (column + 1) * ((1f / spanCount) * spacing)
            // Only the first row gets top spacing. Every row gets bottom spacing.
            if (position < spanCount) {  // top edge
                outRect.top = verticalSpacing
            }
            outRect.bottom = verticalSpacing  // item bottom
        } else {
            // With spanCount 3 and spacing 30, columns get left/right 0/20, 10/10 and 20/0. Inner
            // gaps are 30 and the outer edges are 0.
            outRect.left = column * horizontalSpacing / spanCount  // column * ((1f / spanCount) * spacing)
            outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount
            // Only rows after the first get top spacing.
            if (position >= spanCount) {
                outRect.top = verticalSpacing  // item top
            }
        }
    }
}
