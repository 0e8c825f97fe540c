/*
 * Runs one poem follow-read question. On its first resume it shows the cover image, submits the
 * question to the view model and asks for record permission. After that, the view model's LiveData
 * streams drive the record button, the speaker animation and the next step. The flags
 * isFirstRound, userInterrupted, hasPendingPlay and autoPlayEnabled decide whether a loaded state
 * plays the question audio or posts a five-second delayed task on layKaishu that calls
 * nextQuestion. Event-bus messages pause and resume audio while a retain dialog is shown, and an
 * end event from the view model opens an answer dialog whose callbacks release, replay or reset
 * the question.
 */
package com.ks.belvabex.course.ui.fragment

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import app.holder.EventBusHolder
import tools.EvaluateFactory
import path.PathUtils
import app.music.MusicPlayerManager
import util.gone
import app.util.setOnClick
import util.visible
import course.ui.dialog.CourseDialogFactory
import app.util5.ShortVoiceUtil
import com.ks.belvabex.base.bean.eventbus.BusMsg
import com.ks.belvabex.course.databinding.CourseFragmentCourseMiddlePoemsBinding
import com.ks.belvabex.course.model.bean.CourseReportQuestionBean
import com.ks.belvabex.course.model.bean.QuestionInfo
import com.ks.belvabex.course.model.bean.QuestionType
import com.ks.belvabex.course.viewmodel.CourseMiddlePoemsViewModelImpl
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CourseMiddlePoemsFragment : CourseMiddleBaseFragmentWithCallback<CourseFragmentCourseMiddlePoemsBinding, CourseMiddlePoemsViewModelImpl>() {
    private var playFinishedCallback: (() -> Unit)? = null
    /**
     * Delay in milliseconds before delayedPlayTask runs, so a later round waits five seconds after
     * the loaded state before moving to the next question.
     */
    private val autoPlayDelayMs = 5000L

    // Runs after the delay unless the user touched the record button in the meantime
    private val delayedPlayTask = Runnable {
        // Both conditions are checked when the task runs, not when it is posted, so a touch or a
        // pause during the delay still stops the advance. Setting hasPendingPlay blocks
        // tryScheduleAutoPlay until onOptionChanged or releaseStop clears it.
        if (!userInterrupted && isPageResumed) {
            viewModel?.nextQuestion()
            hasPendingPlay = true
        }
    }

    fun setPlayFinishedCallback(callback: (() -> Unit)?) {
        playFinishedCallback = callback
    }

    fun getPlayFinishedCallback(): (() -> Unit)? = playFinishedCallback
    private var userInterrupted = false
    private var hasPendingPlay = false
    /**
     * Cancels any posted task first, so at most one delayed advance is pending. Nothing is posted
     * when binding or layKaishu is null.
     */
    fun schedulePlay() {
        binding?.layKaishu?.let {
            cancelDelayedPlay()
            it.postDelayed(delayedPlayTask, autoPlayDelayMs)
        }
    }

    /**
     * removeCallbacks matches the Runnable instance, which is why delayedPlayTask is a single val
     * and not a new lambda each time.
     */
    fun cancelDelayedPlay() {
        binding?.layKaishu?.removeCallbacks(delayedPlayTask)
    }
    private var isRecording: Boolean = false
    private var resetPending: Boolean = false
    private var hasLoaded: Boolean = false
    private var isFirstRound = true
    private var autoPlayEnabled = true

    /**
     * A tap while isRecording is true is ignored, so the stem audio cannot restart over a running
     * recording.
     */
    fun onStartClicked() {
        if (!isRecording) {
            onStemAudioStart()
        }
    }

    /**
     * Runs as the permission callback. The state is cleared only while autoPlayEnabled is true;
     * the first loaded state sets it false and resetPoemState sets it true again.
     */
    fun onRecordRequest() {
        if (autoPlayEnabled) {
            viewModel?.clearState()
        }
    }

    /**
     * The poem layout and the cover image are shown one at a time. Calling with no argument shows
     * the poem.
     */
    fun setPoemVisible(show: Boolean = true) {
        if (show) {
            binding?.poemLay?.visible()
            binding?.sdvPoemCover?.gone()
        } else {
            binding?.poemLay?.gone()
            binding?.sdvPoemCover?.visible()
        }
    }

    private fun onStemAudioStart() {
        cancelDelayedPlay()

        viewModel?.onRecordStart()

        trackBtnClick("stem_icon")
    }

    /**
     * When releaseStop is true, both blocking flags are cleared before the check. For example,
     * after a touch on the record button sets userInterrupted, the method returns without
     * scheduling until one of these clears it.
     */
    fun tryScheduleAutoPlay() {
        if (viewModel?.releaseStop ?: false) {
            userInterrupted = false
            hasPendingPlay = false
        }
        if (userInterrupted || hasPendingPlay) {
            return
        }
        schedulePlay()
    }

    /**
     * Only a TYPE_POEM_FOLLOW_READ question sets the cover and is submitted, but permission is
     * requested for any question, including a null one.
     */
    fun loadPoemQuestion() {
        val q = questionInfo
        if (q != null && q.questionType == QuestionType.TYPE_POEM_FOLLOW_READ.type) {
            binding?.sdvPoemCover?.setImageURI(PathUtils.choosePath(q.stemImgLocalPath, q.stemImgUrl))
            viewModel?.submitQuestion(q, buildReportBean())
        }

        requestRecordAudio()
    }

    override fun onResume() {
        super.onResume()
        // hasLoaded makes the first resume the only one that loads the question for this fragment
        // instance; later resumes skip it.
        if (!hasLoaded) {
            loadPoemQuestion()
            hasLoaded = true
        }
    }

    override fun createViewModel(): CourseMiddlePoemsViewModelImpl {
        // Koin's viewModel delegate builds the view model with the hosting activity passed as its
        // parameter.
        val vm: CourseMiddlePoemsViewModelImpl by viewModel { parametersOf(activity) }
        return vm
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration lasts from onCreate to onDestroy, so it spans the fragment's lifetime, not
        // just its view's.
        EventBusHolder.getInstance()?.register(this)
    }

    override fun onDestroy() {
        EventBusHolder.getInstance()?.unregister(this)
        super.onDestroy()
        // The view model is released after the fragment has unregistered from the bus and finished
        // its own destroy.
        viewModel?.release()
    }

    override fun onDestroyView() {
        try {
            // The pending advance is removed before super.onDestroyView(), while layKaishu can
            // still be reached through binding. Any exception is only printed.
            cancelDelayedPlay()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        super.onDestroyView()
    }

    override val Type: CourseMiddleBaseFragment.StageType get() {
        return CourseMiddleBaseFragment.StageType.AnswerStage
    }


    override fun onPause() {
        super.onPause()
    }
    
    @Subscribe
    fun onRetainDialogEvent(event: BusMsg<Int>) {
        // Events are ignored unless the view lifecycle is RESUMED, so a page that is not in front
        // leaves the audio alone.
        if (viewLifecycleOwnerLiveData.value?.lifecycle?.currentState != Lifecycle.State.RESUMED) {
            return
        }
        when (event.code) {
            // stops all audio and the speaker animation
            BusMsg.COURSE_DETAIN_DIALOG_SHOW -> {
                MusicPlayerManager.pauseStatic()
                ShortVoiceUtil.stopPlay()
                setAudioAnimation(false)
            }

            // resumes paused audio together with the speaker animation
            BusMsg.COURSE_DETAIN_DIALOG_STAY_EVENT -> {
                // Audio resumes only when the player is ready and paused. A stopped or unprepared
                // player stays silent, and the animation stays off.
                if (MusicPlayerManager.isReady() && MusicPlayerManager.isPausedStatic()) {
                    setAudioAnimation(true)
                    MusicPlayerManager.play()
                }
            }
        }
    }

    /**
     * Returns null when there is no question. The answer list is empty and the answer string is
     * blank. The score falls back to 0 without a view model, and the finished flag is sent as "1"
     * or "0".
     */
    fun buildReportBean(): CourseReportQuestionBean? {
        val q = questionInfo ?: return null
        return CourseReportQuestionBean(
            courseId,
            unitId,
            moduleId,
            q.id.toString(),
            workId,
            q.questionType.toString(),
            q.optionType.toString(),
            java.util.ArrayList<Int>(),
            "",
            viewModel?.getScore()?.toInt() ?: 0,
            if (viewModel?.isFinished() == true) "1" else "0",
            stayDurationSeconds(),
            audioPlatform = EvaluateFactory.getEvalType()
        )
    }

    /**
     * Hides the poem, resets the view model and reloads the question. It then restores
     * autoPlayEnabled and isFirstRound, so the next loaded state plays the question audio again
     * instead of scheduling an advance.
     */
    fun resetPoemState() {
        resetPending = true
        setPoemVisible(false)
        viewModel?.reset()
        loadPoemQuestion()
        autoPlayEnabled = true
        isFirstRound = true
        requestRecordAudio()
    }

    override fun initView() {
        viewModel?.let {
            // Each observer uses the fragment as its lifecycle owner, so updates stop once the
            // fragment is destroyed.
            it.errorMessageLiveData.observe(this) { msg -> onErrorReported(msg) }
            it.volumeLiveData.observe(this) { status -> onRecordStatusChanged(status) }
            it.loadStateLiveData.observe(this) { state -> onRecordStateChanged(it, state) }
            it.currentOption.observe(this) { pair -> onOptionChanged(pair) }
            it.recordingLiveData.observe(this) { recording -> onRecordingStateChanged(recording) }
            it.playFinishedLiveData.observe(this) { finished -> onPlayFinishedEvent(finished) }
            it.poemEndLiveData.observe(this) { event -> onFeedbackReady(event) }
            it.recordTimerLiveData.observe(this) { progressEvent -> onProgressChanged(progressEvent) }
            it.scoreLiveData.observe(this) { progress -> onScoreUpdated(progress) }
            it.clickEnabled.observe(this) { enabled -> onAudioStateChanged(enabled) }
        }
    }

    private fun onErrorReported(msg: String) {
        trackEvent("yw_answer", "error_code", mapOf("error_msg" to msg, "module_id" to moduleId, "question_id" to questionId))
    }

    private fun onRecordStatusChanged(status: Int?) {
        // The non-null assertion throws if the volume LiveData emits null.
        binding?.ivAudioRecord?.setWaveAmplitude(status!!)
    }

    private fun onRecordStateChanged(
        vm: CourseMiddlePoemsViewModelImpl,
        state: Int?
    ) {
        // State 1 starts the speaker animation. State 2 stops it and also stops the record view
        // when recordingLiveData is false. State 3 shows the finger guide and either plays the
        // question audio in the first round or tries to schedule the delayed advance.
        when (state) {
            1 -> setAudioAnimation(true)
            2 -> {
                setAudioAnimation(false)
                if (viewModel?.recordingLiveData?.value == false) {
                    binding?.ivAudioRecord?.stopRecording(8)
                }
            }

            3 -> {
                binding?.ivAudioRecord?.showFingerGuide()
                setAudioAnimation(false)
                if (isFirstRound) {
                    autoPlayEnabled = false
                    setPoemVisible()
                    vm.playQuestionAudio()
                } else {
                    tryScheduleAutoPlay()
                }
            }
        }
    }

    private fun onOptionChanged(pair: CourseMiddlePoemsViewModelImpl.PoemItemUiModel) {
        val option = pair.questionOption
        // A new option marks the start of a later round and clears both blocking flags, so the
        // next state 3 can schedule an advance.
        isFirstRound = false
        hasPendingPlay = false
        userInterrupted = false
        binding?.sdvPoemBg?.setImageURI(PathUtils.choosePath(option.optionImgLocalPath, option.optionImgUrl))
        binding?.tvItemPoem?.let {
            it.visible()
            it.setText(option.option)
        }
    }

    private fun onRecordingStateChanged(recording: Boolean) {
        isRecording = recording
        if (recording) {
            binding?.ivAudioRecord?.startRecording(8)
        } else {
            binding?.ivAudioRecord?.stopRecording(8)
        }
    }

    private fun onPlayFinishedEvent(finished: Boolean) {
        if (finished) {
            // The callback is the one stored by registerPlayFinished from the answer dialog; a
            // false value does nothing.
            getPlayFinishedCallback()?.invoke()
        }
    }

    private fun onFeedbackReady(event: CourseMiddlePoemsViewModelImpl.PoemEndUIModel) {
        // Only end events open the dialog.
        if (!event.isEnd) {
            return
        }
        viewModel?.isFinished()
        val question = questionInfo
        var feedbackImg: String? = ""
        var feedbackAudio: String? = ""
        // The correct-answer image is used only when feedbackStatus is 1. When it is absent or
        // empty, defaultFeedbackImg is used instead, chosen by whether the view model reports the
        // question finished.
        if (question?.feedback?.feedbackStatus == 1) {
            feedbackImg = PathUtils.choosePath(
                question.feedback?.correctFeedbackImgLocalPath,
                question.feedback?.correctFeedbackImgUrl
            )
            feedbackAudio = PathUtils.choosePath(
                question.feedback?.correctFeedbackAudioLocalPath,
                question.feedback?.correctFeedbackAudioUrl
            )
        }
        CourseDialogFactory.createAnswerDialog(
            feedbackImg.takeUnless { it.isNullOrEmpty() } ?: defaultFeedbackImg(viewModel?.isFinished() == true),
            requireActivity(),
            {},
            this::registerPlayFinished,
            { viewModel?.release() },
            this::onReplayRequested,
            this::onResetRequested
        )
    }

    private fun onProgressChanged(progressEvent: CourseMiddlePoemsViewModelImpl.RecordTimerUiModel) {
        // Only a positive whole number of remaining seconds updates the progress; null or zero
        // leaves the view unchanged.
        progressEvent.remainSeconds?.toInt()?.let { progress ->
            if (progress > 0) {
                binding?.ivAudioRecord?.updateProgress(progress)
            }
        }
    }

    private fun onScoreUpdated(progress: Double) {
        // A negative score shows the scoring animation; zero or above resets the button animation.
        if (progress < 0) {
            binding?.ivAudioRecord?.getScoring()
        } else {
            binding?.ivAudioRecord?.resetAnimation()
        }
    }

    private fun onAudioStateChanged(enabled: Boolean) {
        // The button is only ever enabled here; a false value leaves it as it is.
        if (enabled) {
            binding?.ivAudioRecord?.enableButton()
        }
    }

    private fun onResetRequested() {
        resetPoemState()
    }

    fun requestRecordAudio() {
        // When permission is granted, the callback runs onRecordRequest.
        requestRecordPermission(
            true,
            "用于录制音频"
        ) { 
            onRecordRequest()
        }
    }

    private fun onReplayRequested() {
        onModuleEnd()
    }

    private fun registerPlayFinished(onPlayFinished: () -> Unit) {
        // The dialog's finish action is stored first and then the view model is released. The
        // action runs later, when playFinishedLiveData emits true.
        setPlayFinishedCallback(onPlayFinished)
        viewModel?.release()
    }

    override fun initViews() {
        val q = questionInfo
        // The maximum count is ten times the audio length, with a default of 20. For example, a
        // null audioMaxLength gives 20 * 10 = 200.
        binding?.ivAudioRecord?.setMaxCount((q?.audioMaxLength ?: 20) * 10)
        binding?.layKaishu?.setOnClick(false) {
            onStartClicked()
        }
        binding?.ivAudioRecord?.setTouchCallbacks(
            {
                // A touch marks the user as interrupting, so a pending or future delayed advance
                // is skipped.
                userInterrupted = true
            },
            {
                // When isCorrect() is true, recording stops and the end is tracked. Otherwise the
                // question is reloaded with isRecording set, and the start is tracked.
                viewModel?.let { vm ->
                    if (vm.isCorrect()) {
                        isRecording = false
                        viewModel?.stopRecord(true)
                        trackEvent("yw_answer", "bc_end_audio", mapOf("module_id" to moduleId, "question_id" to questionId))
                    } else {
                        isRecording = true
                        viewModel?.reloadQuestion()
                        trackEvent("yw_answer", "bc_start_audio", mapOf("module_id" to moduleId, "question_id" to questionId))
                    }
                }
            }
        )
        binding?.ivAudioRecord?.resetAnimation()
    }

    private fun setAudioAnimation(show: Boolean) {
        val ivkaishuAudio = binding?.ivkaishuAudio?.background as? AnimationDrawable
        if (show) {
            ivkaishuAudio?.start()
            binding?.ivAudioRecord?.resetAnimation()
            binding?.ivAudioRecord?.hideFingerGuide()
        } else {
            ivkaishuAudio?.stop()
            // Stopping also selects frame 0, so the speaker rests on its first frame instead of
            // wherever the animation stopped.
            ivkaishuAudio?.selectDrawable(0)
        }
    }

    override fun initData() {
    }

    companion object FACTORY {
        fun newInstance(
            `questionInfo`: QuestionInfo,
            `moduleId`: String,
            `isModuleEnd`: Boolean,
            `isModuleStart`: Boolean,
        ): CourseMiddlePoemsFragment = CourseMiddlePoemsFragment().apply {
            // Stores the question, module id and both module flags under the shared argument keys
            // for the base fragment to read.
            arguments = Bundle().apply {
                putSerializable(argQuestion, questionInfo)
                putString(argKeyModuleId, moduleId.toString())
                putBoolean(argKeyIsModuleEnd, isModuleEnd)
                putBoolean(argKeyIsModuleStart, isModuleStart)
            }
        }
    }
}
