/*
 * Runs one word-learning question: a voice grid image whose tappable cells come from the question
 * data, a finger animation pointing at the starting cell and a button that replays the stem audio.
 * Arguments are packed by newInstance and read back lazily as questionInfo. View-model LiveData
 * drives the image, the play button, the finger's visibility and the final step, which reports the
 * result, restarts the view model and fires the module-end callback. The fragment stays on the
 * EventBus from onCreate to onDestroy so a retain dialog can pause and resume audio.
 */
package com.ks.belvabex.course.ui.fragment

import android.graphics.PointF
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import com.facebook.drawee.view.SimpleDraweeView
import com.ks.component.ui.R
import com.ks.frame.base.BaseApplication
import com.ks.belvabex.base.bean.eventbus.BusMsg
import com.ks.belvabex.base.ktx.setGif
import com.ks.belvabex.course.databinding.CourseFragmentCourseMiddleLearnWordBinding
import com.ks.belvabex.course.model.bean.CourseReportQuestionBean
import com.ks.belvabex.course.model.bean.QuestionInfo
import com.ks.belvabex.course.viewmodel.CourseMiddleLearnWordViewModelImpl
import com.ks.belvabex.course.viewmodel.ViewAction
import app.holder.EventBusHolder
import app.util.getScreenHeight
import app.util.getScreenWidth
import app.util.setInvisible
import app.util.setVisible
import app.music.MusicPlayerManager
import app.util5.ShortVoiceUtil
import org.greenrobot.eventbus.Subscribe
import media.LottieUtils
import kotlin.math.max
import kotlin.math.min
import org.koin.androidx.viewmodel.ext.android.viewModel

class CourseMiddleLearnWordFragment :
    CourseMiddleBaseFragment<CourseFragmentCourseMiddleLearnWordBinding, CourseMiddleLearnWordViewModelImpl>() {

    companion object {
        /**
         * Build instances only through this factory, because questionInfo casts the argQuestion
         * entry to a non-null QuestionInfo and throws on first access if that entry is missing.
         */
        fun newInstance(
            info: QuestionInfo,
            moduleId: String,
            isModuleEnd: Boolean,
            isModuleStart: Boolean,
        ): CourseMiddleLearnWordFragment = CourseMiddleLearnWordFragment().apply {
            arguments = Bundle().apply {
                putSerializable(argQuestion, info)
                putString(argKeyModuleId, moduleId.toString())
                putBoolean(argKeyIsModuleEnd, isModuleEnd)
                putBoolean(argKeyIsModuleStart, isModuleStart)
            }
        }
    }

    /**
     * Set from outside the class. When it is positive it replaces the computed vertical centring
     * in moveFingerTo, and applyTranslation shifts the grid and stroke view by the same amount, so
     * the finger stays lined up with them.
     */
    @JvmField
    var translationOffset: Float = 0f

    override val questionInfo: QuestionInfo by lazy {
        arguments?.getSerializable(argQuestion) as QuestionInfo
    }

    override val Type: CourseMiddleBaseFragment.StageType get() {
        return CourseMiddleBaseFragment.StageType.AnswerStage
    }

    override fun createViewModel(): CourseMiddleLearnWordViewModelImpl {
        return viewModel<CourseMiddleLearnWordViewModelImpl>().value
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy, so onRetainDialogEvent receives events for the
        // whole fragment lifetime.
        EventBusHolder.getInstance()?.register(this)
    }

    override fun onDestroy() {
        EventBusHolder.getInstance()?.unregister(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The question is rebound only when needRefreshTopText is set, and clicks are
        // re-registered on these resumes. The stem text is laid out again on every resume.
        if (isPageResumed) {
            if (needRefreshTopText) {
                viewModel?.bindQuestion(questionInfo)
            }
            setupClickList()
        }
        showQuestionStem()
    }

    private fun showQuestionStem() {
        questionInfo?.let {
            val stem = it.questionStem ?: ""
            if (stem.isNotEmpty()) {
                // The callback gets the margin below the stem text and pushes the grid down by it,
                // so the text never overlaps the grid.
                setTopTextShow(stem) { margin ->
                    binding?.gvVoiceView?.updateLayoutParams<ConstraintLayout.LayoutParams> { topMargin = margin }
                }
            }
        }
    }

    @Subscribe
    fun onRetainDialogEvent(event: BusMsg<Int>) {
        // Events arriving while this fragment's view is not RESUMED are dropped, so a fragment in
        // the background never touches the shared audio players.
        if (viewLifecycleOwnerLiveData.value?.lifecycle?.currentState != Lifecycle.State.RESUMED) {
            return
        }
        when (event.code) {
            // Showing the dialog pauses the background music and cuts any short voice clip.
            // Choosing to stay resumes only the music.
            BusMsg.COURSE_DETAIN_DIALOG_SHOW -> {
                MusicPlayerManager.pausePlaybackStatic()
                ShortVoiceUtil.stopPlaying()
            }

            BusMsg.COURSE_DETAIN_DIALOG_STAY_EVENT -> {
                MusicPlayerManager.play()
            }
        }
    }

    override fun initData() {
    }

    override fun initViews() {
        startModuleOnce()
        binding?.btnPlay?.setOnClickListener {
            viewModel?.playStemAudio()
        }
    }

    fun setupClickList() {
        binding?.gvVoiceView?.let { view ->
            val clickList = questionInfo?.clickList
            if (!clickList.isNullOrEmpty()) {
                // positions in the question data are 1-based
                val indices = clickList.map { it - 1 }
                view.setClickablePositions(
                    indices,
                    ContextCompat.getColor(BaseApplication.instance, R.color.ui_color_a67acd62)
                ) { position: Int ->
                    viewModel?.checkPositionClicked(position + 1)
                    trackEvent(
                        "yw_answer", "bc_interaction", mapOf(
                            "module_id" to moduleId, "question_id" to questionId
                        )
                    )
                }
            }
            // initPosition is also 1-based, so initPosition 1 highlights grid index 0.
            questionInfo?.let { highlightPosition(it.initPosition - 1) }
        }
    }

    fun highlightPosition(index: Int) {
        // The grid resolves the index to a point in its own coordinates, and the finger is moved
        // to that point.
        binding?.gvVoiceView?.withIndexPoint(index) { point: PointF ->
            moveFingerTo(point)
        }
    }

    private fun moveFingerTo(point: PointF) {
        binding?.sdvFinger?.let {
            LottieUtils.loadAnimation(it, "course_word_finger.json")
        }
        // center the voice grid on the screen, using the longer side horizontally
        val offsetX = (max(
            context?.let { it.getScreenWidth() } ?: 0,
            context?.let { it.getScreenHeight() } ?: 0
        ) - (binding?.gvVoiceView?.width ?: 0)) / 2
        var offsetY = (min(
            context?.let { it.getScreenWidth() } ?: 0,
            context?.let { it.getScreenHeight() } ?: 0
        ) - (binding?.gvVoiceView?.height ?: 0)) / 2
        if (translationOffset > 0f) {
            offsetY = translationOffset.toInt()
        }
        // The finger is centred on the point using integer half-width, then nudged right by a
        // sixteenth of the grid width. With a point x of 300, offsetX 160, a 100-wide finger and a
        // 1600-wide grid, that gives 300+160-50+100 = 510. The 220 fallback applies only when the
        // grid view is absent.
        binding?.sdvFinger?.translationX =
            point.x + offsetX - (binding?.sdvFinger?.width ?: 0) / 2 + ((binding?.gvVoiceView?.width ?: 220) / 4.0f) / 4
        binding?.sdvFinger?.translationY =
            point.y + offsetY - (binding?.sdvFinger?.height ?: 0) / 2
    }

    override fun initView() {
        viewModel?.let {
            // The picture URL and the cartoon URL both feed the same image, so whichever emits
            // last is the one shown.
            it.getPicUrlData().observe(this) { url ->
                if (url != null) {
                    binding?.gvVoiceView?.setImageUrl(url)
                }
            }
            it.getCartoonUrlData().observe(this) { url ->
                if (url != null) {
                    binding?.gvVoiceView?.setImageUrl(url)
                }
            }
            // The empty action resets the voice icon. Any other state refreshes the button's
            // playing view.
            it.getStemStateData().observe(this) { state ->
                if (state == ViewAction.EmptyAction) {
                    binding?.btnPlay?.updateVoiceIcon()
                } else {
                    binding?.btnPlay?.refreshVoiceView()
                }
            }
            // Once the question is finished, the stem audio can no longer be replayed.
            it.getFinishedData().observe(this) { finished ->
                binding?.btnPlay?.isEnabled = !finished
            }
            it.getLoadingData().observe(this) { }
            // A negative position hides the finger. Any other position shows it again.
            it.getPositionData().observe(this) { position ->
                if (position < 0) {
                    binding?.sdvFinger?.setInvisible()
                } else {
                    binding?.sdvFinger?.setVisible()
                }
            }
            // The result is built before restart, so the report reads the current question and
            // stay time. The report callback is deliberately a no-op.
            it.getNextData().observe(this) {
                reportQuestionResult(buildReportBean()) { }
                viewModel?.restart()
                onModuleEndCallback?.invoke()
            }
        }
    }

    /**
     * Moves the grid and stroke overlay together by translationOffset.
     */
    fun applyTranslation() {
        binding?.gvVoiceView?.translationY = translationOffset
        binding?.strokeView?.translationY = translationOffset
    }

    fun showGif(source: String, isPicture: Boolean) {
        binding?.ivIpGif?.setGif(source)
        playViewAnimation(binding?.ivIpGif, isPicture)
    }

    /**
     * A frame-animation background is started, or stopped and rewound to frame 0. Otherwise a
     * Fresco view starts or stops its controller's animatable. Any other kind of view is left
     * untouched.
     */
    private fun playViewAnimation(view: View?, playAnimation: Boolean) {
        val drawable = view?.background
        if (drawable is AnimationDrawable) {
            if (playAnimation) drawable.start() else {
                drawable.stop()
                drawable.selectDrawable(0)
            }
        } else if (view is SimpleDraweeView) {
            val animatable = view.controller?.animatable
            if (playAnimation) animatable?.start() else animatable?.stop()
        }
    }

    /**
     * Returns null when there is no question. Otherwise it reports an empty answer list, the fixed
     * values 100 and "1", and the seconds spent on the page. Callers here pass no localAudio, so
     * it stays an empty string.
     */
    private fun buildReportBean(localAudio: String = ""): CourseReportQuestionBean? {
        return questionInfo?.let {
            CourseReportQuestionBean(
                courseId,
                unitId,
                moduleId,
                it.id.toString(),
                workId,
                it.questionType.toString(),
                it.optionType.toString(),
                arrayListOf(),
                localAudio,
                100,
                "1",
                stayDurationSeconds()
            )
        }
    }
}
