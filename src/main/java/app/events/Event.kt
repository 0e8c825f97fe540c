package app.events

/**
 * 事件
 */
abstract class Event @JvmOverloads constructor(
    /**
     * 事件标签
     */
    var tag: String? = null,
    /**
     * 事件码
     */
    var code: Int? = 0
)
