/*
 * The query and listDirectory calls return their lists directly to the caller. The two startScan
 * calls return nothing and take a requestId and a MediaQueryCallback instead, with the varargs
 * path naming the folders to scan.
 */
package media;

import android.content.Context;

import com.ks.media.bean.MediaData;

import java.util.List;

import mediapicker2.MediaQueryCallback;

/**
 * Lists the device's pictures and videos: from the media store (query*) or from one folder on
 * disk (listDirectory*), and starts a background scan (startScan*). MediaFileFinder implements it.
 */
public interface MediaFileLister {
    /**
     * Media store queries need a Context, while the listDirectory calls take only a folder path.
     */
    List<MediaData> queryAllVideos(Context context);

    List<MediaData> queryVideosWithin(Context context, long videoDurationLimit);

    List<MediaData> queryAllMedia(Context context);

    List<MediaData> queryMediaWithAudioLimit(Context context, long audioDurationLimit);

    List<MediaData> queryAudio(Context context);

    List<MediaData> queryAudioWithin(Context context, long durationLimit);

    List<MediaData> queryMediaWithSharedLimit(Context context, long audioLimit, long videoLimit);

    List<MediaData> queryMediaWithSeparateLimits(Context context, long audioLimit, long videoLimit);

    List<MediaData> listDirectoryVideosWithin(String path, long durationLimit);

    List<MediaData> listDirectoryMediaWithin(String path, long durationLimit);

    List<MediaData> listDirectoryMediaWithLimits(String path, long audioLimit, long videoLimit);

    List<MediaData> listDirectoryAudioWithin(String path, long durationLimit);

    List<MediaData> listDirectoryAudio(String path);

    List<MediaData> listDirectoryAudioLimited(String path, long durationLimit);

    List<MediaData> listDirectoryImages(String path);

    List<MediaData> listDirectoryVideos(String path, long videoDurationLimit);

    List<MediaData> listDirectoryAllMedia(String path);

    /**
     * The video limit comes before the audio limit here, the reverse of the order in
     * listDirectoryMediaWithLimits.
     */
    List<MediaData> listDirectoryMediaSplitLimits(String path, long videoDurationLimit, long audioDurationLimit);

    List<MediaData> listDirectoryMediaAudioLimit(String path, long videoDurationLimit);

    List<MediaData> queryAudioByDuration(Context context, long audioDuration);

    void startScan(Context context, int requestId, MediaQueryCallback callback, String... path);

    /**
     * Adds size limits for audio and video and an audio duration limit ahead of the callback and
     * the folders.
     */
    void startScanWithRanges(Context context, int requestId, long audiosizeLimit, long videosizeLimit, long audioDurationLimit, MediaQueryCallback callback, String... path);

    List<MediaData> queryMixedAudioLimit(Context context, long audioDuration);

    List<MediaData> queryMixedVideoLimit(Context context, long videoDuration);
}
