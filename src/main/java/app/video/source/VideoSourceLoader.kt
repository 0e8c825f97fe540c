package app.video.source

import com.ks.component.videoplayer.source.impl.VideoSource

/**
 * Finds the playable source of a video resource (its URL, or its VOD id and token), or null when it
 * has none.
 */
interface VideoSourceLoader {
    suspend fun fetch(resId: String, contentType: String?, params: Map<String, Any>?): VideoSource?
}
