/*
 * A WebView that decides on each touch event whether its grandparent may intercept the gesture. It
 * keeps the touch on a down event and whenever more than one pointer is down. During single-finger
 * moves it keeps the touch until horizontal scrolling hits an edge, and it releases the touch on
 * other single-pointer actions. onOverScrolled records the edge state, and each new down event
 * resets it.
 */
package com.ks.belvabex.home.ui.widget

import android.annotation.TargetApi
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView

class ExtendedWebView : WebView {
    companion object {
        fun wrapContext(context: Context): Context {
            // An empty Configuration is applied over the given context, and every constructor
            // passes the result to WebView instead of the caller's context.
            return context.createConfigurationContext(Configuration())
        }
    }
    /** X轴滚动是否到达了边缘*/
    private var isOverScrolledX = false
    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
        // clampedX is true when the horizontal scroll was clamped at the left or right edge, so
        // the next move lets the ancestor take over.
        isOverScrolledX = clampedX
    }

    constructor(context: Context) : super(wrapContext(context)) {}

    constructor(context: Context, attrs: AttributeSet?) : super(wrapContext(context), attrs) {

    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(wrapContext(context), attrs, defStyleAttr) {

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(wrapContext(context), attrs, defStyleAttr, defStyleRes) {

    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, privateBrowsing: Boolean) : super(wrapContext(context), attrs, defStyleAttr, privateBrowsing) {

    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.pointerCount == 1) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    isOverScrolledX = false
                    // Requires a grandparent view; parent.parent is dereferenced directly.
                    parent.parent.requestDisallowInterceptTouchEvent(true)

                }

                MotionEvent.ACTION_MOVE -> {
                    parent.parent.requestDisallowInterceptTouchEvent(!isOverScrolledX)

                }

                else -> parent.parent.requestDisallowInterceptTouchEvent(false)
            }
        } else {  //多指触摸就一直请求触摸
            parent.parent.requestDisallowInterceptTouchEvent(true)
        }

        return super.onTouchEvent(event)
    }


}
