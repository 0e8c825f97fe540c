package v2

/** A plain local file path (absolute, no scheme), as the players hand it to setLocalURL. */
fun String.isLocalFilePath(): Boolean = startsWith("/")
