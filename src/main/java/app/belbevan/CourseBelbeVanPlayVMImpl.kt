/*
 * Drives course playback for a page: short audio clips go through MusicPlayerManager and item
 * videos through CourseBelbeVanItemVideoView, and each outcome is published as a FlowEvent into
 * one of seven lazily built state flows. Audio callbacks write Marker values: Playing on start,
 * and Completed on end, error or source switch. Video listeners write AvatarPlayState values,
 * first into the mode's own flow and then into the overall flow through AutoCompleteCallback.
 * startItem, unbindItem and bindItem each record a mode, keep the previous one and go through
 * playWithMode, which stops audio and short voice before starting the view. stopPlay pauses the
 * players still tracked and marks flows Completed according to the current video tag.
 */
package app.belbevan

import app.activity2.ActivityTaskManager
import app.audio.AudioPlayCallback
import app.listener.PlayerListenerStub
import app.listener.ProgressCallback
import app.model.Marker
import app.model.PlayMode
import app.music.MusicPlayerManager
import app.util.FileNameUtils
import app.util.Logger
import app.util5.ShortVoiceUtil
import audio.player.AudioPlayerListenerAdapter
import com.ks.belvabex.base.ktx.FlowEvent
import com.ks.belvabex.course.ui.view.CourseBelbeVanItemVideoView
import com.ks.belvabex.course.ui.view.PlayConfig
import com.ks.belvabex.course.ui.view.belbevan.AvatarPlayState
import com.ks.belvabex.course.ui.fragment.QuestionStemPlayState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.StateFlow

class CourseBelbeVanPlayVMImpl : BelbeVanPlayer {
    
    /**
     * Every video entry point moves currentType into previousType before setting its own mode. For
     * example, startItem followed by bindItem leaves previousType = Teach and currentType = Mute,
     * which getCurrentSentence and getNextSentence then return.
     */
    private var currentType: PlayMode = PlayMode.Normal
    private var previousType: PlayMode = PlayMode.Normal
    
    // 1. 音频状态流 - 管理音频播放状态
    private val audioStatus by lazy { defaultAudioStatusFlow() }
    
    // 2. 跟读音频状态流 - 管理跟读音频播放状态
    private val readAudioStatus by lazy { idleAudioStatusFlow() }
    
    // 3. 总体播放状态流 - 管理视频整体播放状态
    private val overallPlayState by lazy { defaultPlayStateFlow() }
    
    // 4. 进度状态流 - 管理播放进度更新
    private val progressState by lazy { silentPlayStateFlow() }
    
    // 5. 教学播放状态流 - 管理教学视频播放状态
    private val teachPlayState by lazy { restPlayStateFlow() }
    
    // 6. BGM播放状态流 - 管理背景音乐播放状态
    private val bgmPlayState by lazy { endPlayStateFlow() }
    
    // 7. 静音播放状态流 - 管理静音状态的播放
    private val mutePlayState by lazy { mutePlayStateFlow() }
    
    /**
     * playWithMode adds a player here on each call, so the same view can appear twice.
     * AutoCompleteCallback.logVerbose removes one occurrence, and stopPlay pauses whatever is left
     * and then empties the list.
     */
    private val activeVideoPlayers = mutableListOf<CourseBelbeVanItemVideoView>()
    
    /**
     * These getters hand out the mutable flows themselves, so any holder can write a value. The
     * overrides below expose the same objects as read-only StateFlow.
     */
    fun getPlayAudioStatusFlow(): MutableStateFlow<FlowEvent<Marker>> = audioStatus
    
    fun getReadAudioStatusFlow(): MutableStateFlow<FlowEvent<Marker>> = readAudioStatus
    
    fun getOverallPlayStateFlow(): MutableStateFlow<FlowEvent<AvatarPlayState>> = overallPlayState
    
    fun getProgressStateFlow(): MutableStateFlow<FlowEvent<AvatarPlayState>> = progressState
    
    fun getTeachPlayStateFlow(): MutableStateFlow<FlowEvent<AvatarPlayState>> = teachPlayState

    /**
     * The stem audio's status in the page's terms, once it plays: playing is Playing, and an ended
     * (or failed) stem is ReadyToPlay, as the item may play now.
     */
    fun questionStemPlayStateFlow(): Flow<FlowEvent<QuestionStemPlayState>> = getPlayAudioStatusFlow().filter { it.peekContent() != Marker.Idle }.map { event ->
        FlowEvent(when (event.peekContent()) {
            // Idle never reaches this point because of the filter. playUrl only writes Playing and
            // Completed, so NoData appears only if some other writer stores a different Marker in
            // the shared flow.
            Marker.Playing -> QuestionStemPlayState.Playing
            Marker.Completed -> QuestionStemPlayState.ReadyToPlay
            else -> QuestionStemPlayState.NoData
        })
    }

    /**
     * Each override returns one backing flow: lrc is the read-along audio, track is the stem
     * audio, ui is the overall state, loading is progress, error is BGM, mute is mute, and view is
     * teach.
     */
    override fun getLrcStateFlow(): StateFlow<FlowEvent<Marker>> = getReadAudioStatusFlow()

    override fun getTrackEventFlow(): StateFlow<FlowEvent<Marker>> = getPlayAudioStatusFlow()

    override fun getUiEventFlow(): StateFlow<FlowEvent<AvatarPlayState>> = getOverallPlayStateFlow()

    override fun getLoadingStateFlow(): StateFlow<FlowEvent<AvatarPlayState>> = getProgressStateFlow()

    override fun getErrorStateFlow(): StateFlow<FlowEvent<AvatarPlayState>> = getBgmPlayStateFlow()

    override fun getMuteStateFlow(): StateFlow<FlowEvent<AvatarPlayState>> = getMutePlayStateFlow()

    override fun getViewStateFlow(): StateFlow<FlowEvent<AvatarPlayState>> = getTeachPlayStateFlow()

    override fun isPlaying(): Boolean {
        // This is true only while the mute flow holds Silent. That happens after
        // MutePlayCallback.logEvent and lasts until releasePlayer writes Completed or logVerbose
        // writes Playing again. It starts false because the flow begins as Paused.
        return getMutePlayStateFlow().value.peekContent() == AvatarPlayState.Silent
    }

    /**
     * 播放跟读音频，状态写入跟读音频状态流
     */
    override fun pauseUrl(audioFilePath: String) {
        val fileName: String = FileNameUtils.getName(audioFilePath)
        // Error, source switch and completion all end as Completed in the read-along flow, so
        // collectors see one finished state whatever the cause.
        MusicPlayerManager.playMedia(audioFilePath, fileName, 0L, object : AudioPlayCallback() {
            override fun onPlayStart(fileName: String?, entrance: Long) {
                getReadAudioStatusFlow().value = FlowEvent(Marker.Playing)
            }

            override fun onError(tag: String?, detail: String?, throwable: Throwable?) {
                getReadAudioStatusFlow().value = FlowEvent(Marker.Completed)
            }

            override fun onSourceSwitch(filePath: String?, entrance: String?, tag: String?) {
                getReadAudioStatusFlow().value = FlowEvent(Marker.Completed)
            }

            override fun onCompletion(fileName: String?, entrance: String?) {
                getReadAudioStatusFlow().value = FlowEvent(Marker.Completed)
            }

            override fun onPlayStatistics(
                fileName: String?,
                entrance: String?,
                originCode: Long,
                originMsg: Long,
                playDuration: Long
            ) {
                // The playlist is cleared only when the activity visibility LiveData reports
                // false. The `!!` requires that LiveData to already hold a value when statistics
                // arrive.
                if (!ActivityTaskManager.instance.getVisibleLiveData().value!!) { //在后台
                    MusicPlayerManager.clearPlaylist()
                }
            }
        })
    }

    /**
     * 播放音频
     */
    override fun playUrl(audioFilePath: String) {
        Logger.logError("audioPath-------" + audioFilePath,"播放音频")


        val fileName: String = FileNameUtils.getName(audioFilePath)
        // These callbacks feed the stem audio flow that questionStemPlayStateFlow maps. Unlike
        // pauseUrl, this path has no statistics handler, so nothing clears the playlist when the
        // app is in the background.
        MusicPlayerManager.playMedia(audioFilePath, fileName, 0L, object : AudioPlayerListenerAdapter() {
            override fun onPlayStart(tag: String, audioId: Long) {
                getPlayAudioStatusFlow().value = FlowEvent(Marker.Playing)
            }

            override fun onError(tag: String, detail: String, throwable: Throwable) {
                getPlayAudioStatusFlow().value = FlowEvent(Marker.Completed)
            }

            override fun onSourceSwitch(tag: String, detail: String, extra: String) {
                getPlayAudioStatusFlow().value = FlowEvent(Marker.Completed)
            }

            override fun onCompletion(tag: String?, detail: String?) {
                getPlayAudioStatusFlow().value = FlowEvent(Marker.Completed)
            }
        })
    }
    
    override fun startItem(
        playConfig: PlayConfig,
        videoPlayer: CourseBelbeVanItemVideoView,
        videoPath: String
    ) {
        previousType = currentType
        currentType = PlayMode.Teach
        // Teach mode starts with startPlay false. Its listener writes Playing on logVerbose, and
        // on logEvent it writes Silent and then tags the view "TEACH". Only this mode passes a
        // real progress callback.
        playWithMode(playConfig, 
            false, videoPlayer, videoPath, object : PlayerListenerStub() {
                override fun logVerbose(tag: String, vararg args: Any?) {
                    getTeachPlayStateFlow().value = FlowEvent(AvatarPlayState.Playing)
                }

                override fun logEvent(tag: String, vararg args: Any?) {
                    getTeachPlayStateFlow().value = FlowEvent(AvatarPlayState.Silent)
                    videoPlayer.setVideoTag("TEACH")
                }
            },
            object : ProgressCallback {
                override fun updateProgress(
                    progress: Int,
                    secProgress: Int,
                    currentPosition: Int,
                    duration: Int
                ) {
                    // Progress is forwarded only while the teach flow holds Silent, which means
                    // after the teach listener's logEvent. Updates that arrive while it is Paused,
                    // Playing or Completed are dropped.
                    if (getTeachPlayStateFlow().value.peekContent() == AvatarPlayState.Silent) {
                        getProgressStateFlow().value = FlowEvent(
                            AvatarPlayState.Progress(progress, secProgress, currentPosition, duration)
                        )
                    }
                }

                // Completion and start are left empty. The end of teach playback is reported
                // through the listener and stopPlay, not through these callbacks.
                override fun onComplete() {
                }

                override fun startProgress() {
                }
            }
        )
    }

    override fun unbindItem(
        playConfig: PlayConfig,
        videoPlayer: CourseBelbeVanItemVideoView,
        videoPath: String
    ) {
        previousType = currentType
        currentType = PlayMode.Bgm
        // BGM mode starts with startPlay false and passes no progress callback.
        // NullSafeProgressListener then drops all progress events.
        playWithMode(playConfig, false, videoPlayer, videoPath, BgmPlayCallback(videoPlayer,this), null)
    }

    override fun bindItem(
        playConfig: PlayConfig,
        videoPlayer: CourseBelbeVanItemVideoView,
        videoPath: String
    ) {
        previousType = currentType
        currentType = PlayMode.Mute
        // Mute mode is the only entry point that passes startPlay true.
        playWithMode(playConfig, true, videoPlayer, videoPath, MutePlayCallback(videoPlayer,this), null)
    }
    
    override fun playVideo(videoPlayer: CourseBelbeVanItemVideoView, videoPath: String?) {
        // This only hands the path to the view as its end image. It does not call playWithMode and
        // changes no flow or mode.
        videoPlayer.setVideoEndImage(videoPath)
    }
    
    override fun playWithMode(
        playConfig: PlayConfig,
        startPlay: Boolean,
        videoPlayer: CourseBelbeVanItemVideoView,
        path: String,
        callback: PlayerListenerStub,
        progressCallback: ProgressCallback?
    ) {
        Logger.logError("play-currentVideoTYPE = "+currentType+"------last="+previousType,"PlayVideo")
        // Audio is cleared and paused before the view starts, so clips from playUrl or pauseUrl do
        // not overlap the video.
        prepareAudio()
        activeVideoPlayers.add(videoPlayer)
        // This stops any tip started by resumePlay before the video begins.
        ShortVoiceUtil.stopPlaying()

        // Two wrappers sit around the mode's callbacks. AutoCompleteCallback runs the mode
        // listener and then updates the overall flow. NullSafeProgressListener tolerates a null
        // progress callback.
        videoPlayer.play(playConfig, path, startPlay,
            AutoCompleteCallback(callback, path, this, videoPlayer), NullSafeProgressListener(progressCallback)
        )
    }

    /**
     * 准备音频：清空音频播放列表并暂停
     */
    override fun prepareAudio() {
        // The playlist is cleared and the audio stopped, whether it was playing or paused.
        MusicPlayerManager.clearPlaylist()
        MusicPlayerManager.pauseStatic()
    }
    
    /**
     * Unlike prepareAudio, this only clears the playlist and does not pause.
     */
    override fun stopAudio() {
        // 清空音频播放列表
        MusicPlayerManager.clearPlaylist()
    }
    
    override fun stopPlay() {
        // With an empty list nothing happens, and the overall flow is left unchanged. Players
        // already removed by AutoCompleteCallback.logVerbose are no longer in the list, so they
        // are not paused here.
        if (activeVideoPlayers.isNotEmpty()) {
            activeVideoPlayers.forEach {
                it.pausePlayback()

                // The tag is read through the class-level getVideoTag(), not from each player. Any
                // tag other than the three listed only pauses the player.
                when (CourseBelbeVanItemVideoView.getVideoTag()){
                    "BGM" -> {
                        getBgmPlayStateFlow().value = FlowEvent(AvatarPlayState.Completed)
                    }
                    "TEACH" -> {
                        // Moving teach to Completed also stops progress forwarding, since
                        // startItem forwards progress only while teach is Silent.
                        getTeachPlayStateFlow().value = FlowEvent(AvatarPlayState.Completed)
                    }
                    "MUTE" -> {
                        releasePlayer()
                    }
                }
            }
            activeVideoPlayers.clear()
            // The overall state is set once, after every tracked player has been handled and the
            // list cleared.
            getOverallPlayStateFlow().value = FlowEvent(AvatarPlayState.Completed)
        }
    }
    
    override fun resumePlay() {
        // playWithMode stops this tip through ShortVoiceUtil.stopPlaying when a video starts.
        ShortVoiceUtil.playAsset("course_voice_question_follow_read_tip.mp3")
    }

    override fun getCurrentSentence(): PlayMode {
        return previousType
    }
    override fun getNextSentence(): PlayMode {
        return currentType
    }
    
    val activeVideoPlayersList: List<CourseBelbeVanItemVideoView>
        get() = activeVideoPlayers
    
    // BGM播放回调类，用于处理BGM状态变化
    private class BgmPlayCallback(private val videoPlayer: CourseBelbeVanItemVideoView,private val vm: CourseBelbeVanPlayVMImpl ) : PlayerListenerStub() {
        override fun logVerbose(tag: String, vararg args: Any?) {
            vm.getBgmPlayStateFlow().value = FlowEvent(AvatarPlayState.Playing)
        }

        override fun logEvent(tag: String, vararg args: Any?) {
            // The tag is set before Silent is written, so it is already in place when stopPlay
            // reads it for this player.
            videoPlayer.setVideoTag("BGM")
            vm.getBgmPlayStateFlow().value = FlowEvent(AvatarPlayState.Silent)
        }
    }
    
    // 静音播放回调类，用于处理静音播放状态变化
    private class MutePlayCallback(private val videoPlayer: CourseBelbeVanItemVideoView,private val vm: CourseBelbeVanPlayVMImpl ) : PlayerListenerStub() {
        override fun logVerbose(tag: String, vararg args: Any?) {
            vm.getMutePlayStateFlow().value = FlowEvent(AvatarPlayState.Playing)
        }

        override fun logEvent(tag: String, vararg args: Any?) {
            videoPlayer.setVideoTag("MUTE")
            // Silent in the mute flow is exactly the state isPlaying tests for.
            vm.getMutePlayStateFlow().value = FlowEvent(AvatarPlayState.Silent)
        }
    }
    
    override fun releasePlayer() {
        // This only writes Completed to the mute flow, which makes isPlaying false. It does not
        // stop or release any view.
        getMutePlayStateFlow().value = FlowEvent(AvatarPlayState.Completed)
    }
    
    /**
     * BGM播放状态流
     * 管理BGM播放状态的流
     */
    fun getBgmPlayStateFlow(): MutableStateFlow<FlowEvent<AvatarPlayState>> {
        return bgmPlayState
    }
    
    /**
     * 静音播放状态流
     * 管理静音播放状态的流
     */
    fun getMutePlayStateFlow(): MutableStateFlow<FlowEvent<AvatarPlayState>> {
        return mutePlayState
    }
    
    /**
     * As an inner class it writes the outer overallPlayState and activeVideoPlayers directly. The
     * vm it receives is the same outer instance passed as `this`.
     */
    private inner class AutoCompleteCallback(
        private val listener: PlayerListenerStub,
        private val videoPath: String,
        private val vm: CourseBelbeVanPlayVMImpl,
        private val videoPlayer: CourseBelbeVanItemVideoView
    ) : PlayerListenerStub() {
        override fun logVerbose(tag: String, vararg args: Any?) {
            // The mode listener runs first, so the mode flow changes before the overall flow.
            // Removing the player here means later stopPlay calls no longer pause it.
            listener.logVerbose(tag, *args)
            Logger.logError("onAutoComplete = "+"path="+videoPath,"PlayVideo")
            overallPlayState.value=FlowEvent(AvatarPlayState.Playing)
            // 从活动播放器列表中移除
            activeVideoPlayers.remove(videoPlayer)
        }
        override fun logEvent(tag: String, vararg args: Any?) {
            listener.logEvent(tag, *args)
            vm.getOverallPlayStateFlow().value = FlowEvent(AvatarPlayState.Silent)
        }
    }
    
    /**
     * BGM and Mute modes pass null, and each call then does nothing. Teach passes its callback,
     * which receives every call.
     */
    private class NullSafeProgressListener(private val delegate: ProgressCallback?) : ProgressCallback {
        override fun updateProgress(progress: Int, secProgress: Int, currentPosition: Int, duration: Int) {
            delegate?.updateProgress(progress, secProgress, currentPosition, duration)
        }

        override fun onComplete() {
            delegate?.onComplete()
        }

        override fun startProgress() {
            delegate?.startProgress()
        }
    }
    
    /**
     * Every flow starts idle (Marker.Idle, AvatarPlayState.Paused) wrapped in a FlowEvent. The
     * lazy properties create each one on first access.
     */
    companion object {
        fun defaultAudioStatusFlow(): MutableStateFlow<FlowEvent<Marker>> = 
            MutableStateFlow(FlowEvent(Marker.Idle))
            
        fun idleAudioStatusFlow(): MutableStateFlow<FlowEvent<Marker>> = 
            MutableStateFlow(FlowEvent(Marker.Idle))
            
        /**
         * All five AvatarPlayState flows start as Paused, so progress forwarding and isPlaying
         * both begin inactive.
         */
        fun defaultPlayStateFlow(): MutableStateFlow<FlowEvent<AvatarPlayState>> = 
            MutableStateFlow(FlowEvent(AvatarPlayState.Paused))
            
        fun silentPlayStateFlow(): MutableStateFlow<FlowEvent<AvatarPlayState>> = 
            MutableStateFlow(FlowEvent(AvatarPlayState.Paused))
            
        fun restPlayStateFlow(): MutableStateFlow<FlowEvent<AvatarPlayState>> = 
            MutableStateFlow(FlowEvent(AvatarPlayState.Paused))
            
        fun endPlayStateFlow(): MutableStateFlow<FlowEvent<AvatarPlayState>> = 
            MutableStateFlow(FlowEvent(AvatarPlayState.Paused))
            
        fun mutePlayStateFlow(): MutableStateFlow<FlowEvent<AvatarPlayState>> = 
            MutableStateFlow(FlowEvent(AvatarPlayState.Paused))
    }
}
