/*
 * An abstract base for fragments shown inside a course host, which reads its question, module id
 * and start/end flags lazily from the fragment arguments. Nearly every action, such as starting or
 * ending the module, reporting answers, asking for permission, setting the top text, playing audio
 * and showing feedback, is handed to the hosting activity when it implements ModuleHost. Without
 * such a host each call falls back to "", "-", false, 0 or doing nothing. The lifecycle hooks tie
 * this together: onResume stamps the resume time, may fire the exposure event and keeps the screen
 * on, while onPause blanks the top text and pauses host playback.
 */
package com.ks.belvabex.course.ui.fragment

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.ks.frame.mvvm.BaseViewModel
import com.ks.belvabex.base.AbsFragment
import com.ks.belvabex.base.route.RouterExtra
import com.ks.belvabex.course.model.bean.CourseReportQuestionBean
import com.ks.belvabex.course.model.bean.QuestionInfo
import com.ks.belvabex.course.ui.activity.CourseMiddleActivity
import course.ui.dialog.CourseDialogFactory
import course.ui.dialog.CourseMiddleMyRecordVoiceDialog
import com.orhanobut.dialogplus.DialogPlus
import app.course3.ModuleHost
import app.util.logD
import app.music.MusicPlayerManager
import org.json.JSONObject
import app.util5.ShortVoiceUtil
import app.util5.TrackPoint
import java.io.Serializable

/**
 * Subclasses must supply Type; the forwarding methods only have an effect while the activity
 * implements ModuleHost.
 */
abstract class CourseMiddleBaseFragment<VB : ViewBinding, VM : BaseViewModel>
    : AbsFragment<VB, VM>() {

    // 录音相关
    private var myRecordVoiceDialog: CourseMiddleMyRecordVoiceDialog? = null

    // 统计时间相关
    private var lastResumeTime: Long = 0
    /**
     * True only between onResume and onPause.
     */
    var isPageResumed = false
    /**
     * Only startModuleOnce sets this, and it is never reset here, so one fragment instance asks
     * the host to start the module at most once.
     */
    private var hasCalledModuleStart = false

    /**
     * Argument keys; the lazy loaders below find values only when the creator of the fragment put
     * them under these keys.
     */
    val argQuestion = "key_question_info"
    val argKeyModule = "key_module"
    val argKeyModuleId = "key_module_id"
    val argKeyIsModuleEnd = "key_is_module_end"
    val argKeyIsModuleStart = "key_is_module_start"

    /**
     * 模块结束回调
     * 子类通过此回调通知宿主模块结束
     */
    var onModuleEndCallback: (() -> Unit)? = null

    // 是否已调用 notifyModuleEnd 标识
    var moduleEndCalled = false

    // Args
    open val questionInfo: QuestionInfo? by lazy { loadQuestionInfo() }
    // 状态
    val moduleId by lazy { loadModuleId() }
    /**
     * Built from the question's id, for example id 42 gives "42"; it falls back to "-" when there
     * is no question info.
     */
    val questionId by lazy { loadQuestionId() }

    // 音频文件列表
    private val wrongVoiceFiles =
        listOf(
            "course_voice_question_feeback_wrong1.mp3",
            "course_voice_question_feeback_wrong2.mp3",
            "course_voice_question_feeback_wrong3.mp3",
        )
    /**
     * randomFeedbackVoice picks one of these for a right answer and one of the wrong list
     * otherwise.
     */
    private val rightVoiceFiles =
        listOf(
            "course_voice_question_feeback_right1.mp3",
            "course_voice_question_feeback_right2.mp3",
            "course_voice_question_feeback_right3.mp3",
        )

    /**
     * Reads the abstract Type once, on first use.
     */
    val stageType by lazy { Type }

    /**
     * Starts true so the first onResume fires refreshTopText; onPause sets it to false, so later
     * resumes skip the refresh unless something sets it true again.
     */
    var needRefreshTopText = true

    /**
     * Bundle.getBoolean gives false for a missing key, so these are null only when the fragment
     * has no arguments at all.
     */
    val moduleEndArg: Boolean? by lazy { loadIsModuleEnd() }
    val moduleStartArg: Boolean? by lazy { loadIsModuleStart() }

    private fun loadQuestionId(): String {
        return questionInfo?.id?.toString() ?: "-"
    }

    private fun loadModuleId(): String {
        // Empty when there are no arguments or the key is missing.
        return arguments?.getString(argKeyModuleId).orEmpty()
    }

    private fun loadQuestionInfo(): QuestionInfo? {
        // The safe cast gives null instead of throwing when the stored value is not a
        // QuestionInfo.
        return arguments?.getSerializable(argQuestion) as? QuestionInfo
    }

    private fun loadIsModuleEnd(): Boolean? {
        return arguments?.getBoolean(argKeyIsModuleEnd)
    }

    private fun loadIsModuleStart(): Boolean? {
        return arguments?.getBoolean(argKeyIsModuleStart)
    }

    fun resolveModuleId(): String {
        return moduleId
    }

    abstract val Type: StageType

    /**
     * Sends the end callback through onModuleEnd, so it obeys the same once-only guard.
     */
    private fun onModuleEndRequested() {
        onModuleEnd()
    }

    /**
     * Clears the playlist and stops short voice playback before the caller's re-record action, so
     * old audio does not overlap the new recording; the click is then tracked as "rerecording".
     */
    private fun handleReRecord(onClickReRecord: () -> Unit) {
        MusicPlayerManager.clearPlaylist()
        ShortVoiceUtil.stopPlaying()
        onClickReRecord()
        trackBtnClick("rerecording")
    }

    open fun startModuleOnce() {
        if (!hasCalledModuleStart) {
            getModuleHost()?.startModule()
            hasCalledModuleStart = true
        }
    }

    fun stopModuleSession() {
        getModuleHost()?.finishModule()
    }

    /**
     * onReportComplete runs first and always runs, even when the bean is null or there is no host;
     * the report itself is sent only when both exist.
     */
    fun reportQuestionResult(
        courseReportQuestionBean: CourseReportQuestionBean?,
        onReportComplete: () -> Unit,
    ) {
        onReportComplete()
        courseReportQuestionBean?.let { getModuleHost()?.reportQuestion(it) }
    }

    fun requestRecordPermission(
        isAutoTry: Boolean = true,
        explaine: String = "",
        onGranted: () -> Unit,
    ) {
        getModuleHost()?.requestPermission(onGranted, isAutoTry, explaine)
    }

    /**
     * Null while detached or when the activity does not implement ModuleHost.
     */
    fun getModuleHost(): ModuleHost? = activity as? ModuleHost

    fun setTopTextShow(text: String? = null, onDrawFinished: ((Int) -> Unit)? = null) {
        getModuleHost()?.setTopText(text, onDrawFinished)
    }

    fun setModuleVisible(isVisible: Boolean) {
        getModuleHost()?.setHostVisible(isVisible)
    }

    fun trackBtnClick(buttonName: String) {
        val data = JSONObject()
        data.put("module_id", moduleId)
        data.put("button_name", buttonName)
        // The page and event are fixed, the source is the host's page code, and the event is
        // reported directly.
        TrackPoint.trackWithJson("yw_answer", "button_click", pageCodeForTrack(), false, data, isDirectReport = true)
    }

    // 距上次 onResume 的秒数
    fun stayDurationSeconds(): Int {
        // Whole seconds, cut down, since the last onResume; for example 2999 ms gives 2.
        return ((System.currentTimeMillis() - lastResumeTime) / 1000).toInt()
    }

    fun pauseHostPlayback() {
        getModuleHost()?.pausePlayback()
    }

    fun defaultModuleEnd() {
        "CourseMiddleBaseFragment defaultModuleEnd".logD()
    }

    // 1. 获取baseTrackParams
    fun getBaseTrackParams(): Map<String, String> {
        // The shared parameters for stage events; missing ids fall back as their getters define.
        return mapOf(
            Pair("module_id", moduleId),
            Pair("question_id", questionId),
            Pair("stage_id", stageId),
            Pair("course_id", courseId),
            Pair(TrackPoint.unitId, unitId),
        )
    }

    fun stageCodeForTrack(): String {
        // StageFour and StageFive give "", which makes refreshTopText skip its show event.
        return when (stageType) {
            StageType.AnswerStage -> "yw_answer"
            StageType.ManyPictureStage -> "yw_many_picture"
            StageType.DalteNixStage -> "yw_picture_book"
            StageType.VideoStage -> "yw_video"
            StageType.TaskListStage -> "yw_task_list"
            else -> ""
        }
    }

    fun pageCodeForTrack(): String {
        return getModuleHost()?.getPageCode() ?: ""
    }

    fun handOnBack() {
        upTracker(stageCodeForTrack(), "back", getBaseTrackParams())
    }

    fun upTracker(
        pageCode: String,
        eventCode: String,
        params: Map<String, Any?>? = null,
    ) {
        // The source is always the host's page code, and the event is not reported directly.
        trackEvent(pageCode, eventCode, pageCodeForTrack(), params)
    }

    /**
     * 埋点上报（TrackPoint）；值为 null 的参数不上报。isReally 为 true 时直接上报。
     */
    fun trackEvent(
        pageCode: String,
        eventCode: String,
        sourceCode: String,
        extraData: Map<String, Any?>? = null,
        isReally: Boolean = false,
    ) {
        // Drops entries whose value is null, so {a=1, b=null} becomes {a=1}; a null extraData
        // gives null properties.
        val properties: Map<String, Any>? = extraData?.entries?.mapNotNull { (key, value) -> value?.let { key to it } }?.toMap()
        TrackPoint.trackWithMap(pageCode, eventCode, sourceCode, false, properties, isReally)
    }

    /** Same as upTracker: the source is this page's code. */
    fun trackEvent(pageCode: String, eventCode: String, extraData: Map<String, Any?>?) {
        upTracker(pageCode, eventCode, extraData)
    }

    fun trackRequestEvent(eventName: String, requestBody: Any?, code: Int?, message: String?) {
        getModuleHost()?.trackRequest(eventName, requestBody, code, message)
    }

    // 3. 页面曝光
    fun refreshTopText() {
        // Runs only when the start flag is true or absent. The show event is reported directly,
        // and bindStage runs even when the stage code is empty.
        if (isModuleStart()) {
            if (stageCodeForTrack().isNotEmpty()) {
                val pageCode = stageCodeForTrack()
                trackEvent(pageCode, "show", pageCodeForTrack(), getBaseTrackParams(), true)
            }
            getModuleHost()?.bindStage(Type)
        }
    }

    /**
     * 显示答题结果提示
     */
    fun showAnswerResultDialog(
        isRight: Boolean,
        finishedEvent: (() -> Unit)?,
        isSatisfyPass: Boolean? = true,
    ) {
        getModuleHost()?.showAnswerResult(isRight, finishedEvent, questionInfo, isSatisfyPass)
    }

    /**
     * The feedback dialog of a follow-read question: the feedback picture (the default one when empty), the
     * feedback sound, then the learner's recordings through onPlay, which gets the hook that enables "next"
     * when they end; the voice icon plays them again; next and retry close the dialog first.
     */
    fun showAnswerFeedback(isCorrect: Boolean, onPlay: (() -> Unit) -> Unit, onNext: () -> Unit, onRetry: () -> Unit, audioUrl: String, imageUrl: String) {
        // Does nothing while detached.
        val activity = activity ?: return
        var playStart: (() -> Unit)? = null
        var playEnd: (() -> Unit)? = null
        var dialog: DialogPlus? = null
        // Calls the start and end hooks the dialog has handed over by then; hooks not yet handed
        // over are skipped through ?.invoke.
        val playRecords = { playStart?.invoke(); onPlay { playEnd?.invoke() } }
        // An empty imageUrl uses the host's feedback gif. The lambdas read dialog only when
        // clicked, after the assignment here has finished, so dismiss reaches the created dialog.
        dialog = CourseDialogFactory.createAnswerDialog(imageUrl.ifEmpty { defaultFeedbackImg(isCorrect) }, activity,
            { start -> playStart = start }, { end -> playEnd = end }, { playRecords() },
            { dialog?.dismiss(); onNext() }, { dialog?.dismiss(); onRetry() })
        // With no feedback audio the recordings play at once; otherwise they play from the sound's
        // completion callback.
        if (audioUrl.isEmpty()) playRecords() else ShortVoiceUtil.playUrlWithCallback(audioUrl) { playRecords() }
    }

    fun hintText(isRight: Boolean): String {
        return getModuleHost()?.getHintText(isRight) ?: ""
    }

    fun resultText(isRight: Boolean): String {
        return getModuleHost()?.getResultText(isRight) ?: ""
    }

    fun currentUserId(): String {
        return getUserInfoProvider().getUserId().toString()
    }

    fun hostState(): ModuleHost.State? {
        return getModuleHost()?.getHostState()
    }

    fun isStageTheAnswerStage(): Boolean {
        return stageType == StageType.AnswerStage
    }

    fun isCompleted(): Boolean = getModuleHost()?.isCompleted() ?: false

    fun isPlaying(): Boolean {
        return getModuleHost()?.isPlaying() ?: false
    }

    fun isBusy(): Boolean {
        return getModuleHost()?.isBusy() ?: false
    }

    fun isModuleEnd(): Boolean {
        return moduleEndArg ?: false
    }

    /**
     * Defaults to true, so a fragment without arguments counts as a module start.
     */
    fun isModuleStart(): Boolean {
        "模块开始了吗?:$moduleStartArg".logD()
        return moduleStartArg ?: true
    }

    val feedbackGIfRes: Int
        get() = getModuleHost()?.getFeedbackGifRes()?.toInt() ?: 0

    /** The feedback picture of a question that brings none: the host's feedback gif, as an image uri. */
    fun defaultFeedbackImg(isRight: Boolean): String = "res:///$feedbackGIfRes"

    /**
     * 根据类型值获取 StageType
     */
    fun getStageTypeByCode(type: Int): StageType? {
        // Matches the type values of StageType, for example 6 gives TaskListStage and 7 gives
        // null.
        return when (type) {
            0 -> StageType.VideoStage
            1 -> StageType.ManyPictureStage
            2 -> StageType.DalteNixStage
            3 -> StageType.AnswerStage
            4 -> StageType.StageFour
            5 -> StageType.StageFive
            6 -> StageType.TaskListStage
            else -> null
        }
    }

    open val courseId: String
        /**
         * 课程ID
         */
        get() = getModuleHost()?.getCourseId() ?: ""

    /**
     * "-" rather than "" when there is no host, matching the question id fallback in the track
     * parameters.
     */
    open val stageId: String
        /**
         * 阶段ID (stageCode)
         */
        get() = getModuleHost()?.getStageId() ?: "-"

    val unitId: String
        /**
         * 单元ID
         */
        get() = getModuleHost()?.getUnitId() ?: ""

    /**
     * 作业ID：宿主页面的 course_work_Id（课中答题上报用），没有时为 0。
     */
    val workId: Int
        get() = activity?.intent?.getStringExtra(RouterExtra.KEY_WORK_ID)?.toIntOrNull() ?: 0

    fun clearModule() {
        getModuleHost()?.clear()
    }

    /**
     * Empty hooks for subclasses to override.
     */
    open fun releaseAudio() {}

    open fun stopAndRelease() {}

    /**
     * moduleEndCalled stops repeated host notifications; since it is public, setting it back to
     * false allows another notification.
     */
    open fun onModuleEnd() {
        println("hasCalledOnModuleEnd--onModuleEnd()=hasCalledOnModuleEnd=$moduleEndCalled")
        if (!moduleEndCalled) {
            getModuleHost()?.notifyModuleEnd()
            moduleEndCalled = true
            println("hasCalledOnModuleEnd--onModuleEnd()2222=hasCalledOnModuleEnd=$moduleEndCalled")
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // 设置模块结束回调
        onModuleEndCallback = { onModuleEndRequested() }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Clears the shared top text so this page's text does not stay shown while another page is
        // in front.
        setTopTextShow("")
        pauseHostPlayback()
        isPageResumed = false
        needRefreshTopText = false
        // Undoes the keep-screen-on flag added in onResume.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onResume() {
        super.onResume()
        // The start point that stayDurationSeconds measures from.
        lastResumeTime = System.currentTimeMillis()
        isPageResumed = true
        if (needRefreshTopText) {
            refreshTopText()
        }
        // Replays the question stem only when a record-voice dialog has been created.
        myRecordVoiceDialog?.replayStem()
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTopTextShow("")
    }

    /**
     * 播放我的录音弹窗
     *
     * @param isRight 答题结果是否正确
     * @param playMyVoice 播放我的录音
     * @param onModuleEnd 模块结束回调
     * @param onClickReRecord 点击重新录音的回调
     */
    fun showMyRecordVoiceDialog(
        isRight: Boolean,
        playMyVoice: (() -> Unit) -> Unit,
        onModuleEnd: () -> Unit,
        onClickReRecord: () -> Unit,
        voiceUrl: String? = null,
        picUrl: String? = null,
    ) {
        // The dialog is created only when the host is a CourseMiddleActivity; otherwise nothing
        // happens and any earlier dialog reference is kept for onResume.
        val currentActivity = getModuleHost()
        if (currentActivity != null && currentActivity is CourseMiddleActivity) {
            myRecordVoiceDialog =
                CourseMiddleMyRecordVoiceDialog(
                    isRight,
                    currentActivity,
                    playMyVoice,
                    onModuleEnd,
                    { handleReRecord(onClickReRecord) },
                    voiceUrl,
                    picUrl,
                    randomFeedbackVoice(isRight),
                )
        }
    }

    // 随机选取一条反馈语音文件
    fun randomFeedbackVoice(isRight: Boolean): String {
        // Picks uniformly from the three files of the matching list.
        return if (isRight) {
            rightVoiceFiles.random()
        } else {
            wrongVoiceFiles.random()
        }
    }

    /**
     * 停止声音动画与声音播放，并恢复按钮可用
     */
    fun resetSoundButtonState(
        animationDrawable: AnimationDrawable?,
        tvNextStep: TextView?,
        llNextStep: View?,
        llRestart: View?,
        tvRestart: View?,
        tvPlayMyVoice: View?,
    ) {
        // Stops the animation and shows its first frame again so the icon looks idle.
        animationDrawable?.stop()
        animationDrawable?.selectDrawable(0)
        ShortVoiceUtil.stopPlaying()

        // Each view may be null and is then skipped.
        tvNextStep?.isEnabled = true
        llNextStep?.isEnabled = true
        llRestart?.isEnabled = true
        tvRestart?.isEnabled = true
        tvPlayMyVoice?.isEnabled = true
    }

    /**
     * Serializable so a stage can be passed in a Bundle; the type values match getStageTypeByCode.
     */
    sealed class StageType(val type: Int) : Serializable {
        object AnswerStage : StageType(3)

        object DalteNixStage : StageType(2)

        object ManyPictureStage : StageType(1)

        object TaskListStage : StageType(6)

        object StageFive : StageType(5)

        object StageFour : StageType(4)

        object VideoStage : StageType(0)
    }
}
