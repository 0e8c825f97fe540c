package app.audio

import org.json.JSONObject

class NoOpReporter() : Logger {
    constructor(@Suppress("UNUSED_PARAMETER") flags: Int) : this()
    /**
     * Every message is discarded. level stays 0 because its setter is private and nothing here
     * assigns it.
     */
    override fun log(
        level: Int,
        msg: String,
        tag: String?,
        params: JSONObject?
    ) {
        // 空实现
    }

    /** The short form the video page logs with: an action and its parameters. */
    fun log(level: Int = 0, action: String, params: JSONObject? = null) = log(level, action, null, params)

    /**
     * 获取日志等级
     */
    var level: Int = 0
        private set

}
