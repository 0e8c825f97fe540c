package app.util

/**
 * Writes the text to the app log.
 */
fun String.logMessage() = Logger.log(this)
