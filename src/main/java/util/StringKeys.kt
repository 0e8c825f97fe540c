package util

import app.constants.Md5Util

/** The MD5 of this text, as the key the caller stores it under. */
fun String.toKey(): String = Md5Util.md5Hex(this)

/** The MD5 of this text. */
fun String.toMd5(): String = Md5Util.md5Hex(this)

/** The MD5 of this path, as a cache key for the file. */
fun String.getFileKey(): String = Md5Util.md5Hex(this)

/** This text as a Long, or defaultValue when it is not a number. */
fun String.toLongOrDefault(defaultValue: Long): Long = toLongOrNull() ?: defaultValue
