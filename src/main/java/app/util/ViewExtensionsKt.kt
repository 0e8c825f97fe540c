/*
 * Kotlin extension helpers for Android views: click listeners that filter repeated taps,
 * visibility toggles, dp/px conversion, rendering a view into a Bitmap, and layout callbacks that
 * fire once. The debounced click keeps its state in GlobalSettings (count, lastTime, interval),
 * which every view using it shares, so a tap on another view runs at once and restarts the timer.
 * Bitmap capture goes through createBitmapSafely, which retries after an OutOfMemoryError. The
 * layout helpers add a global layout listener that removes itself before running its action.
 */
package app.util

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.annotation.Px
import androidx.annotation.RequiresApi

/**
 * 点击防抖
 */
@SuppressLint("ClickableViewAccessibility")
inline fun View.setOnClickDebounced(crossinline action: () -> Unit) {
    setOnClickListener {
        // GlobalSettings.count holds the hash code of the last view clicked through this helper,
        // so a different view always runs its action.
        if (hashCode() != GlobalSettings.count) {
            GlobalSettings.count = hashCode()
            GlobalSettings.lastTime = System.currentTimeMillis()
            action.invoke()
        } else {
            val cuTime = System.currentTimeMillis()
            val tDValue = cuTime - GlobalSettings.lastTime
            // A repeat on the same view runs only when strictly more than interval milliseconds
            // have passed. lastTime is not updated on an ignored tap. With interval 500, taps at
            // 0, 300 and 600 ms run at 0 and 600.
            if (tDValue > GlobalSettings.interval) {
                GlobalSettings.lastTime = System.currentTimeMillis()
                action.invoke()
            }
        }
    }
}

inline val View.isVisible: Boolean get() = visibility == View.VISIBLE

inline val View.isInvisible: Boolean get() = visibility == View.INVISIBLE

inline val View.isGone: Boolean get() = visibility == View.GONE

/**
 * false always makes the view VISIBLE, whatever its earlier state.
 */
inline fun View.setGoneIf(isGone: Boolean) = if (isGone) setGone() else setVisible()

inline fun View.setGone() {
    visibility = View.GONE
}

inline fun View.setInvisibleIf(isInvisible: Boolean) = if (isInvisible) setInvisible() else setVisible()

inline fun View.setInvisible() {
    visibility = View.INVISIBLE
}

inline fun View.setVisibleIf(isVisible: Boolean) = if (isVisible) setVisible() else setGone()

inline fun View.setVisible() {
    visibility = View.VISIBLE
}

/** Shows the view by fading it in from transparent. */
fun View.setAlphaVisible() {
    // Alpha is zeroed before the view is shown, so it starts transparent and does not flash at its
    // old alpha.
    alpha = 0f
    setVisible()
    animate().alpha(1f).start()
}

inline fun View.updateVisibility(
    isVisible: Boolean,
    inVisibility2Gone: Boolean = true
) = if (isVisible) setVisible() else {
    if (inVisibility2Gone) setGone() else setInvisible()
}

inline fun View.reverseVisibility(
    reverseVisibility2Gone: Boolean = true
) = if (isVisible) {
    if (reverseVisibility2Gone) setGone() else setInvisible()
} else setVisible()

inline fun View.setPaddingAll(@Px padding: Int) {
    setPadding(padding, padding, padding, padding)
}

/**
 * 可视区域dp2px单位转换
 */
fun View.dp2px(dp: Float): Float = resources.displayMetrics.density * dp

/**
 * 可视区域dp2px单位转换
 */
fun View.dp2px(dp: Int): Int = (resources.displayMetrics.density * dp + 0.5F).toInt()

/**
 * 可视区域px2dp单位转换
 */
fun View.px2dp(px: Float): Float = px / resources.displayMetrics.density

/**
 * 可视区域px2dp单位转换
 */
fun View.px2dp(px: Int): Int = (px2dp(px.toFloat()) + 0.5F).toInt()

/**
 * 将View转换为Bitmap
 * 但如果View为ImageView并且drawable为BitmapDrawable，则直接返回其Bitmap
 *
 * 1.将Bitmap还原为Drawable: Drawable drawable = new BitmapDrawable(bitmap);
 * 2.将Drawable转换为Bitmap: Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
 *
 * @param scale 当前view已经显示的尺寸和比例
 * @param config 像素格式，详细请查看Bitmap.Config注释
 */
@Deprecated("use View.drawToBitmap()")
inline fun View.toBitmap(
    scale: Float = 1F,
    config: Bitmap.Config = Bitmap.Config.ARGB_8888
): Bitmap? {
    // An ImageView holding a BitmapDrawable returns that drawable's own Bitmap object, and scale
    // and config are ignored.
    val viewDrawable = this.takeIf { it is ImageView }?.let { (it as ImageView).drawable }
    if (viewDrawable is BitmapDrawable) return viewDrawable.bitmap

    clearFocus()
    // The size comes from the laid-out view. A 200×100 view at scale 0.5 gives a 100×50 bitmap. A
    // retry count of 1 allows one attempt after a GC.
    val bitmap = createBitmapSafely((width * scale).toInt(), (height * scale).toInt(), config, 1)
    bitmap?.run {
        val canvas = Canvas()
        canvas.setBitmap(this)
        canvas.save()
        // The white fill makes transparent areas come out white. The scale is applied after save,
        // so restore undoes it.
        canvas.drawColor(Color.WHITE)
        canvas.scale(scale, scale)
        draw(canvas)
        canvas.restore()
        // Detaches the bitmap from the canvas before the bitmap is returned.
        canvas.setBitmap(null)
    }
    return bitmap
}

fun createBitmapSafely(
    width: Int,
    height: Int,
    config: Bitmap.Config,
    retryCount: Int
): Bitmap? {
    try {
        return Bitmap.createBitmap(width, height, config)
    } catch (e: OutOfMemoryError) {
        e.printStackTrace()
        // Each retry calls System.gc() and lowers the count by one. When the count runs out, the
        // result is null.
        return if (retryCount > 0) {
            System.gc()
            createBitmapSafely(width, height, config, retryCount - 1)
        } else {
            null
        }
    }
}

inline fun View.postDelayedAction(delay: Long, crossinline action: () -> Unit) =
    Runnable { action() }.also {
        postDelayed(it, delay)
    }

inline fun View.onNextGlobalLayout(crossinline onLayout: () -> Unit) {
    val viewTreeObserver = viewTreeObserver

    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Callback method to be invoked when the global layout state or the visibility of views
         * within the view tree changes
         */
        @RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
        override fun onGlobalLayout() {
            // The listener removes itself before onLayout runs, so the action fires on the next
            // layout pass only.
            this@onNextGlobalLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
            onLayout()
        }
    })
}

inline fun View.afterMeasured(crossinline callback: View.() -> Unit) {
    val vto = viewTreeObserver

    vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Callback method to be invoked when the global layout state or the visibility of views
         * within the view tree changes
         */
        @RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
        override fun onGlobalLayout() {
            // Layout passes where the view still has zero width or height are skipped, and the
            // listener stays registered until both are positive.
            if (measuredWidth > 0 && measuredHeight > 0) {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                callback()
            }
        }
    })
}

/**
 * @params interval 点击时间间隔
 * @params count 点击次数
 * @params action 需要执行的方法
 */
@SuppressLint("ClickableViewAccessibility")
inline fun View.setOnMultiClick(count: Int = 1, interval: Long = 1000, crossinline action: () -> Unit) {
    // The counters live in this listener's closure, so each call keeps its own state.
    var lastClickTime = 0L
    var clickCount = 0
    setOnClickListener {
        val nowTime = System.currentTimeMillis()
        // 曾经有过点击事件，并且上次点击时间与本次点击时间的时间大于设定的时间时，本次点击不生效
        if (lastClickTime != 0L && nowTime - lastClickTime > interval) {
            clickCount = 1
            lastClickTime = nowTime
        } else {
            clickCount++
            lastClickTime = nowTime
            // 连续点击超过设定的次数
            if (clickCount == count) {
                lastClickTime = 0
                clickCount = 0
                action()
            }
        }
    }
}

inline fun View.setOnClick(flag:Boolean = false, crossinline action: () -> Unit){
    setOnClickListener {
        action()
    }
}
