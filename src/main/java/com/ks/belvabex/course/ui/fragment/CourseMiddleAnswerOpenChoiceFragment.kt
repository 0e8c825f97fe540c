/*
 * Runs an open-choice question screen: a stem at the top with a replayable audio button and up to
 * three image options below. Tapping an option waits 300 ms, then shows a feedback dialog and
 * plays that option's feedback audio. Playback callbacks from MusicPlayerManager in onLoadState
 * drive the stem icon, scale the option whose audio is playing, chain option audio, and close the
 * dialog when the feedback audio finishes. Closing the dialog runs handleSelection, which either
 * accepts the answer and ends the module or plays a tip so the child can pick again. isPaused,
 * isAnswered and feedbackDialog are shared state read across these callbacks, lifecycle methods
 * and EventBus events.
 */
package com.ks.belvabex.course.ui.fragment

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.facebook.drawee.view.SimpleDraweeView
import com.ks.belvabex.base.bean.eventbus.BusMsg
import com.ks.belvabex.course.R
import com.ks.belvabex.course.databinding.CourseFragmentCourseMiddleOpenChoiceBinding
import com.ks.belvabex.course.model.bean.CourseReportQuestionBean
import com.ks.belvabex.course.model.bean.QuestionInfo
import com.ks.belvabex.course.model.bean.QuestionOption
import com.ks.belvabex.course.ui.view.ChoicePicView
import com.ks.belvabex.course.viewmodel.CourseMiddleAnswerOpenChoiceViewModelmpl
import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.ViewHolder
import app.util.Logger
import app.util.setOnClickDebounced
import app.holder.EventBusHolder
import image.ImageLoader
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.music.MusicPlayerManager
import path.PathUtils
import app.util5.ShortVoiceUtil

/**
 * 开放选择 Fragment
 *
 * 页面结构：顶部题干 + 中部图片选项
 */
class CourseMiddleAnswerOpenChoiceFragment :
    CourseMiddleBaseFragmentWithCallback<CourseFragmentCourseMiddleOpenChoiceBinding, CourseMiddleAnswerOpenChoiceViewModelmpl>() {

    /**
     * Mirrors whether the stem audio is treated as playing; toggleStemAudio reads it to decide
     * between stopping and starting.
     */
    var isStemAnimating: Boolean = false
    /**
     * Set by onPause and the retain-dialog event; while true, onLoadState does not start the next
     * option audio.
     */
    var isPaused: Boolean = false
    /**
     * Becomes true only after an option with optionStatus 1 is handled, after which selectIndex
     * ignores every tap.
     */
    var isAnswered: Boolean = false
    /**
     * Kept so showFeedback can refuse a second dialog while one is showing, and so runAfterDelay,
     * onPause and onLoadState can dismiss it.
     */
    var feedbackDialog: DialogPlus? = null   // ← 持有引用，用于 isShowing 判断
    var selectedIndex:Int=-1
    lateinit var mChoicePicView1:ChoicePicView
    lateinit var mChoicePicView2:ChoicePicView
    lateinit var mChoicePicView3:ChoicePicView
    /**
     * Filled in initViews in order view1, view2, view3, so a position in this list matches the
     * option's index in questionInfo.list.
     */
    private val choicePicViews=mutableListOf<ChoicePicView>()
    /**
     * Passed to setCurrentIndex after the feedback audio starts; onLoadState compares the player's
     * current index with it to tell feedback audio apart from stem and option audio.
     */
    private val voiceRequestCode = 999
    override val Type: StageType get() = StageType.AnswerStage

    override fun createViewModel(): CourseMiddleAnswerOpenChoiceViewModelmpl {
        return getViewModel<CourseMiddleAnswerOpenChoiceViewModelmpl>()
    }

    override fun shouldAutoResume(): Boolean = false

    override fun initView() {}

    override fun initData() {
        questionInfo?.let { viewModel?.loadQuestion(it) }
    }

    /**
     * The three views must be looked up and added before bindChoiceOptions and bindChoiceClicks,
     * which both rely on them; the !! throws if the layout lacks any of the ids.
     */
    override fun initViews() {
        choicePicViews.clear()
        mChoicePicView1=view?.findViewById<ChoicePicView>(R.id.choiceView1)!!
        mChoicePicView2=view?.findViewById<ChoicePicView>(R.id.choiceView2)!!
        mChoicePicView3=view?.findViewById<ChoicePicView>(R.id.choiceView3)!!
        choicePicViews.add(mChoicePicView1)
        choicePicViews.add(mChoicePicView2)
        choicePicViews.add(mChoicePicView3)
        bindChoiceOptions()
        bindChoiceClicks()
        questionInfo?.let { viewModel?.loadQuestion(it) }
        binding?.viewOpenChoiceBg?.setImageURI(questionInfo?.backgroundImgUrl)
    }

    /**
     * The JVM name avoids a clash with the setter that Kotlin generates for the isStemAnimating
     * property, which would also be named setStemAnimating(Boolean).
     */
    @JvmName("applyStemAnimating")
    private fun setStemAnimating(animating: Boolean) {
        isStemAnimating = animating
        if (animating) {
            binding?.ivPlay?.updateVoiceIcon()
        } else {
            binding?.ivPlay?.refreshVoiceView()
        }
    }

    /**
     * Returns null when no question is loaded. The report always carries score 100, result "1" and
     * an empty user option list, because it is only built once a correct option (optionStatus 1)
     * has been chosen.
     */
    fun buildReportBean(voiceUrl: String = ""): CourseReportQuestionBean? {
        val bean = questionInfo ?: return null
        return CourseReportQuestionBean(
            courseId      = courseId,
            unitId        = unitId,
            moduleId      = moduleId,
            questionId    = bean.id.toString(),
            questionType  = bean.questionType.toString(),
            optionType    = bean.optionType.toString(),
            userOption    = ArrayList(),
            followAudioUrl = voiceUrl,
            workId        = workId,
            score         = 100,
            userAnswerResult = "1",
            spendTime     = stayDurationSeconds()
        )
    }

    /**
     * 切换题干音频播放/停止
     */
    private fun toggleStemAudio() {
        // A second tap while the stem counts as playing clears the playlist instead of restarting
        // it.
        if (isStemAnimating) {
            MusicPlayerManager.clearPlaylist()
            isStemAnimating = false
            return
        }
        // When neither a local path nor a URL resolves, the tap does nothing.
        val url = PathUtils.resolvePath(questionInfo?.stemMediaLocalPath, questionInfo?.stemMediaUrl) ?: return
        // If this same stem is already the current, playing track, play() is called instead of
        // reloading the media.
        if (url == MusicPlayerManager.getCurrentPathStatic() && MusicPlayerManager.isPlayingStatic()) {
            MusicPlayerManager.play()
        } else {
            MusicPlayerManager.playMedia(url, "-1", 0, this)
        }
    }

    /**
     * 反馈弹窗仍在显示时，延时关闭并执行回调
     */
    private fun runAfterDelay(time: Long = 0L, callback: (() -> Unit)? = null) {
        // Posted on the fragment's view, so nothing runs when the view is null. With the default
        // time of 0, the check happens on a later loop pass. The callback runs only if the dialog
        // is still showing at that moment.
        view?.postDelayed({
            if (feedbackDialog?.isShowing ?: false) {
                feedbackDialog?.dismiss()
                feedbackDialog = null
                callback?.invoke()
            }
        }, time)
    }

    // ======================== 选项绑定 ========================
    private fun releaseChoiceViews(){
        choicePicViews.forEach { it.setNormalStyle() }
    }
    /**
     * 选择选项
     */
    fun selectIndex(index: Int) {
        // Once the correct option has been accepted, further taps are ignored. Wrong picks leave
        // isAnswered false, so the child can try again.
        if (isAnswered) return
        ShortVoiceUtil.stopPlaying()
        stopChoiceAnimations()

        // The index comes from the fixed click bindings (0 to 2). A question with no option list
        // returns here without showing feedback.
        val option = questionInfo?.list?.get(index) ?: return
        lifecycleScope.launch {
            // The 300 ms pause is the only delay before the feedback dialog. The coroutine is tied
            // to lifecycleScope, so it is cancelled if the fragment is destroyed first.
            delay(300L)
            showFeedback(option) {
                handleSelection(option)
            }
        }
    }

    private fun handleSelection(option: QuestionOption) {
        val status = option.optionStatus
        // A missing status counts as wrong: option styling is cleared and the bundled tip audio
        // plays, and no report is sent.
        if (status == null || status != 1) {
            stopChoiceAnimations()
            ShortVoiceUtil.playAsset("course_middle_voice_open_choice_tip.mp3")
        } else {
            // The report is sent before isAnswered is set and before onModuleEndCallback moves the
            // module on. Its completion callback is empty.
            reportQuestionResult(buildReportBean()) {}
            isAnswered = true
            onModuleEndCallback?.invoke()
        }
    }

    // ======================== 选项绑定 ========================

    /**
     * 绑定选项数据（设置图片）
     */
    private fun bindChoiceOptions() {
        // Every view starts hidden, so an option slot that has no option, or whose image path does
        // not resolve, stays gone. The options are indexed directly into the three views, so the
        // list must not hold more than three entries.
        choicePicViews.forEach { it.visibility = View.GONE }
        val question = questionInfo ?: return
        val options = question.list ?: return
        options.forEachIndexed { idx, option ->
            val view = choicePicViews[idx]
            val url = PathUtils.resolvePath(option.optionImgLocalPath, option.optionImgUrl) ?: return@forEachIndexed
            view.visibility = View.VISIBLE
            view.setImage(url)
        }
    }

    /**
     * 绑定选项点击（点击后走 selectIndex 流程）
     */
    private fun bindChoiceClicks() {
        mChoicePicView1.setOnClickDebounced { selectIndex(0) }
        mChoicePicView2.setOnClickDebounced { selectIndex(1) }
        mChoicePicView3.setOnClickDebounced { selectIndex(2) }
        binding?.ivPlay?.setOnClickDebounced { toggleStemAudio() }
    }

    // ======================== 题干展示 ========================

    /**
     * 题干展示（顶部标题出现 + 动画）
     */
    private fun showQuestionStem() {
        val question = questionInfo ?: return
        val stemText = question.questionStem ?: ""
        if (stemText.isNotEmpty()) {
            // setTopTextShow reports a value once the top text is placed. That value becomes the
            // choice group's top margin, which pushes the options below the stem.
            setTopTextShow(stemText) { setTopMargin(it.toInt()) }
        }
    }

    private fun setTopMargin(margin: Int) {
        val parentLayout = binding?.choiceGroup ?: return
        // The cast assumes choiceGroup sits inside a ConstraintLayout; any other parent makes it
        // throw.
        val layoutParams = parentLayout.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = margin // 仅修改顶部边距
        parentLayout.layoutParams = layoutParams
    }

    /**
     * 停止选项动画
     */
    fun stopChoiceAnimations() {
        choicePicViews.forEach { it.clearBackground() }
    }

    /**
     * 显示反馈Dialog，弹窗关闭后进入回调，并播放反馈音频
     */
    private fun showFeedback(option: QuestionOption, onFinished: () -> Unit) {
        // Guards against a second tap stacking another dialog while the first one is still
        // visible.
        if (feedbackDialog != null && feedbackDialog?.isShowing == true) return
        trackEvent("yw_answer", "bc_select", mapOf("module_id" to moduleId, "status" to "1", "question_id" to questionId))
        val activity = getActivity()
        if (activity != null) {
            val dialogView = ViewHolder(R.layout.course_dialog_clickright_feedback)
            val dialog = DialogPlus.newDialog(activity)
                .setContentHolder(dialogView)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOnCancelListener(null)
                .setContentBackgroundResource(com.ks.component.ui.R.color.ui_color_transparent)
                .setGravity(Gravity.CENTER)
                .setOnDismissListener { onFinished() }
                .setCancelable(false)
                .setExpanded(false)
                .create()
            // The dialog is shown only when a feedback image resolves. It is still stored in
            // feedbackDialog either way, and the feedback audio still plays.
            PathUtils.resolvePath(option.feedbackImgLocalPath, option.feedbackImgUrl)?.let { url ->
                val imageView = dialog.findViewById(R.id.sdv_bg) as SimpleDraweeView
                ImageLoader.load(imageView, url)
                dialog.show()
            }
            feedbackDialog = dialog
        }
        MusicPlayerManager.playMedia(
            PathUtils.resolvePath(option.feedbackAudioLocalPath, option.feedbackAudioUrl),
            "-1",
            0,
            this
        )
        // The index is set right after playMedia, so callbacks for this track report 999 from
        // getCurrentIndexStatic.
        MusicPlayerManager.setCurrentIndex(voiceRequestCode)
    }
    /**
     * 播放选择项动画
     */
    private fun playChoiceAnimation(index: Int) {
        val view: ChoicePicView? = when(index){
            0->mChoicePicView1
            1->mChoicePicView2
            2->mChoicePicView3
            else->{
                Logger.log("没找到选项")
                null}
        }
        // Each option pulses from 1.0 to 1.1 and back to 1.0 on both axes over 1000 ms at a linear
        // rate, both axes running together.
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.1f,  1.0f)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.1f,  1.0f)
        val animatorSet = AnimatorSet()
        animatorSet.interpolator = LinearInterpolator()
        animatorSet.duration = 1000L
        animatorSet.playTogether(scaleX, scaleY)
        animatorSet.start()
    }
    override fun onLoadState(playUrl: String?, voiceId: String, state: Int) {
        super.onLoadState(playUrl, voiceId, state)
        Logger.log("openChoice--onPlaybackStatusChanged--state=${state}")
        val stemPath = PathUtils.resolvePath(questionInfo?.stemMediaLocalPath, questionInfo?.stemMediaUrl)
        when (state) {
            0 -> {}
            3 -> {
                // In state 3, the stem icon animates only if the viewModel matches the stem path.
                // Otherwise, if playUrl belongs to an option, that option's view is pulsed at the
                // index the viewModel returns.
                if (viewModel?.isStemMediaPlaying(stemPath) == true) {
                    setStemAnimating(true)
                } else {
                    if (viewModel?.containsOptionUrl(playUrl) == true) {
                        viewModel?.let { playChoiceAnimation(it.indexOfOptionUrl(playUrl)) }
                    }
                    setStemAnimating(false)
                }
            }
            else -> setStemAnimating(false)
        }
        // 播放中检测音频是否播完
        if (state == 1 && MusicPlayerManager.getCurrentIndexStatic() == voiceRequestCode) {
            // This handles the end of the feedback audio (index 999) when the current path is in
            // the viewModel's media list. runAfterDelay with no callback only dismisses the
            // dialog, which fires the dismiss listener.
            var isListNull=viewModel?.containsMediaPath(MusicPlayerManager.getCurrentPathStatic())
            if (isListNull==true) {
                runAfterDelay()
            }
        }
        if (state == 1) {
            var isListNull=viewModel?.containsMediaPath(MusicPlayerManager.getCurrentPathStatic())
            // 选项音频播完 → 播放下一个
            if ( isListNull==true&& MusicPlayerManager.getCurrentIndexStatic() != voiceRequestCode) {
                if (isPaused) return
                var nextUrl:String?=viewModel?.nextAudioUrl(MusicPlayerManager.getCurrentPathStatic())
                if (feedbackDialog?.isShowing == true) return
                // With no next URL, the option sequence resets to -1. The stem is replayed only
                // when the track that just ended is the stem itself.
                if (nextUrl.isNullOrEmpty()) {
                    viewModel?.currentIndex=-1
                    // 所有音频播完
                    if (viewModel?.isStemMediaPlaying(playUrl) == true) {
                        MusicPlayerManager.playMedia(stemPath, "-1", 0, this)
                    }
                } else {
                    MusicPlayerManager.playMedia(nextUrl, "-1", 0, this)
                }
            }
        }
        // 自己播放的反馈声结束 → 不再轮播
        if (state == 1 && MusicPlayerManager.getCurrentIndexStatic() == voiceRequestCode) {
            // This dismisses the dialog directly, in the same call, for the feedback track. If the
            // viewModel reports the last audio, its currentIndex is reset to -1 as well.
            feedbackDialog?.dismiss()
            viewModel?.let {
                if (it.isLastAudio()){viewModel?.currentIndex=-1}
            }
        }
    }
    override fun onPrepare(playUrl: String?, voiceId: String?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering in onCreate and unregistering in onDestroy keeps onRetainDialogEvent active
        // for the fragment's whole life, not only while it is visible.
        EventBusHolder.getInstance()?.register(this)
    }

    override fun onDestroy() {
        EventBusHolder.getInstance()?.unregister(this)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
        // Dismissing here also fires the dialog's dismiss listener, so the chosen option is still
        // handled when the screen is left mid-feedback.
        feedbackDialog?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        isPaused = false
        // Unless the top text needs refreshing, resuming restarts the stem through toggleStemAudio
        // (or stops it if still flagged as playing), resets option styles, and resets the option
        // sequence to -1.
        if (!needRefreshTopText) {
            toggleStemAudio()
            releaseChoiceViews()
            viewModel?.currentIndex=-1
        }
        showQuestionStem()
    }

    @Subscribe
    fun onRetainDialogEvent(event: BusMsg<Int>) {
        // Events that arrive while the view is missing or not resumed are dropped, so a background
        // fragment does not pause or restart playback.
        if (view == null || viewLifecycleOwner.lifecycle.currentState != Lifecycle.State.RESUMED) return
        // 458754：挽留弹窗显示；458756：挽留弹窗关闭
        if (event.code == BusMsg.COURSE_DETAIN_DIALOG_SHOW) {
            MusicPlayerManager.pausePlaybackStatic()
            ShortVoiceUtil.stopPlaying()
            // Setting isPaused also stops onLoadState from chaining option audio while the retain
            // dialog is up.
            isPaused = true
        } else if (event.code == BusMsg.COURSE_DETAIN_DIALOG_STAY_EVENT) {
            isPaused = false
            MusicPlayerManager.play()
        }
    }

    companion object {
        fun newInstance(
            oneModule: QuestionInfo,
            index: Int,
            moduleId: String,
            isModuleEnd: Boolean,
            isModuleStart:Boolean
        ): CourseMiddleAnswerOpenChoiceFragment {
            return CourseMiddleAnswerOpenChoiceFragment().apply {
                val bundle= Bundle()
                bundle.putSerializable(argQuestion, oneModule)
                bundle.putString(argKeyModuleId, moduleId)
                bundle.putBoolean(argKeyIsModuleEnd, isModuleEnd)
                bundle.putBoolean(argKeyIsModuleStart,isModuleStart)
                arguments=bundle
                // selectedIndex is set as a plain field on the new instance; only the question,
                // module id and the two flags go into the arguments bundle.
                selectedIndex=index
            }
        }
    }
}
