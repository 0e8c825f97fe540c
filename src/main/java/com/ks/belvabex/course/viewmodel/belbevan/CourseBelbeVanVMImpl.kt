/*
 * Serves as the single view model for a follow-along question page, in which the user steps
 * through video segments and records a take for each follow segment. Playback, resource download,
 * video merging, upload state, lyric parsing, scoring, recording and reporting are passed on to
 * helper objects. This class keeps the segment position (currentIndex and currentOption), the
 * takes keyed by option id, and the flows the page observes. selectIndex has to run before
 * recording, scoring or saving, because the record paths and the stored entries are built from the
 * current option. Takes count only while their audio file still exists on disk.
 */
package com.ks.belvabex.course.viewmodel.belbevan

import android.graphics.Color
import android.text.SpannableString

import androidx.lifecycle.LiveData

import com.ks.frame.evaluate.EvaluationData
import com.ks.frame.evaluate.WordInfo
import com.ks.frame.mvvm.BaseViewModel
import com.ks.belvabex.base.ktx.FlowEvent
import com.ks.belvabex.base.utils.timer.TimerVMImpl
import com.ks.belvabex.course.model.bean.CourseReportQuestionBean
import com.ks.belvabex.course.model.bean.Level
import com.ks.belvabex.course.model.bean.LrcInfo
import com.ks.belvabex.course.model.bean.QuestionInfo
import com.ks.belvabex.course.model.bean.QuestionOption
import com.ks.belvabex.course.model.bean.ScoreShowInfo
import com.ks.belvabex.course.model.bean.UserAnswerAudio
import com.ks.belvabex.course.model.bean.getId
import com.ks.belvabex.course.ui.view.CourseBelbeVanItemVideoView
import com.ks.belvabex.course.ui.view.PlayConfig
import com.ks.belvabex.course.ui.view.belbevan.FinishState
import com.ks.belvabex.course.ui.fragment.QuestionStemPlayState
import com.ks.belvabex.course.ui.fragment.VideoPlayInfo
import com.ks.belvabex.course.ui.view.belbevan.AvatarPlayState
import com.ks.belvabex.course.ui.view.belbevan.RecordPhase
import com.ks.belvabex.course.ui.view.belbevan.ScoreDisplayState
import com.ks.belvabex.course.viewmodel.CourseMiddleReportViewModelImpl
import com.ks.belvabex.course.viewmodel.CourseReportHandler

import app.course.config.CourseConstants
import fileutil.FileUtils
import app.listener.PlayerListenerStub
import app.listener.ProgressCallback
import app.util.Logger
import app.music.MusicPlayerManager
import path.PathUtils
import app.belbevan.BelbeVanPlayer
import course.repository.CourseService
import app.model.Background
import app.model.Event
import app.model.Marker
import app.model.PlayMode
import app.model.RecordInfo
import app.model.QuestionInfoState
import app.model.ScoreResult
import com.ks.belvabex.course.viewmodel.belbevan.LrcDownloadHandler
import app.belbevan.CourseBelbeVanPlayVMImpl
import app.belbevan.BelbeVanView
import com.ks.belvabex.course.viewmodel.belbevan.FollowingEvent
import com.ks.belvabex.course.viewmodel.belbevan.FollowingLrcRenderer
import app.di.UserInfoHolderWrap

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import java.io.File

/**
 * Implements every page-facing interface by forwarding to the helper fields below. Only segment
 * navigation, stored takes, answered flags, background and page flows live in this class. Those
 * are therefore what change when the page moves between segments.
 */
class CourseBelbeVanVMImpl(
        val questionInfo: QuestionInfo?,
        courseRepository: CourseService,
) : BaseViewModel(),
        BelbeVanPlayer,
        LrcDownloadHandler,
        BelbeVanView,
        BelbeVanMergeVM,
        BelbeVanUploadVM,
        CourseBelbeVanLrcParserVM,
        FollowingLrcRenderer,
        BelbeVanEvalVM,
        CourseReportHandler {

    /**
     * Each helper is built eagerly together with the view model. Those that need the question
     * receive the same questionInfo. None of them is handed this object, so they interact with it
     * only through the forwarding calls below.
     */
    val downloadVM = CourseBelbeVanDownloadVideoVMImpl(questionInfo)
    val playVM = CourseBelbeVanPlayVMImpl()
    val answerVM = BelbeVanMergeVMImpl(questionInfo)
    val stateVM = BelbeVanUploadVMImpl()
    val lrcParserVM = CourseBelbeVanLrcParserVMImpl()
    val scoreVM = CourseBelbeVanScoreVMImpl(questionInfo)
    val recordVM = CourseBelbeVanRecordVMImpl(questionInfo)
    /**
     * Kept private, so report calls reach it only through the CourseReportHandler overrides
     * further down.
     */
    private val reportVM = CourseMiddleReportViewModelImpl(courseRepository)

    /**
     * Built the first time startCountdown or stopCountdown runs, so a page that never counts down
     * creates no timer.
     */
    private val timerVMLazy: Lazy<TimerVMImpl> = lazy { newTimerVM() }
    private val timerVM: TimerVMImpl get() = timerVMLazy.value

    /**
     * Starts with the default colour and is replaced only by setBackgroundColor. Because it is a
     * StateFlow, a collector that subscribes late still receives the most recent background.
     */
    private val backgroundColorFlow =
        MutableStateFlow(FlowEvent<Background>(Background.Color(Color.parseColor("#ffcf86"))))
    var backgroundFlow: StateFlow<FlowEvent<Background>> = backgroundColorFlow
    /**
     * Per-user root for recordings. buildRecordDir appends the current option id, so each
     * segment's takes go into their own folder, and clearRecordDir deletes this whole root.
     */
    private val mediaDir: String =
        CourseConstants.getPrimaryKey() + "/" + UserInfoHolderWrap.instance.getUserId() + "/belbeVan/"
    /**
     * Read once from questionInfo on first use. A null question yields a null list, which every
     * accessor below treats as no options: empty results, -1 or false.
     */
    private val optionListLazy: Lazy<List<QuestionOption>?> = lazy {
        questionInfo?.list
    }

    /**
     * Maps an option id to the latest take for that option, so a new take for the same id replaces
     * the old entry. LinkedHashMap keeps first-insertion order for getAudioList and
     * getRecordedInfos.
     */
    val recordsByVideoId: MutableMap<String, RecordInfo> = LinkedHashMap()

    /**
     * Stays -1 until selectIndex runs. At -1, next() returns the first option, and isLastPosition
     * is false for any non-empty list.
     */
    private var currentIndex = -1
    /**
     * Rewritten during each getRecordItemStates call, where it counts the plot segments seen so
     * far.
     */
    var unplayedCount: Int = 0
    /**
     * Null before selectIndex runs or after it receives an out-of-range position. The
     * current-option helpers then fall back to false, -1 or an empty result.
     */
    private var currentOption: QuestionOption? = null

    /**
     * Carries countdown events from startCountdown and stopCountdown. The page reads it through
     * getTimerEventFlow.
     */
    var playEventFlow: MutableStateFlow<FlowEvent<Event>> = MutableStateFlow(FlowEvent<Event>(Event.Empty))
    /**
     * Set to true by notifyNext, and only when an option follows currentIndex.
     */
    private var startFlow: MutableStateFlow<FlowEvent<Boolean>> = MutableStateFlow(FlowEvent(false))
    /**
     * Set to true by notifyFinish.
     */
    private var finishFlow: MutableStateFlow<FlowEvent<Boolean>> = MutableStateFlow(FlowEvent(false))
    /**
     * Receives the result of checkStep. A collector sees the initial value until the first check
     * emits.
     */
    private var stepFlow: MutableStateFlow<FlowEvent<FollowingEvent>> =
        MutableStateFlow(FlowEvent<FollowingEvent>(FollowingEvent.EventPageChanged))
    /**
     * Receives the effects chosen by onAction.
     */
    private var actionFlow: MutableStateFlow<FlowEvent<FollowingEffect>> =
        MutableStateFlow(FlowEvent<FollowingEffect>(FollowingEffect.EffectNavigateBack))
    /**
     * Written only by markAnswered and read by isAnsweredFlag. A key that was never marked counts
     * as not answered.
     */
    var answeredMap: MutableMap<String, Boolean> = LinkedHashMap()
    /**
     * Set to true by saveRecord after a take is stored.
     */
    var recordedFlow: MutableStateFlow<FlowEvent<Boolean>> = MutableStateFlow(FlowEvent(false))
    private val scoredMap: MutableMap<String, Boolean> = LinkedHashMap()

    /**
     * Drops any merge, clears lyric download state and releases the recorder, in that order.
     */
    override fun onDestroy() {
        discardMerge()
        clearLrcState()
        releaseRecorder()
    }

    override fun getVolume(): Int = recordVM.getVolume()

    override fun stopPlay() {
        playVM.stopPlay()
    }

    /**
     * Deletes the whole per-user root with every segment folder, and does nothing when the folder
     * is absent. Entries in recordsByVideoId stay, but hasRecord reports false for them afterwards
     * because their files are gone.
     */
    override fun clearRecordDir() {
        val f = File(mediaDir)
        if (f.exists()) {
            FileUtils.delete(f)
        }
    }

    // Playback
    override fun getTrackEventFlow(): StateFlow<FlowEvent<Marker>> = playVM.getTrackEventFlow()

    override fun getLrcStateFlow(): StateFlow<FlowEvent<Marker>> = playVM.getLrcStateFlow()

    override fun getUiEventFlow(): StateFlow<FlowEvent<AvatarPlayState>> = playVM.getUiEventFlow()

    override fun getViewStateFlow(): StateFlow<FlowEvent<AvatarPlayState>> = playVM.getViewStateFlow()

    override fun getErrorStateFlow(): StateFlow<FlowEvent<AvatarPlayState>> = playVM.getErrorStateFlow()

    override fun getMuteStateFlow(): StateFlow<FlowEvent<AvatarPlayState>> = playVM.getMuteStateFlow()

    override fun getLoadingStateFlow(): StateFlow<FlowEvent<AvatarPlayState>> = playVM.getLoadingStateFlow()

    override fun getCurrentSentence(): PlayMode = playVM.getCurrentSentence()

    override fun getNextSentence(): PlayMode = playVM.getNextSentence()

    override fun startItem(playConfig: PlayConfig, videoPlayer: CourseBelbeVanItemVideoView, videoPath: String) {
        playVM.startItem(playConfig, videoPlayer, videoPath)
    }

    override fun unbindItem(playConfig: PlayConfig, videoPlayer: CourseBelbeVanItemVideoView, videoPath: String) {
        playVM.unbindItem(playConfig, videoPlayer, videoPath)
    }

    override fun bindItem(playConfig: PlayConfig, videoPlayer: CourseBelbeVanItemVideoView, videoPath: String) {
        playVM.bindItem(playConfig, videoPlayer, videoPath)
    }

    override fun playUrl(audioFilePath: String) {
        playVM.playUrl(audioFilePath)
    }

    override fun pauseUrl(audioFilePath: String) {
        playVM.pauseUrl(audioFilePath)
    }

    override fun playVideo(videoPlayer: CourseBelbeVanItemVideoView, videoEndImgUrl: String?) {
        playVM.playVideo(videoPlayer, videoEndImgUrl)
    }

    override fun prepareAudio() {
        playVM.prepareAudio()
    }

    override fun resumePlay() {
        playVM.resumePlay()
    }

    override fun isPlaying(): Boolean = playVM.isPlaying()

    override fun releasePlayer() {
        playVM.releasePlayer()
    }

    override fun playWithMode(
            playConfig: PlayConfig,
            needMute: Boolean,
            videoPlayer: CourseBelbeVanItemVideoView,
            path: String,
            callback: PlayerListenerStub,
            progressListener: ProgressCallback?,
    ) {
        playVM.playWithMode(playConfig, needMute, videoPlayer, path, callback, progressListener)
    }

    override fun stopAudio() {
        // Clears the playlist of MusicPlayerManager directly instead of going through playVM.
        MusicPlayerManager.clearPlaylist()
    }

    // Download
    override fun switchLanguage(onlyCheckCore: Boolean): Boolean = downloadVM.switchLanguage(onlyCheckCore)

    override fun checkLrcText(url: String): Boolean = downloadVM.checkLrcText(url)

    override fun formatLrcText(videoUrl: String): String = downloadVM.formatLrcText(videoUrl)

    /**
     * Its result serves as the directory prefix passed to PathUtils.getLocalPath for every
     * downloaded resource path below.
     */
    fun getLocalDir(videoUrl: String): String = formatLrcText(videoUrl)

    override val isCompleted: Boolean get() = downloadVM.isCompleted

    override fun isDownloading(): Boolean = downloadVM.isDownloading()

    override fun clearLrcState() {
        downloadVM.clearLrcState()
    }

    override fun startDownload() {
        downloadVM.startDownload()
    }

    override fun observeEvents(): Flow<FlowEvent<LrcDownloadHandler.DownloadState>> = downloadVM.observeEvents()

    /**
     * switchLanguage(false) reports whether the resources are present. If they are not, a download
     * is started and false is returned, so callers learn about readiness later through
     * observeEvents.
     */
    override fun checkResourceReady(): Boolean {
        if (downloadVM.switchLanguage(false)) {
            return true
        }
        startDownload()
        return false
    }

    // Merge
    override val resultPath: String? get() = answerVM.resultPath

    override val elapsedMillis: Long get() = answerVM.elapsedMillis

    override val savePath: String get() = answerVM.savePath

    override val mergeStateFlow: StateFlow<FlowEvent<BelbeVanMergeVM.MergeState>> get() = answerVM.mergeStateFlow

    override fun mergeVideo(recordInfos: List<RecordInfo>, videoPath: String) {
        answerVM.mergeVideo(recordInfos, videoPath)
    }

    override fun discardMerge() {
        answerVM.discardMerge()
    }

    /**
     * Merges only the takes whose audio file still exists, taken from getRecordedInfos, against
     * the id returned by getAliVideoId. That id is an empty string when the question has none.
     */
    override fun startMerge() {
        try {
            val videoPath = getAliVideoId()
            mergeVideo(getRecordedInfos(), videoPath)
        } catch (e: Exception) {
            // merge failures are ignored
        }
    }

    // Upload state
    override val state: StateFlow<FlowEvent<BelbeVanUploadVM.UploadState>> get() = stateVM.state

    override fun setState(state: BelbeVanUploadVM.UploadState) {
        stateVM.setState(state)
    }

    // Lrc
    override val lrcUiFlow: Flow<FlowEvent<CourseBelbeVanLrcParserVM.LrcUiModel>> get() = lrcParserVM.lrcUiFlow

    override var lrcList: MutableList<LrcInfo>?
        get() = lrcParserVM.lrcList
        set(mLrcList) {
            lrcParserVM.lrcList = mLrcList
        }

    override val lrcMap: Map<Int, List<LrcInfo>?> get() = lrcParserVM.lrcMap

    override val lrcText: String get() = lrcParserVM.lrcText

    override val scoredFlow: Flow<FlowEvent<Boolean>> get() = lrcParserVM.scoredStateFlow

    override fun setLrcText(mLrcContent: String) {
        lrcParserVM.setLrcText(mLrcContent)
    }

    override fun updateLrcShow(progress: Int, mLrcId: Int?, hightLightColor: Int, normalColor: Int) {
        lrcParserVM.updateLrcShow(progress, mLrcId, hightLightColor, normalColor)
    }

    override fun updateCurrentLrcShow(progress: Int) {
        // Uses the current option's position as the lyric id, which is the same index
        // startParseLrc passes to parseLrc. The colour arguments come from defaults declared on
        // the interface.
        updateLrcShow(progress, indexOfOption(currentOption))
    }

    override fun updateResultLrcShow(spannableString: SpannableString) {
        lrcParserVM.updateResultLrcShow(spannableString)
    }

    override fun resetLrcShow() {
        lrcParserVM.resetLrcShow()
    }

    override suspend fun parseLrc(lrcId: Int, lrcPath: String, isEnglish: Boolean) {
        lrcParserVM.parseLrc(lrcId, lrcPath, isEnglish)
    }

    // Score
    override fun getLevelByCode(score: Int): Level = scoreVM.getLevelByCode(score)

    override fun getLevelName(score: Int): String? = scoreVM.getLevelName(score)

    override fun getScoreOffset(score: Double): Double = scoreVM.getScoreOffset(score)

    override fun getScoreRatio(score: Double): Double = scoreVM.getScoreRatio(score)

    override fun getScoreFactor(score: Double): Double = scoreVM.getScoreFactor(score)

    override fun getScoreIndex(resultScore: Double): Int = scoreVM.getScoreIndex(resultScore)

    override fun getScoreShowInfo(score: Double): ScoreShowInfo? = scoreVM.getScoreShowInfo(score)

    override fun setScoreValue(score: Double) {
        scoreVM.setScoreValue(score)
    }

    override fun resetLrcRenderer() {
        scoreVM.resetLrcRenderer()
    }

    override fun getLrcSpannableStringByEvaluationResult(
            wordsList: MutableList<WordInfo>?,
            is100: Boolean,
            is20: Boolean?,
            lrcContent: String,
            lrcInfoList: MutableList<LrcInfo>?,
    ): SpannableString = scoreVM.getLrcSpannableStringByEvaluationResult(wordsList, is100, is20, lrcContent, lrcInfoList)

    override fun applyWordHighlight(
            spannableString: SpannableString,
            lrcInfo: LrcInfo?,
            wordInfo: WordInfo?,
    ): SpannableString = scoreVM.applyWordHighlight(spannableString, lrcInfo, wordInfo)

    // Record
    override fun observeResultEvents(): StateFlow<FlowEvent<ScoreDisplayState>> = recordVM.observeResultEvents()

    override fun observeFlagEvents(): StateFlow<FlowEvent<Boolean>> = recordVM.observeFlagEvents()

    override fun observeStatusEvents(): StateFlow<FlowEvent<FinishState>> = recordVM.observeStatusEvents()

    override fun observeRecordEvents(): StateFlow<FlowEvent<RecordPhase>> = recordVM.observeRecordEvents()

    override fun observeVolume(): StateFlow<FlowEvent<Int>> = recordVM.observeVolume()

    override fun isRecordingActive(): Boolean = recordVM.isRecordingActive()

    override fun isRecording(): Boolean = recordVM.isRecording()

    override fun isEvaluating(): Boolean = recordVM.isEvaluating()

    override fun releaseRecorder() {
        recordVM.releaseRecorder()
    }

    override fun cancel5sTimer() {
        recordVM.cancel5sTimer()
    }

    override fun startPlayback() {
        recordVM.startPlayback()
    }

    override fun stopRecord() {
        recordVM.stopRecord()
    }

    override fun restartCountdown() {
        recordVM.restartCountdown()
    }

    override fun start5sTimer() {
        recordVM.start5sTimer()
    }

    override fun stopRecording(needEvaluation: Boolean) {
        recordVM.stopRecording(needEvaluation)
    }

    override fun startRecording(recordPath: String, recordFileName: String, text: String, recordDuration: Int) {
        recordVM.startRecording(recordPath, recordFileName, text, recordDuration)
    }

    override fun startRecord() {
        // Returns without recording once sendAction has turned evaluation off.
        if (!evaluationEnabled) return
        // The directory and the file name are both derived from currentOption, so selectIndex must
        // have run first.
        val dir = buildRecordDir()
        val expectName = buildAudioFileName()
        // Without an option, the text to evaluate is empty and the duration falls back to 60.
        val optionText = currentOption?.option ?: ""
        val duration = currentOption?.time ?: 60
        startRecording(dir, expectName, optionText, duration)
    }

    // Report
    override fun reportQuestionRecord(
            courseReportQuestionBean: CourseReportQuestionBean,
            onUploadSuccess: (() -> Unit)?,
            onUploadFailed: (() -> Unit)?,
    ) {
        reportVM.reportQuestionRecord(courseReportQuestionBean, onUploadSuccess, onUploadFailed)
    }

    override fun uploadFile(
            fileToUpload: File?,
            reportQuestionBean: CourseReportQuestionBean?,
            progress: ((Long, Long) -> Unit)?,
            onUploadSuccess: (() -> Unit)?,
            onUploadFailed: (() -> Unit)?,
    ) {
        reportVM.uploadFile(fileToUpload, reportQuestionBean, progress, onUploadSuccess, onUploadFailed)
    }

    override fun onReportResult(event: FlowEvent<CourseReportHandler.ReportQuestionUIModel>) {
        reportVM.onReportResult(event)
    }

    override fun observeReportResult(): LiveData<FlowEvent<CourseReportHandler.ReportQuestionUIModel>> = reportVM.observeReportResult()

    // Follow sing state
    override fun getCurrentOption(): QuestionOption? = currentOption

    override fun getCurrentOptionIndex(): Int = indexOfOption(currentOption)

    override fun getStartFlow(): StateFlow<FlowEvent<Boolean>> = startFlow

    override fun getFinishFlow(): StateFlow<FlowEvent<Boolean>> = finishFlow

    override fun getStepFlow(): StateFlow<FlowEvent<FollowingEvent>> = stepFlow

    override fun getActionFlow(): StateFlow<FlowEvent<FollowingEffect>> = actionFlow

    override fun getTimerEventFlow(): StateFlow<FlowEvent<Event>> = playEventFlow

    override fun getRecordSavedFlow(): StateFlow<FlowEvent<Boolean>> = recordedFlow

    override fun getAudioList(): List<UserAnswerAudio> {
        // Produces one entry per stored take in insertion order, including takes whose file has
        // since been deleted. A score of 87.9 becomes 87, and a null score stays null.
        return recordsByVideoId.values.map { info ->
            UserAnswerAudio(score = info.score?.toInt())
        }.toMutableList()
    }

    override fun getCoverOptions(): List<QuestionOption>? {
        // Writes imgLocalCover onto the option objects themselves and returns those same
        // instances. An option with no image of its own gets the question's worksImgOneUrl.
        return getOptionList()?.map { option ->
            option.imgLocalCover = if (!option.optionImgUrl.isNullOrEmpty()) {
                option.optionImgUrl
            } else {
                questionInfo?.worksImgOneUrl
            }
            option
        }
    }

    override fun getRecordedInfos(): List<RecordInfo> {
        // Leaves out entries whose audio file no longer exists on disk.
        return recordsByVideoId.values.toList().filter { hasRecord(it.videoId) }
    }

    override fun getRecordItemStates(): List<QuestionInfoState> {
        val options = getOptionList() ?: return emptyList()
        // Numbers the follow segments in order and gives each plot segment the number of the
        // follow segment before it. For [follow, plot, follow] the numbers are 1, 1 and 2; a plot
        // segment at the head of the list gets 0.
        return options.mapIndexed { index, option ->
            val isFollow = isFollowSegment(option)
            if (index == 0) {
                // The counter is a field that outlives the call, so it must be reset at the start
                // of each pass.
                unplayedCount = 0
            }
            // plot segments are not counted in the displayed number
            if (!isFollow) {
                unplayedCount++
            }
            QuestionInfoState(
                    option.getId() == currentOption?.getId(),
                    hasRecord(option.getId()),
                    option.getId(),
                    isFollow,
                    index + 1 - unplayedCount,
                    isAnsweredFlag(option.getId())
            )
        }
    }

    override fun indexOfRecord(recordList: List<QuestionInfoState>, videoId: String?): Int {
        // Returns -1 when no state has that id, including when videoId is null.
        return recordList.indexOfFirst { it.videoId == videoId }
    }

    override fun indexOfItem(state: QuestionInfoState): Int {
        // When no option matches, indexOf(null) returns -1, and a missing option list also gives
        // -1.
        val option = getOptionList()?.firstOrNull { it.getId() == state.videoId }
        return getOptionList()?.indexOf(option) ?: -1
    }

    /**
     * True when there is no teleprompter and the current segment is a plot segment, or when no
     * option is selected.
     */
    override fun isPlayable(): Boolean = !hasTeleprompter() && !isCurrentFollowSegment()

    override fun isFollowWithoutTeleprompter(): Boolean = !hasTeleprompter() && isCurrentFollowSegment()

    override fun isFollowSegment(option: QuestionOption): Boolean {
        // Only plotStatus 0 marks a follow segment. Any other value, including null, counts as a
        // plot segment.
        return option.plotStatus == 0
    }

    override fun isCurrentFollowSegment(): Boolean = currentOption?.let { isFollowSegment(it) } ?: false

    override fun hasRecord(videoId: String): Boolean {
        // Requires both a stored entry and an existing audio file, so a take whose file was
        // deleted counts as not recorded.
        val info = recordsByVideoId[videoId] ?: return false
        return FileUtils.exists(info.audioFilePath)
    }

    override fun hasCurrentRecord(): Boolean = currentOption?.let { hasRecord(it.getId()) } ?: false

    override fun hasAnyRecord(): Boolean {
        // Only follow segments are checked, because plot segments never take a recording.
        val options = getFollowOptions()
        return !options.isNullOrEmpty() && options.any { hasRecord(it.getId()) }
    }

    override fun isLastPosition(position: Int): Boolean {
        // With five options, only position 4 matches. For an empty list, lastIndex is -1, so
        // position -1 matches.
        val list = getOptionList()
        return list != null && position == list.lastIndex
    }

    override fun isFirstOption(): Boolean {
        val list = getOptionList()
        return list != null && list.indexOf(currentOption) == 0
    }

    override fun firstUnrecordedIndex(): Int {
        // Returns the position in the full option list, counting plot segments. It returns -1 when
        // every follow segment has a take or when there is no list.
        getOptionList()?.forEachIndexed { index, option ->
            if (isFollowSegment(option) && !hasRecord(option.getId())) {
                return index
            }
        }
        return -1
    }

    override fun needRecordTip(): Boolean = isCurrentFollowSegment() && !hasCurrentRecord()

    /**
     * Uses currentIndex while hasCurrentRecord uses currentOption. The two agree because
     * selectIndex always sets both together.
     */
    override fun canGoNext(): Boolean = isCurrentFollowSegment() && !isLastPosition(currentIndex) && hasCurrentRecord()

    override fun isLastFollowRecorded(): Boolean =
        isCurrentFollowSegment() && isLastPosition(currentIndex) && hasCurrentRecord()

    override fun isLastPlotFinished(): Boolean {
        val isLast = isLastPosition(currentIndex)
        // Finishing on a plot segment still requires at least one recorded follow segment
        // somewhere in the question.
        return !isCurrentFollowSegment() && isLast && hasAnyRecord()
    }

    override fun canFinish(): Boolean {
        // With feedback off, finishing is always allowed. Otherwise, a non-scoring question needs
        // every follow segment recorded, and a scoring question needs getTotalScore of at least
        // 20. For example, a total of 19 blocks finishing.
        return !isFeedbackEnabled() || (if (!isSupportScore()) firstUnrecordedIndex() < 0 else getTotalScore() >= 20)
    }

    override fun getTotalScore(): Int {
        if (!isSupportScore()) {
            // A non-scoring question returns 100 when every follow segment has a take, and 0
            // otherwise.
            return if (firstUnrecordedIndex() < 0) 100 else 0
        }
        val options = getFollowOptions()
        if (!options.isNullOrEmpty()) {
            // Adds up every stored score, including takes whose file is gone, with a null score
            // counted as 0. The sum is then divided by the number of follow options and truncated.
            // Three follow options with takes scoring 80 and 90 give 170 / 3 = 56.
            val total = recordsByVideoId.values.toList().map { it.score ?: 0.0 }.sum()
            return (total / options.size).toInt()
        }
        return 0
    }

    override fun getScoreDisplayInfo(): ScoreResult? {
        val id = currentOption?.getId()
        // Produces a result only when the current option has a take on disk. A stored null score
        // becomes -1.0 before it goes through scoreVM.
        if (id != null && hasRecord(id)) {
            val score = recordsByVideoId[id]?.score ?: -1.0
            val info = questionInfo ?: return null
            return ScoreResult(
                    scoreVM.getScoreOffset(score).toInt(),
                    scoreVM.getScoreRatio(score).toInt(),
                    scoreVM.getScoreFactor(score).toInt(),
                    score.toInt(),
                    info.followScoreStandard,
                    info.displayScoreStatus == 1
            )
        }
        return null
    }

    override fun scoreEvaluation(evaluationData: EvaluationData): Int {
        // The suggested score is mapped through getScoreIndex, and a missing suggestion gives 0.
        val displayScore = evaluationData.suggestedScore?.let { scoreVM.getScoreIndex(it.toDouble()) } ?: 0
        val option = currentOption
        val optionId = option?.getId() ?: ""
        // Overwrites any earlier take for this option. With no current option, the entry is stored
        // under an empty id. Unlike saveRecord, this does not emit recordedFlow.
        val info = RecordInfo(optionId, buildRecordPath(), option?.startTime, displayScore.toDouble())
        recordsByVideoId[optionId] = info
        // In score mode 1, the score is stored and returned without colouring the lyrics or
        // updating the shown score.
        if (questionInfo?.scoreMode == 1) {
            return displayScore
        }
        val lrcSpannable = getLrcSpannableStringByEvaluationResult(
                evaluationData.words?.toMutableList(),
                displayScore == 100,
                false,
                lrcParserVM.lrcText,
                lrcParserVM.lrcList
        )
        updateResultLrcShow(lrcSpannable)
        setScoreValue(displayScore.toDouble())
        return displayScore
    }

    override fun saveRecord(score: Double?) {
        // Does nothing when no option is selected. A null score is stored as given, and
        // getTotalScore counts it as 0.
        val option = currentOption ?: return
        val info = RecordInfo(option.getId(), buildRecordPath(), option.startTime, score)
        recordsByVideoId[info.videoId] = info
        recordedFlow.value = FlowEvent(true)
    }

    override fun checkStep() {
        // The first matching case wins. For a plot segment that is not the last one, nothing is
        // emitted.
        if (needRecordTip()) {
            Logger.e("\u8ddf\u5531\u7247\u6bb5\uff0c\u65e0\u7528\u6237\u5f55\u97f3", "TIIIIIP")
            stepFlow.value = FlowEvent(FollowingEvent.EventMenuToggled)
        } else if (canGoNext()) {
            Logger.e("\u975e\u6700\u540e\u4e00\u9875\uff0c\u8ddf\u5531\u7247\u6bb5\uff0c\u6709\u7528\u6237\u5f55\u97f3",
                    "TIIIIIP")
            stepFlow.value = FlowEvent(FollowingEvent.EventRetry)
        } else if (isLastFollowRecorded()) {
            Logger.e("\u6700\u540e\u4e00\u9875\uff0c\u8ddf\u5531\u7247\u6bb5\uff0c\u6709\u7528\u6237\u5f55\u97f3",
                    "TIIIIIP")
            stepFlow.value = FlowEvent(FollowingEvent.EventVideoEnded)
        } else if (isLastPlotFinished()) {
            Logger.e("\u6700\u540e\u4e00\u9875\uff0c\u5267\u60c5\u7247\u6bb5\uff0c\u64ad\u653e\u5b8c\u6210", "TIIIIIP")
            stepFlow.value = FlowEvent(FollowingEvent.EventVideoEnded)
        }
    }

    /**
     * EffectShowToast (hide the hint) is emitted first on every action, so EffectScrollToTop (show
     * it) only replaces it for a qualifying action. Next/previous page and show/hide menu therefore
     * only ever hide.
     */
    override fun onAction(action: FollowingAction) {
        actionFlow.value = FlowEvent(FollowingEffect.EffectShowToast)
        // The four excluded actions fall through with only the EffectShowToast emitted above.
        if (action !is FollowingAction.ActionNextPage && action != FollowingAction.ActionPreviousPage && action != FollowingAction.ActionShowMenu
                && action != FollowingAction.ActionHideMenu) {
            if (action is FollowingAction.ActionSkipPage) {
                // Show only when scrolling is idle (0), the video is not paused and the top menu is hidden.
                if (action.scrollState == 0 && action.videoState != AvatarPlayState.Paused && !action.isTopMenuShow) {
                    actionFlow.value = FlowEvent(FollowingEffect.EffectScrollToTop)
                }
            } else if (action is FollowingAction.ActionClickBack) {
                // Clicking back shows the hint only when the page stays open.
                if (action.stay) {
                    actionFlow.value = FlowEvent(FollowingEffect.EffectScrollToTop)
                }
            } else if (action is FollowingAction.ActionDismiss) {
                // A dismiss always shows the hint.
                actionFlow.value = FlowEvent(FollowingEffect.EffectScrollToTop)
            } else if (action is FollowingAction.ActionClickHandBtn) {
                // The hand button shows the hint only while the video is not paused and the click
                // did not open the menu.
                if (action.videoState != AvatarPlayState.Paused && !action.afterClickMenuOpen) {
                    actionFlow.value = FlowEvent(FollowingEffect.EffectScrollToTop)
                }
            }
        }
    }

    override fun notifyNext() {
        // Only checks that a following option exists. The index is not moved here, so the page
        // must call selectIndex itself.
        if (next() != null) {
            startFlow.value = FlowEvent(true)
        }
    }

    override fun notifyFinish() {
        finishFlow.value = FlowEvent(true)
    }

    override fun next(): QuestionOption? = getOptionList()?.getOrNull(currentIndex + 1)

    override fun selectIndex(position: Int) {
        // An out-of-range position is kept in currentIndex while currentOption becomes null.
        currentIndex = position
        currentOption = getOptionList()?.getOrNull(position)
    }

    override fun reset() {
        // The steps run in order: playback stops, takes are deleted so that hasRecord turns false,
        // the question's own background returns, the first segment is selected, its lyrics are
        // parsed when there is stem media with a teleprompter, and the score renderer is reset.
        // The recordsByVideoId entries stay in place.
        MusicPlayerManager.stopPlayback()
        clearRecordDir()
        setBackgroundColor(null)
        selectIndex(0)
        selectDefaultOption()
        resetLrcRenderer()
    }

    override fun startCountdown(key: String, time: Long) {
        // Emits Empty first so a collector does not act again on an earlier Completed or Cancel
        // event. Completion and each progress tick carry the same key.
        playEventFlow.value = FlowEvent(Event.Empty)
        timerVM.startTimer(key, time, {
            playEventFlow.value = FlowEvent(Event.Completed(key))
        }, 0L, 1000L, { timerKey, remain ->
            playEventFlow.value = FlowEvent(Event.Progress(timerKey, remain))
        })
    }

    override fun stopCountdown(key: String) {
        // Emits Cancel even when no timer with that key is running.
        timerVM.removeTimer(key)
        playEventFlow.value = FlowEvent(Event.Cancel(key))
    }

    override fun parseCurrentLrc() {
        // Lyrics are parsed only for questions with a teleprompter.
        if (hasTeleprompter()) {
            startParseLrc(currentOption)
        }
    }

    override fun playStemMedia(needDoNext: () -> Unit) {
        // Stem media plays only on the first segment, and only when switchLanguage(true) succeeds.
        // When that check fails, needDoNext is not called either.
        if (hasStemMedia() && currentIndex == 0) {
            if (downloadVM.switchLanguage(true)) {
                stemMediaSource()?.let { playUrl(it) }
            }
        } else {
            needDoNext()
        }
    }

    override fun playCurrentRecord() {
        pauseUrl(buildRecordPath())
    }

    override fun startFollow(videoPlayer: CourseBelbeVanItemVideoView?) {
        // Nothing happens when the option video path is null. When the path exists but the player
        // is null, recording playback still starts.
        val path = getOptionVideoPath()
        if (path != null) {
            if (videoPlayer != null) {
                stopVideo(videoPlayer)
                bindItem(getPlayConfig(), videoPlayer, path)
            }
            startPlayback()
        }
    }

    override fun playSegment(videoPlayer: CourseBelbeVanItemVideoView?) {
        // Needs both a segment path and a player. The player is stopped and reset before the new
        // item starts.
        val path = getSegmentVideoPath()
        if (path != null && videoPlayer != null) {
            stopVideo(videoPlayer)
            startItem(getPlayConfig(), videoPlayer, path)
        }
    }

    override fun replaySegment(videoPlayer: CourseBelbeVanItemVideoView?) {
        // Same preconditions as playSegment, but the segment item is unbound instead of started.
        val path = getSegmentVideoPath()
        if (path != null && videoPlayer != null) {
            stopVideo(videoPlayer)
            unbindItem(getPlayConfig(), videoPlayer, path)
        }
    }

    override fun stopVideo(videoPlayer: CourseBelbeVanItemVideoView?) {
        // Stops playVM playback and then resets the view. A null player is ignored.
        if (videoPlayer != null) {
            stopPlay()
            videoPlayer.resetView()
        }
    }

    override fun getPlayConfig(): PlayConfig {
        val option = currentOption
        // The range runs from startTime to startTime plus time, with each missing value counted as
        // 0. A start of 3 with a time of 5 gives the range 3 to 8. Without an option, only false
        // is passed.
        return if (option != null) {
            val start = option.startTime ?: 0
            val duration = option.time ?: 0
            PlayConfig(downloadVM.isCompleted, start, start + duration)
        } else {
            PlayConfig(false)
        }
    }

    override fun getLocalPath(pre: String?, fileUrl: String?): String? = PathUtils.getLocalPath(pre, fileUrl)

    override fun getRoleCartoonPath(): String {
        // Resolves the downloaded copy under getLocalDir for the URL, and returns an empty string
        // when no URL is set. The button getters below follow the same pattern.
        val url = currentOption?.roleCartoonUrl ?: return ""
        return PathUtils.getLocalPath(getLocalDir(url), url).toString()
    }

    override fun getRecordingButtonUrl(): String {
        val url = questionInfo?.buttonStyle?.recordingButtonStyleUrl ?: return ""
        return PathUtils.getLocalPath(getLocalDir(url), url).toString()
    }

    override fun getRecordingButtonColor(): String = questionInfo?.buttonStyle?.recordingButtonColor ?: ""

    override fun getPlayButtonUrl(): String {
        val url = questionInfo?.buttonStyle?.playButtonStyleUrl ?: return ""
        return PathUtils.getLocalPath(getLocalDir(url), url).toString()
    }

    override fun getOriginButtonUrl(): String {
        val url = questionInfo?.buttonStyle?.originButtonStyleUrl ?: return ""
        return PathUtils.getLocalPath(getLocalDir(url), url).toString()
    }

    override fun getRecordButtonUrl(): String {
        val url = questionInfo?.buttonStyle?.recordButtonStyleUrl ?: return ""
        return PathUtils.getLocalPath(getLocalDir(url), url).toString()
    }

    /**
     * The three flags below are true only when the corresponding question field equals 1, and
     * false when the question is null.
     */
    override fun isSupportScore(): Boolean = questionInfo?.supportScore == 1

    override fun isFeedbackEnabled(): Boolean = questionInfo?.feedback?.feedbackStatus == 1

    override fun hasTeleprompter(): Boolean = questionInfo?.teleprompterStatus == 1

    override fun hasStemMedia(): Boolean = !questionInfo?.stemMediaUrl.isNullOrEmpty()

    /**
     * For option id a1 at index 2, this gives mediaDir followed by a1/2a1.mp3.
     */
    override fun buildRecordPath(): String = buildRecordDir() + buildAudioFileName()

    override fun setBackgroundColor(bgColor: Int?) {
        // An explicit colour always wins. Null restores the background that the question itself
        // describes.
        if (bgColor != null) {
            backgroundColorFlow.value = FlowEvent<Background>(Background.Color(bgColor))
            return
        }
        val info = questionInfo ?: return
        when (info.backgroundType) {
            1 -> {
                // A type 1 question without an image URL keeps the current background.
                val imgUrl = info.backgroundImgUrl ?: return
                backgroundColorFlow.value = FlowEvent<Background>(Background.Image(imgUrl))
            }
            2 -> {
                val bgColorText = info.backgroundColor ?: return
                // Adds the missing hash sign before parsing, so ff0000 becomes #ff0000.
                val normalized = if (bgColorText.startsWith("#")) bgColorText else "#$bgColorText"
                backgroundColorFlow.value = FlowEvent<Background>(Background.Color(Color.parseColor(normalized.trim())))
            }
            else -> backgroundColorFlow.value = FlowEvent<Background>(Background.Color(Color.parseColor("#ffcf86")))
        }
    }

    // Data accessors
    fun getOptionList(): List<QuestionOption>? = optionListLazy.value

    /**
     * Returns null only when the option list itself is null. When no option is a follow segment,
     * the result is an empty list.
     */
    fun getFollowOptions(): List<QuestionOption>? =
        getOptionList()?.filter { option -> isFollowSegment(option) }

    fun getAliVideoId(): String = questionInfo?.aliVideoId ?: ""

    fun getSegmentVideoPath(): String? {
        // Once the full download is complete, the question's background video is used for every
        // segment. Otherwise the option's own segment video is used.
        return if (downloadVM.isCompleted) {
            getBackgroundVideoPath()
        } else {
            val url = currentOption?.optionSegmentVideoUrl ?: return null
            PathUtils.getLocalPath(getLocalDir(url), url).toString()
        }
    }

    fun getCurrentVideoPath(): String? = getSegmentVideoPath()

    fun getOriginalVideoPath(): String? {
        val url = questionInfo?.originalVideoUrl ?: return null
        return PathUtils.getLocalPath(getLocalDir(url), url).toString()
    }

    fun getOptionVideoPath(): String? {
        // Once the full download is complete, the question's original video is used. Otherwise the
        // option's own video is used.
        return if (downloadVM.isCompleted) {
            getOriginalVideoPath()
        } else {
            val url = currentOption?.optionVideoUrl ?: return null
            PathUtils.getLocalPath(getLocalDir(url), url).toString()
        }
    }

    fun getBackgroundVideoPath(): String? {
        val url = questionInfo?.backgroundVideoUrl ?: return null
        return PathUtils.getLocalPath(getLocalDir(url), url).toString()
    }

    fun isAnsweredFlag(key: String): Boolean {
        return answeredMap[key] ?: false
    }

    fun markAnswered(key: String) {
        answeredMap[key] = true
    }

    fun indexOfOption(questionOption: QuestionOption?): Int {
        return getOptionList()?.indexOf(questionOption) ?: -1
    }

    fun buildRecordDir(): String {
        // Each segment's takes go into a folder named after its option id, for example mediaDir
        // followed by a1/.
        return mediaDir + "${currentOption?.getId()}/"
    }

    fun buildAudioFileName(): String {
        // The position prefix keeps file names distinct for each position, for example 2a1.mp3.
        val index = indexOfOption(currentOption)
        return "$index${currentOption?.getId()}.mp3"
    }

    fun selectDefaultOption() {
        // Parses the first option's lyrics only when the question has both stem media and a
        // teleprompter.
        if (hasStemMedia() && hasTeleprompter()) {
            val firstOption = questionInfo?.list?.firstOrNull()
            startParseLrc(firstOption)
        }
    }

    fun startParseLrc(option: QuestionOption?) {
        // The text and the display are reset at once. Parsing then runs in the block given to
        // launchOnDefault.
        if (option == null) return
        val lrcContent = option.option ?: ""
        setLrcText(lrcContent)
        resetLrcShow()
        launchOnDefault {
            // The index is read from currentOption when the block runs, not from the option
            // argument. It therefore matches only when the option being parsed is the current one.
            val index = indexOfOption(currentOption)
            val lrcPath = resolveLrcPath(option)
            val isEnglish = questionInfo?.languageType == 2
            lrcParserVM.parseLrc(index, lrcPath, isEnglish)
        }
    }

    private fun resolveLrcPath(questionOption: QuestionOption?): String {
        // Returns an empty string when the option has no lyric URL.
        val rawUrl = questionOption?.lrcUrl ?: return ""
        return PathUtils.getLocalPath(getLocalDir(rawUrl), rawUrl).toString()
    }

    /**
     * Runs block at once when the question's resources are on disk; otherwise starts their
     * download and drops block (the page calls again once the download reports).
     */
    fun runWhenReady(block: () -> Unit) {
        if (checkResourceReady()) block()
    }

    /**
     * True while the question's resources are not yet present.
     */
    fun isAnswerPending(): Boolean = !switchLanguage(false)

    /**
     * Ends a take that is still recording, without evaluating it.
     */
    fun resetRecord() {
        if (recordVM.isRecordingActive()) stopRecording(false)
    }

    /**
     * Starts enabled and is changed only through sendAction.
     */
    private var evaluationEnabled = true

    fun sendAction(action: BelbeVanAction) {
        when (action) {
            is BelbeVanAction.SetEvaluationEnabled -> evaluationEnabled = action.enabled
        }
    }

    /**
     * With nothing left playing, the page is told playback is over so its controls match.
     */
    fun syncPlayState() {
        if (!isPlaying()) playVM.getOverallPlayStateFlow().value = FlowEvent(AvatarPlayState.Completed)
    }

    /**
     * Returns a shown evaluation outcome to Idle, so the next take starts from a clean state.
     */
    fun resetEvaluationEvent() {
        if (recordVM.evaluationResultFlow.value.peekContent() != FinishState.Idle) {
            recordVM.evaluationResultFlow.value = FlowEvent(FinishState.Idle)
        }
    }

    // Question stem: its media path and whether it is to play or stay paused.
    class StemPlayerInfo(val path: String, var playInfo: VideoPlayInfo = VideoPlayInfo.PLAY)

    var questionState: QuestionStemPlayState = QuestionStemPlayState.NoData

    /**
     * True only when the question has a stem media URL and checkLrcText accepts it.
     */
    val isNeedFirstFrame: Boolean get() = questionInfo?.stemMediaUrl?.let { checkLrcText(it) } == true

    /**
     * Null without stem media.
     */
    val playerInfo: StemPlayerInfo? by lazy {
        // Evaluated once, so the path chosen at that moment stays fixed even if a download
        // finishes later.
        questionInfo?.stemMediaUrl?.takeIf { it.isNotEmpty() }?.let { stemMediaSource()?.let(::StemPlayerInfo) }
    }

    /** The stem media to play: its downloaded copy when it is on disk, else its URL. */
    private fun stemMediaSource(): String? {
        // Falls back to the remote URL whenever the local copy is absent.
        val localPath = PathUtils.getLocalPath(questionInfo?.prefixLocalPath, questionInfo?.stemMediaUrl)
        return if (localPath != null && FileUtils.exists(localPath)) localPath else questionInfo?.stemMediaUrl
    }

    fun playerPlay(info: StemPlayerInfo, position: Long) {
        // Marks the stem as playing, starts its media and then seeks, so the seek applies to the
        // media just started.
        info.playInfo = VideoPlayInfo.PLAY
        playUrl(info.path)
        MusicPlayerManager.seekTo(position)
    }

    fun playerSeekTo(info: StemPlayerInfo, position: Long) {
        MusicPlayerManager.seekTo(position)
    }

    /**
     * Applies the stem's play/pause choice to the player.
     */
    fun playStartEnd() {
        // Plays when no stem info exists, and pauses only when the stem is marked PAUSE.
        if (playerInfo?.playInfo == VideoPlayInfo.PAUSE) MusicPlayerManager.pauseStatic() else MusicPlayerManager.play()
    }

    private fun newTimerVM(): TimerVMImpl {
        return TimerVMImpl()
    }
}
