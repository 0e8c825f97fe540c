package util

import app.util.Logger

/** Logs this text through app.util.Logger (written only while Logger.enabled is on). */
fun String.log() = Logger.log(this)

fun String.printLog() = Logger.log(this)

/** The local file when it exists, else the URL: path.PathUtils.resolvePath on this local path. */
fun String?.resolvePath(url: String?) = path.PathUtils.resolvePath(this, url)
