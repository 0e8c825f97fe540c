package app.logger

class PrintLogger(level: ItemTypeContent = ItemTypeContent.INFO) : Logger(level) {
    override fun display(lvl: ItemTypeContent, msg: String) {
        // Checks the current threshold again because it is mutable; ERROR and above go to stderr.
        if (level <= lvl) (if (lvl < ItemTypeContent.ERROR) System.out else System.err).println("[$lvl] [Koin] $msg")
    }
}
