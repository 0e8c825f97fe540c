package audio.media

/**
 * Plain value of playback and network flags. msg may be null.
 */
data class NetAuthEvent(val canPlay: Boolean, val netEnabled: Boolean, val showNetDialogs: Boolean, val msg: String?)
