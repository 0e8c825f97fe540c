/*
 * Holds the shared log writer and an on/off switch, starting with a LogcatLogger writer and
 * logging off; both setters return the object so calls can be chained.
 */
package app.log3

object LogConfig {
    fun getLogImp(): LogWriter? {
        return logImp
    }

    private var logImp: LogWriter? = LogcatLogger()

    fun setLogImp(logImp: LogWriter): LogConfig {
        this.logImp = logImp
        return this
    }

    var isEnabled: Boolean = false
        private set

    fun setEnabled(enabled: Boolean): LogConfig {
        this.isEnabled = enabled
        return this
    }
}
