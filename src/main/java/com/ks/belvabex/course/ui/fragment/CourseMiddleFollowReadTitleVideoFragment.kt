/*
 * Drives one follow-read question that has a stem video. On resume it asks for record permission,
 * plays the stem video and switches the option view into record mode; the record button then
 * toggles recording through the view model. initView subscribes to the view model's LiveData
 * streams, and each observer turns one state (play, record, timer, lyric, score, end, settle) into
 * calls on the option view or the video player. The player callbacks from the base class feed the
 * playing URL back into the view model and drive the lyric highlight. The flags isFirstAttempt,
 * answerFinished and lastShowAnim are shared between observers and decide whether an idle state
 * enters record mode, whether the stand-voice animation may run, and whether a replay may start.
 */
package com.ks.belvabex.course.ui.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import bus.EventBusProvider
import com.ks.belvabex.base.R
import com.ks.belvabex.base.bean.eventbus.BusMsg
import com.ks.belvabex.base.ktx.dimen
import com.ks.belvabex.base.ktx.isLowDensity
import com.ks.belvabex.course.databinding.CourseFragmentCourseFollowReadTitleVideoBinding
import com.ks.belvabex.course.model.bean.CourseReportQuestionBean
import com.ks.belvabex.course.model.bean.Level
import com.ks.belvabex.course.model.bean.QuestionInfo
import com.ks.belvabex.course.viewmodel.CourseLrcParserViewModelImpl.LrcUiModel
import com.ks.belvabex.course.viewmodel.CourseMiddleVoiceQuestionViewModelImpl
import com.ks.belvabex.course.viewmodel.CourseMiddleVoiceQuestionViewModelImpl.FollowReadEndUIModel
import com.ks.belvabex.course.viewmodel.CourseMiddleVoiceQuestionViewModelImpl.PlayState
import com.ks.belvabex.course.viewmodel.CourseMiddleVoiceQuestionViewModelImpl.RecordTimerUiModel
import com.ks.belvabex.course.viewmodel.CourseMiddleVoiceQuestionViewModelImpl.RecordUiModel
import com.ks.belvabex.course.viewmodel.CourseMiddleVoiceQuestionViewModelImpl.ScoreUiModel
import com.ks.belvabex.course.viewmodel.CourseMiddleVoiceQuestionViewModelImpl.SettleDialogUIModel
import com.ks.belvabex.course.viewmodel.CourseMiddleVoiceQuestionViewModelImpl.StandVoiceItemUiModel
import com.ks.belvabex.course.viewmodel.CourseMiddleVoiceQuestionViewModelImpl.StandVoiceType
import com.ks.belvabex.course.viewmodel.CourseMiddleVoiceQuestionViewModelImpl.StandVoiceTypeModel
import com.ks.belvabex.course.viewmodel.CourseMiddleVoiceQuestionViewModelImpl.VoiceUiStateModel
import com.ks.belvabex.course.viewmodel.CourseStemPlayback.PlayStateModel
import course.ui.dialog.ScoreDialog
import app.music.MusicPlayerManager
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import tools.EvaluateFactory
import path.PathUtils
import app.util.getScreenHeight
import app.util.getScreenWidth
import util.printLog
import app.util.showLongToast
import app.util5.ShortVoiceUtil
import app.util5.isTablet
import java.util.LinkedList
import kotlin.math.min

/**
 * Screen for a follow-read question with a stem video. The learner records after the stem plays,
 * the view model scores the recording, and the screen ends through onModuleEndCallback, either directly
 * or after the feedback flow.
 */
class CourseMiddleFollowReadTitleVideoFragment : CourseMiddleBaseFragmentWithCallback<CourseFragmentCourseFollowReadTitleVideoBinding, CourseMiddleVoiceQuestionViewModelImpl>() {

    companion object {
        /**
         * The argument keys are read from the new instance's properties, so they are taken from
         * the fragment before the bundle is attached to it.
         */
        fun newInstance(questionInfo: QuestionInfo, moduleId: String, isModuleEnd: Boolean, isModuleStart: Boolean): CourseMiddleFollowReadTitleVideoFragment {
            val fragment = CourseMiddleFollowReadTitleVideoFragment()
            val args = Bundle().apply {
                putSerializable(fragment.argQuestion, questionInfo)
                putString(fragment.argKeyModuleId, moduleId.toString())
                putBoolean(fragment.argKeyIsModuleEnd, isModuleEnd)
                putBoolean(fragment.argKeyIsModuleStart, isModuleStart)
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Set by the first callback handed to showAnswerFeedback in showFeedback, and run by
     * invokePlayFinished whenever the view model's all-records-finished state emits.
     */
    var pendingPlayFinished: (() -> Unit)? = null
    var randomNumbers = LinkedList<Int>()
    /**
     * True until an option is selected or a recording starts. While it is true, an idle play state
     * enters record mode and advances the view model instead of playing the follow-read tip.
     * resetState sets it back to true.
     */
    var isFirstAttempt = true
    /**
     * Holds the last value passed to showAnimation, even when the animation was stopped.
     * canStartRecording refuses a replay while it is true.
     */
    var lastShowAnim = false
    /**
     * Set when the view model reports the follow-read end. After that, showAnimation never starts
     * the stand-voice animation. resetState clears it.
     */
    var answerFinished = false

    init {
        // The range is inclusive, so each of the five values is between 0 and 50.
        repeat(5) { randomNumbers.add((0..50).random()) }
    }

    /**
     * Highlights the lyric line at the current option index on each progress report. This happens
     * only when the question's teleprompter status is 1, the playing URL is the stem, and a
     * recording is under way.
     */
    override fun onPlayStatistics(playUrl: String?, voiceId: String, progress: Long, duration: Long, bufferedPercentage: Long) {
        super.onPlayStatistics(playUrl, voiceId, progress, duration, bufferedPercentage)
        viewModel?.let { model ->
            questionInfo?.let { info ->
                if (info.teleprompterStatus == 1) {
                    if (model.isStemUrl(playUrl)) {
                        if (model.isRecording()) {
                            model.highlightLrc(lrcId = model.getCurrentOptionIndex())
                        }
                    }
                }
            }
        }
    }

    /**
     * Tells the base class that this fragment is the answer stage.
     */
    override val Type: CourseMiddleBaseFragment.StageType get() = CourseMiddleBaseFragment.StageType.AnswerStage

    /**
     * While the view model reports a recording, a play-start callback is dropped and the playing state is not
     * set.
     */
    override fun onPlayStart(currentPlayUrl: String?, duration: Long) {
        if (viewModel?.isRecording() == true) {
            return
        }
        // The view model records which URL is now playing.
        viewModel?.updatePlaying(currentPlayUrl)
    }

    /**
     * Koin passes these parameters by position, so viewModelParameters must keep the order the view
     * model's definition expects.
     */
    override fun createViewModel(): CourseMiddleVoiceQuestionViewModelImpl = viewModel<CourseMiddleVoiceQuestionViewModelImpl> { viewModelParameters() }.value

    /**
     * When the player moves on, the URL that was playing is marked idle and the stand-voice
     * animation stops, so the view does not keep animating for audio that has ended.
     */
    override fun onSourceSwitch(currentPlayUrl: String?, currentVoiceId: String, nextPlayUrl: String?) {
        super.onSourceSwitch(currentPlayUrl, currentVoiceId, nextPlayUrl)
        viewModel?.updatePlayIdle(currentPlayUrl)
        binding?.viewFollowReadOptionView?.stopStandVoice()
    }

    /**
     * Only marks the finished URL idle. Unlike onSourceSwitch, there is no super call and no
     * direct stop of the stand voice.
     */
    override fun onCompletion(currentPlayUrl: String?, currentVoiceId: String?) {
        viewModel?.updatePlayIdle(currentPlayUrl)
    }

    /**
     * Every observer is bound to the fragment as lifecycle owner, so none of them runs while the
     * fragment is stopped. recordUiState is observed twice: once for view updates and once to end
     * the first attempt.
     */
    override fun initView() {
        viewModel?.let { model ->
            model.volumeState().observe(this) { volume -> updateVolume(volume) }
            model.voiceUiState().observe(this) { uiState -> onVoiceStateChanged(model, uiState) }
            model.currentOptionUiState().observe(this) { uiModel -> onOptionSelected(uiModel) }
            model.recordUiState().observe(this) { recordUi -> onPlayerStateChanged(recordUi) }
            model.recordTimerUiState().observe(this) { uiModel -> onTimeUpdated(uiModel) }
            model.followReadEndUiState().observe(this) { endInfo -> onFinishedPlaying(endInfo) }
            // This stream carries the stem video's play state; onRecordingState handles it.
            model.playVoiceViewModel.observeUiModel().observe(this) { state -> onRecordingState(model, state) }
            model.playAllFinishedState().observe(this) { finished -> invokePlayFinished(finished) }
            model.playVoiceViewModel.observePlaying().observe(this) { replay -> onVideoPlayState(replay) }
            // A recording start on this second observer clears isFirstAttempt through
            // onRecordStart.
            model.recordUiState().observe(this) { recordUi -> if (recordUi.isRecording) onRecordStart(true) }
            model.lrcUiState().observe(this) { lrcUi -> onLrcShow(lrcUi) }
            model.standVoiceTypeUiState().observe(this) { info -> onAnalysisState(info) }
            model.scoreUiState().observe(this) { scoreModel -> onScoreResult(model, scoreModel) }
            model.settleDialogUiState().observe(this) { settle -> onCorrectAnswer(settle) }
            model.recordTimerState().observe(this) { scoringNow -> onScoringChanged(scoringNow) }
        }
    }

    override fun initData() {
        // Tracking info is set before the report frame is built, so later submissions carry the
        // module and course ids.
        viewModel?.setTrackInfo(moduleId, courseId)
        // The report's frame is handed in only when question info exists; the view model fills in
        // score, result and time when the answers are submitted.
        questionInfo?.let { viewModel?.initData(buildReportBean()) }
    }

    override fun initViews() {
        // On low-density screens the video player is drawn at 90% of its size.
        if (isLowDensity()) {
            binding?.rclCourseFollowReadVideoPlayer?.scaleX = 0.9f
            binding?.rclCourseFollowReadVideoPlayer?.scaleY = 0.9f
        }
        binding?.viewFollowReadOptionView?.cancelRecordView()
        adjustVideoLayout()
        // canStartRecording and resetRecording are passed as lambdas, so the player reads the
        // fragment's recording state at the moment it asks rather than at setup time.
        binding?.rclCourseFollowReadVideoPlayer?.setReplayCondition({ canStartRecording() }, { resetRecording() })
        binding?.viewFollowReadOptionView?.clStandVoiceView?.setOnClickListener { onStandVoiceClick(it) }
        binding?.viewFollowReadOptionView?.flCourseOptionVoiceView?.setOnClickListener { onOptionVoiceClick(it) }
        binding?.viewFollowReadOptionView?.onClickNextStandVoice = { onNextStandVoice() }
        // The maximum count is audioMaxLength times 10; a null length falls back to 20, which
        // gives 20 * 10 = 200.
        binding?.viewFollowReadOptionView?.viewRecordButtonView?.setMaxCount((questionInfo?.audioMaxLength ?: 20) * 10)
        bindAvatarEvent()
        binding?.viewFollowReadOptionView?.setAvatarClickEvent { onPlaying, onComplete -> onAvatarClick(onPlaying, onComplete) }
        // ipImageStatus may be null and is passed on as it is; only the URL falls back to an empty
        // string.
        val showIpIcon = questionInfo?.ipImageStatus
        val ipIconUrl = questionInfo?.ipImageUrl ?: ""
        binding?.viewFollowReadOptionView?.updateIpIcon(showIpIcon, ipIconUrl)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here and unregistering in onDestroy keeps onDetainDialogEvent subscribed for
        // the fragment's whole life. If the provider returns null, no registration happens.
        EventBusProvider.getEventBus()?.register(this)
    }

    override fun onDestroy() {
        EventBusProvider.getEventBus()?.unregister(this)
        // Any recording still running is stopped before super.onDestroy runs.
        viewModel?.stopRecord()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // The player is released and the option view's coroutines are cancelled before
        // super.onDestroyView runs, while the binding still points at the views.
        binding?.rclCourseFollowReadVideoPlayer?.stopAndRelease()
        binding?.viewFollowReadOptionView?.cancelCoroutines()
        super.onDestroyView()
    }

    fun bindAvatarEvent() {
        // Only the second callback does work. toggleRecording toggles between starting and
        // stopping a recording.
        binding?.viewFollowReadOptionView?.setRecordTouchListener({ }, { toggleRecording() })
    }

    /**
     * Serves as the retry action of the feedback flow. It re-enables the record button, restores
     * the first-attempt state, clears the scores, replays the stem video and resets the view
     * model, so the next idle play state enters record mode again.
     */
    private fun resetState() {
        binding?.viewFollowReadOptionView?.viewRecordButtonView?.enableButton()
        isFirstAttempt = true
        answerFinished = false
        binding?.viewFollowReadOptionView?.resetScoreViews()
        binding?.rclCourseFollowReadVideoPlayer?.replay()
        viewModel?.reset()
    }

    private fun clearOptionView() {
        binding?.viewFollowReadOptionView?.resetAvatarPlay()
    }

    /**
     * The stand-voice animation toggles only when showing is requested, option audio is playing
     * and the answer is not finished; every other case stops it.
     */
    private fun showAnimation(showAnim: Boolean) {
        lastShowAnim = showAnim
        if (showAnim && viewModel?.isPlayingOptionAudio() == true && !answerFinished) {
            binding?.viewFollowReadOptionView?.toggleStandVoicePlay()
        } else {
            binding?.viewFollowReadOptionView?.stopStandVoice()
        }
    }

    /**
     * Records are submitted first whenever an activity is attached. When feedback status is 1, all
     * audio stops, the record and score views are cleared, and the feedback flow starts. In every
     * other case, including null question info or null feedback, the view model is destroyed and
     * the module ends at once.
     */
    private fun showFeedback() {
        activity?.let { activity -> viewModel?.submitRecords(activity) }
        questionInfo?.let { info ->
            info.feedback?.let { feedback ->
                if (feedback.feedbackStatus == 1) {
                    MusicPlayerManager.clearPlaylist()
                    ShortVoiceUtil.stopPlaying()
                    binding?.viewFollowReadOptionView?.resetRecordButton()
                    binding?.viewFollowReadOptionView?.resetScoreViews()
                    // A null view model counts as incorrect, the same as a score not over 20.
                    val isCorrect = viewModel?.isScoreOver20() ?: false
                    var feedbackImageUrl = ""
                    var feedbackAudioUrl = ""
                    questionInfo?.let { questionInfo ->
                        questionInfo.feedback?.takeIf { it.feedbackStatus == 1 }?.let {
                            if (isCorrect) {
                                // getAvailablePath is given the local path first and the remote
                                // URL second; a null result becomes an empty string.
                                feedbackImageUrl = PathUtils.getAvailablePath(questionInfo?.feedback?.correctFeedbackImgLocalPath, questionInfo?.feedback?.correctFeedbackImgUrl) ?: ""
                                feedbackAudioUrl = PathUtils.getAvailablePath(questionInfo?.feedback?.correctFeedbackAudioLocalPath, questionInfo?.feedback?.correctFeedbackAudioUrl) ?: ""
                            } else {
                                feedbackImageUrl = PathUtils.getAvailablePath(questionInfo?.feedback?.errorFeedbackImgUrlLocalPath, questionInfo?.feedback?.errorFeedbackImgUrl) ?: ""
                                feedbackAudioUrl = PathUtils.getAvailablePath(questionInfo?.feedback?.errorFeedbackAudioLocalPath, questionInfo?.feedback?.errorFeedbackAudioUrl) ?: ""
                            }
                        }
                    }
                    // First callback: it stores the flow's finished callback and plays all
                    // records, and invokePlayFinished later runs the stored callback. Second: it
                    // destroys the view model and ends the module. Third: it resets the state for
                    // a retry. The audio URL comes before the image URL.
                    showAnswerFeedback(isCorrect, { onPlayFinished ->
                        pendingPlayFinished = onPlayFinished
                        viewModel?.playAllRecords()
                    }, {
                        viewModel?.onDestroy()
                        onModuleEndCallback?.invoke()
                    }, { resetState() }, feedbackAudioUrl, feedbackImageUrl)
                    // The return means the module ends only through the second callback above.
                    return
                }
            }
        }
        viewModel?.onDestroy()
        onModuleEndCallback?.invoke()
    }

    /**
     * Returns null when there is no question info. The score is the current average truncated to
     * Int, or 0 when the view model or its average is null. workId falls back to 0 without a
     * module host.
     */
    private fun buildReportBean(): CourseReportQuestionBean? {
        var answerBean: CourseReportQuestionBean? = null
        val questionInfo = questionInfo
        if (questionInfo != null) {
            answerBean = CourseReportQuestionBean(
                courseId = courseId,
                unitId = unitId,
                moduleId = moduleId,
                questionId = questionInfo.id.toString(),
                workId = getModuleHost()?.getLessonType() ?: 0,
                questionType = questionInfo.questionType.toString(),
                optionType = questionInfo.optionType.toString(),
                userOption = ArrayList(),
                followAudioUrl = "",
                score = viewModel?.getAverageScore()?.toInt() ?: 0,
                userAnswerResult = "",
                spendTime = 0,
                audioPlatform = EvaluateFactory.getEvaluateType()
            )
        }
        return answerBean
    }

    /**
     * Has three outcomes. While the stem video plays, nothing happens. While option audio plays,
     * the playlist is cleared and the animation stops. Otherwise the option view goes back to
     * record mode, the stem shows its replay image, the lyrics reset and any recording stops.
     */
    private fun onNextClick() {
        if (binding?.rclCourseFollowReadVideoPlayer?.isPlaying() == true) {
            return
        }
        if (viewModel?.isPlayingOptionAudio() == true) {
            MusicPlayerManager.clearPlaylist()
            showAnimation(false)
            return
        }
        binding?.viewFollowReadOptionView?.stopStandVoice()
        binding?.viewFollowReadOptionView?.startRecord()
        refreshStemVideo()
        viewModel?.resetLrc()
        viewModel?.stopRecord(false)
    }

    private fun adjustVideoLayout() {
        // Applies only on tablets. The cast means the player must sit in a ConstraintLayout; any
        // other parent would throw a ClassCastException.
        if (isTablet(requireContext())) {
            binding?.rclCourseFollowReadVideoPlayer?.let { videoView ->
                val playerLayoutParams = videoView.layoutParams as ConstraintLayout.LayoutParams
                playerLayoutParams.leftMargin = resources.getDimension(R.dimen.ksl_dp_45).toInt()
                playerLayoutParams.topMargin = resources.getDimension(R.dimen.ksl_dp_50).toInt()
                playerLayoutParams.bottomMargin = resources.getDimension(R.dimen.ksl_dp_40).toInt()
                videoView.layoutParams = playerLayoutParams
            }
            // The corner radius is set from the 10dp dimension.
            binding?.rclCourseFollowReadVideoPlayer?.setRadius(resources.getDimension(R.dimen.ksl_dp_10).toInt())
        }
    }

    /**
     * The dialog appears only when an activity is attached and the level name is not null; the
     * level falls back to Level1. When the dialog's callback runs, the score animation plays.
     * After it, the question advances only if the pass rule is met and the pass was not manual:
     * the last sentence leads to showFeedback, any other sentence to goNext.
     */
    private fun showScoreDialog(score: Int, lastSentence: Boolean?, satisfyPass: Boolean?, isManuPass: Boolean?) {
        "是最后一题吗$lastSentence,满足过题吗:$satisfyPass".printLog()
        val levelName = viewModel?.belbeVanScoreViewModel?.getLevelName(score)
        activity?.let { activity ->
            levelName?.let { levelName ->
                ScoreDialog(activity, viewModel?.belbeVanScoreViewModel?.getLevelByCode(score) ?: Level.Level1, binding?.viewFollowReadOptionView?.flCourseFollowReadAvatarPlay, levelName, "") {
                    binding?.viewFollowReadOptionView?.playScoreAnimation {
                        if (satisfyPass == true && isManuPass == false) {
                            if (lastSentence == true) {
                                showFeedback()
                            } else {
                                viewModel?.goNext()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Called on every resume. With stem text, setTopTextShow reports a height max, and the
     * player's top margin becomes max plus 26dp. With no text but a stem video, the margin is 22%
     * of the shorter edge: on a 1080 x 1920 screen, 1080 * 0.22 = 237.6, which becomes 237.
     */
    fun adjustStemMargin() {
        questionInfo?.let { info ->
            val stemText = info.questionStem?.takeIf { it.isNotEmpty() }.orEmpty()
            // Without a context, the width is 0, so the shorter edge is 0 as well.
            val screenWidth = context?.let { it.getScreenWidth() } ?: 0
            val screenHeight = context?.let { it.getScreenHeight() }
            val shortEdge = min(screenWidth, screenHeight ?: 0)
            // A safe cast: if the player's params are not margin params, the bottom margin passed
            // below is 0.
            val layoutParams = binding?.rclCourseFollowReadVideoPlayer?.layoutParams as? ViewGroup.MarginLayoutParams
            if (stemText.isNotEmpty()) {
                setTopTextShow(stemText) { max ->
                    binding?.rclCourseFollowReadVideoPlayer?.let { videoView ->
                        val playerLayoutParams = videoView.layoutParams as ConstraintLayout.LayoutParams
                        playerLayoutParams.topMargin = max.toInt() + dimen(R.dimen.ksl_dp_26).toInt()
                        videoView.layoutParams = playerLayoutParams
                    }
                }
            } else if (viewModel?.hasStemVideo(info) == true) {
                binding?.rclCourseFollowReadVideoPlayer?.let { videoView ->
                    val playerLayoutParams = videoView.layoutParams as ConstraintLayout.LayoutParams
                    // Without a stem text the video sits at 22% of the shorter screen edge
                    playerLayoutParams.topMargin = (shortEdge * 0.22).toInt()
                    videoView.layoutParams = playerLayoutParams
                }
            }
            // The next button's bottom margin is set from the player's top margin as read from the
            // params captured above.
            binding?.viewFollowReadOptionView?.setNextButtonMarginBottom(layoutParams?.topMargin ?: 0)
        }
    }

    /**
     * Puts the player into its replay state, using the stem end image chosen by getAvailablePath
     * from the local path and the URL.
     */
    fun refreshStemVideo() {
        val questionInfo = questionInfo
        binding?.rclCourseFollowReadVideoPlayer?.showReplay(PathUtils.getAvailablePath(questionInfo?.stemEndImgLocalPath, questionInfo?.stemEndImgUrl))
    }

    fun playStemVideo() {
        // The view model prepares the stem video before it plays it. Without a bound player view,
        // only the preparation runs.
        viewModel?.prepareStemVideo()
        binding?.rclCourseFollowReadVideoPlayer?.let { videoView ->
            viewModel?.playStemVideo(videoView, this, false)
        }
    }

    /**
     * Ignored while recording; otherwise it acts the same as the next click.
     */
    private fun onStandVoiceClick(view: View) {
        if (viewModel?.isRecording() == true) {
            return
        }
        onNextClick()
    }

    /**
     * Same guard and action as the stand-voice click.
     */
    private fun onOptionVoiceClick(view: View) {
        if (viewModel?.isRecording() == true) {
            return
        }
        onNextClick()
    }

    private fun onNextStandVoice() {
        // Lets the view model decide whether to move to the next stand voice or to finish.
        viewModel?.goNextOrFinish()
    }

    /**
     * The avatar plays the current record only when one has been recorded. Otherwise a toast is
     * shown.
     */
    private fun onAvatarClick(onPlaying: () -> Unit, onComplete: () -> Unit) {
        val viewModel = viewModel
        if (viewModel?.hasRecordFile() == true) {
            showAnimation(false)
            viewModel.playCurrentRecord(onPlaying, onComplete)
        } else {
            context?.let { context ->
                showLongToast(context, "您还没有录音哦！")
            }
        }
    }

    /**
     * activity and questionInfo are nullable here, so the view model can receive nulls when the
     * fragment is detached or has no question.
     */
    private fun viewModelParameters(): ParametersHolder = parametersOf(activity, questionInfo, false, moduleId, courseId)

    /**
     * Returns false while the animation flag is set, while recording, or when the view model is
     * null, since null == false is false.
     */
    private fun canStartRecording(): Boolean = !lastShowAnim && viewModel?.isRecording() == false

    /**
     * Stops queued music and short voices, stops the record button, and resets the view model and
     * its lyrics.
     */
    private fun resetRecording() {
        MusicPlayerManager.clearPlaylist()
        ShortVoiceUtil.stopPlaying()
        binding?.viewFollowReadOptionView?.viewRecordButtonView?.stopRecording()
        viewModel?.reset()
        viewModel?.resetLrc()
    }

    private fun updateVolume(volume: Int) {
        binding?.viewFollowReadOptionView?.setRecordNumber(volume)
    }

    /**
     * Playing shows the animation, paused stops it. Idle on the first attempt enters record mode
     * and advances the view model. Idle after that clears the avatar play and plays the
     * follow-read tip with no callback.
     */
    private fun onVoiceStateChanged(model: CourseMiddleVoiceQuestionViewModelImpl, uiState: VoiceUiStateModel) {
        when (uiState.playState) {
            PlayState.PlayStatePlaying -> showAnimation(true)
            PlayState.PlayStatePaused -> showAnimation(false)
            PlayState.PlayStateIdle -> {
                showAnimation(false)
                if (isFirstAttempt) {
                    binding?.viewFollowReadOptionView?.startRecord()
                    model.goNext()
                } else {
                    clearOptionView()
                    viewModel?.playFollowReadTip(null)
                }
            }
        }
    }

    /**
     * Selecting an option ends the first attempt and clears the record button, the next button and
     * the scores left from the last try.
     */
    private fun onOptionSelected(uiModel: StandVoiceItemUiModel) {
        isFirstAttempt = false
        binding?.viewFollowReadOptionView?.resetRecordButton()
        binding?.viewFollowReadOptionView?.setNextButtonVisibility(false)
        binding?.viewFollowReadOptionView?.resetScoreViews()
    }

    /**
     * When recording starts, the stem shows its replay image, the record view hides, the
     * follow-read view resets and the next button hides. A completed recording resets the record
     * state. If one model has both flags set, both parts run.
     */
    private fun onPlayerStateChanged(recordUi: RecordUiModel) {
        if (recordUi.isRecording) {
            refreshStem()
        }
        if (recordUi.isRecording) {
            binding?.viewFollowReadOptionView?.resetFollowRead()
            binding?.viewFollowReadOptionView?.setNextButtonVisibility(false)
        }
        if (recordUi.recordComplete) {
            binding?.viewFollowReadOptionView?.resetRecordState()
        }
    }

    private fun refreshStem() {
        refreshStemVideo()
        binding?.viewFollowReadOptionView?.hideRecordView()
    }

    /**
     * Only a positive remaining count updates the progress; null or 0 leaves it as it was.
     */
    private fun onTimeUpdated(uiModel: RecordTimerUiModel) {
        uiModel.remainCount?.let { second ->
            if (second > 0) {
                binding?.viewFollowReadOptionView?.updateRecordProgress(second)
            }
        }
    }

    /**
     * Both a finish and a locked button (last sentence scored) close the record view. Only a finish sets answerFinished and
     * stops the timer.
     */
    private fun onFinishedPlaying(endInfo: FollowReadEndUIModel) {
        // An end cancels the view model's job, so no timer update arrives after the answer
        // finishes.
        if (endInfo.isEnd) {
            binding?.viewFollowReadOptionView?.cancelRecordView()
            viewModel?.cancelJob()
            answerFinished = true
        }
        if (endInfo.lockedButton == true) {
            binding?.viewFollowReadOptionView?.cancelRecordView()
        }
    }

    /**
     * Any non-null isVideoPlayComplete, true or false, is treated as completion: the replay image
     * shows, the view model resets and advances, and record mode starts. After that, isPlaying
     * chooses between the recording state and the replay image.
     */
    private fun onRecordingState(model: CourseMiddleVoiceQuestionViewModelImpl, videoState: PlayStateModel) {
        if (videoState.isVideoPlayComplete != null) {
            binding?.rclCourseFollowReadVideoPlayer?.showReplay(PathUtils.getAvailablePath(model.questionInfo?.stemEndImgLocalPath, model.questionInfo?.stemEndImgUrl))
            viewModel?.reset()
            viewModel?.goNext()
            binding?.viewFollowReadOptionView?.startRecord()
        }
        if (videoState.isPlaying) {
            binding?.viewFollowReadOptionView?.startRecordingState()
        } else {
            binding?.rclCourseFollowReadVideoPlayer?.showReplay(PathUtils.getAvailablePath(model.questionInfo?.stemEndImgLocalPath, model.questionInfo?.stemEndImgUrl))
        }
    }

    private fun invokePlayFinished(finished: Boolean) {
        // The finished value is not checked; every emission runs the stored callback if one is
        // set.
        pendingPlayFinished?.invoke()
    }

    /**
     * A replay shows the thumbnail only while the player is playing. Otherwise the thumbnail hides
     * only while the player is playing. With no binding, both calls do nothing.
     */
    private fun onVideoPlayState(replay: Boolean) {
        if (replay) {
            if (binding?.rclCourseFollowReadVideoPlayer?.isPlaying() == false) {
                return
            }
            binding?.rclCourseFollowReadVideoPlayer?.showThumbnail()
        } else if (binding?.rclCourseFollowReadVideoPlayer?.isPlaying() == true) {
            binding?.rclCourseFollowReadVideoPlayer?.hideThumbnail()
        }
    }

    private fun onRecordStart(started: Boolean) {
        // Any recording start ends the first attempt; the flag passed in is not read.
        isFirstAttempt = false
    }

    private fun onLrcShow(lrcUi: LrcUiModel) {
        binding?.viewFollowReadOptionView?.setLrcViewShow(lrcUi)
    }

    private fun onAnalysisState(info: StandVoiceTypeModel) {
        // A missing lyric id becomes 0 and a missing lyric text becomes empty.
        if (info.type == StandVoiceType.StandVoiceTypeLrc) {
            binding?.viewFollowReadOptionView?.showLrcContent(info.lrcId ?: 0, info.lrc ?: "")
        } else {
            binding?.viewFollowReadOptionView?.showStandVoice()
        }
    }

    /**
     * Works only when isNoVoice is exactly false; null is skipped as well. The next button is
     * shown on a pass only in pass mode. The score is split into digits, so 87 gives hundreds 0,
     * tens 8, ones 7, and 100 gives 1, 0, 0. The score view is filled only with a non-null
     * followScoreStandard. The default button animation runs in every case.
     */
    private fun onScoreResult(model: CourseMiddleVoiceQuestionViewModelImpl, scoreModel: ScoreUiModel) {
        if (scoreModel.isNoVoice == false) {
            if (scoreModel.isSatisfyPass == true) {
                binding?.viewFollowReadOptionView?.setNextButtonVisibility(viewModel?.isPassMode() == true)
            }
            val score = scoreModel.score.toInt()
            val hundreds = score / 100
            val tens = score / 10 % 10
            val ones = score % 10
            showScoreDialog(score, scoreModel.isLastSentence, scoreModel.isSatisfyPass, scoreModel.isManuPass)
            scoreModel.followScoreStandard?.let { category ->
                val isEnglish = scoreModel.isEnglish ?: false
                val showScoreStatus = model.questionInfo?.displayScoreStatus == 1
                binding?.viewFollowReadOptionView?.showScore(score, ones, tens, hundreds, isEnglish, category, showScoreStatus)
            }
            binding?.viewFollowReadOptionView?.showAvatarPlay()
        }
        binding?.viewFollowReadOptionView?.viewRecordButtonView?.showDefaultAnimation()
    }

    private fun onCorrectAnswer(settle: SettleDialogUIModel) {
        // A null showDialog counts as false.
        if (settle.showDialog == true) {
            showFeedback()
        }
    }

    private fun onScoringChanged(scoringNow: Boolean) {
        // Only a true value switches the button to scoring; false leaves it.
        if (scoringNow) {
            binding?.viewFollowReadOptionView?.viewRecordButtonView?.getScoring()
        }
    }

    /**
     * Puts the player in its replay state and resets the record button and stand voice, so the
     * next resume starts from the initial state.
     */
    override fun onPause() {
        super.onPause()
        refreshStemVideo()
        binding?.viewFollowReadOptionView?.resetRecordButton()
        binding?.viewFollowReadOptionView?.stopStandVoice()
    }

    override fun onResume() {
        super.onResume()
        // Once permission is granted, record mode starts, the player returns to its initial state,
        // the stem video plays and the lyrics reset.
        requestRecordPermission(true, "用于录制音频") {
            binding?.viewFollowReadOptionView?.startRecord()
            binding?.rclCourseFollowReadVideoPlayer?.showInitialState()
            playStemVideo()
            viewModel?.resetLrc()
        }
        // Called outside the permission callback, so it runs on every resume whatever the
        // permission result.
        adjustStemMargin()
    }

    /**
     * Clears the old record state before the view model starts recording. The tracked question id
     * may be null.
     */
    private fun onRecordStartCallback() {
        binding?.viewFollowReadOptionView?.clearRecordState()
        viewModel?.startRecord()
        refreshStemVideo()
        trackEvent("yw_answer", "bc_start_audio", mapOf("module_id" to moduleId, "question_id" to questionInfo?.id))
    }

    /**
     * isRecordButtonClickable returns a flag and a message. When recording is allowed, the call
     * either asks for permission and starts a recording, or stops the running one, tracks the
     * event and resets the button. When it is not allowed, a non-empty message is shown as a
     * toast.
     */
    private fun toggleRecording() {
        viewModel?.let { model ->
            val (canRecord, message) = model.isRecordButtonClickable()
            if (canRecord) {
                if (model.isPlayingOptionAudio()) {
                    binding?.viewFollowReadOptionView?.stopStandVoice()
                }
                binding?.viewFollowReadOptionView?.stopStandVoice()
                if (!model.isRecording()) {
                    requestRecordPermission(explaine = "用于录制音频") {
                        onRecordStartCallback()
                    }
                } else {
                    viewModel?.stopRecord()
                    trackEvent("yw_answer", "bc_end_audio", mapOf("module_id" to moduleId, "question_id" to questionInfo?.id))
                    binding?.viewFollowReadOptionView?.resetRecordButton()
                }
            } else if (message.isNotEmpty()) {
                context?.let { context -> showLongToast(context, message) }
            }
        }
    }

    @Subscribe
    fun onDetainDialogEvent(event: BusMsg<Int>) {
        // Events are ignored unless the view lifecycle is RESUMED; a null view owner compares as
        // not RESUMED.
        if (viewLifecycleOwnerLiveData.value?.lifecycle?.currentState != Lifecycle.State.RESUMED) {
            return
        }
        // Both the leave and the stay code only print moduleEndCalled.
        when (event.code) {
            BusMsg.COURSE_DETAIN_DIALOG_LEAVE_EVENT -> println("hasCalledOnModuleEnd=$moduleEndCalled---离开")
            BusMsg.COURSE_DETAIN_DIALOG_STAY_EVENT -> println("hasCalledOnModuleEnd=$moduleEndCalled---留下")
        }
    }

    override fun onStop() {
        super.onStop()
        // Stops a recording only if one is running when the fragment stops.
        viewModel?.let { model ->
            if (model.isRecording()) {
                viewModel?.stopRecord()
            }
        }
    }
}
