package app.util

/**
 * When the last guarded click happened (ms); click guards compare the next click with it.
 */
var lastFastClickTime: Long = 0L
