package media.task

import com.frank.ffmpeg.model.MediaBean
import com.media.ffmpeg.FFmpegMethod
import java.io.File

/**
 * Reads a media file's information through ffmpeg, as AbsMediaTask.probeMedia does for a task.
 */
class MediaInfoParser {
    /**
     * Returns null without probing when the file does not exist.
     */
    fun probeMedia(mediaFile: String): MediaBean? {
        return if (File(mediaFile).exists()) FFmpegMethod().getMediaInfo(mediaFile) else null
    }
}
