package com.ks.belvabex.base.utils

import android.content.Context
import android.widget.Scroller

/** The scroller ScrollUtil puts into a ViewPager: every scroll takes [speed] milliseconds. */
class SpeedScroller(context: Context) : Scroller(context) {
    var speed = 0

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
        super.startScroll(startX, startY, dx, dy, speed)
    }
}
