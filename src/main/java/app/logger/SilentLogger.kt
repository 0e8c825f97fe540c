/*
 * Logger whose level is NONE and whose display discards every message.
 */
package app.logger

class SilentLogger : Logger(Level.NONE) {
    override fun display(lvl: Level, msg: String) { /* silent */ }
}
