package app.logger

abstract class Logger(var level: ItemTypeContent = ItemTypeContent.INFO) {

    /**
     * The message lambda runs only when the level is enabled, so costly strings are never built
     * for filtered levels.
     */
    fun log(lvl: ItemTypeContent, msg: () -> String) {
        if (isEnabled(lvl)) log(lvl, msg())
    }

    fun debug(msg: String) = log(ItemTypeContent.DEBUG, msg)

    fun info(msg: String) = log(ItemTypeContent.INFO, msg)

    fun error(msg: String) = log(ItemTypeContent.ERROR, msg)

    private fun log(lvl: ItemTypeContent, msg: String) {
        if (isEnabledFor(lvl)) display(lvl, msg)
    }

    /**
     * Levels compare by ItemTypeContent ordering; a message passes when its level is at or above
     * the current threshold.
     */
    fun isEnabled(lvl: ItemTypeContent) = level <= lvl
    abstract fun display(lvl: ItemTypeContent, msg: String)
    private fun isEnabledFor(lvl: ItemTypeContent) = level <= lvl

}
