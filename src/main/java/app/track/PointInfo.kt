/*
 * Pairs a page code with an event name; combinedKey hashes their concatenation each time it is
 * read.
 */
package app.track

import app.util.FileNameUtils

data class PointInfo(
    val pageCode: String,
    val eventName: String
) {

    override fun toString(): String {
        return "PointInfo(pageCode=$pageCode, eventName=$eventName)"
    }

    val combinedKey: String
        get() = FileNameUtils.hash(pageCode + "" + eventName)
}
