/*
 * A ViewPager whose paging can be limited to one horizontal swipe direction, or blocked entirely.
 * Both touch entry points ask isSwipeAllowed first, and only allowed events reach the base
 * ViewPager handlers. For the one-way modes, isSwipeAllowed records the X of ACTION_DOWN and
 * compares every ACTION_MOVE against it. An IllegalArgumentException from the base handlers is
 * swallowed and reported as "not handled".
 */
package com.ks.component.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class LimitSlideDirectionViewPager constructor(context: Context?, attr: AttributeSet?) : ViewPager(context!!, attr) {

    /**
     * Read on every event, so a change takes effect during the current gesture.
     */
    var allowedSwipeDirection: SwipeDirection = SwipeDirection.All

    /**
     * X of the last ACTION_DOWN seen while Left or Right was set; every later move is measured
     * from it.
     */
    private var touchDownX: Float = 0.toFloat()
    private var lastTouchTime = 0L

    sealed class SwipeDirection {

        /**
         * 可以向左滑动，也可以向右滑动
         */
        object All : SwipeDirection()

        /**
         * 只允许向左滑动
         */
        object Left : SwipeDirection()

        /**
         * 只允许向右边滑动
         */
        object Right : SwipeDirection()

        object None : SwipeDirection()

    }

    private fun isSwipeAllowed(event: MotionEvent): Boolean {
        if (allowedSwipeDirection == SwipeDirection.All) return true

        if (allowedSwipeDirection == SwipeDirection.None) {
            return false//disable any swipe
        }

        // UP, CANCEL and pointer actions fall through to the final return true.
        if (event.action == MotionEvent.ACTION_DOWN) {
            touchDownX = event.x
            return true
        } else if (event.action == MotionEvent.ACTION_MOVE) {
            try {
                val diffX = event.x - touchDownX

                // With Left, a finger that moved right is refused, e.g. down at 100 and now at 140
                // gives diffX 40. A zero diffX is allowed in both modes.
                if (diffX > 0.0f && allowedSwipeDirection == SwipeDirection.Left) {
                    return false // swipe from left to right detected
                } else if (diffX < 0.0f && allowedSwipeDirection == SwipeDirection.Right) {
                    return false // swipe from right to left detected
                }
            } catch (exc: Exception) {
                exc.printStackTrace()
            }

        }

        return true
    }

    /**
     * A refused event returns false without calling super, so the pager neither intercepts it nor
     * starts a drag.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (isSwipeAllowed(event)) {
            try {
                super.onInterceptTouchEvent(event)
            } catch (e: IllegalArgumentException) {
                false
            }
        } else {
            false
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return try {
            if (isSwipeAllowed(event)) {
                super.onTouchEvent(event)
            } else {
                false
            }
        } catch (e: IllegalArgumentException) {
            false
        }

    }
}
