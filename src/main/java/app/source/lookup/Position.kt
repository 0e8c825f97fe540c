/*
 * Serializable line and column pair; UNKNOWN uses -1 for both.
 */
package app.source.lookup

import java.io.Serializable

data class Position(val line: Int, val column: Int) : Serializable {
    companion object {
        val UNKNOWN = Position(-1, -1)
    }
}
