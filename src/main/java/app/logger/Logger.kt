package app.logger

abstract class Logger(var level: Level = Level.INFO) {

    /**
     * The message lambda runs only when the level is enabled, so costly strings are never built
     * for filtered levels.
     */
    fun log(lvl: Level, msg: () -> String) {
        if (isEnabled(lvl)) log(lvl, msg())
    }

    fun debug(msg: String) = log(Level.DEBUG, msg)

    fun info(msg: String) = log(Level.INFO, msg)

    fun error(msg: String) = log(Level.ERROR, msg)

    private fun log(lvl: Level, msg: String) {
        if (isEnabledFor(lvl)) display(lvl, msg)
    }

    /**
     * Levels compare by Level ordering; a message passes when its level is at or above
     * the current threshold.
     */
    fun isEnabled(lvl: Level) = level <= lvl
    abstract fun display(lvl: Level, msg: String)
    private fun isEnabledFor(lvl: Level) = level <= lvl

}
