/*
 * Drives playback for one choice question: the stem is either audio played through
 * MusicPlayerManager or a video in a CourseStemVideoView, and the options' audio then plays in
 * list order. Progress is published on three StateFlows of FlowEvent values, one each for stem
 * voice, stem video and options, which callers read through the ChoiceStemDelegate methods. Stem
 * and option audio callbacks both write playingPath, so the stem-voice check compares paths to
 * tell them apart. The option sequence resets currentIndex to -1 and steps through nextOption. It
 * starts when stem audio errors or switches source, when there is no stem path, or when the video
 * listener's logVerbose fires.
 */
package course.viewmodel

import app.activity2.ActivityTaskManager
import app.audio.AudioPlayCallback
import app.listener.PlayerListenerStub
import app.music.MusicPlayerManager
import path.PathUtils
import app.util5.ShortVoiceUtil
import audio.player.AudioPlayerListenerAdapter
import com.ks.belvabex.base.ktx.FlowEvent
import com.ks.belvabex.course.model.bean.ChoiceOptionPlayState
import com.ks.belvabex.course.model.bean.ChoiceStemVideoPlayState
import com.ks.belvabex.course.model.bean.ChoiceStemVoicePlayState
import com.ks.belvabex.course.model.bean.QuestionInfo
import com.ks.belvabex.course.ui.view.CourseStemVideoView
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/*
* 处理课程的课件播放情况总线路
* */
class CourseChoicePlayVM(val questionInfo: QuestionInfo?) : ChoiceStemDelegate {

    private fun emitVoicePlaying() {
        voiceLiveData.value = FlowEvent(ChoiceStemVoicePlayState.Playing)
    }

    private fun emitVoiceComplete() {
        voiceLiveData.value = FlowEvent(ChoiceStemVoicePlayState.Complete)
    }

    /**
     * Voice state starts as Complete, so isStemVoicePlaying is false before any stem audio starts,
     * while the video and option flows start at None.
     */
    private val voiceLiveData: MutableStateFlow<FlowEvent<ChoiceStemVoicePlayState>> by lazy {
        MutableStateFlow(FlowEvent<ChoiceStemVoicePlayState>(ChoiceStemVoicePlayState.Complete))
    }

    private val videoLiveData: MutableStateFlow<FlowEvent<ChoiceStemVideoPlayState>> by lazy {
        MutableStateFlow(FlowEvent<ChoiceStemVideoPlayState>(ChoiceStemVideoPlayState.None))
    }

    private val optionLiveData: MutableStateFlow<FlowEvent<ChoiceOptionPlayState>> by lazy {
        MutableStateFlow(FlowEvent<ChoiceOptionPlayState>(ChoiceOptionPlayState.None))
    }

    /**
     * Options are read from questionInfo once, lazily, and a null questionInfo or list counts as
     * zero options.
     */
    private val optionsList by lazy { questionInfo?.list }

    private fun getOptions() = optionsList

    private var currentIndex: Int = -1

    private fun clearIndex() {
        currentIndex = -1
    }

    /**
     * The index is pre-incremented and then checked against the option count. With 3 options, -1
     * becomes 0, 1 and 2, and each one plays; the step to 3 emits Complete. With no options, the
     * first call completes at once.
     */
    private fun nextOption() {
        //播放下一个选项
        if (++currentIndex < (getOptions()?.size ?: 0)) {
            playOptionAudio()
        } else {
            emitOptionComplete()
        }
    }

    /**
     * None counts as finished, so options that never started are treated like options that all
     * played, and any other state returns false.
     */
    override fun isOptionFinished(): Boolean {

        if (optionLiveData.value.peekContent() == ChoiceOptionPlayState.Complete) {
            return true
        }
        if (optionLiveData.value.peekContent() == ChoiceOptionPlayState.None) {
            return true
        }

        return false
    }

    /*播放选项音频*/
    private fun playOptionAudio() {

        // An index outside the list returns quietly and emits nothing.
        val option = getOptions()?.getOrNull(currentIndex) ?: return
        val mediaUrl = PathUtils.resolvePath(option.optionAudioLocalPath, option.optionAudioUrl)

        // An option with no audio path skips straight to the next one. Runs of such options are
        // passed by recursion until one plays or the list ends.
        if (mediaUrl.isNullOrEmpty()) {
            nextOption()
        } else {

            MusicPlayerManager.playMedia(
                mediaUrl,
                "-1",
                0,
                object : AudioPlayCallback() {
                    override fun onError(
                        audioId: String?,
                        mediaPath: String?,
                        throwable: Throwable?
                    ) {
                        // An error does not stop the sequence; it moves on to the next option.
                        MusicPlayerManager.setPlaylist(this)
                        nextOption()
                    }

                    override fun onPlayStatistics(
                        audioId: String?,
                        mediaPath: String?,
                        progress: Long,
                        duration: Long,
                        timestamp: Long
                    ) {
                        // While the visible-activity LiveData reports false, each progress tick
                        // pauses playback, so options do not go on playing in the background.
                        val isInForeground =
                            ActivityTaskManager.instance.manager.getVisibleLiveData()
                                .value

                        val isActivityInForeground = isInForeground    //activity是否在前台

                        if (!isActivityInForeground) {// 不在前台
                            MusicPlayerManager.pausePlaybackStatic()

                            return
                        }

                    }

                    // A source switch is what moves this sequence to the next option, whereas
                    // onCompletion only records the id.
                    override fun onSourceSwitch(
                        audioId: String?,
                        mediaPath: String?,
                        extra: String?
                    ) {

                        MusicPlayerManager.setPlaylist(this)
                        playingPath = audioId

                        nextOption()
                    }

                    override fun onPrepare(audioId: String?, mediaPath: String?) {
                        playingPath = audioId
                    }

                    override fun onCompletion(audioId: String?, mediaPath: String?) {
                        MusicPlayerManager.setPlaylist(this)
                        playingPath = audioId
                    }

                    override fun onResume2(
                        audioId: String?,
                        mediaPath: String?
                    ) {
                        emitOptionPlaying()
                    }

                    // The Playing state carries currentIndex, so observers learn which option is
                    // sounding.
                    override fun onPlayStart(audioId: String?, time: Long) {
                        playingPath = audioId
                        emitOptionPlaying()
                    }

                })
        }
    }

    /*
    * 发送选项播放完毕的通知
    * */
    fun emitOptionComplete() {
        // Setting Complete here makes isOptionFinished return true.
        optionLiveData.value =
            FlowEvent(ChoiceOptionPlayState.Complete)
    }

    /*
    * 发送选项播放中的通知
    * */
    private fun emitOptionPlaying() {
        optionLiveData.value =
            FlowEvent(ChoiceOptionPlayState.Playing(currentIndex))
    }

    /**
     * Holds the id last reported by any audio callback, stem or option, because both share this
     * field.
     */
    private var playingPath: String? = null

    /**
     * Resolved afresh on each read from the local and remote stem paths. The same value serves as
     * the stem audio in playStemMedia and as the video source in toggleStemVideo.
     */
    private val stemMediaPath: String?
        get() = PathUtils.resolvePath(
            questionInfo?.stemMediaLocalPath,
            questionInfo?.stemMediaUrl
        )

    /**
     * Both checks are needed because option audio also writes playingPath. A Playing voice state
     * paired with an option's id returns false.
     */
    override fun isStemVoicePlaying(): Boolean {

        if (playingPath == stemMediaPath && voiceLiveData.value.peekContent() == ChoiceStemVoicePlayState.Playing) {    //主干正在播放
            return true
        }

        return false
    }

    override fun isStemVideoPlaying(): Boolean {
        if (videoLiveData.value.peekContent() == ChoiceStemVideoPlayState.Playing) {    //视频正在播放
            return true
        }

        return false
    }


    override fun optionPlayStateFlow(): StateFlow<FlowEvent<ChoiceOptionPlayState>> = optionLiveData

    override fun stemVideoStateFlow(): StateFlow<FlowEvent<ChoiceStemVideoPlayState>> = videoLiveData

    override fun stemPlayStateFlow(): StateFlow<FlowEvent<ChoiceStemVoicePlayState>> = voiceLiveData


    /**
     * After this pause, a later toggleStemVideo sees a non-Playing state and sets the video up
     * again from the start.
     */
    override fun pauseStemVideo(videoPlayer: CourseStemVideoView) {
        videoPlayer.onVideoPause()

        videoLiveData.value =
            FlowEvent(ChoiceStemVideoPlayState.Paused)
    }

    override fun toggleStemVideo(videoPlayer: CourseStemVideoView) {

        // Audio from MusicPlayerManager and ShortVoiceUtil is stopped on both branches, so stem or
        // option audio does not keep running beside the video.
        MusicPlayerManager.clearPlaylist()
        ShortVoiceUtil.stopPlaying()



        // A Playing state stops the video, and any other state (None, Paused, Stopped, Complete)
        // sets it up to play.
        if (videoLiveData.value.peekContent() is ChoiceStemVideoPlayState.Playing) {
            videoPlayer.onVideoStop()
            videoLiveData.value =
                FlowEvent(ChoiceStemVideoPlayState.Stopped)
        } else {
            // The video source and the cover image both go through resolvePath.
            val videoUrl: String? = stemMediaPath

            videoPlayer.setUpToPlay(
                videoUrl,
                PathUtils.resolvePath(questionInfo?.stemImgLocalPath, questionInfo?.stemImgUrl),
                object : PlayerListenerStub() {
                    // The listener callbacks map to video states as written. logVerbose marks
                    // Complete and starts the options from index 0; logFatal and logEvent mark
                    // Playing; logSummary and logRecord mark Stopped; logPair does nothing.
                    override fun logVerbose(s: String?, vararg objects: Any?) {
                        videoLiveData.value =
                            FlowEvent(ChoiceStemVideoPlayState.Complete)


                        clearIndex()
                        nextOption()
                    }

                    override fun logFatal(s: String?, vararg objects: Any?) {
                        videoLiveData.value =
                            FlowEvent(ChoiceStemVideoPlayState.Playing)
                    }

                    override fun logSummary(s: String?, vararg objects: Any?) {
                        videoLiveData.value =
                            FlowEvent(ChoiceStemVideoPlayState.Stopped)
                    }

                    override fun logRecord(s: String?, vararg objects: Any?) {
                        videoLiveData.value =
                            FlowEvent(ChoiceStemVideoPlayState.Stopped)
                    }

                    override fun logEvent(s: String?, vararg objects: Any?) {
                        videoLiveData.value =
                            FlowEvent(ChoiceStemVideoPlayState.Playing)
                    }

                    override fun logPair(s: String?, key: String?, value: Any?) {
                    }
                }
            )
        }
    }

    var TAG = "CourseChoicePlayVM"

    /**
     * Resetting to -1 first makes nextOption start at index 0.
     */
    override fun restartOptions() {
        clearIndex()
        nextOption()
    }

    override fun playStemMedia() {
        // 播放主干

        val stem = stemMediaPath
        // A null stem path skips stem audio and starts the options straight away.
        if (stem != null) {
            MusicPlayerManager.playMedia(
                stem,
                "-1",
                0,
                object : AudioPlayerListenerAdapter() {
                    // Both an error and a source switch end the stem: the voice state goes to
                    // Complete and the options restart from index 0.
                    override fun onError(
                        audioId: String?,
                        mediaPath: String?,
                        throwable: Throwable?
                    ) {
                        playingPath = audioId
                        emitVoiceComplete()
                        restartOptions()
                    }

                    override fun onPlayStart(audioId: String?, time: Long) {
                        playingPath = audioId
                        emitVoicePlaying()
                    }


                    override fun onSourceSwitch(
                        audioId: String?,
                        mediaPath: String?,
                        extra: String?
                    ) {
                        playingPath = audioId
                        emitVoiceComplete()
                        restartOptions()
                    }

                    // onPrepare marks Complete until onPlayStart reports Playing, so the stem does
                    // not count as playing while it loads.
                    override fun onPrepare(audioId: String?, mediaPath: String?) {
                        playingPath = audioId
                        emitVoiceComplete()
                    }

                    override fun onCompletion(audioId: String?, mediaPath: String?) {
                        playingPath = audioId
                        emitVoiceComplete()
                    }

                    // Resuming after a pause marks the stem as Playing again.
                    override fun onResume(audioId: String?, mediaPath: String?) {
                        emitVoicePlaying()
                    }
                })
        } else {
            restartOptions()
        }
    }


}
