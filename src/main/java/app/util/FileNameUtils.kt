package app.util

import app.constants.Md5Util

/**
 * Turns any text (a URL, a path, an item's toString) into a stable file or cache name: the MD5 hex
 * of the text.
 */
object FileNameUtils {
    @JvmStatic
    fun getFileName(text: String?): String = Md5Util.md5Hex(text.toString())

    @JvmStatic
    fun toFileName(text: String?): String = getFileName(text)

    @JvmStatic
    fun getName(text: String?): String = getFileName(text)

    @JvmStatic
    fun sanitize(text: String?): String = getFileName(text)

    @JvmStatic
    fun hash(text: String?): String = getFileName(text)

    @JvmStatic
    fun format(text: String?): String = getFileName(text)
}
