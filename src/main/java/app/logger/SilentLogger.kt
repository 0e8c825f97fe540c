package app.logger

/**
 * The NONE threshold plus an empty display means nothing is ever printed.
 */
class SilentLogger : Logger(ItemTypeContent.NONE) {
    override fun display(lvl: ItemTypeContent, msg: String) { /* silent */ }
}
