/*
 * Formats a Long of epoch milliseconds as text, building a new SimpleDateFormat on each call.
 */
package app.util

import java.text.SimpleDateFormat
import java.util.Date

fun Long.formatDate(pattern: DatePattern): String {
    return SimpleDateFormat(pattern.pattern).format(Date(this))
}

fun Long.formatDate(pattern: String): String {
    return SimpleDateFormat(pattern).format(Date(this))
}
