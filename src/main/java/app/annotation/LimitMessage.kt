package app.annotation

/** What a media-selection limit hit carries to the interceptor: the limit, the media chosen so far, a note. */
class LimitMessage(
    val maxCount: Int?,
    val selectedMedia: List<*>?,
    val message: String?
)
