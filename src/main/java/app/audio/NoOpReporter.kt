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

    /**
     * 获取日志等级
     */
    var level: Int = 0
        private set

}
