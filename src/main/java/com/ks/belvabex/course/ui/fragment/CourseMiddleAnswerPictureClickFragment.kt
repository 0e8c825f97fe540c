/*
 * Runs a question stage where the learner taps pictures in a DalteNixClickView grid. The fragment
 * observes the view model's LiveData streams and passes them to the grid, the stem play button and
 * the feedback dialogs. Taps on the grid and on the play button go back to the view model. A
 * FragmentHandler plays a guide sound 3000 ms after the pictures refresh or a restart signal
 * arrives, and taps or destruction cancel it. When the view model reports the result is ready, a
 * report bean is sent, and its callback opens a result dialog whose dismissal calls
 * onModuleEndCallback.
 */
package com.ks.belvabex.course.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import app.activity2.ActivityTaskManager
import com.facebook.drawee.view.SimpleDraweeView
import com.ks.belvabex.base.ktx.postSafeRunnable
import com.ks.belvabex.course.R
import com.ks.belvabex.course.databinding.CourseFragmentCourseMiddleAnswerPictureClickBinding
import com.ks.belvabex.course.model.bean.CourseReportQuestionBean
import com.ks.belvabex.course.model.bean.ImageClickFeedback
import com.ks.belvabex.course.model.bean.ImageClickOption
import com.ks.belvabex.course.model.bean.QuestionInfo
import com.ks.belvabex.course.ui.activity.CourseMiddleActivity
import com.ks.belvabex.course.ui.view.DalteNixClickView
import com.ks.belvabex.course.viewmodel.CourseMiddleAnswerPictureClickViewModelmpl
import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.ViewHolder
import image.ImageLoader
import java.lang.ref.WeakReference
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.music.MusicPlayerManager
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.getScreenHeight
import app.util.getScreenWidth
import media.LottieUtils
import util.resolvePath
import app.util5.ShortVoiceUtil

/**
 * 中间题:选择题-看图选择-点击图片交互
 */
class CourseMiddleAnswerPictureClickFragment :
        CourseMiddleBaseFragmentWithCallback<CourseFragmentCourseMiddleAnswerPictureClickBinding, CourseMiddleAnswerPictureClickViewModelmpl>(),
        View.OnClickListener {

    /**
     * Assigned in initViews from R.id.gridView. The observers, refreshPictureView and
     * onDestroyView use it directly, so any of them running before initViews throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var pictureClickView: DalteNixClickView
    /**
     * Holds the latest list from the view model. While it is null, refreshPictureView leaves the
     * grid untouched.
     */
    private var pictureList: List<Int>? = null
    /**
     * Holds the dialog from showFeedbackImage. runDelayed fires its callback only while this
     * dialog is showing, and onPause and onResume dismiss it.
     */
    private var resultDialog: DialogPlus? = null
    /**
     * Holds the dialog from showResultDialog, so onPause can dismiss it and fire its dismiss
     * listener.
     */
    var currentDialog: DialogPlus? = null

    companion object {
        // 引导语音的消息
        const val MESSAGE_GUIDE = 1 shl 8
        /**
         * Stores the question, module id and start/end flags in arguments, under keys inherited
         * from the base fragment.
         */
        fun newInstance(
                oneModule: QuestionInfo,
                position: Int,
                moduleId: String,
                isModuleEnd: Boolean,
                isModuleStart: Boolean,
        ) = CourseMiddleAnswerPictureClickFragment()
                .apply {
                    arguments = Bundle().apply {
                        putSerializable(argQuestion, oneModule)
                        putString(argKeyModuleId, moduleId)
                        putBoolean(argKeyIsModuleEnd, isModuleEnd)
                        putBoolean(argKeyIsModuleStart, isModuleStart)
                    }
                }
    }

    /**
     * Marks this fragment as an answer stage for the base fragment.
     */
    override val Type: CourseMiddleBaseFragment.StageType get() {
        return CourseMiddleBaseFragment.StageType.AnswerStage
    }

    /**
     * Uses one shared instance, so removeMessages(MESSAGE_GUIDE) on it cancels whichever guide
     * message is pending.
     */
    private val handler = FragmentHandler(this)

    /**
     * Holds the fragment only weakly, so a delayed guide message does not keep a finished fragment
     * reachable. The no-argument Handler binds to the looper of the thread that creates it.
     */
    private class FragmentHandler(fragment: CourseMiddleAnswerPictureClickFragment) : Handler() {

        private val fragmentRef = WeakReference(fragment)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // If the fragment has been collected, the message is dropped.
            fragmentRef.get() ?: return
            if (msg.what == MESSAGE_GUIDE) {
                // Plays the guide only while ActivityTaskManager.instance.isVisible() returns
                // true. A message that arrives while it is false is dropped, not retried.
                if (ActivityTaskManager.instance.isVisible()) {
                    ShortVoiceUtil.playAsset("course_middle_picture_click_guide.mp3")
                }
            }
        }

    }

    /**
     * 切换题干播放按钮的动画
     */
    private fun setPlayAnimation(play: Boolean) {
        // true starts the Lottie stem animation; false cancels it and restores the default play
        // icon.
        if (play) {
            binding?.ivPlay?.let {
                LottieUtils.loadAnimation(it, "course_icon_stem.json")
            }
        } else {
            binding?.ivPlay?.cancelAnimation()
            binding?.ivPlay?.setImageResource(R.drawable.course_icon_stem_play_default)
        }
    }

    /**
     * 构建上传的结果
     */
    private fun buildReportBean(): CourseReportQuestionBean? {
        // Returns null when there is no question. Otherwise it fills the question ids with fixed
        // values: an empty list, an empty string, 100, "1" and stayDurationSeconds().
        return questionInfo?.run {
            CourseReportQuestionBean(
                courseId, unitId, moduleId, id.toString(),
                workId, questionType.toString(), optionType.toString(), mutableListOf(), "", 100,
                "1", stayDurationSeconds()
            )
        }
    }

    /**
     * Posts to the view's queue, so nothing is scheduled when view is null. After time ms, the
     * callback runs only if resultDialog exists and is still showing, and that dialog is dismissed
     * first.
     */
    private fun runDelayed(
            time: Long = 0L,
            callback: (() -> Unit),
    ) {
        view?.postDelayed({
            resultDialog?.let { dialog ->
                if (dialog.isShowing) {
                    dialog.dismiss()
                    callback()
                }
            }
        }, time)
    }

    /**
     * Called on prepare and on source switch. It stops the stem animation, restarts the guide
     * timer and posts the list to the grid, so the refresh runs on the grid's next queue pass.
     */
    private fun refreshPictureView() {
        setPlayAnimation(false)
        // Removing before sending keeps at most one guide pending. For example, two calls 1 s
        // apart give one guide 3 s after the second call.
        handler.removeMessages(MESSAGE_GUIDE)
        handler.sendEmptyMessageDelayed(MESSAGE_GUIDE, 3000)
        pictureList?.let {
            pictureClickView.post {
                // toMutableList makes a copy, so changes the grid makes to its items do not reach
                // pictureList.
                pictureClickView.refreshItems(it.toMutableList())
            }
        }
    }

    override fun createViewModel(): CourseMiddleAnswerPictureClickViewModelmpl =
            viewModel<CourseMiddleAnswerPictureClickViewModelmpl>().value

    override fun initView() {
        // Each observer is tied to this fragment's lifecycle and forwards the value to one private
        // handler further down.
        viewModel?.getClickListData()?.observe(this) { pictureList ->
            updatePictureList(this, pictureList)
        }
        viewModel?.getOptionData()?.observe(this) { option ->
            onImageOptionChanged(this, option)
        }
        viewModel?.getStemLoadingData()?.observe(this) { showAnim ->
            onAnimShowChanged(this, showAnim)
        }
        viewModel?.getSelectedIndexData()?.observe(this) { index ->
            onHighlightIndexChanged(this, index)
        }
        viewModel?.getFeedbackData()?.observe(this) { info ->
            onFeedbackChanged(this, info)
        }
        viewModel?.getShowGuideData()?.observe(this) { showGuide ->
            onResultReady(this, showGuide)
        }
        viewModel?.getCountdownData()?.observe(this) { time ->
            onTimeChanged(this, time)
        }
        viewModel?.getCompletedData()?.observe(this) { needRestart ->
            onGuideTimerRestart(this, needRestart)
        }
    }

    override fun initData() {
        // With no questionInfo, nothing is loaded and no observer receives data.
        questionInfo?.let {
            viewModel?.loadQuestion(it, isModuleEnd())
        }
    }

    override fun initViews() {
        binding?.ivPlay?.setImageAssetsFolder("images")
        binding?.ivPlay?.isClickable = true
        binding?.ivPlay?.setOnClickListener { onPlayClicked(this, it) }
        // The !! throws when view is null or the layout lacks R.id.gridView.
        pictureClickView = view?.findViewById<DalteNixClickView>(R.id.gridView)!!
        // The grid reports a tapped index here, and onPictureRightClicked turns it into a feedback
        // request.
        pictureClickView.setClickRightListner { index ->
            onPictureRightClicked(this, index)
        }
    }

    override fun onPrepare(playUrl: String?, voiceId: String?) {
        refreshPictureView()
    }

    override fun onSourceSwitch(currentPlayUrl: String?, currentVoiceId: String, nextPlayUrl: String?) {
        super.onSourceSwitch(currentPlayUrl, currentVoiceId, nextPlayUrl)
        refreshPictureView()
    }

    override fun onClick(v: View?) {

    }

    override fun onDestroy() {
        // Drops any pending guide so the sound cannot play after destruction.
        handler.removeMessages(MESSAGE_GUIDE)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Relies on the lateinit having been assigned in initViews.
        pictureClickView.stopAnimations()
    }

    override fun onPause() {
        super.onPause()
        // Dismissing fires each dialog's dismiss listener. For currentDialog, that includes
        // onModuleEndCallback.
        resultDialog?.dismiss()
        currentDialog?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        // Replays the stem only when userVisibleHint is true, and only after a 500 ms delay.
        // lifecycleScope cancels the delay if the fragment is destroyed first.
        if (userVisibleHint) {
            lifecycleScope.launch {
                delay(500)
                viewModel?.playStemMedia(this@CourseMiddleAnswerPictureClickFragment)
            }
        }
        // Closes any leftover feedback dialog when returning to the page.
        resultDialog?.dismiss()
    }

    /**
     * Waits 1000 ms, then builds the result dialog. The positive branch (feedbackStatus == 1)
     * shows it with an image and plays the correct-answer audio or a random asset, then dismisses
     * it when the sound ends. The other branch creates the dialog but never calls show(). It plays
     * a default asset and then calls onModuleEndCallback.
     */
    private fun showResultDialog(resultVoice: Int, finishedEvent: (() -> Unit)?) {
        Handler().postDelayed({
            val feedback = questionInfo?.feedback
            val isPositive = feedback?.feedbackStatus == 1
            val correctImgPath = if (isPositive) {
                feedback?.correctFeedbackImgLocalPath.resolvePath(feedback?.correctFeedbackImgUrl)
            } else null
            val correctAudioPath = if (isPositive) {
                feedback?.correctFeedbackAudioLocalPath.resolvePath(feedback?.correctFeedbackAudioUrl)
            } else null
            activity?.run {
                var dialogHeight = getScreenHeight()
                val screenWidth = getScreenWidth()
                // Caps the content height at the smaller screen side. For example, a 1080x2340
                // portrait screen gives a height of 1080.
                if (dialogHeight > screenWidth) {
                    dialogHeight = screenWidth
                }
                val dialog = DialogPlus.newDialog(this)
                    .setContentHolder(ViewHolder(R.layout.course_dialog_result))
                    .setMargin(0, 0, 0, 0)
                    .setContentBackgroundResource(com.ks.component.ui.R.color.ui_color_transparent)
                    .setGravity(Gravity.CENTER)
                    .setOnDismissListener { dialog ->
                        finishedEvent?.invoke()
                        // Runs on every dismissal, whether from the skip button, the end of the
                        // audio or onPause.
                        this@CourseMiddleAnswerPictureClickFragment.onModuleEndCallback?.invoke()
                    }
                    .setCancelable(false)
                    .setExpanded(false)
                    .create()
                dialog.findViewById(R.id.tvCourseDialogSkip)?.setOnClickListener {
                    dialog.dismiss()
                }
                val dialogView = dialog.findViewById(R.id.clDialogMain)
                dialogView?.updateLayoutParams<ViewGroup.LayoutParams> {
                    height = dialogHeight
                }

                if (isPositive) {
                    // Falls back to the activity's image when the feedback gives no resolved path.
                    val imgPath = correctImgPath ?: (activity as? CourseMiddleActivity)?.getImageUrl(true)
                    val backgroundView = dialog.findViewById(R.id.sdv_bg) as SimpleDraweeView?
                    when {
                        // Picks a loader by prefix: "file" uses loadFile, "http" (which also
                        // matches https) uses loadUrl, and anything else, including null, goes to
                        // loadResource.
                        imgPath?.startsWith("file") == true -> backgroundView?.let {
                            ImageLoader.loadFile(it, imgPath ?: "")
                        }
                        imgPath?.startsWith("http") == true -> backgroundView?.let {
                            ImageLoader.loadUrl(it, imgPath ?: "")
                        }
                        else -> backgroundView?.let {
                            ImageLoader.loadResource(it, imgPath ?: "")
                        }
                    }
                    dialog.show()
                    // When the audio ends, the callback dismisses the dialog, which then fires the
                    // dismiss listener above.
                    if (!correctAudioPath.isNullOrEmpty()) {
                        ShortVoiceUtil.playUrlWithCallback(correctAudioPath) {
                            dialog.dismiss()
                            MusicPlayerManager.clearPlaylist()
                        }
                    } else {
                        ShortVoiceUtil.playAssetWithCallback(randomFeedbackVoice(true)) {
                            onCorrectVoiceEnded(dialog)
                        }
                    }
                } else {
                    ShortVoiceUtil.playAssetWithCallback("course_voice_feedback_right_default.mp3") {
                        this.lifecycleScope.launch {
                            // onModuleEndCallback runs only after postSafeRunnable(100L) emits on
                            // the decor view.
                            window.decorView.postSafeRunnable(100L).collect {
                                this@CourseMiddleAnswerPictureClickFragment.onModuleEndCallback?.invoke()
                            }
                        }
                    }
                }
                // Stored in both branches, so onPause can dismiss it.
                this@CourseMiddleAnswerPictureClickFragment.currentDialog = dialog
            }
        }, 1000)
    }

    private fun onTimeChanged(
            fragment: CourseMiddleAnswerPictureClickFragment,
            time: Long,
    ) {
        // A negative time schedules nothing. For example, 5000 means that after 5 s, if the
        // feedback dialog is still showing, it is closed and the click guide plays.
        if (time >= 0) {
            fragment.runDelayed(time) {
                onTimeoutAction(fragment)
            }
        }
    }

    private fun onTimeoutAction(fragment: CourseMiddleAnswerPictureClickFragment) {
        fragment.viewModel?.playClickGuide()
    }

    private fun showFeedbackImage(
            imageClickFeedback: ImageClickFeedback,
            finishedEvent: (() -> Unit)?,
    ) {
        // Without an attached activity, no dialog is built.
        activity?.run {
            val dialog = DialogPlus.newDialog(this)
                .setContentHolder(ViewHolder(R.layout.course_dialog_clickright_answer))
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentBackgroundResource(com.ks.component.ui.R.color.ui_color_transparent)
                .setGravity(Gravity.CENTER)
                .setOnDismissListener { dialog ->
                    finishedEvent?.invoke()
                }
                .setCancelable(false)
                .setExpanded(false)
                .create()

            val feedbackPath = imageClickFeedback.run {
                feedbackImgLocalPath.resolvePath(feedbackImgUrl)
            }
            // The image loads only when a path resolves, and it always goes through loadUrl
            // whatever the prefix.
            feedbackPath?.let {
                val backgroundView = dialog.findViewById(R.id.sdv_bg) as SimpleDraweeView
                ImageLoader.loadUrl(backgroundView, it)
            }
            dialog.show()
            // Replaces the previous reference without dismissing the older dialog.
            resultDialog = dialog
        }
    }

    private fun onCorrectVoiceEnded(dialog: DialogPlus) {
        // Dismissing first fires the dialog's listener, and then the playlist is cleared.
        dialog.dismiss()
        MusicPlayerManager.clearPlaylist()
    }

    private fun updatePictureList(
            fragment: CourseMiddleAnswerPictureClickFragment,
            value: List<Int>,
    ) {
        // Only stores the list; the grid is updated later by refreshPictureView.
        fragment.pictureList = value
    }

    private fun onImageOptionChanged(
            fragment: CourseMiddleAnswerPictureClickFragment,
            value: ImageClickOption,
    ) {
        fragment.pictureClickView.setImageUrl(value.imageUrl)
    }

    private fun onAnimShowChanged(
            fragment: CourseMiddleAnswerPictureClickFragment,
            value: Boolean,
    ) {
        fragment.setPlayAnimation(value)
    }

    private fun onHighlightIndexChanged(
            fragment: CourseMiddleAnswerPictureClickFragment,
            value: Int,
    ) {
        // A negative index is ignored; any other index hides that grid item.
        if (value >= 0) {
            fragment.pictureClickView.hideItem(value)
        }
    }

    private fun onFeedbackChanged(
            fragment: CourseMiddleAnswerPictureClickFragment,
            value: ImageClickFeedback?,
    ) {
        // Null feedback shows nothing. Otherwise the dialog opens with no finish callback.
        value?.let {
            fragment.showFeedbackImage(it, null)
        }
    }

    private fun onResultReady(
            fragment: CourseMiddleAnswerPictureClickFragment,
            value: Boolean,
    ) {
        // Only true triggers the flow. The result dialog waits for reportQuestionResult's
        // callback.
        if (value) {
            val reportBean = fragment.buildReportBean()
            fragment.reportQuestionResult(reportBean) {
                fragment.showResultDialog(1, null)
            }
        }
    }

    private fun onPlayClicked(
            fragment: CourseMiddleAnswerPictureClickFragment,
            it: View,
    ) {
        // Stops any short voice and cancels the guide before the stem replays, so the two sounds
        // do not overlap.
        ShortVoiceUtil.stopPlaying()
        fragment.handler.removeMessages(MESSAGE_GUIDE)
        fragment.viewModel?.playStemMedia(fragment)
    }

    private fun onPictureRightClicked(
            fragment: CourseMiddleAnswerPictureClickFragment,
            index: Int,
    ) {
        // Cancels the guide, sends the index to the view model, stops the stem animation and then
        // records the tracking event.
        fragment.handler.removeMessages(MESSAGE_GUIDE)
        fragment.viewModel?.onFeedbackClicked(index)
        fragment.setPlayAnimation(false)
        // 上报点击正确选项的事件
        fragment.trackEvent(
            "yw_answer", "bc_interaction",
            mapOf("module_id" to fragment.moduleId, "question_id" to fragment.questionId)
        )
    }

    private fun onGuideTimerRestart(
            fragment: CourseMiddleAnswerPictureClickFragment,
            value: Boolean,
    ) {
        // true restarts the 3000 ms guide countdown; false leaves any pending guide as it is.
        if (value) {
            fragment.handler.removeMessages(MESSAGE_GUIDE)
            fragment.handler.sendEmptyMessageDelayed(MESSAGE_GUIDE, 3000)
        }
    }

}
