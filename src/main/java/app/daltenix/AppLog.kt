package app.daltenix

/** Internal logger; messages are currently discarded. */
internal object AppLog {
    /**
     * Discards msg; call sites still build the string.
     */
    fun log(msg:String){
    }
    var logContent = ""
}
