/*
 * Keeps process-wide state in one singleton: a mode number, nullable boolean flags by key, and
 * lists of interaction actions by key. Changing the mode through setMode drops the
 * "key_pic_book_auto" flag, while setModeQuietly and clearAll leave the mode as it is.
 */
package app.audio

import com.ks.belvabex.course.viewmodel.daltenix.InteractActionState

/**
 * 绘本缓存
 */
object DalteNixCache {

    // 缓存模式
    private var mode: Int = 0

    private val flagMap = mutableMapOf<String, Boolean?>()
    private val interactActionMap = mutableMapOf<String, List<InteractActionState>>()

    /**
     * 设置模式，模式变化时移除自动播放标识
     */
    fun setMode(mode: Int) {
        // Only a real change clears the flag, so setting mode 2 while it is already 2 keeps it.
        if (mode != this.mode) {
            removeFlag("key_pic_book_auto")
        }
        this.mode = mode
    }

    /**
     * 清理缓存
     */
    fun clearAll() {
        flagMap.clear()
        interactActionMap.clear()
    }

    /**
     * 缓存模式
     */
    fun getMode(): Int {
        return mode
    }

    /**
     * 获取标识
     */
    fun getFlag(key: String): Boolean? {
        return flagMap[key]
    }

    /**
     * 移除标识
     */
    fun removeFlag(key: String) {
        if (flagMap.containsKey(key)) {
            flagMap.remove(key)
        }
    }

    /**
     * 获取互动动作集合
     */
    fun getInteractActions(key: String): List<InteractActionState>? {
        return interactActionMap[key]
    }

    /**
     * 缓存标识
     */
    fun putFlag(key: String, value: Boolean) {
        flagMap[key] = value
    }

    /**
     * 缓存互动动作
     */
    fun putInteractActions(key: String, value: List<InteractActionState>) {
        // Stores a fresh list filled from value, so later changes to the caller's mutable list do
        // not reach the cache.
        interactActionMap[key] = mutableListOf<InteractActionState>().run {
            addAll(value)
            return@run this
        }
    }

    /**
     * 设置模式，但是不触发重置标识
     */
    fun setModeQuietly(mode: Int) {
        this.mode = mode
    }
}
