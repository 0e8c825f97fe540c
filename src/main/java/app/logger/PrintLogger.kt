/*
 * Prints messages at or above the level, errors to stderr, others to stdout.
 */
package app.logger

class PrintLogger(level: Level = Level.INFO) : Logger(level) {
    override fun display(lvl: Level, msg: String) {
        if (level <= lvl) (if (lvl < Level.ERROR) System.out else System.err).println("[$lvl] [Koin] $msg")
    }
}
