/*
 * Front end for logging, with the default tag SVGALog. Each call returns at once unless LogConfig
 * is enabled, then forwards to the writer from LogConfig.getLogImp and does nothing if that writer
 * is null.
 */
package app.log3

object SvgaLogger {
    const val TAG = "SVGALog"

    fun warn(tag: String = TAG, msg: String) {
        // The enabled check comes before the writer lookup, so with logging off no writer method
        // is ever reached.
        if (!LogConfig.isEnabled) {
            return
        }
        LogConfig.getLogImp()?.verbose(tag, msg)
    }

    fun error(tag: String = TAG, msg: String) {
        if (!LogConfig.isEnabled) {
            return
        }
        LogConfig.getLogImp()?.error(tag, msg)
    }

    fun debug(tag: String = TAG, msg: String) {
        if (!LogConfig.isEnabled) {
            return
        }
        LogConfig.getLogImp()?.debug(tag, msg)
    }

    fun info(tag: String = TAG, msg: String) {
        if (!LogConfig.isEnabled) {
            return
        }
        LogConfig.getLogImp()?.info(tag, msg)
    }

    fun verbose(tag: String = TAG, msg: String) {
        if (!LogConfig.isEnabled) {
            return
        }
        LogConfig.getLogImp()?.warn(tag, msg)
    }

    /**
     * Chosen over the two-argument error only when a Throwable is passed as the third argument.
     */
    fun error(tag: String = TAG, msg: String, error: Throwable) {
        if (!LogConfig.isEnabled) {
            return
        }
        LogConfig.getLogImp()?.logErrorWithCause(tag, msg, error)
    }

    /**
     * Unlike the other methods, tag has no default here and must always be given.
     */
    fun errorThrowable(tag: String, error: Throwable) {
        if (!LogConfig.isEnabled) {
            return
        }
        LogConfig.getLogImp()?.logException(tag, error)
    }
}
