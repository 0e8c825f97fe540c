/*
 * Shows one picture-book page and links its views to a shared view model that runs voice playback,
 * touch icons, auto-advance and interaction dialogs. The page data and a layout mode come from the
 * arguments. The mode picks one of three included layouts, and the chosen views are kept in
 * nullable fields that every later call reaches through safe calls. The view model's LiveData and
 * flow updates drive animations, icons and dialogs. User taps flow back into the view model and
 * are reported as JSON tracking events. Resume registers the fragment with the event bus and calls
 * playPreviousVoice; pause unregisters it and calls playNextVoice.
 */
package com.ks.belvabex.course.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.audio.DalteNixCache
import app.holder.EventBusHolder
import app.daltenix.AppLog
import media.LottieUtils
import path.PathUtils
import app.util5.TrackPoint
import app.util.setGone
import app.util.setInvisible
import app.util.setVisible
import com.airbnb.lottie.LottieAnimationView
import com.ks.component.ui.view.HightLightTextView
import com.ks.belvabex.base.bean.eventbus.BusMsg
import com.ks.belvabex.course.R
import com.ks.belvabex.course.databinding.CourseFragmentCourseMiddleDalteNixRootBinding
import com.ks.belvabex.course.model.bean.InteractType
import com.ks.belvabex.course.model.bean.PicBooksInside
import com.ks.belvabex.course.model.bean.PictureBooksInfo
import com.ks.belvabex.course.ui.view.CoordinateLayout
import com.ks.belvabex.course.ui.view.CourseStemView
import com.ks.belvabex.course.ui.view.GifFrescoPlayControlView
import com.ks.belvabex.course.ui.view.GridVoiceView
import com.ks.belvabex.course.ui.view.TouchIconState
import com.ks.belvabex.course.viewmodel.daltenix.CourseMiddlePicBookViewModelImpl
import com.ks.belvabex.course.viewmodel.daltenix.PlayState
import course.ui.dialog.CourseMiddleDalteNixDialog
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * book receives next-page requests from nextPageLive; when it is null, those requests do nothing.
 */
class CourseMiddlePartDalteNixNewFragment(private val book: CourseMiddlePicBook? = null) :
    CourseMiddleBaseFragmentWithCallback<CourseFragmentCourseMiddleDalteNixRootBinding, CourseMiddlePicBookViewModelImpl>() {

    companion object {
        /**
         * Packs every page parameter into the arguments Bundle; the lazy properties and the Type
         * getter read them back later.
         */
        fun newInstance(
            oneModule: PictureBooksInfo, picIndex: Int, picTotal: Int,
            mode: Int = 1, moduleId: String, moduleType: CourseMiddleBaseFragment.StageType,
            isModuleEnd: Boolean, isModuleStart: Boolean, book: CourseMiddlePicBook? = null
        ): CourseMiddlePartDalteNixNewFragment {

            val fragment = CourseMiddlePartDalteNixNewFragment(book)
            with(Bundle()) {
                // The keys are read from the new instance's private fields, the same fields the
                // lazy readers below use, so a renamed key stays consistent on both sides.
                putSerializable(fragment.picInfoKey, oneModule)
                putInt(fragment.picIndexKey, picIndex)
                putInt(fragment.picTotalKey, picTotal)
                putInt(fragment.picModeKey, mode)
                putString(fragment.argKeyModuleId, moduleId)
                putSerializable(KEY_MODULE_TYPE, moduleType)
                putBoolean(fragment.argKeyIsModuleEnd, isModuleEnd)
                putBoolean(fragment.argKeyIsModuleStart, isModuleStart)
                fragment.arguments = this
            }
            return fragment
        }

        /**
         * Lives in the companion so the Type getter and newInstance share one key.
         */
        const val KEY_MODULE_TYPE = "key_module_type"
    }

    /**
     * Bound in onViewCreated from whichever included layout matches mode, and null before that;
     * stemView is bound only in mode 3.
     */
    private var coordinateLayout: CoordinateLayout? = null
    private var playControlView: GifFrescoPlayControlView? = null
    private var dalteNixDialog: CourseMiddleDalteNixDialog? = null
    private var stemView: CourseStemView? = null
    private var indicatorText: TextView? = null
    private var contentText: HightLightTextView? = null
    private var autoIcon: ImageView? = null
    private var flowTipView: LottieAnimationView? = null
    private var gridVoiceView: GridVoiceView? = null

    private val picInfoKey = "picInfo"
    private val picIndexKey = "picIndex"
    private val picTotalKey = "picTotal"
    private val picModeKey = "picMode"
    /**
     * Mode values used below: 2 selects the square layout with a 4:3 background, 3 selects the
     * layout with a stem view, and any other value selects the content layout.
     */
    private val typeSquare = 2
    private val type3 = 3
    private val typeContent = 1
    private val logTag = "CourseMiddlePartPicture"

    /**
     * The cast is non-null, so the first access throws if the fragment was built without a
     * PictureBooksInfo under picInfoKey; create it through newInstance.
     */
    private val dalteNixInfo by lazy { arguments?.getSerializable(picInfoKey) as PictureBooksInfo }
    /**
     * These fall back to 0 when arguments is null or the key is absent.
     */
    private val picIndex by lazy { arguments?.getInt(picIndexKey, 0) ?: 0 }
    private val picTotal by lazy { arguments?.getInt(picTotalKey, 0) ?: 0 }
    private val mode: Int by lazy { arguments?.getInt(picModeKey, 0) ?: 0 }

    var flowTipEnabled = true
    private var isPausing = false

    // Posted shortly after resume; restarts tracking only while this page is the current one
    private val delayedResume = Runnable {
        // isPageResumed comes from the base class, so a delayed post that fires after the page
        // lost focus does nothing.
        if (isPageResumed) {
            reportOnTrack()
        }
    }
    private val enableTipRunnable = Runnable {
        flowTipEnabled = true
    }

    /**
     * Sends button_click with the module id and the label string that the view model's tracker
     * callback supplies.
     */
    private fun reportButtonClick(lastValue: String) {
        reportEvent(
            "button_click", mapOf(
                "module_id" to moduleId,
                "button_name" to lastValue
            )
        )
    }

    /**
     * A null map sends an empty JSON object. org.json's put removes a key whose value is null, so
     * a null moduleId means module_id is simply absent from the event.
     */
    private fun reportEvent(event: String, params: Map<String, Any?>? = null) {
        val json = JSONObject()
        params?.forEach { (k, v) ->
            json.put(k, v)
        }
        TrackPoint.notifyListeners("yw_picture_book", event, pageCodeForTrack(), json)
    }

    private fun hideControls() {
        updateAnimation(isAnimation = false)
    }

    /**
     * Starts or stops the coordinate layout animation and sets the play icon to match. In mode 3
     * it also switches the stem view between updateVoiceIcon and refreshVoiceView.
     */
    private fun updateAnimation(isAnimation: Boolean) {
        if (isAnimation) {
            coordinateLayout?.startAnimation()
        } else {
            coordinateLayout?.stopAnimation()
        }
        playControlView?.updatePlayIcon(isAnimation)
        if (isType3Mode()) {
            updateStemAnimation(isAnimation)
        }
    }

    /**
     * Manual play taps disable auto-advance before the tap is reported.
     */
    private fun turnOffAutoGo() {
        viewModel?.toggleAutoGoNext(false)
    }

    fun isType3Mode() = mode == type3

    override val Type: CourseMiddleBaseFragment.StageType get() {
        // Falls back to DalteNixStage when the argument is missing or is not a StageType.
        return arguments?.getSerializable(KEY_MODULE_TYPE) as? CourseMiddleBaseFragment.StageType
            ?: CourseMiddleBaseFragment.StageType.DalteNixStage
    }

    /**
     * PathUtils resolves the image from the local path and the URL. If it yields null, neither the
     * background nor the touch icons are set. A missing width or height is passed as 0F; for
     * example, mode 2 with a null height gives RATIO_4_3 and a height of 0F.
     */
    fun setupBackgroundImage() {
        val imagePath = dalteNixInfo.run {
            PathUtils.getImagePath(contentImageLocalPath, contentImageUrl)
        }
        imagePath?.let {
            coordinateLayout.let {
                it?.setBackgroundImages(
                    if (mode == typeSquare) CoordinateLayout.RATIO_4_3 else CoordinateLayout.RATIO_16_9,
                    imagePath,
                    dalteNixInfo.contentImageUrlWidth?.toFloat() ?: 0F,
                    dalteNixInfo.contentImageUrlHeight?.toFloat() ?: 0F
                )
            }
            coordinateLayout.let {
                it?.setTouchIcons(viewModel?.getTouchStates())
            }
        }
    }

    override fun createViewModel(): CourseMiddlePicBookViewModelImpl {
        // Resolves the Koin view model delegate at once by reading value.
        return viewModel<CourseMiddlePicBookViewModelImpl>().value
    }

    override fun shouldAutoResume(): Boolean = false

    /**
     * Removes the pending tip callback from the view it was posted to and cancels the view model's
     * job.
     */
    override fun onDestroy() {
        super.onDestroy()
        coordinateLayout?.removeCallbacks(enableTipRunnable)
        viewModel?.cancelJob()
    }

    /**
     * The next-page Lottie tip appears only when no voice is playing at that moment; initData
     * registers this method through runAfterPlay.
     */
    private fun showNextTip() {
        viewModel?.let {
            if (!it.isVoicePlaying()) {
                flowTipView?.let {
                    LottieUtils.setAnimationAsset(
                        it, "course_pic_next_tip.json"
                    )
                }
                flowTipView?.setVisible()
            }
        }
    }

    private fun showPlayingState() {
        updateAnimation(true)
        flowTipView?.setGone()
    }

    /**
     * Unregistering here means onRetainDialogEvent cannot fire while the page is paused. A pending
     * delayedResume is dropped, and a showing dialog has its video stopped, before the view model
     * moves to the next voice.
     */
    override fun onPause() {
        super.onPause()
        EventBusHolder.getInstance()?.unregister(this)
        playControlView?.removeCallbacks(delayedResume)
        dalteNixDialog
            ?.takeIf { it.isShowing() }
            ?.run {
                stopVideo()
            }
        viewModel?.playNextVoice()
    }

    /**
     * This mirrors onPause: it re-registers with the bus, sets the auto icon from the current
     * voice state and calls playPreviousVoice.
     */
    override fun onResume() {
        super.onResume()
        EventBusHolder.getInstance()?.register(this)
        isPausing = false
        AppLog.logContent = ("###--------=${picIndex}/$picTotal--")
        DalteNixCache.setMode(mode)
        updateAutoIcon(viewModel?.isVoicePlaying() == true)
        viewModel?.playPreviousVoice()
        // If a dialog is showing, its video is paused. If the dialog is null or not showing, the
        // elvis branch posts delayedResume 100 ms later to restart tracking.
        dalteNixDialog
            ?.takeIf { it.isShowing() }
            ?.run {
                pauseVideo()
            }
            ?: playControlView?.postDelayed(delayedResume, 100)
    }

    @Subscribe
    fun onRetainDialogEvent(event: BusMsg<Int>) {
        // Events are ignored unless the view lifecycle is RESUMED, so only the visible page
        // reacts.
        if (viewLifecycleOwner.lifecycle.currentState != Lifecycle.State.RESUMED) {
            return
        }
        // Showing the detain dialog resets playback; choosing to stay pauses the voice. Any other
        // code is ignored.
        if (event.code == BusMsg.COURSE_DETAIN_DIALOG_SHOW) {
            viewModel?.resetPlayback()
        } else if (event.code == BusMsg.COURSE_DETAIN_DIALOG_STAY_EVENT) {
            viewModel?.pauseVoice()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Exactly one include is made visible and the other two are gone. For example, mode 3
        // shows includeContent3 and is the only branch that binds stemView.
        when (mode) {
            typeSquare -> {
                binding?.includeContentSquare?.root?.setVisible()
                binding?.includeContentContent?.root?.setGone()
                binding?.includeContent3?.root?.setGone()
                coordinateLayout = binding?.includeContentSquare?.coordinateVoiceView
                playControlView = binding?.includeContentSquare?.btPlay
                indicatorText = binding?.includeContentSquare?.tvIndicator
                contentText = binding?.includeContentSquare?.tvContent
                autoIcon = binding?.includeContentSquare?.ivAuto
                flowTipView = binding?.includeContentSquare?.ivFlowTip
                gridVoiceView = binding?.includeContentSquare?.gridVoiceView
            }

            type3 -> {
                binding?.includeContentSquare?.root?.setGone()
                binding?.includeContent3?.root?.setVisible()
                binding?.includeContentContent?.root?.setGone()
                coordinateLayout = binding?.includeContent3?.coordinateVoiceView
                playControlView = binding?.includeContent3?.btPlay
                stemView = binding?.includeContent3?.iv3Play
                indicatorText = binding?.includeContent3?.tvIndicator
                contentText = binding?.includeContent3?.tvContent
                autoIcon = binding?.includeContent3?.ivAuto
                flowTipView = binding?.includeContent3?.ivFlowTip
                gridVoiceView = binding?.includeContent3?.gridVoiceView
            }

            else -> {
                binding?.includeContentSquare?.root?.setGone()
                binding?.includeContent3?.root?.setGone()
                binding?.includeContentContent?.root?.setVisible()
                coordinateLayout = binding?.includeContentContent?.coordinateVoiceView
                playControlView = binding?.includeContentContent?.btPlay
                indicatorText = binding?.includeContentContent?.tvIndicator
                contentText = binding?.includeContentContent?.tvContent
                autoIcon = binding?.includeContentContent?.ivAuto
                flowTipView = binding?.includeContentContent?.ivFlowTip
                gridVoiceView = binding?.includeContentContent?.gridVoiceView
            }
        }
        setupViews()
    }

    /**
     * Sets the background and switches to the coordinate layout. Play and stem taps both turn off
     * auto-advance and report through the tracker. Tapping a touch icon hides the flow tip before
     * the icon is handled. The animation starts stopped.
     */
    private fun setupViews() {
        setupBackgroundImage()
        switchToCoordinateLayout()
        //正在播放-暂停/播放
        playControlView?.setOnClickListener {
            turnOffAutoGo()
            reportOnTrack()
        }
        playControlView?.isClickable = true
        if (isType3Mode()) {
            stemView?.setOnClickListener {
                turnOffAutoGo()
                reportOnTrack()
            }
        }
        // For example, picIndex 3 and picTotal 10 show "3/10".
        indicatorText?.text = "${picIndex}/$picTotal"
        contentText?.setTextWightHighLight(dalteNixInfo.text)
        autoIcon?.setOnClickListener { onAutoClick() }
        coordinateLayout?.setOnIconClickListener { touchIcon ->
            flowTipView?.setGone()
            handleTouchIcon(touchIcon)
        }
        coordinateLayout?.stopAnimation()
    }

    /**
     * Hands the view model a callback that reports button_click with whatever label string the
     * view model passes in. Both taps and delayedResume use this path.
     */
    private fun reportOnTrack() {
        viewModel?.setUpToTracker {
            reportButtonClick(it)
        }
    }

    /**
     * The grid becomes invisible rather than gone, so it keeps its layout space while the
     * coordinate layout is shown.
     */
    fun switchToCoordinateLayout() {
        gridVoiceView?.setInvisible()
        coordinateLayout?.setVisible()
    }

    private fun updateAutoIcon(auto: Boolean) {
        autoIcon?.setImageResource(if (auto) R.drawable.course_auto else R.drawable.course_auto_disabled)
    }

    /**
     * Each play state is echoed back to the view model and then drives the animation. PlayingState
     * starts the animation and hides the flow tip; every other state stops it.
     */
    override fun initView() {
        viewModel?.run {
            playStateLive.observe(this@CourseMiddlePartDalteNixNewFragment) { state ->
                AppLog.log("fragment-------playState-=" + state)
                viewModel?.setPlayState(state)
                when (state) {
                    PlayState.PlayingState -> showPlayingState()
                    PlayState.EndedState -> {
                        updateAnimation(false)
                    }

                    else -> updateAnimation(false)
                }
            }
            autoModeLive.observe(
                this@CourseMiddlePartDalteNixNewFragment
            ) { updateAutoIcon(it) }

            // Only a true value advances, and only when a book was supplied.
            nextPageLive.observe(this@CourseMiddlePartDalteNixNewFragment) {
                if (it) {
                    book?.goToNextPage()
                }
            }
            // Null emissions are skipped; each non-null one starts that icon's GIF on the
            // coordinate layout.
            lifecycleScope.launch {
                touchIconFlow.collect { it?.run { coordinateLayout?.startGifIcon(this) } }
            }
            // A new inside value drops the dialog reference and shows that inside's icon as
            // static.
            picInsideLive.observe(this@CourseMiddlePartDalteNixNewFragment) {
                dalteNixDialog = null
                updateTouchIcons(it, false)
            }
            interactStateLive.observe(
                this@CourseMiddlePartDalteNixNewFragment
            ) {
                // ImageAudio and Video create a dialog, but only when an activity is attached.
                // That path reports ps_interaction, sets IdleState2 and marks the icon active.
                // Voice shows a GIF icon while its playback is PlayingState and a static icon
                // otherwise. Other types do nothing.
                when (it.interactType) {
                    InteractType.ImageAudio, InteractType.Video -> {
                        activity?.run {
                            dalteNixDialog = CourseMiddleDalteNixDialog(
                                this,
                                viewModel!!,
                                it.picBookInside
                            )

                            reportEvent(
                                "ps_interaction", mapOf(
                                    "module_id" to moduleId,
                                    "question_id" to questionId
                                )
                            )
                            viewModel?.setPlayState(PlayState.IdleState2)
                            updateTouchIcons(it.picBookInside, true)
                        }
                    }

                    InteractType.Voice -> {
                        viewModel?.observePlayingState(it.picBookInside) { state ->
                            updateTouchIcons(it.picBookInside, state is PlayState.PlayingState)
                        }
                    }

                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Called without an argument, the toggle flips auto-advance; enableAutoGo forces it on and
     * turnOffAutoGo forces it off.
     */
    fun onAutoClick() {
        viewModel?.toggleAutoGoNext()
    }

    fun enableAutoGo() {
        viewModel?.toggleAutoGoNext(true)
    }

    /**
     * This has an effect only in mode 3, because stemView stays null in the other modes.
     */
    fun updateStemAnimation(isAnimation: Boolean) {
        if (isAnimation) {
            stemView?.updateVoiceIcon()
        } else {
            stemView?.refreshVoiceView()
        }
    }

    /**
     * The bc_interaction event is reported before the touch state is passed to the view model.
     */
    fun handleTouchIcon(touchIcon: TouchIconState) {
        reportEvent(
            "bc_interaction", mapOf(
                "module_id" to moduleId,
                "question_id" to questionId
            )
        )
        viewModel?.setTouchState(touchIcon)
    }

    /**
     * A null inside is ignored. Otherwise the view model builds a touch state with the same flag:
     * true goes to updateGifIcon and false goes to updateStaticIcon.
     */
    fun updateTouchIcons(inside: PicBooksInside?, isActive: Boolean) {
        inside?.let {
            if (isActive) coordinateLayout?.updateGifIcon(viewModel?.createTouchState(it, isActive))
            else coordinateLayout?.updateStaticIcon(viewModel?.createTouchState(it, isActive))
        }
    }

    override fun initViews() {

    }

    /**
     * Gives the page info to the view model and registers showNextTip to run after playback.
     */
    override fun initData() {
        viewModel?.setDalteNixInfo(dalteNixInfo)
        viewModel?.runAfterPlay {
            showNextTip()
        }
    }
}
