package mediatype

import mediafile.MediaFileUtils

/** Whether the string names a video file (by its extension's MIME type); a cloud video id is none. */
fun String?.isVideo(): Boolean = MediaFileUtils.isVideo(this)
