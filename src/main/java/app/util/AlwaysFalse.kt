/*
 * Function object taking no arguments whose invoke always returns false.
 */
package app.util

object AlwaysFalse: () -> Boolean {
    fun alwaysFalse() = false

    override fun invoke() = alwaysFalse()
}
