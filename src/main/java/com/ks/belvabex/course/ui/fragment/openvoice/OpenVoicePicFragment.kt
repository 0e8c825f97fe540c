/*
 * Runs one picture-and-speak question screen. The fragment reads its question and module
 * arguments, builds an OpenVoiceVM from them and observes five LiveData streams on it. The integer
 * lesson state feeds a when-based state machine that shows or hides the record button, the
 * animated figure in ivIp, the upload loader, the user's playback views and the result dialogs.
 * Callbacks from those dialogs call back into the view model, which moves the state on. Pause and
 * resume go through handlePause and handleResume, which also answer detain-dialog EventBus
 * messages and are held back while recordState is 4 or that dialog is open; every resume also
 * resizes the stem picture.
 */
package com.ks.belvabex.course.ui.fragment.openvoice

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.gson.Gson
import com.ks.component.basedata.AccoutInfo
import com.ks.belvabex.base.R
import com.ks.belvabex.base.bean.eventbus.BusMsg
import com.ks.belvabex.base.ktx.animateScale
import com.ks.belvabex.base.ktx.animateTransY
import com.ks.belvabex.base.ktx.setImageUriWebp
import com.ks.belvabex.course.databinding.CourseFragmentOpenVoicePicBinding
import com.ks.belvabex.course.model.bean.QuestionInfo
import com.ks.belvabex.course.ui.fragment.CourseMiddleBaseFragment
import com.orhanobut.dialogplus.DialogPlus
import click.throttleClick
import course.ui.dialog.CourseDialogFactory
import app.holder.EventBusHolder
import image.ImageLoader
import app.media.MediaUrls
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import diff.FileDiff
import media.LottieUtils
import path.PathUtils
import app.util.getScreenHeight
import app.util.getScreenWidth
import app.util.setGone
import app.util.setVisible
import app.util.showLongToast
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * 看图说话交互视图。
 */
class OpenVoicePicFragment : CourseMiddleBaseFragment<CourseFragmentOpenVoicePicBinding, OpenVoiceVM>() {

    companion object {
        /**
         * 创建看图说话 Fragment，注入题目、模块 ID 及两个开关参数。
         */
        fun newInstance(questionInfo: QuestionInfo, moduleId: String, isModuleEnd: Boolean, isModuleStart: Boolean): OpenVoicePicFragment {
            // The values are stored in the arguments Bundle, which the framework keeps across
            // fragment recreation, so putSerializable needs QuestionInfo to be Serializable.
            return OpenVoicePicFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(argQuestion, questionInfo)
                    putString(argKeyModuleId, moduleId)
                    putBoolean(argKeyIsModuleEnd, isModuleEnd)
                    putBoolean(argKeyIsModuleStart, isModuleStart)
                }
            }
        }
    }

    override val Type: CourseMiddleBaseFragment.StageType get() = CourseMiddleBaseFragment.StageType.AnswerStage

    /**
     * Koin resolves the view model with the host activity, question and module ID as parameters,
     * and .value forces the lazy delegate at once.
     */
    override fun createViewModel(): OpenVoiceVM = viewModel<OpenVoiceVM> {
        parametersOf(
            activity,
            questionInfo,
            moduleId
        )
    }.value

    /**
     * 订阅 ViewModel 状态，驱动 UI 更新。
     */
    override fun initView() {
        // Every observer is bound to viewLifecycleOwner, so observers stop with the view and are
        // not stacked when the view is recreated.
        viewModel?.let { vm ->
            vm.stateLiveData.observe(viewLifecycleOwner) { lessonMainState ->
                onLessonStateChanged(vm, lessonMainState)
            }
            vm.recordDuration.observe(viewLifecycleOwner) { recordCount -> onRecordCountChanged(recordCount) }
            // A playbackStatus of 0 shows the stem voice icon as playing; any other value,
            // including null, refreshes it to the idle look.
            vm.playbackStatus.observe(viewLifecycleOwner) { status -> onStemAnimChanged(status) }
            vm.stemData.observe(viewLifecycleOwner) { stem -> updateIcon(stem) }
            vm.recordState.observe(viewLifecycleOwner) { recordState -> onRecordStateChanged(recordState) }
        }
    }

    override fun initData() {
    }

    /**
     * 初始化视图与录音控制逻辑。
     */
    override fun initViews() {
        // audioMaxLength is multiplied by 1000, and a missing value falls back to 20, giving
        // 20000.
        maxRecordMillis = (questionInfo?.audioMaxLength ?: 20) * 1000

        binding?.viewRecordButton?.setConfig(
            FileDiff(
                false,
                "course_ic_record_left_white.json",
                "course_ic_record_right_white.json",
                R.drawable.base_circle_ffffff
            )
        )
        binding?.viewRecordButton?.setMaxCount(maxRecordMillis)
        binding?.viewRecordButton?.updateProgress(1)

        binding?.ivCourseOpenVoiceStemVoiceAnim?.setOnClickListener {
            // A tap replays the lesson only while the state is 7 or lower, with a missing state
            // counted as 0; this path passes false to lessonRestart, while the retry paths pass
            // true.
            val state = viewModel?.stateLiveData?.value ?: 0
            if (state <= 7) {
                viewModel?.lessonRestart(false)
            }
        }

        // The first touch callback does nothing; the second shows the too-short toast.
        binding?.viewRecordButton?.setTouchCallbacks(
            {},
            { showRecordTooShortToast() }
        )

        binding?.icNext?.throttleClick { onNextClicked() }

        // 背景图加载
        binding?.imgBackground?.let { background ->
            if (!questionInfo?.backgroundImgUrl.isNullOrBlank()) {
                // The !! holds because the isNullOrBlank check above has just passed.
                ImageLoader.loadImage(background, questionInfo?.backgroundImgUrl!!)
            }
        }
    }


    /**
     * The toast is skipped while vm.isPlaying() is true, so it does not appear during playback.
     */
    private fun showRecordTooShortToast() {
        viewModel?.let { vm ->
            if (!vm.isPlaying()) {
                showLongToast(requireContext(), "录音时长不得小于2s")
            }
        }
    }

    private fun onNextClicked() {
        // The Next button does not advance the page itself; it calls playSample, and any later
        // step arrives through stateLiveData.
        viewModel?.playSample()
    }

    /**
     * 录音状态为 4 时申请录音权限。
     */
    private fun onRecordStateChanged(state: Int?) {
        if (state == 4) {
            showRecordPermissionDialog()
        }

    }

    private fun showRecordPermissionDialog() {
        // When requestRecordPermission runs its callback, recordState becomes 5, which no longer
        // matches the 4 checked here and in handlePause, and the page is refreshed.
        requestRecordPermission(explaine = "用于录制音频") { resetRecordState() }
    }

    private fun resetRecordState() {
        viewModel?.recordState?.value = 5
        viewModel?.refreshPage()
    }

    fun showSkipDialog() {
        // Used for state 7. Both buttons dismiss the dialog first; Retry restarts with
        // lessonRestart(true) and Skip calls onVoiceFinished.
        CourseDialogFactory.showDetainDialog(
            requireActivity(),
            "语音评测系统异常请重试",
            "重试",
            "跳过",
        ) { isPositive, dialog ->
            dialog?.dismiss()
            if (isPositive) {
                viewModel?.lessonRestart(true)
            } else {
                viewModel?.onVoiceFinished()
            }
        }


    }

    private var feedbackDialog: DialogPlus? = null
    private var analyzingDialog: DialogPlus? = null
    /**
     * These actions are handed over by createAnswerDialog in showAnalyzingDialog, and states 15
     * and 16 run them; until then they are null and those states do nothing.
     */
    private var nextAction: (() -> Unit)? = null
    private var retryAction: (() -> Unit)? = null
    /**
     * Set once in initViews and used as the full scale of the record button's progress.
     */
    private var maxRecordMillis = 0

    /**
     * 页面状态机，按 lessonMainState 分发到对应动画/弹窗处理。
     */
    private fun onLessonStateChanged(vm: OpenVoiceVM, state: Int?) {
        vm.log("---lessonMainState $state")
        // States 2 and 3, values above 18 and null match no branch and change nothing; 0 is listed
        // only as an explicit no-op.
        when (state) {
            0 -> {}
            1 -> {
                showNotRecordImage()
                showStemVoiceAnim()
                hideRecordButton()
                hideUploadLoading()
            }

            4 -> {
                hideNotRecordImage()
                showTapeAnimation()
                hideUploadLoading()
            }

            5 -> {
                hideRecordButton()
                showUploadLoading()
            }

            7 -> {
                hideRecordButton()
                hideUploadLoading()
                showSkipDialog()
            }

            6 -> hideUploadLoading()
            8 -> {
                hideStemVoiceAnim()
                hideUploadLoading()
                showVoiceViews()
            }

            9 -> hideVoiceViews()
            // Passing false keeps ivIp on screen, because showInspireAnimation plays the inspire
            // animation in that same view.
            10 -> {
                hideRecordButton(false)
                showInspireAnimation()
            }

            11 -> animateIpOut()
            12 -> {
                hideVoiceViews()
                showFeedbackDialog()
            }

            13 -> dismissFeedbackDialog()
            14 -> {
                dismissFeedbackDialog()
                hideVoiceViews()
                showAnalyzingDialog()
            }

            // States 15 and 16 are only acted on once the analyzing dialog has supplied nextAction
            // and retryAction.
            15 -> nextAction?.invoke()
            16 -> retryAction?.invoke()
            17 -> dismissAnalyzingDialog()
            18 -> onModuleEnd()
        }

    }

    fun hideNotRecordImage() {
        binding?.imNotRecord?.setGone()
    }

    private fun animateIpOut() {
        binding?.ivIp?.let { ip ->
            val originY = ip.y
            // The figure slides down by its own height; the end block hides it and puts y back to
            // originY, so later slide-ins that read ip.y start from the resting position.
            ip.animateTransY(600L, ip.y, ip.y + ip.height, null) {
                ip.visibility = View.GONE
                ip.y = originY
            }
        }
    }

    private fun hideVoiceViews() {
        binding?.icUserVoice?.setGone()
        binding?.icUser?.setGone()
        binding?.icNext?.setGone()
        binding?.anmatVoice?.setGone()
        binding?.tvVoiceLength?.setGone()
    }

    private fun hideRecordButton(hideIp: Boolean = true) {
        binding?.viewRecordButton?.let {
            it.visibility = View.GONE
            it.stopRecording(8)
        }
        if (hideIp) {
            binding?.ivIp?.let { ip ->
                val originY = ip.y
                ip.animateTransY(600L, ip.y, ip.y + ip.height, null) {
                    ip.visibility = View.GONE
                    ip.y = originY
                }
            }
        }
    }

    private fun hideUploadLoading() {
        binding?.frLoading?.visibility = View.GONE
        binding?.ivLoading?.cancelAnimation()
    }

    /**
     * 展示答题反馈弹窗，反馈图缺省时使用默认图。
     */
    private fun showFeedbackDialog() {
        // Any earlier feedback dialog is closed first, so at most one is held in the field.
        feedbackDialog?.dismiss()
        val feedback = questionInfo?.feedback
        // The correct or error image is chosen by viewModel.isCorrect, and a null value counts as
        // incorrect; choosePath is given the local path and the URL.
        val resource =
            if (viewModel?.isCorrect == true) PathUtils.choosePath(
                feedback?.correctFeedbackImgLocalPath,
                feedback?.correctFeedbackImgUrl
            )
            else PathUtils.choosePath(
                feedback?.errorFeedbackImgUrlLocalPath,
                feedback?.errorFeedbackImgUrl
            )
        // An empty choice falls back to the default image for the same result.
        val content = if (resource.isNullOrEmpty()) defaultFeedbackImg(viewModel?.isCorrect == true) else resource

        // The dialog's callback clears the field and calls startVoice, which lets the view model
        // carry on.
        feedbackDialog = CourseDialogFactory.createResultDialog(content, requireActivity()) {
            feedbackDialog = null
            viewModel?.startVoice()
        }
    }

    private fun showStemVoiceAnim() {
        binding?.ivCourseOpenVoiceStemVoiceAnim?.setVisible()
    }

    private fun showInspireAnimation() {
        binding?.ivIp?.let { ip ->
            ip.visibility = View.VISIBLE
            val tutorPath = PathUtils.resolvePath(questionInfo?.prefixLocalPath, questionInfo?.inspireCartoonUrl)
            if (!tutorPath.isNullOrBlank()) {
                // A resolved inspire path plays from file; otherwise the bundled default asset
                // plays. The figure then slides up from one height below its current y.
                LottieUtils.playFile(ip, PathUtils.resolvePath(questionInfo?.prefixLocalPath, questionInfo?.inspireCartoonUrl)!!)
            } else {
                LottieUtils.playAsset(ip, "course_open_voice_default_inspire.json")
            }
            ip.animateTransY(600L, ip.y + ip.height, ip.y, null, null)
        }
    }

    private fun showVoiceViews() {
        binding?.icUserVoice?.visibility = View.VISIBLE
        binding?.icUser?.visibility = View.VISIBLE
        binding?.icNext?.visibility = View.VISIBLE
        binding?.anmatVoice?.visibility = View.VISIBLE
        binding?.tvVoiceLength?.visibility = View.VISIBLE

        binding?.icUserVoice?.animateScale(300L, 0f, 1f, null, null)
        binding?.icUser?.animateScale(300L, 0f, 1f, null, null)
        binding?.icNext?.animateScale(300L, 0f, 1f, null, null)
        binding?.anmatVoice?.animateScale(300L, 0f, 1f, null, null)
        binding?.tvVoiceLength?.animateScale(300L, 0f, 1f, null, null)

        // The account JSON is parsed with Gson on every call, so the avatar reflects whatever user
        // JSON the provider holds at that moment.
        val user = Gson().fromJson(getUserInfoProvider().getUserJson(), AccoutInfo::class.java).user
        binding?.icUser?.setImageUriWebp(user?.headImgUrl)

        binding?.anmatVoice?.let { LottieUtils.playAsset(it, "course_playing_user_voice.json") }
        // recordSeconds is shown with a '' suffix, so 5 displays as 5''.
        binding?.tvVoiceLength?.text = "${viewModel?.recordSeconds}''"
    }

    private fun showAnalyzingDialog() {
        val rawUrl = PathUtils.choosePath(
            questionInfo?.correctAnalyzingImgLocalPath,
            questionInfo?.correctAnalyzingImgUrl
        )
        // A blank analyzing image falls back to the default correct-feedback image.
        val finalUrl = if (rawUrl.isNullOrBlank()) defaultFeedbackImg(true) else rawUrl
        // Five callbacks are passed in order. The first two store the actions run by states 15 and
        // 16. The third picks the next step from the state. The fourth calls showRetry, closes the
        // dialog and ends the module. The fifth closes the dialog and restarts with
        // lessonRestart(true).
        analyzingDialog =
            CourseDialogFactory.createAnswerDialog(finalUrl, requireActivity(), { action -> nextAction = action },
                { action -> retryAction = action },
                {
                    // Only state 15 differs; 16 and every other value call showScore.
                    when (viewModel?.stateLiveData?.value) {
                        15 -> viewModel?.dismissDialog()
                        16 -> viewModel?.showScore()
                        else -> viewModel?.showScore()
                    }
                },
                {
                    viewModel?.showRetry()
                    analyzingDialog?.dismiss()
                    analyzingDialog = null
                    onModuleEnd()
                },
                {
                    analyzingDialog?.dismiss()
                    analyzingDialog = null
                    viewModel?.lessonRestart(true)
                })
    }

    private fun showTapeAnimation() {
        binding?.viewRecordButton?.let {
            it.stopRecording(8)
            it.visibility = View.VISIBLE
            it.stopRecording(8)
            it.animateScale(300L, 0f, 1f, null, null)
        }
        val tape = PathUtils.resolvePath(questionInfo?.prefixLocalPath, questionInfo?.tapeCartoonUrl)
        // With no tape animation path the figure is hidden; otherwise it plays from file and
        // slides up into place.
        if (tape.isNullOrBlank()) {
            binding?.ivIp?.setGone()
        } else {
            binding?.ivIp?.let { ip ->
                ip.visibility = View.VISIBLE
                LottieUtils.playFile(ip, PathUtils.resolvePath(questionInfo?.prefixLocalPath, questionInfo?.tapeCartoonUrl)!!)
                ip.animateTransY(600L, ip.y + ip.height, ip.y, null, null)
            }
        }
    }

    private fun updateIcon(stem: MediaUrls?) {
        // A missing stem picture passes an empty string to the loader.
        binding?.sdvCourseOpenVoiceIcon?.let { ImageLoader.loadImage(it, stem?.picUrl ?: "") }
    }

    private fun showUploadLoading() {
        binding?.frLoading?.visibility = View.VISIBLE
        binding?.ivLoading?.let { LottieUtils.playAsset(it, "course_open_voice_upload.json") }
    }

    private fun onRecordCountChanged(recordCount: Int) {
        // Counts of 0 or less are ignored, so the ring keeps its last value; with a 20000 maximum,
        // a count of 5000 sets progress to 15000.
        if (recordCount > 0) {
            binding?.viewRecordButton?.updateProgress(maxRecordMillis - recordCount)
        }
    }

    private fun onStemAnimChanged(status: Int?) {
        updateStemVoiceAnim(status == 0)
    }

    fun showNotRecordImage() {
        binding?.imNotRecord?.setVisible()
    }

    /**
     * Set when a pause arrives while recordState is 4, and cleared by the next handleResume that
     * gets past the dialog check.
     */
    private var pendingResume = false

    /**
     * True between the detain dialog's show and stay events; while set, handleResume returns at
     * once.
     */
    private var dialogShowing = false

    /**
     * 页面暂停时注销事件订阅并暂停播放。
     */
    override fun onPause() {
        super.onPause()
        // Unregistering here, paired with registering in onResume, limits detain-dialog events to
        // the resumed period.
        EventBusHolder.getInstance()?.unregister(this)
        handlePause()
    }

    private fun handlePause() {
        // While recordState is 4 the view model is not paused; the flag makes the next resume skip
        // vm.onResume instead.
        if (viewModel?.recordState?.value == 4) {
            pendingResume = true
            return
        }
        viewModel?.onPause()
    }

    private fun handleResume() {
        if (dialogShowing) {
            return
        }
        val state = viewModel?.stateLiveData?.value ?: 0
        // A state of 0 or below, or a missing state, clears the queue instead of resuming
        // playback.
        if (state <= 0) {
            viewModel?.clearQueue()
        } else {
            val recording = viewModel?.recordState?.value == 4
            if (!recording) {
                // pendingResume is consumed by this resume, recording or not, so a flag set during
                // recording never skips a later resume.
                if (!pendingResume) {
                    viewModel?.onResume()
                }

            }
            // The flag is cleared on this path even when recording still blocks vm.onResume.
            pendingResume = false
        }
    }

    /**
     * 页面恢复时续播并刷新题干布局。
     */
    override fun onResume() {
        super.onResume()
        EventBusHolder.getInstance()?.register(this)
        handleResume()
        // The stem layout is recomputed on every resume, after registration and resume handling.
        updateStemLayout()
    }

    @Subscribe
    fun onRetainDialogEvent(event: BusMsg<Int>) {
        when (event.code) {
            // The show event pauses and blocks resumes; the stay event lifts the block and
            // resumes. Other codes are ignored.
            BusMsg.COURSE_DETAIN_DIALOG_SHOW -> {
                dialogShowing = true
                handlePause()
            }

            BusMsg.COURSE_DETAIN_DIALOG_STAY_EVENT -> {
                dialogShowing = false
                handleResume()
            }

        }
    }

    /**
     * 根据题干图尺寸计算图片高度与宽高比，适配不同屏幕。
     */
    private fun updateStemLayout() {
        questionInfo?.let { stage ->
            val stem = stage.questionStem ?: ""
            val stemSizeFlag = questionInfo?.stemImgSize
            // A stemImgSize of 2 selects the double-line constants for both the ratio and the
            // height factor; any other value, including null, uses the single-line pair.
            val doubleLine = stemSizeFlag == 2
            val screenWidth = context?.getScreenWidth() ?: 0
            val screenHeight = context?.getScreenHeight() ?: 0
            // The shorter screen side is the base, so portrait and landscape give the same size; a
            // missing context gives 0.
            val minSide = min(screenWidth, screenHeight)
            val heightPercent = if (doubleLine) 1.1345291f else 0.752443f
            val topPercent = if (doubleLine) 0.59444445f else 0.8527778f
            if (stem.isNotEmpty()) {
                setTopTextShow(stem) { stemHeight ->
                    binding?.topguide?.setGuidelineBegin(stemHeight)
                    // Only the single-line branch subtracts the stem height. With minSide 1080 and
                    // a stem height of 120, single-line gives 960 × 0.8527778 ≈ 818.67, rounded to
                    // 819, and double-line gives 1080 × 0.59444445 ≈ 642.
                    val newHeight = (if (!doubleLine) minSide - stemHeight else minSide) * topPercent
                    binding?.sdvCourseOpenVoiceIcon?.let { cover ->
                        val params = cover.layoutParams as ConstraintLayout.LayoutParams
                        params.height = newHeight.roundToInt()
                        // The float is passed as its string form, for example "0.752443".
                        params.dimensionRatio = heightPercent.toString()
                        cover.layoutParams = params
                    }
                }
            } else {
                // With no stem text the guideline sits at 0 and the full minSide is scaled, for
                // example 1080 × 0.8527778 ≈ 921.
                binding?.topguide?.setGuidelineBegin(0)
                val newHeight = minSide * topPercent
                binding?.sdvCourseOpenVoiceIcon?.let { cover ->
                    val params = cover.layoutParams as ConstraintLayout.LayoutParams
                    params.height = newHeight.roundToInt()
                    params.dimensionRatio = heightPercent.toString()
                    cover.layoutParams = params
                }
            }
        }

    }

    private fun dismissFeedbackDialog() {
        feedbackDialog?.let { it.dismiss() }
    }

    private fun dismissAnalyzingDialog() {
        // The field is cleared so later states do not dismiss a dialog that is already gone.
        analyzingDialog?.dismiss()
        analyzingDialog = null
    }

    private fun hideStemVoiceAnim() {
        binding?.ivCourseOpenVoiceStemVoiceAnim?.setGone()
    }

    private fun updateStemVoiceAnim(isPlaying: Boolean) {
        // The flag comes from onStemAnimChanged, where it is true only for a playbackStatus of 0.
        if (isPlaying) {
            binding?.ivCourseOpenVoiceStemVoiceAnim?.updateVoiceIcon()
        } else {
            binding?.ivCourseOpenVoiceStemVoiceAnim?.refreshVoiceView()
        }
    }

}
