/*
 * Turns player events into "videoPlay" and "VideoLoading" tracking events with durations and
 * progress. onPlayerEvent stores the state and routes each event code to a report or timing
 * method. These methods share a segment start time, a start progress, the latest progress, a
 * session start time and a counter. Each report measures time since the segment opened. Loading
 * and switch reports restart the segment, while complete and exit set it to zero, so all reports
 * are ignored until timing starts again.
 */
package app.audio

import app.event.PlayerEvent
import app.util5.TrackPoint
import com.ks.component.videoplayer.player.StartedState
import com.ks.component.videoplayer.player.State
import org.json.JSONObject

object VideoPlayTracker {
    const val TYPE_EXIT = 1
    const val TYPE_PLAY = 4
    const val TYPE_PAUSE = 2
    const val TYPE_COMPLETE = 3
    const val TYPE_SWITCH = 7

    /**
     * The session time forms part of the session id, and the segment time gives each event's
     * duration. Zero or less means no segment is open.
     */
    private var sessionStartTime = 0L
    private var segmentStartTime = 0L
    private var playStartProgress = 0L
    /**
     * Latest position, set only by the -1019 branch of onPlayerEvent.
     */
    private var currentProgress = 0L
    private var currentState: State? = null

    /**
     * Counts sessions in the process: startNewSession raises it by one, and every report sends the
     * current value.
     */
    private var playIncreaseId: Int = 0

    // 视频加载上报
    fun reportVideoLoading(
        pageName: String?,
        refSource: String?,
        progress: Long,
        videoId: String,
        videoName: String,
        albumId: String,
        albumName: String,
        isFull: Boolean,
        isLand: Boolean
    ) {
        if (segmentStartTime <= 0) return

        // A segment opened at 10000 ms and a loading event at 13500 ms report 3500.
        var time = getPlayDuration()

        val params = JSONObject().apply {
            put("videoId", videoId)
            put("videoName", videoName)
            put("albumId", albumId)
            put("albumName", albumName)
            put("event_duration", time)
            put("progress", progress)
            // The id joins the session start time and the video id, so 5000 and "v1" give
            // "5000_v1".
            put("videoPlaySessionId", sessionStartTime.toString() + "_" + videoId)
            put("playIncreaseId", playIncreaseId)
            // Fullscreen wins: isFull gives 1 whatever isLand is, otherwise landscape gives 2 and
            // neither gives 0.
            put("videoPlayStatus", if (isFull) 1 else if (isLand) 2 else 0)
        }

        TrackPoint.trackEvent(pageName?:"", "VideoLoading", refSource?:"", params)
        // The next segment starts now from the last known position, so the following report does
        // not count the time before this event again.
        segmentStartTime = System.currentTimeMillis()
        playStartProgress = currentProgress

    }

    // 进度调整点上报
    fun reportVideoSwitch(
        pageName: String?,
        refSource: String?,
        progress: Long,
        videoId: String,
        videoName: String,
        albumId: String,
        albumName: String,
        isFull: Boolean,
        isLand: Boolean
    ) {

        if (segmentStartTime <= 0) return

        // The given progress becomes playEndProgress, and playStartProgress comes from the segment
        // being closed.
        sendVideoPlay(pageName, refSource, videoId, videoName, albumId, albumName, TYPE_SWITCH, progress, getPlayDuration(), isFull, isLand)

        segmentStartTime = System.currentTimeMillis()
        playStartProgress = currentProgress

    }


    // 统一上报逻辑
    fun sendVideoPlay(
        pageName: String?,
        refSource: String?,
        videoId: String,
        videoName: String,
        albumId: String,
        albumName: String,
        videoType: Int,
        endProgress: Long,
        duration: Long,
        isFull: Boolean,
        isLand: Boolean
    ) {

        val params = JSONObject().apply {
            put("videoId", videoId)
            put("videoName", videoName)
            put("albumId", albumId)
            put("albumName", albumName)
            put("videoType", videoType)// 上报类型，见 TYPE_ 常量
            put("event_duration", duration)
            // The position at which the current segment opened; startPlayback sets it to 0.
            put("playStartProgress", playStartProgress)
            put("playEndProgress", endProgress)
            put("videoPlaySessionId", "${sessionStartTime}_$videoId")
            put("playIncreaseId", playIncreaseId.toString())
            put("videoPlayStatus", if (isFull) 1 else if (isLand) 2 else 0)// 当前播放器样式，0:单行播放器，1:全屏播放器，2:横版全屏播放器
        }

        TrackPoint.trackEvent(pageName ?: "", "videoPlay", refSource ?: "", params)
    }

    // 视频播放开始
    fun startPlayback() {
        // A new session gets a new id and counter value, and its first segment starts at progress
        // 0 whatever currentProgress holds.
        startNewSession()
        segmentStartTime = System.currentTimeMillis()
        playStartProgress = 0
    }

    fun startNewSession() {
        sessionStartTime = System.currentTimeMillis()
        playIncreaseId++
    }

    fun resumeTiming() {
        segmentStartTime = System.currentTimeMillis()
        playStartProgress = currentProgress
    }

    fun resetTiming() {
        segmentStartTime = System.currentTimeMillis()
        playStartProgress = currentProgress
    }

    fun getPlayDuration() =
        System.currentTimeMillis() - segmentStartTime

    fun setState(state: State?) {
        currentState = state
    }

    fun getState(): State? {
        return currentState
    }

    fun reportVideoStarted(
        pageName: String?,
        refSource: String?,
        progress: Long,
        videoId: String,
        videoName: String,
        albumId: String,
        albumName: String,
        state: State?,
        isFull: Boolean,
        isLand: Boolean

    ) {
        if (segmentStartTime <= 0) return
        var time = getPlayDuration()

        // Sends only when the state passed in is a StartedState. The segment is not restarted, so
        // a later report still measures from the same start.
        if (state is StartedState) {
            sendVideoPlay(pageName, refSource, videoId, videoName, albumId, albumName, TYPE_PLAY, progress, time, isFull, isLand)

        }
    }

    fun reportVideoPause(pageName: String?, refSource: String?, progress: Long, videoId: String, videoName: String, albumId: String, albumName: String, isFull: Boolean, isLand: Boolean) {
        if (segmentStartTime <= 0) return
        var time = getPlayDuration()

        sendVideoPlay(pageName, refSource, videoId, videoName, albumId, albumName, TYPE_PAUSE, progress, time, isFull, isLand)

    }

    fun reportVideoComplete(pageName: String?, refSource: String?, videoId: String, videoName: String, albumId: String, albumName: String, isFull: Boolean, isLand: Boolean) {
        if (segmentStartTime <= 0) return
        var time = getPlayDuration()

        // Checks the state stored by onPlayerEvent and reports currentProgress as the end. The
        // segment is closed even when nothing is sent.
        if (currentState is StartedState) {
            sendVideoPlay(pageName, refSource, videoId, videoName, albumId, albumName, TYPE_COMPLETE, currentProgress, time, isFull, isLand)
        }

        segmentStartTime = 0L
        playStartProgress = 0L
    }

    fun reportVideoExit(pageName: String?, refSource: String?, progress: Long, videoId: String, videoName: String, albumId: String, albumName: String, isFull: Boolean, isLand: Boolean) {
        if (segmentStartTime <= 0) return
        var time = getPlayDuration()

        sendVideoPlay(pageName, refSource, videoId, videoName, albumId, albumName, TYPE_EXIT, progress, time, isFull, isLand)

        // Zeroing the segment makes every later report return early until startPlayback,
        // resumeTiming or resetTiming opens a new one.
        segmentStartTime = 0L
        playStartProgress = 0L
    }

    fun onPlayerEvent(
        pageName: String?,
        refSource: String?,
        event: PlayerEvent,
        videoId: String,
        videoName: String,
        albumId: String,
        albumName: String,
        isFull: Boolean,
        isLand: Boolean
    ) {

        // The state is stored before routing, so reportVideoComplete sees this event's state.
        setState(event.state)

        // Codes not listed here only update the stored state, and the position and timing codes
        // send nothing.
        when (event.mEventType) {
            -1055 -> reportVideoLoading(
                pageName,
                refSource,
                currentProgress,
                videoId,
                videoName,
                albumId,
                albumName,isFull, isLand
            )
            -1054 -> reportVideoSwitch(
                pageName,
                refSource,
                currentProgress,
                videoId,
                videoName,
                albumId,
                albumName,isFull, isLand
            )

            -1019 -> {
                currentProgress = event.position
            }
            -1006 -> {
                resumeTiming()
            }

            -1005 -> reportVideoPause(
                pageName,
                refSource,
                currentProgress,
                videoId,
                videoName,
                albumId,
                albumName,isFull, isLand
            )

            -1016 -> reportVideoExit(pageName, refSource, currentProgress, videoId, videoName, albumId, albumName, isFull, isLand)


            -1015 -> startPlayback()
            -1014 -> resetTiming()
            -1013 -> reportVideoStarted(
                pageName,
                refSource,
                currentProgress,
                videoId,
                videoName,
                albumId,
                albumName,
                event.mState, isFull, isLand
            )
        }
    }
}
