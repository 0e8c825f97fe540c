/*
 * Runs an answer step in which a stem video plays, the learner records a spoken answer, and the
 * screen then shows upload progress, feedback, analysis and the end of the module. Player events
 * post numeric states into the view model's stateLiveData. The observer in initView maps each
 * state number to show and hide calls on the binding and on the dialogs. Lifecycle callbacks and
 * EventBus retain-dialog messages both go through handlePause and handleResume, which use
 * isDialogShowing and resumePending so that playback does not restart under the dialog or after a
 * pause taken while recordState is 4.
 */
package com.ks.belvabex.course.ui.fragment.openvoice

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import diff.FileDiff
import com.google.gson.Gson
import com.ks.component.basedata.AccoutInfo
import com.ks.component.videoplayer.entity.DataSource
import com.ks.component.videoplayer.view.KsSuperPlayer
import com.ks.belvabex.base.R
import com.ks.belvabex.base.bean.eventbus.BusMsg
import com.ks.belvabex.base.ktx.animateScale
import com.ks.belvabex.base.ktx.animateTransY
import com.ks.belvabex.base.ktx.setImageUriWebp
import com.ks.belvabex.course.databinding.CourseFragmentOpenVoiceVideoBinding
import com.ks.belvabex.course.model.bean.QuestionInfo
import com.ks.belvabex.course.ui.activity.CourseMiddleActivity
import com.ks.belvabex.course.ui.fragment.CourseMiddleBaseFragment
import com.orhanobut.dialogplus.DialogPlus
import app.util.getScreenHeight
import app.util.getScreenWidth
import app.util.setGone
import app.util.setVisible
import app.util.showToast
import app.render.VideoSurface
import media.LottieUtils
import path.PathUtils
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import image.ImageLoader
import app.holder.EventBusHolder
import course.ui.dialog.CourseDialogFactory
import util.setThrottledClickListener
import control.PlayerController
import kotlin.math.roundToInt
import app.event.ErrorEvent

/**
 * 开放性语音 - 视频版本
 */
class OpenVoiceVideoFragment : CourseMiddleBaseFragment<CourseFragmentOpenVoiceVideoBinding, OpenVoiceVM>() {

    companion object {
        /**
         * Packs the question, module id and module start and end flags into the fragment
         * arguments. QuestionInfo is stored with putSerializable, so it has to be Serializable for
         * the call to compile.
         */
        fun newInstance(
            questionInfo: QuestionInfo,
            moduleId: String,
            isModuleEnd: Boolean,
            isModuleStart: Boolean
        ): OpenVoiceVideoFragment = OpenVoiceVideoFragment().apply {
            arguments = Bundle().apply {
                putSerializable(argQuestion, questionInfo)
                putString(argKeyModuleId, moduleId)
                putBoolean(argKeyIsModuleEnd, isModuleEnd)
                putBoolean(argKeyIsModuleStart, isModuleStart)
            }
        }
    }

    /**
     * Held so that state 13, or the next showFeedbackDialog call, can dismiss it. Its own close
     * callback sets it back to null.
     */
    private var feedbackDialog: DialogPlus? = null
    private var analysisDialog: DialogPlus? = null
    /**
     * Filled in by the analysis dialog through the setter lambdas passed to createAnswerDialog and
     * invoked by states 15 and 16. Both stay null until that dialog is built, so those states do
     * nothing before then.
     */
    private var retryCallback: (() -> Unit)? = null
    private var nextCallback: (() -> Unit)? = null
    /**
     * Set in initViews as audioMaxLength times 1000; a null length gives 20 * 1000 = 20000. It is
     * used as the record button maximum and as the base for record progress.
     */
    private var audioMaxMillis = 0
    /**
     * Set by a pause that lands while recordState is 4. handleResume reads it to skip one
     * viewModel.onResume call.
     */
    private var resumePending = false
    /**
     * True between the retain-dialog SHOW and STAY events. While it is set, handleResume returns
     * at once, so a lifecycle resume cannot restart the video under the dialog.
     */
    private var isDialogShowing = false

    // -- Player (KsSuperPlayer) --
    val player by lazy {
        // Created lazily because it needs a context; the first access must come after the fragment
        // is attached.
        KsSuperPlayer(requireContext()).apply {
            tag = CourseMiddleActivity::class.java.name
        }
    }

    val playController by lazy {
        PlayerController(player)
    }

    // ---- StageType ----
    override val Type: StageType get() = StageType.AnswerStage

    // ---- ViewModel creation ----
    override fun createViewModel(): OpenVoiceVM {
        // The Koin parameters are passed in the order activity, questionInfo, moduleId, and the
        // view model definition receives them in that order.
        val vm: OpenVoiceVM by viewModel {
            parametersOf(activity, questionInfo, moduleId)
        }
        return vm
    }

    // ---- Lifecycle ----
    override fun onDestroy() {
        super.onDestroy()
        player.release()
    }

    override fun onPause() {
        super.onPause()
        // Registering on resume and unregistering on pause means retain-dialog events reach this
        // fragment only while it is resumed.
        EventBusHolder.getInstance()?.unregister(this)
        handlePause()
    }

    override fun onResume() {
        super.onResume()
        EventBusHolder.getInstance()?.register(this)
        handleResume()
        updateStemLayout()
    }

    /**
     * The video is paused whenever it is playing. When recordState is 4, viewModel.onPause is
     * skipped and resumePending is set, so the recording flow is not paused through the view
     * model.
     */
    private fun handlePause() {
        if (player.isPlaying) {
            playController.pauseAction()
        }
        if (viewModel?.recordState?.value == 4) {
            resumePending = true
            return
        }
        viewModel?.onPause()
    }

    /**
     * A missing or non-positive state means the flow has not moved past the video. In that case
     * currentStep is reset to 0 and the stem video is loaded from videoUrl and started again.
     * Otherwise only the view model is resumed, subject to the recording and pending checks.
     */
    private fun handleResume() {
        if (isDialogShowing) return
        val state = viewModel?.stateLiveData?.value ?: 0
        if (state <= 0) {
            viewModel?.currentStep = 0
            val dataSource = DataSource()
            dataSource.url = viewModel?.stemData?.value?.videoUrl
            player.setDataSource(dataSource)
            playController.resumeAction()
            player.start()
        } else {
            val recordState = viewModel?.recordState?.value
            val isRecording = recordState == 4
            if (!isRecording) {
                // This consumes the flag set by a pause during recording. The flag is cleared
                // either way, even while recording, so only one resume is skipped.
                if (!resumePending) {
                    viewModel?.onResume()
                }
            }
            resumePending = false
        }
    }

    /**
     * Sizes the stem icon from the smaller screen side. With a 1080 x 2340 screen, no stem text
     * and stemImgSize 2, the height is round(1080 * 0.59444445) = 642 px. With any other
     * stemImgSize it is round(1080 * 0.8527778) = 921 px.
     */
    private fun updateStemLayout() {
        val questionInfo = questionInfo ?: return
        val stemText = questionInfo.questionStem ?: ""
        val isHorizontal = questionInfo?.stemImgSize == 2
        // A null context gives 0 for both sides, which makes the icon height 0.
        val screenWidth = context?.getScreenWidth() ?: 0
        val screenHeight = context?.getScreenHeight() ?: 0
        val minDimension = minOf(screenWidth, screenHeight)
        val aspectRatio = if (isHorizontal) 1.1308411f else 0.752443f
        if (stemText.length > 0) {
            // The callback receives the measured stem text height. The guideline moves down by
            // that height and the icon is sized from what is left. For example, 1080 - 120 = 960,
            // and with stemImgSize 2 that gives round(960 * 0.59444445) = 571 px.
            setTopTextShow(stemText) { stemHeight ->
                binding?.run {
                    topguide.setGuidelineBegin(stemHeight)
                    val iconHeight = minDimension - stemHeight
                    val iconRatio = if (isHorizontal) 0.59444445f else 0.8527778f
                    val iconHeightPx = (iconHeight * iconRatio).roundToInt()
                    sdvCourseOpenVoiceIcon.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        height = iconHeightPx
                        // A single float string such as "1.1308411" is read by ConstraintLayout as
                        // a width-to-height ratio, so the width follows from the height set above.
                        dimensionRatio = aspectRatio.toString()
                    }
                }
            }
        } else {
            binding?.run {
                topguide.setGuidelineBegin(0)
                val iconRatio = if (isHorizontal) 0.59444445f else 0.8527778f
                val iconHeightPx = (minDimension * iconRatio).roundToInt()
                sdvCourseOpenVoiceIcon.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    height = iconHeightPx
                    dimensionRatio = aspectRatio.toString()
                }
            }
        }
    }

    // ---- EventBus ----
    // Pauses while the retain dialog is shown and resumes once it is hidden
    @Subscribe
    fun onRetainDialogEvent(event: BusMsg<Int>) {
        // Any code other than the two handled here is ignored.
        when (event.code) {
            BusMsg.COURSE_DETAIN_DIALOG_SHOW -> {
                isDialogShowing = true
                handlePause()
            }

            BusMsg.COURSE_DETAIN_DIALOG_STAY_EVENT -> {
                isDialogShowing = false
                handleResume()
            }
        }
    }

    // ---- initView (observe) ----
    override fun initView() {
        val vm = viewModel ?: return
        // State codes not listed, such as 2 (posted by the player events), cause no UI change
        // here.
        vm.stateLiveData.observe(viewLifecycleOwner) { state ->
            vm.log("---lessonMainState $state")
            when (state) {
                1 -> {
                    showNotRecordIcon()
                    hideRecordButton()
                    hideUploadLoading()
                }

                // Hides the not-record icon and restarts the record button and tape animation.
                4 -> {
                    hideNotRecordIcon()
                    showTapeAnimation()
                    hideUploadLoading()
                }

                5 -> {
                    hideRecordButton()
                    showUploadLoading()
                }

                // Opens a dialog offering retry, which restarts the lesson, or skip, which
                // finishes the voice step.
                7 -> {
                    hideRecordButton()
                    hideUploadLoading()
                    showEvaluateErrorDialog()
                }

                6 -> hideUploadLoading()
                8 -> {
                    hideReplayText()
                    hideUploadLoading()
                    showUserVoiceViews()
                }

                9 -> hideUserVoiceViews()

                // Passes false so ivIp is not slid out, because showInspireAnimation reuses ivIp
                // right away.
                10 -> {
                    hideRecordButton(false)
                    showInspireAnimation()
                }

                11 -> animateIpOut()

                12 -> {
                    hideUserVoiceViews()
                    showFeedbackDialog()
                }

                13 -> dismissAnswerDialog()

                14 -> {
                    dismissAnswerDialog()
                    hideUserVoiceViews()
                    showAnalysisDialog()
                }

                // These do nothing unless showAnalysisDialog has already stored the callbacks.
                15 -> retryCallback?.invoke()
                16 -> nextCallback?.invoke()
                17 -> dismissResultDialog()
                18 -> onModuleEnd()
            }
        }
        // A videoState of 1 replays the stem video from position 0.
        vm.videoState.observe(viewLifecycleOwner) { vs ->
            if (vs == 1) {
                playController.resumeAction()
                playController.seekWithin(0L)
            }
        }
        vm.recordDuration.observe(viewLifecycleOwner) { duration ->
            if (duration > 0) {
                // Progress is audioMaxMillis minus the reported duration; with 20000 and 15000 the
                // button shows 5000. Non-positive durations are ignored.
                binding?.viewRecordButton?.updateProgress(audioMaxMillis - duration)
            }
        }
        vm.recordState.observe(viewLifecycleOwner) { recordState ->
            if (recordState == 4) {
                // Entering recordState 4 asks for the microphone permission. Its callback moves
                // recordState on to 5 and refreshes the page.
                checkRecordPermission()
            }
        }
    }

    private fun checkRecordPermission() {
        requestRecordPermission(explaine = "用于录制音频") {
            viewModel?.recordState?.value = 5
            viewModel?.refreshPage()
        }
    }

    override fun initData() {}

    // ---- initViews (bind) ----
    override fun initViews() {
        val question = questionInfo
        audioMaxMillis = (question?.audioMaxLength ?: 20) * 1000

        binding?.viewRecordButton?.setConfig(
            FileDiff(
                false,
                "course_ic_record_left_white.json",
                "course_ic_record_right_white.json",
                R.drawable.base_circle_ffffff
            )
        )
        binding?.viewRecordButton?.setMaxCount(audioMaxMillis)
        // The button starts at a progress of 1 rather than 0.
        binding?.viewRecordButton?.updateProgress(1)
        binding?.viewRecordButton?.setTouchCallbacks({}) {
            // The short-recording toast is shown only when the view model reports that nothing is
            // playing.
            if (viewModel?.isPlaying() == false) {
                showToast(requireContext(), "录音时长不得小于2s")
            }
        }

        binding?.icNext?.setThrottledClickListener {
            viewModel?.playSample()
        }

        binding?.imgBackground?.let { imgView ->
            val bgUrl = questionInfo?.backgroundImgUrl
            if (!bgUrl.isNullOrBlank()) {
                val bgUrl2 = questionInfo?.backgroundImgUrl
                ImageLoader.loadImage(imgView, bgUrl2!!)
            }
        }

        // The player is wired up last, after the record button and background have been set.
        initPlayerView()
    }

    // ---- showLoading / hideLoading ----
    private fun showUploadLoading() {
        binding?.frLoading?.visibility = View.VISIBLE
        // The Lottie loop runs only while frLoading is visible, and hideUploadLoading cancels it.
        binding?.ivLoading?.let { LottieUtils.playFromAsset(it, "course_open_voice_upload.json") }
    }

    private fun hideUploadLoading() {
        binding?.frLoading?.visibility = View.GONE
        binding?.ivLoading?.cancelAnimation()
    }

    // ---- showEvaluateErrorDialog ----
    private fun showEvaluateErrorDialog() {
        CourseDialogFactory.showDetainDialog(
            requireActivity(),
            "语音评测系统异常请重试",
            "重试",
            "跳过"
        ) { isRetry, dialog ->
            dialog?.dismiss()
            if (isRetry) {
                viewModel?.lessonRestart(true)
            } else {
                viewModel?.onVoiceFinished()
            }
        }
    }

    // ---- showFeedbackDialog / dismissAnswerDialog ----
    private fun showFeedbackDialog() {
        // Any earlier feedback dialog is dismissed first so two are never stacked.
        feedbackDialog?.dismiss()
        // The correct or error image pair is picked by isCorrect, with localOrUrl choosing between
        // the local path and the URL. An empty result falls back to defaultFeedbackImg for the
        // same outcome.
        val feedbackImageUrl = if (viewModel?.isCorrect == true) {
            val feedback = questionInfo?.feedback
            PathUtils.localOrUrl(
                feedback?.correctFeedbackImgLocalPath,
                feedback?.correctFeedbackImgUrl
            )
        } else {
            val feedback = questionInfo?.feedback
            PathUtils.localOrUrl(
                feedback?.errorFeedbackImgUrlLocalPath,
                feedback?.errorFeedbackImgUrl
            )
        }
        val finalUrl = if (feedbackImageUrl.isNullOrEmpty()) defaultFeedbackImg(viewModel?.isCorrect == true) else feedbackImageUrl
        feedbackDialog = CourseDialogFactory.createResultDialog(
            finalUrl,
            requireActivity()
        ) {
            // The field is cleared before startVoice so a later dismissAnswerDialog does not touch
            // a closed dialog.
            feedbackDialog = null
            viewModel?.startVoice()
        }
    }

    private fun dismissAnswerDialog() {
        feedbackDialog?.dismiss()
    }

    // ---- showAnalysisDialog / dismissResultDialog ----
    private fun showAnalysisDialog() {
        val analysisPath = questionInfo?.correctAnalyzingImgLocalPath
        val analysisUrl = questionInfo?.correctAnalyzingImgUrl
        val resolved = PathUtils.localOrUrl(analysisPath, analysisUrl)
        // A blank analysis image falls back to the default correct-feedback image.
        val finalUrl = if (resolved.isNullOrBlank()) defaultFeedbackImg(true) else resolved
        val activity = requireActivity()
        // The lambdas go in this order: two that store the retry and next callbacks; one that
        // dismisses the dialog through the view model when the state is 15 and otherwise shows the
        // score; one that shows retry, closes the dialog and ends the module; and one that closes
        // the dialog and restarts the lesson.
        analysisDialog = CourseDialogFactory.createAnswerDialog(
            finalUrl, activity,
            { callback -> retryCallback = callback },
            { callback -> nextCallback = callback },
            {
                if (viewModel?.stateLiveData?.value == 15) {
                    viewModel?.dismissDialog()
                } else {
                    viewModel?.showScore()
                }
            },
            {
                viewModel?.showRetry()
                analysisDialog?.dismiss()
                analysisDialog = null
                onModuleEnd()
            },
            {
                analysisDialog?.dismiss()
                analysisDialog = null
                viewModel?.lessonRestart(true)
            }
        )
    }

    /**
     * Clearing the field lets the closing lambdas above and state 17 run in either order without
     * dismissing twice.
     */
    private fun dismissResultDialog() {
        analysisDialog?.dismiss()
        analysisDialog = null
    }

    // ---- showUserVoiceViews / hideUserVoiceViews ----
    private fun showUserVoiceViews() {
        // Five voice-result views are made visible and then scaled from 0 to 1 over 300 ms.
        binding?.icUserVoice?.visibility = View.VISIBLE
        binding?.icUser?.visibility = View.VISIBLE
        binding?.icNext?.visibility = View.VISIBLE
        binding?.anmatVoice?.visibility = View.VISIBLE
        binding?.tvVoiceLength?.visibility = View.VISIBLE
        binding?.icUserVoice?.animateScale(300L, 0.0f, 1.0f, null, null)
        binding?.icUser?.animateScale(300L, 0.0f, 1.0f, null, null)
        binding?.icNext?.animateScale(300L, 0.0f, 1.0f, null, null)
        binding?.anmatVoice?.animateScale(300L, 0.0f, 1.0f, null, null)
        binding?.tvVoiceLength?.animateScale(300L, 0.0f, 1.0f, null, null)
        // The stored user JSON is parsed with Gson. A missing user leaves headImgUrl null for the
        // avatar call.
        val user = Gson().fromJson(getUserInfoProvider().getUserJson(), AccoutInfo::class.java).user
        binding?.icUser?.setImageUriWebp(user?.headImgUrl)
        binding?.anmatVoice?.let { LottieUtils.playFromAsset(it, "course_playing_user_voice.json") }
        // A recordSeconds value of 5 is shown as 5''.
        binding?.tvVoiceLength?.text = "${viewModel?.recordSeconds}''"
    }

    private fun hideUserVoiceViews() {
        binding?.icUserVoice?.setGone()
        binding?.icUser?.setGone()
        binding?.icNext?.setGone()
        binding?.anmatVoice?.setGone()
        binding?.tvVoiceLength?.setGone()
    }

    // ---- showInspireAnimation / showTapeAnimation / not-record icon / hideRecordButton ----
    private fun showInspireAnimation() {
        // A non-blank local file path for the inspire cartoon is played from file; otherwise the
        // bundled default asset is played. Either way, ivIp then slides up by its own height over
        // 600 ms.
        binding?.ivIp?.let { ivIp ->
            ivIp.visibility = View.VISIBLE
            val localInspirePath = questionInfo?.prefixLocalPath
            val inspirePrefix = questionInfo?.inspireCartoonUrl
            val path = PathUtils.localFilePath(localInspirePath, inspirePrefix)
            if (path != null && !path.isBlank()) {
                val inspirePath = PathUtils.localFilePath(questionInfo?.prefixLocalPath, questionInfo?.inspireCartoonUrl)
                LottieUtils.playFromFile(ivIp, inspirePath!!)
            } else {
                LottieUtils.playFromAsset(ivIp, "course_open_voice_default_inspire.json")
            }
            ivIp.animateTransY(600L, ivIp.y + ivIp.height, ivIp.y, null, null)
        }
    }

    /**
     * Stopping and then starting restarts the record button animation from the beginning before it
     * scales in.
     */
    private fun showTapeAnimation() {
        binding?.viewRecordButton?.let { recordBtn ->
            recordBtn.stopRecording(View.GONE)
            recordBtn.visibility = View.VISIBLE
            recordBtn.startRecording(View.GONE)
            recordBtn.animateScale(300L, 0.0f, 1.0f, null, null)
        }
        val localTapePath = questionInfo?.prefixLocalPath
        val tapePrefix = questionInfo?.tapeCartoonUrl
        val path = PathUtils.localFilePath(localTapePath, tapePrefix)
        // ivIp is shown with the tape cartoon only when a local file path resolves; otherwise it
        // is hidden.
        if (path != null && !path.isBlank()) {
            binding?.ivIp?.let { ivIp ->
                ivIp.visibility = View.VISIBLE
                val tapePath = PathUtils.localFilePath(questionInfo?.prefixLocalPath, questionInfo?.tapeCartoonUrl)
                LottieUtils.playFromFile(ivIp, tapePath!!)
                ivIp.animateTransY(600L, ivIp.y + ivIp.height, ivIp.y, null, null)
            }
        } else {
            binding?.ivIp?.setGone()
        }
    }

    private fun showNotRecordIcon() {
        binding?.imNotRecord?.setVisible()
    }

    private fun hideNotRecordIcon() {
        binding?.imNotRecord?.setGone()
    }

    /**
     * The record button is always hidden. When animation is wanted, ivIp slides down by its height
     * over 600 ms, is then hidden, and has its y restored so the next slide-in starts from the
     * original spot.
     */
    private fun hideRecordButton(needHideAnimation: Boolean = true) {
        binding?.viewRecordButton?.let { recordBtn ->
            recordBtn.visibility = View.GONE
            recordBtn.stopRecording(View.GONE)
        }
        if (needHideAnimation) {
            binding?.ivIp?.let { ivIp ->
                val originalY = ivIp.y
                ivIp.animateTransY(600L, ivIp.y, ivIp.y + ivIp.height,
                    aniStart = null,
                    aniEnd = {
                        ivIp.visibility = View.GONE
                        ivIp.y = originalY
                    }
                )
            }
        }
    }

    /**
     * Uses the same slide-out and y restore as hideRecordButton, but leaves the record button
     * alone.
     */
    private fun animateIpOut() {
        binding?.ivIp?.let { ivIp ->
            val originalY = ivIp.y
            ivIp.animateTransY(600L, ivIp.y, ivIp.y + ivIp.height,
                aniStart = null,
                aniEnd = {
                    ivIp.visibility = View.GONE
                    ivIp.y = originalY
                }
            )
        }
    }

    // ---- hideReplayText ----
    fun hideReplayText() {
        binding?.tvCourseMiddleStemVideoReplay?.setGone()
    }

    // ---- initPlayerView ----
    fun initPlayerView() {
        binding?.tvCourseMiddleStemVideoReplay?.setOnClickListener {
            // Without a network connection, only a toast is shown.
            if (app.net.NetworkUtils.isNetworkAvailable(requireContext())) {
                val state = viewModel?.stateLiveData?.value ?: 0
                // Replay restarts the lesson and rewinds the video only while the state is 7 or
                // lower, with a null state counted as 0.
                if (state <= 7) {
                    viewModel?.lessonRestart(false)
                    playController.resumeAction()
                    playController.seekWithin(0L)
                }
            } else {
                showToast(requireContext(), "网络错误 请检查您的网络设置")
            }
        }
        // The thumbnail is shown before playback, and its image is set only when a non-empty path
        // or URL resolves.
        binding?.sdvCourseMiddleStemVideoThumbnail?.setVisible()
        val thumbnailPath = questionInfo?.stemEndImgLocalPath
        val thumbnailUrl = questionInfo?.stemEndImgUrl
        val thumbnail = PathUtils.localOrUrl(thumbnailPath, thumbnailUrl)
        if (thumbnail != null && thumbnail.length > 0) {
            binding?.sdvCourseMiddleStemVideoThumbnail?.setImageURI(thumbnail)
        }

        player.attachContainer(binding?.ecvCourseMiddleStemVideoPlayer)
        player.setRenderType(VideoSurface.RenderType.TYPE_TEXTURE)
        player.mEventSubscriber
            .subscribePlayerEvent { event ->
                when (event.mEventType) {
                    // Losing audio focus, whether permanently or for a short time, stops the
                    // player.
                    ErrorEvent.AUDIO_FOCUS_LOSS, ErrorEvent.AUDIO_FOCUS_LOSS_TRANSIENT -> player.stop()
                    -1007 -> {
                        // For event -1007, the thumbnail and replay text come back, stateLiveData
                        // is posted as 2 and playbackStatus as 1. Because postValue is used, the
                        // initView observer sees the change later rather than inside this
                        // callback.
                        binding?.sdvCourseMiddleStemVideoThumbnail?.setVisible()
                        binding?.tvCourseMiddleStemVideoReplay?.setVisible()
                        viewModel?.stateLiveData?.postValue(2)
                        viewModel?.playbackStatus?.postValue(1)
                    }

                    -1015 -> {
                        // Event -1015 hides the thumbnail and replay text and posts state 1, which
                        // the observer turns into the not-record icon.
                        binding?.sdvCourseMiddleStemVideoThumbnail?.setGone()
                        binding?.tvCourseMiddleStemVideoReplay?.setGone()
                        viewModel?.stateLiveData?.postValue(1)
                        viewModel?.playbackStatus?.postValue(0)
                    }

                    -1016 -> {
                        // Event -1016 does what -1007 does, but with playbackStatus 2, and also
                        // asks the view model for the recording prompt.
                        binding?.sdvCourseMiddleStemVideoThumbnail?.setVisible()
                        binding?.tvCourseMiddleStemVideoReplay?.setVisible()
                        viewModel?.stateLiveData?.postValue(2)
                        viewModel?.playbackStatus?.postValue(2)
                        viewModel?.showRecordingPrompt()
                    }
                }
            }
        player.mEventSubscriber.subscribeErrorEvent {
            // On a player error, the thumbnail and replay text are shown so the learner can start
            // the video again.
            binding?.sdvCourseMiddleStemVideoThumbnail?.setVisible()
            binding?.tvCourseMiddleStemVideoReplay?.setVisible()
        }
    }
}
