/*
 * Runs the UI for one open-voice answer stage. An integer state stream from the view model is
 * mapped, value by value, to showing or hiding the stem icon, record button, upload spinner,
 * cartoon overlay, user-recording panel and result dialogs. Three more observed streams drive
 * recording progress, the stem icon animation and the audio permission request. Two flags
 * coordinate pause and resume between lifecycle callbacks and event-bus messages about a retained
 * dialog, so the view model is not paused while recordState is 4 and is not resumed while that
 * dialog is up. The analyzing dialog hands back two actions that later states invoke.
 */
package com.ks.belvabex.course.ui.fragment.openvoice

import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import app.holder.EventBusHolder
import click.throttledClick
import com.google.gson.Gson
import com.ks.component.basedata.AccoutInfo
import com.ks.belvabex.base.R
import com.ks.belvabex.base.bean.eventbus.BusMsg
import com.ks.belvabex.base.ktx.animateScale
import com.ks.belvabex.base.ktx.animateTransY
import com.ks.belvabex.base.ktx.setImageUriWebp
import com.ks.belvabex.course.databinding.CourseFragmentOpenVoiceBinding
import com.ks.belvabex.course.model.bean.QuestionInfo
import com.ks.belvabex.course.ui.fragment.CourseMiddleBaseFragment
import com.orhanobut.dialogplus.DialogPlus
import course.ui.dialog.CourseDialogFactory
import image.ImageLoader
import media.LottieUtils
import path.PathUtils
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import diff.FileDiff
import app.util.setGone
import app.util.setVisible
import app.util.showToast

/**
 * OpenVoice 题型 UI：绑定 OpenVoiceVM，处理录音、上传、反馈与分析弹窗
 */
class OpenVoiceNormFragment :
    CourseMiddleBaseFragment<CourseFragmentOpenVoiceBinding, OpenVoiceVM>() {

    /**
     * Each dialog reference is cleared when its dialog closes through its own callback, so a null
     * value means no dialog of that kind was created since the last close.
     */
    private var feedbackDialog: DialogPlus? = null
    private var analyzingDialog: DialogPlus? = null
    /**
     * Filled by the analyzing dialog's factory callback and run when the state reaches 15. Its
     * partner below runs on 16. If the dialog was never shown, both stay null and those states do
     * nothing.
     */
    private var firstAction: (() -> Unit)? = null
    private var secondAction: (() -> Unit)? = null
    /**
     * Record length limit in milliseconds, set in initViews and later used to turn the remaining
     * time into progress.
     */
    private var maxRecordMillis = 0
    /**
     * Set when a pause arrives while recordState is 4. The view model's pause is then skipped, and
     * the next handleResume skips the view model's resume once.
     */
    private var resumePending = false
    /**
     * True from the detain-dialog show event until its stay event. While true, handleResume
     * returns immediately.
     */
    private var dialogRetained = false

    override val Type get() = CourseMiddleBaseFragment.StageType.AnswerStage

    override fun createViewModel(): OpenVoiceVM {
        // Koin builds the view model with the host activity, this question and the module id as
        // constructor parameters.
        val vm: OpenVoiceVM by viewModel { parametersOf(activity, questionInfo, moduleId) }
        return vm
    }

    override fun initData() {}

    override fun initViews() {
        // The question gives the limit in seconds. For example, 15 becomes 15000, and a missing
        // value falls back to 20 seconds, which is 20000.
        maxRecordMillis = (questionInfo?.audioMaxLength ?: 20) * 1000
        binding?.viewRecordButton?.setConfig(FileDiff(
            false,
            "course_ic_record_left_white.json",
            "course_ic_record_right_white.json",
            R.drawable.base_circle_ffffff
        ))
        binding?.viewRecordButton?.setMaxCount(maxRecordMillis)
        // Starts the ring at a progress of 1 rather than 0.
        binding?.viewRecordButton?.updateProgress(1)
        binding?.ivCourseOpenVoiceStemVoiceAnim?.setOnClickListener {
            // A missing state counts as 0, so tapping the stem icon restarts the lesson in every
            // state up to 7 and is ignored from 8 on.
            val state = viewModel?.stateLiveData?.value ?: 0
            if (state <= 7) {
                viewModel?.lessonRestart(false)
            }
        }
        // The second callback shows the too-short-recording toast only when the view model reports
        // it is not playing.
        binding?.viewRecordButton?.setTouchCallbacks({}) {
            val vm = viewModel
            if (vm != null && !vm.isPlaying()) {
                showToast(requireContext(), "录音时长不得小于2s")
            }
        }
        binding?.icNext?.throttledClick { viewModel?.playSample() }
        // The background is loaded only when the question has a non-blank image URL. Otherwise the
        // layout default stays.
        binding?.imgBackground?.let {
            questionInfo?.backgroundImgUrl?.let { url ->
                if (url.isNotBlank()) {
                    ImageLoader.load(
                        it,
                        url
                    )
                }
            }
        }
    }

    override fun initView() {
        viewModel?.let { vm ->
            vm.stateLiveData.observe(viewLifecycleOwner) { state ->
                vm.log("---lessonMainState $state")
                // State values not listed here, such as 0, 2 and 3, change nothing in this view.
                when (state) {
                    1 -> {
                        showStemView()
                        hideRecordButton()
                        hideUploadLoading()
                    }

                    4 -> {
                        showTapeAnimation()
                        hideUploadLoading()
                    }

                    5 -> { /** 正在上传录音 */
                        hideRecordButton()
                        showUploadLoading()
                    }

                    6 -> {
                        hideUploadLoading()
                    }

                    7 -> { /** 评测报错 */
                        hideRecordButton()
                        hideUploadLoading()
                        showVoiceErrorDialog()
                    }

                    8 -> { /** 播放用户录音 */
                        hideStemView()
                        hideUploadLoading()
                        showUserVoiceResult()
                    }

                    9 -> {
                        hideUserVoiceBg()
                    }

                    10 -> { /** ip 出现，启迪语 */
                        // Passes false so the overlay is not slid out just before
                        // showInspireAnimation slides it back in.
                        hideRecordButton(false)
                        showInspireAnimation()
                    }

                    11 -> { /** ip 消失 */
                        animateIpOut()
                    }

                    12 -> {
                        hideUserVoiceBg()
                        showFeedbackDialog()
                    }

                    13 -> {
                        dismissFeedbackDialog()
                    }

                    14 -> {
                        dismissFeedbackDialog()
                        hideUserVoiceBg()
                        showAnalyzingDialog()
                    }

                    15 -> {
                        firstAction?.invoke()
                    }

                    16 -> {
                        secondAction?.invoke()
                    }

                    17 -> {
                        dismissAnalyzingDialog()
                    }

                    // 完成退出流程
                    18 -> {
                        onModuleEnd()
                    }
                }
            }
            vm.recordDuration.observe(viewLifecycleOwner) { remain ->
                if (remain > 0) {
                    // The stream carries milliseconds left. With a 20000 limit and 5000 remaining,
                    // progress becomes 15000. Zero or negative values leave the ring as it is.
                    binding?.viewRecordButton?.updateProgress(maxRecordMillis - remain)
                }
            }
            vm.playbackStatus.observe(viewLifecycleOwner) { status ->
                setStemAnimating(status == 0)
            }
            vm.recordState.observe(viewLifecycleOwner) { recordState ->
                if (recordState != null && recordState == 4) {
                    requestAudioPermission()
                }
            }
        }
    }

    fun requestAudioPermission() {
        requestRecordPermission(explaine = "用于录制音频") {
            viewModel?.recordState?.value = 5
            viewModel?.refreshPage()
        }
    }

    override fun onPause() {
        super.onPause()
        // Unregistering here and registering in onResume means bus events reach this fragment only
        // while it is resumed.
        EventBusHolder.getInstance()?.unregister(this)
        handlePause()
    }

    override fun onResume() {
        super.onResume()

        EventBusHolder.getInstance()?.register(this)
        handleResume()
        // The question stem text is shown again on every resume.
        showQuestionStem()
    }

    fun handlePause() {
        // While recordState is 4, the view model is not paused. The flag instead makes the
        // following resume a no-op for the view model.
        if (viewModel?.recordState?.value == 4) {
            resumePending = true
            return
        }
        viewModel?.onPause()
    }

    /**
     * Resume is skipped entirely while a retained dialog is up. A state of 0 or below, or none
     * yet, only clears the VM queue. While recordState is 4 nothing runs. Otherwise one held-back
     * pause swallows exactly one onResume call. Either way the flag is then cleared.
     */
    fun handleResume() {
        if (dialogRetained) return
        if ((viewModel?.stateLiveData?.value ?: 0) <= 0) {
            viewModel?.clearQueue()
            return
        }
        if (viewModel?.recordState?.value != 4) {
            if (!resumePending) {
                viewModel?.onResume()
            }
        }
        resumePending = false
    }

    @Subscribe
    fun onRetainDialogEvent(event: BusMsg<Int>) {
        when (event.code) {
            BusMsg.COURSE_DETAIN_DIALOG_SHOW -> {
                // The flag is set before handlePause, so any onResume that comes while the dialog
                // is open is ignored.
                dialogRetained = true
                handlePause()
            }

            BusMsg.COURSE_DETAIN_DIALOG_STAY_EVENT -> {
                // The flag must be cleared first. Otherwise handleResume would return at its first
                // check and the stage would stay paused.
                dialogRetained = false
                handleResume()
            }
        }
    }

    private fun setStemAnimating(animating: Boolean) {
        if (animating) {
            binding?.ivCourseOpenVoiceStemVoiceAnim?.updateVoiceIcon()
        } else {
            binding?.ivCourseOpenVoiceStemVoiceAnim?.refreshVoiceView()
        }
    }

    fun showQuestionStem() {
        // A null or empty stem leaves the top text unchanged.
        questionInfo?.questionStem?.takeIf { it.isNotEmpty() }?.let { setTopTextShow(it) }
    }

    fun showUploadLoading() {
        binding?.frLoading?.visibility = View.VISIBLE
        binding?.ivLoading?.let { LottieUtils.loadAsset(it, "course_open_voice_upload.json") }
    }

    fun hideUploadLoading() {
        binding?.frLoading?.visibility = View.GONE
        binding?.ivLoading?.cancelAnimation()
    }

    fun hideStemView() {
        binding?.ivCourseOpenVoiceStemVoiceAnim?.let { it.setGone() }
    }

    fun showStemView() {
        binding?.ivCourseOpenVoiceStemVoiceAnim?.let { it.setVisible() }
    }

    fun showInspireAnimation() {
        binding?.ivIp?.let {
            it.visibility = View.VISIBLE
            val path = PathUtils.resolvePath(questionInfo?.prefixLocalPath, questionInfo?.inspireCartoonUrl)
            if (path.isNullOrBlank()) {
                LottieUtils.loadAsset(it, "course_open_voice_default_inspire.json")
            } else {
                LottieUtils.loadFromPath(it, path)
            }
            // Slides the overlay up over 600 ms, from one view height below its current y back to
            // that y.
            it.animateTransY(600, it.y + it.height, it.y, null, null)
        }
    }

    fun animateIpOut() {
        binding?.ivIp?.let { view ->
            val initY = view.y
            view.animateTransY(600, view.y, view.y + view.height, null) {
                view.visibility = View.GONE
                view.y = initY
            }
        }
    }

    /**
     * The record frame and button are always hidden and recording is stopped. The overlay
     * slide-out runs only when needHideAnimation is true.
     */
    fun hideRecordButton(needHideAnimation: Boolean = true) {
        binding?.viewRecordButtonFr?.visibility = View.GONE
        binding?.viewRecordButton?.let {
            it.visibility = View.GONE
            it.stopRecording(View.GONE)
        }
        if (needHideAnimation) {
            binding?.ivIp?.let { view ->
                val initY = view.y
                view.animateTransY(600, view.y, view.y + view.height, null) {
                    view.visibility = View.GONE
                    view.y = initY
                }
            }
        }
    }

    fun showTapeAnimation() {
        binding?.viewRecordButtonFr?.visibility = View.VISIBLE
        binding?.viewRecordButton?.let {
            // Stopping before starting resets any earlier recording display before the button
            // scales in from 0 over 300 ms.
            it.stopRecording(View.GONE)
            it.visibility = View.VISIBLE
            it.startRecording(View.GONE)
            it.animateScale(300, 0f, 1f, null, null, AccelerateDecelerateInterpolator())
        }
        // With no tape cartoon path, the overlay is hidden instead of animated.
        val path = PathUtils.resolvePath(questionInfo?.prefixLocalPath, questionInfo?.tapeCartoonUrl)
        if (path.isNullOrBlank()) {
            binding?.ivIp?.let {
                it.setGone()
            }
        } else {
            binding?.ivIp?.let {
                it.visibility = View.VISIBLE
                LottieUtils.loadFromPath(it, path)
                it.animateTransY(600, it.y + it.height, it.y, null, null)
            }
        }
    }

    fun hideUserVoiceBg() {
        binding?.icUserVoiceBg?.visibility = View.GONE
    }

    fun showUserVoiceResult() {
        binding?.icUserVoiceBg?.visibility = View.VISIBLE
        binding?.icUser?.let { it.animateScale(300, 0f, 1f, null, null) }
        binding?.icUserVoice?.let { it.animateScale(300, 0f, 1f, null, null) }
        binding?.icNext?.let { it.animateScale(300, 0f, 1f, null, null) }
        binding?.anmatVoice?.let { it.animateScale(300, 0f, 1f, null, null) }
        binding?.tvVoiceLength?.let { it.animateScale(300, 0f, 1f, null, null) }
        // The stored user JSON is parsed with Gson on each call. A null user leaves the avatar
        // call with a null URL.
        val accountInfo = Gson().fromJson(getUserInfoProvider().getUserJson(), AccoutInfo::class.java)
        val user = accountInfo.user
        binding?.icUser?.setImageUriWebp(user?.headImgUrl)
        binding?.anmatVoice?.let { LottieUtils.loadAsset(it, "course_playing_user_voice.json") }
        // Shows the recorded length as seconds followed by two apostrophes, for example 7''.
        binding?.tvVoiceLength?.text = "${viewModel?.recordSeconds}''"
    }

    fun showFeedbackDialog() {
        // Any previous feedback dialog is closed before the new one is created, so only one is
        // referenced.
        feedbackDialog?.dismiss()
        val correctFeedbackImg = if (viewModel?.isCorrect == true) {
            PathUtils.resolveImagePath(
                questionInfo?.feedback?.correctFeedbackImgLocalPath,
                questionInfo?.feedback?.correctFeedbackImgUrl
            )
        } else {
            PathUtils.resolveImagePath(
                questionInfo?.feedback?.errorFeedbackImgUrlLocalPath,
                questionInfo?.feedback?.errorFeedbackImgUrl
            )
        }
        // When the resolved image path is null or empty, the default image is used. It is picked
        // by whether the answer was correct.
        val url = correctFeedbackImg.orEmpty()
            .ifEmpty { defaultFeedbackImg(viewModel?.isCorrect == true) }
        // Closing the result dialog clears the reference and tells the view model to start the
        // next voice step.
        feedbackDialog = CourseDialogFactory.createResultDialog(url, requireActivity()) {
            feedbackDialog = null
            viewModel?.startVoice()
        }
    }

    fun showAnalyzingDialog() {
        val analyzingPath = PathUtils.resolveImagePath(
            questionInfo?.correctAnalyzingImgLocalPath,
            questionInfo?.correctAnalyzingImgUrl
        )
        // A null or blank analyzing path falls back to the default correct image.
        val imageRef = analyzingPath.takeUnless { it.isNullOrBlank() }
            ?: defaultFeedbackImg(true)
        analyzingDialog = CourseDialogFactory.createAnswerDialog(
            imageRef,
            requireActivity(),
            { action -> firstAction = action },
            { action -> secondAction = action },
            {
                // In the third callback, state 15 means the first action is running, so the view
                // model dismisses the dialog. In any other state it shows the score.
                if (viewModel?.stateLiveData?.value == 15) {
                    viewModel?.dismissDialog()
                } else {
                    viewModel?.showScore()
                }
            },
            {
                // The fourth callback calls showRetry, closes the dialog, clears the reference and
                // ends the module.
                viewModel?.showRetry()
                analyzingDialog?.dismiss()
                analyzingDialog = null
                onModuleEnd()
            },
            {
                // The fifth callback closes the dialog, clears the reference and restarts the
                // lesson with true.
                analyzingDialog?.dismiss()
                analyzingDialog = null
                viewModel?.lessonRestart(true)
            }
        )
    }

    fun dismissFeedbackDialog() {
        feedbackDialog?.dismiss()
    }

    fun dismissAnalyzingDialog() {
        // Unlike dismissFeedbackDialog, the reference is also cleared here.
        analyzingDialog?.dismiss()
        analyzingDialog = null
    }

    fun showVoiceErrorDialog() {
        CourseDialogFactory.showDetainDialog(
            requireActivity(),
            "语音评测系统异常请重试",
            "重试",
            "跳过"
        ) { retry, dialog ->
            dialog?.dismiss()
            // Retry restarts the lesson with true. Skip reports the voice step as finished to the
            // view model.
            if (retry) {
                viewModel?.lessonRestart(true)
            } else {
                /** 点击跳过 */
                viewModel?.onVoiceFinished()
            }
        }
    }

    companion object {
        fun newInstance(
            questionInfo: QuestionInfo,
            moduleId: String,
            isModuleEnd: Boolean,
            isModuleStart: Boolean
        ): OpenVoiceNormFragment = OpenVoiceNormFragment().apply {
            // The argument keys come from the base fragment, which reads the question, module id
            // and start and end flags back from this bundle.
            arguments = Bundle().apply {
                putSerializable(argQuestion, questionInfo)
                putString(argKeyModuleId, moduleId)
                putBoolean(argKeyIsModuleEnd, isModuleEnd)
                putBoolean(argKeyIsModuleStart, isModuleStart)
            }
        }
    }

}
