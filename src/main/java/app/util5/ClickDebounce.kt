/*
 * Installs a throttled click listener on a view. A click runs action at once when a different view
 * was the last one accepted. A repeat on the same view runs only after more than intervalTime ms.
 * The last view's hashCode and the accept time sit in shared GlobalSettings fields, so every view
 * wired through click shares one throttle state.
 */
package app.util5

import android.view.View
import app.util.GlobalSettings

/**
 * 注意：GlobalSettings.count 和 GlobalSettings.lastTime，count用来判断button的状态，lastTime用来判断点击的时候间隔的判断；
 *
 * 此处建议，在按钮间隔使用1s内比较好，可以进行限流；并且播放音效和点击事件同步
 */
// 参数 needBGMusic 为 true 表示需要播放音乐，false 表示不需要，默认需要播放
// intervalTime 为时间间隔，是防止快速点击的时间


fun View.click(
    needBGMusic: Boolean = true,  // needBGMusic 为 true 时会播放自定义音效，此时关闭 view 的系统点击音效，避免 performClick 时再响一次默认点击音效
    intervalTime: Long = GlobalSettings.interval,
    action: () -> Unit
) {
    // The custom sound replaces the system click sound, so the two never play together.
    this.isSoundEffectsEnabled = !needBGMusic
    val context = this.getContext()
    SoundPoolUtil.getInstance(context)
    this.setOnClickListener { itemClickListener(this, needBGMusic , intervalTime , action ) }
}

private fun itemClickListener(
    view: View,
    needBGMusic: Boolean,
    intervalTime: Long,
    action: () -> Unit
) {
    System.out.println("needBGMusic--------------------id=" + view.id)

    var need = needBGMusic

    val currentHashCode = view.hashCode()//点击控件的哈希值
    // 与上一次按下的View不是同一个 知识确保不连续,用来判断不是双击，不同空间也是支持点击的
    // 需要播放音乐
    if (currentHashCode != GlobalSettings.count) {
        GlobalSettings.count = currentHashCode
        GlobalSettings.lastTime = System.currentTimeMillis()
        if (need) {
            val context = view.context
            SoundPoolUtil.getInstance(context).play()
        }
        action()
    } else {
        // 同一个View，需要判断是否达到指定时间间隔
        val nowTime = System.currentTimeMillis()
        // Strictly greater: with intervalTime 500, a click accepted at 1000 blocks one at 1500 but
        // not one at 1501.
        if (nowTime - GlobalSettings.lastTime > intervalTime) {
            GlobalSettings.lastTime = System.currentTimeMillis()
            if (need) {
                val context = view.context
                SoundPoolUtil.getInstance(context).play()
            }
            action()
        }
    }
}

// 不需要播放背景，但是存在点击效果，文字图样的点击，如果有背景声，传递true
fun View.setClickListener(  action: () -> Unit) {
    // Silent, with a 200 ms throttle, and the system click sound stays on.
    this.click(needBGMusic = false, intervalTime = 200L, action = action   )
}
