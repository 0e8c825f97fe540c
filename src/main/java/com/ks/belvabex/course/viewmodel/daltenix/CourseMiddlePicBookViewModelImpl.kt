/*
 * Coordinates one picture-book page: audio loading, an interaction session that reveals touch
 * elements, and an auto-advance flag stored in DalteNixCache. setDalteNixInfo must run first,
 * because it builds interactSession and playController, and most overrides do nothing while those
 * are null. The cached "key_pic_book_auto" flag is the real mode: isVoicePlaying reads it,
 * saveAutoMode writes it, and createVoiceState picks the strategy from it. The UI observes the
 * LiveData fields and touchIconFlow, and nextPageLive turns true when the controller finishes in
 * auto mode.
 */
package com.ks.belvabex.course.viewmodel.daltenix

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ks.belvabex.course.model.bean.InteractType
import com.ks.belvabex.course.model.bean.PicBooksInside
import com.ks.belvabex.course.model.bean.PictureBooksInfo
import com.ks.belvabex.course.ui.view.TouchIconState
import com.ks.belvabex.course.viewmodel.CourseMiddlePicBookViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.daltenix.AppLog
import app.daltenix.ManualPlayStrategy
import app.daltenix.PageLifecycle
import app.daltenix.DalteNixData
import app.daltenix.DalteNixLoader
import app.daltenix.DalteNixStack
import app.audio.DalteNixCache

class CourseMiddlePicBookViewModelImpl : CourseMiddlePicBookViewModel() {


    /**
     * Built on first access through the getters below, so unused helpers are never created.
     */
    private val playerLazy = lazy<DalteNixLoader> { DalteNixAudioPlayer() }
    private val picBookLazy = lazy { AutoPlayStrategy() }
    private val voiceLazy = lazy { ManualPlayStrategy() }

    val autoModeLive = MutableLiveData<Boolean>()
    val nextPageLive = MutableLiveData<Boolean>(false)
    val playStateLive = MutableLiveData<PlayState>()
    val touchIconFlow = MutableStateFlow<TouchIconState?>(null)
    val interactStateLive = MutableLiveData<InteractActionState>()
    val picInsideLive = MutableLiveData<PicBooksInside?>()
    private var picBookInfo: PictureBooksInfo? = null
    /**
     * In-memory copy of the auto mode; it can differ from the cached flag until saveAutoMode
     * persists it.
     */
    private var autoPlay = false
    private var interactSession: DalteNixStack? = null
    private var playController: PicBookViewModel? = null
    private var interactTimer: PageLifecycle? = null
    /**
     * autoMode and playState are snapshots taken in resetPlayback and read back in pauseVoice.
     */
    private var autoMode = false
    private var playState: PlayState? = null
    /**
     * Set by setUpToTracker; until then trackToTracker and startVoice skip loading.
     */
    private var trackerCallback: ((String) -> Unit)? = null

    private val picBookHolder: AutoPlayStrategy
        get() = picBookLazy.value

    private val playerController: DalteNixLoader
        get() = playerLazy.value

    private val voiceHolder: ManualPlayStrategy
        get() = voiceLazy.value

    val autoModeState: LiveData<Boolean>
        get() = autoModeLive

    val nextPageState: LiveData<Boolean>
        get() = nextPageLive

    val picInsideState: MutableLiveData<PicBooksInside?>
        get() = picInsideLive

    val interactState: MutableLiveData<InteractActionState>
        get() = interactStateLive

    val touchIconStateFlow: StateFlow<TouchIconState?>
        get() = touchIconFlow

    val playStateData: LiveData<PlayState>
        get() = playStateLive

    override fun getTouchStates(): MutableList<TouchIconState>? = playController?.touchStates

    /**
     * The state change is deferred to playerController's onReady callback rather than applied at
     * once.
     */
    override fun stopPlayback() {
        playerController.onReady {
            playController?.updateState(PlayState.IdleState2)
        }
    }

    private fun refreshAutoModeLive() {
        autoPlay = isVoicePlaying()
        autoModeLive.value = autoPlay
    }

    /**
     * Cached flag true gives AutoPlayStrategy, false or missing gives ManualPlayStrategy.
     */
    private fun createVoiceState(): PlayStrategyBase {
        return if (isVoicePlaying()) picBookHolder
        else voiceHolder
    }

    /**
     * Replaces any earlier session and controller; the session gets picBookInfo, so that must be
     * stored before this runs.
     */
    private fun setupInteractSession() {
        interactSession = DalteNixData().also { stack ->
            stack.dalteNixInfo = picBookInfo
        }
        playController = PicInteractActiveViewModelImpl(
            createVoiceState(),
            interactSession,
            activeInteract = { state -> interactStateLive.value = state }
        ).also { controller ->
            controller.onFinished { triggerAutoGoNext() }
            // Once the controller is ready the book is loaded, but only if a tracker callback is
            // already set.
            controller.runWhenReady { trackToTracker() }
        }
    }

    /**
     * A touch selects the matching book and forces auto mode off; toggleAutoGoNext persists that
     * only if the cached flag was true.
     */
    override fun setTouchState(touchIconState: TouchIconState) {
        playController?.setCurrentBook(playController?.findBookById(touchIconState.id))
        toggleAutoGoNext(false)
    }

    override fun createTouchState(picInside: PicBooksInside, isActive: Boolean): TouchIconState? {
        return playController?.createTouchState(picInside, isActive)
    }


    /**
     * Runs only while the session is locked. The remaining actions are handed to a timer, which
     * applies each state as it fires, while visible actions are applied at once.
     */
    override fun enableTouch() {
        if (isAutoGoNext()) {
            interactSession?.actionsSnapshot?.let {
                AppLog.log("有${it.size}个元素未显示")
                if (it.isNotEmpty()) {
                    interactTimer =
                        PicInteractTimerViewModelImpl(it, timeIntervalOver = { state ->
                            state?.let { s ->
                                applyInteractState(s)
                                // When the session is locked and full, the controller is released.
                                if (interactSession?.isLocked == true && interactSession?.isFull == true) {
                                    playController?.release()
                                }
                            }
                        }).also { it.onResume() }
                }
            }
            interactSession?.visibleActions?.forEach { applyInteractState(it) }
        }
    }

    /**
     * Applies still-pending actions while the session is locked.
     */
    override fun disableTouch() {
        if (isAutoGoNext()) {
            interactSession?.pendingActions?.forEach { applyInteractState(it) }
        }
    }

    override fun showGuide() {
        playerController.init()
    }

    override fun hideGuide() {
        interactTimer?.onPause()
    }

    override fun showTouchStates() {
        if (isAutoGoNext()) {
            interactSession?.flush()
        }
    }

    override fun triggerAutoGoNext() {
        if (isVoicePlaying()) {
            AppLog.log("自动模式 调用goNext 去下一页-------thread=${Thread.currentThread()}----")
            nextPageLive.value = true
        }
    }

    /**
     * Null flips autoPlay. The value is saved only when it differs from the cached flag: cached
     * true and state false saves false, but cached true and state true writes nothing.
     */
    override fun toggleAutoGoNext(state: Boolean?) {
        autoPlay = state ?: !autoPlay
        if (isVoicePlaying()) {
            if (!autoPlay) saveAutoMode()
        } else {
            if (autoPlay) saveAutoMode()
        }
    }

    private fun initTimer(init: Boolean = false) {
        playController?.changeStrategy(createVoiceState(), init)
    }

    /**
     * The order matters: autoPlay is refreshed from the cache before setupInteractSession picks a
     * strategy from the same flag.
     */
    override fun setDalteNixInfo(picBookInfo: PictureBooksInfo?) {
        this.picBookInfo = picBookInfo
        refreshAutoModeLive()
        setupInteractSession()
    }

    override fun prepareInside(picInside: PicBooksInside?) {
        picInside?.let { picInsideLive.value = it }
        playController?.select(picInside)
    }

    /**
     * The icon is always built inactive; without a session only the icon is emitted and the state
     * is not marked shown.
     */
    private fun applyInteractState(state: InteractActionState) {
        touchIconFlow.value = playController?.createTouchState(state.picBookInside, false)
        interactSession?.let {
            state.isShow = true
            it.pushAction(state)
        }
    }

    override fun getInteractType(picBooksInside: PicBooksInside?): InteractType? =
        picBooksInside?.interactType()

    /**
     * Persists, publishes, then re-picks the strategy through initTimer with init false.
     */
    private fun saveAutoMode() {
        DalteNixCache.putFlag("key_pic_book_auto", autoPlay)
        autoModeLive.value = autoPlay
        initTimer()
    }

    override fun isVoicePlaying(): Boolean =
        DalteNixCache.getFlag("key_pic_book_auto") ?: false

    /**
     * Leaving the page pauses the reveal timer, flushes the session, refreshes the controller,
     * then idles playback.
     */
    override fun playNextVoice() {
        interactTimer?.onPause()
        showTouchStates()
        playController?.refresh()
        stopPlayback()
        AppLog.log("界面离开--------")
    }

    /**
     * Resuming re-enables touches, then reapplies the strategy with init true.
     */
    override fun playPreviousVoice() {
        enableTouch()
        initTimer(true)
        AppLog.log("界面恢复--------当前模式=${playController?.getStrategy()}")
    }

    override fun setPlayState(playState: PlayState) {
        if (playState is PlayState.EndedState) disableTouch()
        playController?.updateState(playState)
    }

    /**
     * postValue is used so the state can be delivered from any thread.
     */
    private fun trackToTracker() {
        trackerCallback?.let {
            playerController.loadBookWithCallbacks(
                picBookInfo,
                it
            ) { state -> playStateLive.postValue(state) }
        }
    }

    override fun isAutoGoNext(): Boolean = interactSession?.isLocked == true

    /**
     * If auto mode was on, toggleAutoGoNext(false) writes false to the cache, and pauseVoice later
     * writes true back using the autoMode snapshot.
     */
    override fun resetPlayback() {
        playState = playerController.createViewModel(picBookInfo)
        autoMode = isVoicePlaying()
        stopVoice()
        if (autoMode) toggleAutoGoNext(false)
    }

    override fun pauseVoice() {
        if (autoMode) toggleAutoGoNext(true)
        else if (playState is PlayState.PlayingState) trackToTracker()
    }

    override fun startVoice() {
        trackerCallback?.let {
            playerController.loadBookAsync(
                picBookInfo,
                it
            ) { state -> playStateLive.postValue(state) }
        }
    }

    /**
     * Loads the next item if the session has one; otherwise idles playback when the session is
     * enabled.
     */
    override fun stopVoice() {
        if (interactSession?.hasNext() == true) startVoice()
        else if (interactSession?.isEnabled == true) stopPlayback()
    }

    override fun observePlayingState(picInside: PicBooksInside?, playingState: (PlayState) -> Unit) {
        playController?.loadDetail(picInside) { state ->
            playingState.invoke(state)
            // After a Voice item ends it is selected again.
            if (state == PlayState.EndedState && picInside?.interactType() == InteractType.Voice) {
                playController?.select(picInside)
            }
        }
    }

    /**
     * Storing the callback then loading at once covers a controller that became ready earlier.
     */
    override fun setUpToTracker(upToTracker: (String) -> Unit) {
        this.trackerCallback = upToTracker
        trackToTracker()
    }

    override fun runAfterPlay(action: () -> Unit) {
        playController?.loadBooks(action)
    }
}
