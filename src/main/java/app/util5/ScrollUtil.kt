/*
 * Uses reflection to replace a ViewPager's private mScroller with a SpeedScroller at the given
 * speed, which changes how fast page switches animate.
 */
package app.util5

import android.content.Context

import androidx.viewpager.widget.ViewPager

import com.ks.belvabex.base.utils.SpeedScroller

import java.lang.reflect.Field

/**
 * ViewPager切换图片时速度调整
 */
object ScrollUtil {
    /**
     * 设置ViewPager切换图片时滑动速度
     * @param context
     * @param vp
     * @param speed
     */
    fun setScrollSpeed(context: Context, vp: ViewPager, speed: Int) {
        try {
            val viewPager = ViewPager::class.java
            val scrollerField: Field = viewPager.getDeclaredField("mScroller")
            scrollerField.isAccessible = true
            val scroller = SpeedScroller(context)
            scroller.speed = speed
            scrollerField.set(vp, scroller)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

    }
}
