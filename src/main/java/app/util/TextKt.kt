/*
 * String helpers: a check for ASCII digits only, and a branch chosen by emptiness.
 */
package app.util

fun String.isDigitsOnly(): Boolean {
    return Regex("[0-9]+").matches(this)
}

/**
 * Calls f when the string is null or empty, and t otherwise.
 */
fun <T> String?.ifNotEmpty(f: () -> T, t: () -> T): T {
    return if (this.isNullOrEmpty()) f() else t()
}
