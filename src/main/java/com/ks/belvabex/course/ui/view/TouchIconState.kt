package com.ks.belvabex.course.ui.view

/**
 * Scale is position over background size, e.g. 300/600 = 0.5. Only 0/0 (NaN) falls back to 1; a
 * nonzero position over zero size stays infinite.
 */
data class TouchIconState(
    val id: String,
    val index: Int = 0,
    val defaultIcon: String?,
    val activeIcon: String?,
    val defaultTimes: Int = 0,
    val activeTimes: Int = 0,
    val voicePath: String?,
    val bgW: Float,
    val bgH: Float,
    val iconW: Float,         // 默认状态下的图标宽度
    val iconH: Float,         // 默认状态下的图标高度
    val activeIconW: Float,   // 激活状态下的图标宽度
    val activeIconH: Float,   // 激活状态下的图标高度
    val positionX: Float,     // 图标 X 坐标
    val positionY: Float,     // 图标 Y 坐标
    var isActive: Boolean = false
) {
    // 以 id 作为标识
    val key: String
        get() = id

    // X 坐标与背景宽度之比，无效时为 1
    fun getScaleX(): Float = (positionX / bgW).let { if (it.isNaN()) 1f else it }

    // Y 坐标与背景高度之比，无效时为 1
    fun getScaleY(): Float = (positionY / bgH).let { if (it.isNaN()) 1f else it }
}
