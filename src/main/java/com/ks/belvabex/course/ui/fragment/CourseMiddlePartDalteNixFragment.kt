/*
 * Shows one page of a picture book inside a course stage and drives its voice playback. Arguments
 * set by newInstance are read lazily into the page info, its position, its total and a layout
 * mode; bindViews picks one of two included layouts by that mode, and bindContent fills the chosen
 * views. The play button plays the content voice and the grid handler plays the topic voice, both
 * through the view model, which reports states through per-call callbacks and through observed
 * LiveData. When the view model's auto-advance finish event fires, the optional book moves to its
 * next page. An event-bus subscription, live from onCreate to onDestroy, pauses or resumes the
 * player around a retain dialog.
 */
package com.ks.belvabex.course.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import com.airbnb.lottie.LottieAnimationView
import com.ks.component.ui.view.HightLightTextView
import com.ks.belvabex.base.bean.eventbus.BusMsg
import com.ks.belvabex.course.R
import com.ks.belvabex.course.databinding.CourseFragmentMiddleDalteNixRootBinding
import com.ks.belvabex.course.model.bean.PictureBooksInfo
import com.ks.belvabex.course.ui.view.GifFrescoPlayControlView
import com.ks.belvabex.course.ui.view.GridVoiceView
import com.ks.belvabex.course.viewmodel.CourseMiddleDalteNixModelImpl
import com.ks.belvabex.course.viewmodel.CourseMiddleDalteNixModelImpl.VoiceState
import app.audio.DalteNixCache
import app.holder.EventBusHolder
import app.music.MusicPlayerManager
import app.util.setGone
import app.util.setVisible
import app.util5.TrackPoint
import media.LottieUtils
import path.PathUtils
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * book is optional; without it the finish event from the view model has no effect.
 */
class CourseMiddlePartDalteNixFragment(val book: CourseMiddlePicBook? = null) :
    CourseMiddleBaseFragmentWithCallback<CourseFragmentMiddleDalteNixRootBinding, CourseMiddleDalteNixModelImpl>() {

    private val infoKey = "picInfo"
    private val picIndexKey = "picIndex"
    private val picTotalKey = "picTotal"
    private val picModeKey = "picMode"
    /**
     * Mode value that selects the square layout; any other mode selects the content layout,
     * including the default 1 from newInstance and the 0 read when the argument is missing.
     */
    private val squareMode = 2

    /**
     * Point into whichever include bindViews chose; they stay null until it runs, and every use is
     * null-safe.
     */
    private var playButton: GifFrescoPlayControlView? = null
    private var flowTipView: LottieAnimationView? = null
    private var autoButton: ImageView? = null
    private var voiceView: GridVoiceView? = null
    private var indicatorView: TextView? = null
    private var contentView: HightLightTextView? = null

    /**
     * Each argument is read from the Bundle once, on first access, and then cached for the
     * fragment's life.
     */
    private val infoLazy = lazy { readPictureBooksInfo() }
    private val indexLazy = lazy { readPicIndex() }
    private val totalLazy = lazy { readPicTotal() }
    private val modeLazy = lazy { readPicMode() }
    /**
     * Falls back to DalteNixStage when the argument is missing or is not a StageType.
     */
    override val Type: StageType
        get() = (arguments?.getSerializable(MODULE_TYPE_KEY) as? StageType ?: StageType.DalteNixStage)

    private val currentIndex get() = indexLazy.value
    val mode get() = modeLazy.value
    val pictureBooksInfo get() = infoLazy.value
    val total get() = totalLazy.value

    override fun createViewModel(): CourseMiddleDalteNixModelImpl {
        return getViewModel()
    }

    /**
     * Shows the chosen include and hides the other, so one layout is visible, then points the
     * shared view fields at it; bindContent runs last because it reads those fields.
     */
    fun bindViews() {
        if (mode == squareMode) {
            binding?.includeBookSquare?.root?.setVisible()
            binding?.includeBookContent?.root?.setGone()
            val square = binding?.includeBookSquare
            playButton = square?.btPlay
            flowTipView = square?.ivFlowTip
            voiceView = square?.gridVoiceView
            indicatorView = square?.tvIndicator
            contentView = square?.tvContent
            autoButton = square?.ivAuto
        } else {
            binding?.includeBookSquare?.root?.setGone()
            binding?.includeBookContent?.root?.setVisible()
            val content = binding?.includeBookContent
            playButton = content?.btPlay
            flowTipView = content?.ivFlowTip
            voiceView = content?.gridVoiceView
            indicatorView = content?.tvIndicator
            contentView = content?.tvContent
            autoButton = content?.ivAuto
        }

        bindContent()
    }

    val autoPlayTask = Runnable { resumeIfActive() }

    /**
     * Starts the topic voice. The callback animates the grid handler while it plays and logs a
     * click named icon; on completion it offers the next-page tip, which playNextTip shows only
     * with auto-advance off.
     */
    fun registerPlayStateCallback() {
        viewModel?.playTopicVoice { playstate ->
            when (playstate) {
                VoiceState.Playing -> {
                    voiceView?.startHandlerAnimation()
                    trackButtonClick("icon")
                }

                VoiceState.Stopped -> voiceView?.stopHandlerAnimation()
                VoiceState.Completed -> {
                    voiceView?.stopHandlerAnimation()
                    playNextTip()
                }
            }
        }
    }

    /**
     * Starts the content voice and logs each state it reports as a button click named after that
     * state.
     */
    fun registerStateCallback() {
        viewModel?.playContentVoice { state ->
            trackButtonClick(state)
        }
    }

    override fun shouldAutoResume() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusHolder.getInstance()?.register(this)
    }

    override fun onDestroy() {
        EventBusHolder.getInstance()?.unregister(this)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        playButton?.removeCallbacks(autoPlayTask)
        // Cancels a pending auto-play task so it cannot fire after pause, then stops the shared
        // player; the stop is skipped when there is no view model.
        viewModel?.let { MusicPlayerManager.stopPlayback() }
    }

    override fun initViews() {}

    override fun onResume() {
        super.onResume()
        // Sets the shared cache's mode from this page and refreshes the auto icon on each resume.
        DalteNixCache.setMode(mode)
        updateAutoIcon(viewModel?.isAutoGoNext() == true)
        autoPlayIfNeeded()
        // Posted on playButton so onPause can cancel it with removeCallbacks; it fires 100 ms
        // after resume and does something only while the page is resumed.
        playButton?.postDelayed(autoPlayTask, 100L)
    }

    override fun initView() {
        bindViews()
        viewModel?.apply {
            // Observers are tied to the fragment's lifecycle, so they stop delivering once it is
            // destroyed.
            playStateLiveData.observe(this@CourseMiddlePartDalteNixFragment, ::onPlayStateChanged)
            getAutoGoNextLiveData().observe(this@CourseMiddlePartDalteNixFragment, ::onAutoChanged)
            getAutoGoNextEvent().observe(this@CourseMiddlePartDalteNixFragment, ::onBookFinished)
        }
    }

    override fun initData() {
        viewModel?.setDalteNixInfo(pictureBooksInfo)
    }

    @Subscribe
    fun onRetainDialogEvent(event: BusMsg<Int>) {
        // Acts only while this fragment's view is RESUMED, so pages that are not resumed leave the
        // player alone; with no view, the state is null and the event is ignored.
        if (viewLifecycleOwnerLiveData.value?.lifecycle?.currentState != Lifecycle.State.RESUMED) return
        when (event.code) {
            BusMsg.COURSE_DETAIN_DIALOG_SHOW -> MusicPlayerManager.pausePlaybackStatic()
            BusMsg.COURSE_DETAIN_DIALOG_STAY_EVENT -> MusicPlayerManager.play()
        }
    }

    fun startPlayback() {
        // An active page shows the handler and, with auto-advance on, goes straight on to the
        // topic voice; an inactive page asks the view model to advance instead.
        if (viewModel?.isActive() == true) {
            showVoiceAnimation()
            if (viewModel?.isAutoGoNext() == true) {
                registerPlayStateCallback()
            }
        } else {
            viewModel?.triggerAutoGoNext()
        }
    }

    fun stopPlayback() {
        // Only turns auto-advance off; it does not stop audio that is already playing.
        viewModel?.setAutoGoNext(false)
    }

    private fun onPlayButtonClick(view: View) {
        // Auto-advance is turned off first, so when the content voice completes, startPlayback
        // will not chain into the topic voice.
        stopPlayback()
        registerStateCallback()
    }

    private fun onAutoButtonClick(view: View) {
        viewModel?.setAutoGoNext()
    }

    private fun onNextButtonClick(view: View) {
        stopPlayback()
        registerPlayStateCallback()
    }

    private fun onPlayStateChanged(state: VoiceState) {
        when (state) {
            VoiceState.Playing -> showPlayingState()
            VoiceState.Completed -> {
                // startPlayback may chain into the topic voice or trigger an advance; an inactive
                // page also gets the next-page tip. Every state other than Playing leaves the play
                // icon idle.
                startPlayback()
                if (viewModel?.isActive() == false) playNextTip()
                setPlayAnimating(false)
            }
            else -> setPlayAnimating(false)
        }
    }

    private fun onAutoChanged(isAuto: Boolean) = updateAutoIcon(isAuto)

    private fun onBookFinished(finished: Boolean) {
        if (finished) book?.goToNextPage()
    }

    private fun showPlayingState() {
        setPlayAnimating(true)
        flowTipView?.setGone()
        voiceView?.stopHandlerAnimation()
    }

    private fun resumeIfActive() {
        if (isPageResumed) registerStateCallback()
    }

    fun bindContent() {
        playButton?.setOnClickListener(::onPlayButtonClick)
        playButton?.isClickable = true
        flowTipView?.setGone()

        val info = pictureBooksInfo
        // When no image path is chosen, the grid gets no image. Otherwise the URL is set on the
        // grid's next layout pass, and the listener removes itself so it runs once.
        PathUtils.chooseImagePath(info.contentImageLocalPath, info.contentImageUrl)?.let { url ->
            voiceView?.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?, left: Int, top: Int, right: Int,
                    bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    voiceView?.setImageUrl(url)
                    voiceView?.removeOnLayoutChangeListener(this)
                }
            })
        }

        // Any activeStatus other than the string "1", null included, resets the grid.
        if (pictureBooksInfo.activeStatus != "1") voiceView?.reset()

        // For example, index 3 of 8 shows 3/8; missing arguments show 0/0.
        indicatorView?.text = "$currentIndex/$total"
        voiceView?.hideHandler()
        contentView?.setTextWightHighLight(pictureBooksInfo.text)
        autoButton?.setOnClickListener(::onAutoButtonClick)
        autoPlayIfNeeded()
    }

    private fun readPictureBooksInfo(): PictureBooksInfo {
        // The info argument is required: if it is missing, the cast of null throws.
        return arguments?.getSerializable(infoKey) as PictureBooksInfo
    }

    private fun readPicIndex(): Int {
        return arguments?.getInt(picIndexKey, 0) ?: 0
    }

    private fun readPicTotal(): Int {
        return arguments?.getInt(picTotalKey, 0) ?: 0
    }

    private fun readPicMode(): Int {
        return arguments?.getInt(picModeKey, 0) ?: 0
    }

    fun autoPlayIfNeeded() {
        // Shows the handler only when the view model reports the topic voice cached; a null view
        // model skips it.
        if (viewModel?.isTopicCached() == true) {
            showVoiceAnimation()
        }
    }

    private fun setPlayAnimating(showAnim: Boolean) {
        playButton?.updatePlayIcon(showAnim)
    }

    fun updateAutoIcon(isAuto: Boolean) {
        autoButton?.setImageResource(if (isAuto) R.drawable.course_auto else R.drawable.course_auto_disabled)
    }

    fun playNextTip() {
        // Compares with false so that a null view model shows no tip.
        if (viewModel?.isAutoGoNext() == false) {
            flowTipView?.let { LottieUtils.playAnimation(it, "course_pic_next_tip.json") }
            flowTipView?.setVisible()
        }
    }

    fun showVoiceAnimation() {
        // gongGeSort is one-based: a value of 3 puts the handler at grid index 2, and null leaves
        // no handler. Tapping the handler runs onNextButtonClick.
        pictureBooksInfo.gongGeSort?.let { idx ->
            voiceView?.setHandlerAt(
                R.drawable.course_stem_voice_gif_anim,
                idx.toInt() - 1, ::onNextButtonClick,
                R.drawable.course_stem_voice1
            )
        }
    }

    private fun trackEvent(code: String, params: Map<String, Any>? = null) {
        // A null params map gives an empty JSON object; otherwise each entry becomes one property.
        TrackPoint.track(
            "yw_picture_book", code, pageCodeForTrack(),
            JSONObject().apply { params?.forEach { put(it.key, it.value) } }
        )
    }

    fun trackButtonClick(lastValue: String) {
        trackEvent(
            "button_click",
            mapOf(
                "module_id" to moduleId,
                "button_name" to lastValue
            )
        )
    }

    fun stopPlayAnimation() {
        setPlayAnimating(false)
    }

    companion object Factory {

        private const val MODULE_TYPE_KEY = "key_module_type"

        /**
         * Page data and flags go into the arguments, while book is passed to the constructor. The
         * key fields are instance members, reached here through apply's receiver.
         */
        fun newInstance(
            oneModule: PictureBooksInfo,
            picIndex: Int,
            picTotal: Int,
            picMode: Int = 1,
            moduleId: String,
            moduleType: StageType,
            isModuleEnd: Boolean,
            isModuleStart: Boolean,
            book: CourseMiddlePicBook? = null
        ) = CourseMiddlePartDalteNixFragment(book).apply {
            arguments = Bundle().apply {
                putSerializable(infoKey, oneModule)
                putInt(picIndexKey, picIndex)
                putInt(picTotalKey, picTotal)
                putInt(picModeKey, picMode)
                putString(argKeyModuleId, moduleId)
                putSerializable(MODULE_TYPE_KEY, moduleType)
                putBoolean(argKeyIsModuleEnd, isModuleEnd)
                putBoolean(argKeyIsModuleStart, isModuleStart)
            }

        }
    }
}
