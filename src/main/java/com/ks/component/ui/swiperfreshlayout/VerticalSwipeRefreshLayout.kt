package com.ks.component.ui.swiperfreshlayout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.math.abs

/**
 * A SwipeRefreshLayout that leaves mostly horizontal drags to its children (banners, pagers), so
 * only a vertical pull starts a refresh.
 */
class VerticalSwipeRefreshLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : SwipeRefreshLayout(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var startX = 0f
    private var startY = 0f
    private var dragHorizontal = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x
                startY = ev.y
                dragHorizontal = false
            }
            MotionEvent.ACTION_MOVE -> {
                if (dragHorizontal) return false
                val dx = abs(ev.x - startX)
                if (dx > touchSlop && dx > abs(ev.y - startY)) {
                    dragHorizontal = true
                    return false
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragHorizontal = false
        }
        return super.onInterceptTouchEvent(ev)
    }
}
