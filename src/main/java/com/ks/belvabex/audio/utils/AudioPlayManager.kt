/*
 * A process-wide singleton that coordinates audio playback. It tracks the current album and media
 * item, builds and registers an AudioSource for the player, and sends play, pause and stop through
 * the media session's transport controls. After init(), player events and two MusicPlayVmImpl
 * flows drive notification refreshes, progress uploads through AudioPlayTimeUploadUtil, and the
 * choice of when to clear the notification. Notification retries are Runnables that repost
 * themselves on the main-thread handler, bounded by the tryIndex and removeIndex counters.
 * resetData() must run before anything reads audioSource.
 */
package com.ks.belvabex.audio.utils

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.ks.component.audioplayer.InjectorUtils
import com.ks.component.audioplayer.KsNotificationManager
import com.ks.component.audioplayer.source.MusicSource
import com.ks.component.videoplayer.entity.DataSource
import com.ks.frame.base.BaseApplication
import com.ks.belvabex.audio.model.bean.AudioDetail
import com.ks.belvabex.audio.model.repository.AudioSource
import com.ks.belvabex.audio.ui.MiniPlayerFragment
import com.ks.belvabex.audio.viewmodel.AudioPlayerVM
import com.ks.belvabex.audio.viewmodel.MusicPlayVmImpl
import com.ks.belvabex.base.BaseAbsApplication
import com.ks.belvabex.base.ktx.FlowEvent
import com.ks.belvabex.base.ktx.runSafeAction
import com.ks.belvabex.base.provider.UserInfoProvider
import com.ks.belvabex.base.route.KsRouterHelper
import content.StopAudioActivity
import app.event.PlayerEvent
import app.holder.EventBusHolder
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.log2.MusicLog
import playback.AudioSessionTracker
import playback.PlaybackManager
import app.audio.repository.AudioRepositoryImpl
import app.util5.MainThreadExecutor
import com.ks.belvabex.base.bean.eventbus.BusMsg

object AudioPlayManager {

    /**
     * The getter throws IllegalStateException while the field is null, so any read before
     * resetData() fails.
     */
    var audioSource: MusicSource? = null
        get() = checkNotNull(field) { "please do resetData() first" }

    private const val MINIPLAYER_FARAGMENT_TAG = "miniplayer_faragment_tag"
    val musicVm = MusicPlayVmImpl(AudioRepositoryImpl())
    /**
     * Reads the current item with peekContent, so the event is not consumed. It is null while
     * audioVm has not been created or nothing is now playing.
     */
    val currentDataSource: DataSource?
        get() = audioVm?.nowPlayingFlow?.value?.peekContent()?.dataSource
    private var storedDataSource: DataSource? = null

    // 非空时暂存，为空时清空当前播放信息
    fun setCurrentDataSource(dataSource: DataSource?) {
        if (dataSource != null) {
            storedDataSource = dataSource
        } else {
            // This only takes effect once audioVm exists. After it, currentDataSource reads null.
            audioVm?.nowPlayingFlow?.value = FlowEvent(null)
        }
    }

    // 当前专辑id
    var currentPlayAlbumId: Long = -1L
        set(value) {
            // Assigning the same id skips the pause and clear. Any different id, including the -1
            // set by clear(), pauses playback and clears the notification data first.
            if (value != field) {
                //! 播放了其他专辑，则清除通知栏
                pauseAndClearNotification()
            }
            field = value
            // This runs on every assignment, so for a logged-in user it sets isExitAudio back to
            // false even right after clear() set it to true.
            isExitAudio = !userInfoProvider.isLogined()
        }
    // 当前专辑mediaId
    var defaultMediaId: Long = -1L

    var currentAudioDetail: AudioDetail? = null
        set(value) {
            field = value
        }
    // 当前能否播放
    var currentPlayAudioCanPlay: Boolean? = null
        set(value) {
            field = value
            // Only true initializes the notification. False and null leave it as it is.
            if (value == true) {
                KsNotificationManager.initNotification(BaseAbsApplication.stateHolder)
            }

        }
    private val mediaSession =
        InjectorUtils.provideMusicServiceConnection(BaseAbsApplication.stateHolder.applicationContext)
    private var audioVm: AudioPlayerVM? = null

    /**
     * Creates the view model lazily. observeSession() is posted with zero delay, so it runs after
     * the current main-thread message, and the caller gets the view model before it observes the
     * session.
     */
    fun audioVm(): AudioPlayerVM {
        if (audioVm == null) {
            val audioPlayerVM = AudioPlayerVM(mediaSession)
            this.audioVm = audioPlayerVM
            MainThreadExecutor.ExecutorHolder.get().postDelayed({
                audioPlayerVM.observeSession()
            }, 0L)
        }
        return audioVm!!
    }

    val userInfoProvider = KsRouterHelper.buildUserInfoProvider() as UserInfoProvider
    private val mUserInfoProvider: UserInfoProvider by lazy {
        userInfoProvider
    }

    private var isExitAudio: Boolean = false
    private var isNeedClearNotification: Boolean = false

    /**
     * Returns null when the user is logged out or there is no currentAudioDetail, and
     * addMiniPlayer then does nothing.
     */
    private fun createMiniPlayerFragment(): MiniPlayerFragment? {
        if (mUserInfoProvider.isLogined() && currentAudioDetail != null) {
            return MiniPlayerFragment.newInstance()
        }
        return null
    }

    fun addMiniPlayer(fragmentManager: FragmentManager, containerId: Int) {
        createMiniPlayerFragment()?.also {
            // replace() with the tag is what lets removeMiniPlayer find the fragment later.
            // commitAllowingStateLoss still commits after the state is saved.
            fragmentManager.beginTransaction()
                .replace(containerId, it, MINIPLAYER_FARAGMENT_TAG)
                .commitAllowingStateLoss()
        }

    }

    fun isSeemAlbum(albumId: String): Boolean {
        // Compares string forms, so "-1" matches when no album is set.
        return albumId == currentPlayAlbumId.toString()
    }

    fun isPlaying(albumId: String?): Boolean {
        // True only when the album matches and the shared player reports that it is playing. A
        // null albumId never matches.
        return if (albumId == currentPlayAlbumId.toString() && InjectorUtils.providePlayer().isPlaying) {
            true
        } else {
            false
        }
    }

    fun removeMiniPlayer(fragmentManager: FragmentManager) {
        fragmentManager.findFragmentByTag(MINIPLAYER_FARAGMENT_TAG)?.also {
            fragmentManager.beginTransaction()
                .remove(it).commitAllowingStateLoss()
        }
    }

    fun isPlayerPlay(): Boolean {
        return InjectorUtils.providePlayer().isPlaying
    }

    /**
     * Clears the detail, the now-playing info and the session, but does not stop the player
     * itself.
     */
    fun clearData() {
        currentAudioDetail = null
        setCurrentDataSource(null)
        mediaSession.reset()

    }

    fun clear() {
        // The upload runs first because setCurrentDataSource(null) later empties
        // currentDataSource, which upload() reads for the media id.
        upload()
        isExitAudio = true
        InjectorUtils.providePlayer().run {
            stop()
            reset()
        }
        //! 需要时关闭通知栏
        checkNotifications()
        setCurrentDataSource(null)
        mediaSession.reset()
        // The setter pauses and clears again if an album was set, and it recomputes isExitAudio.
        currentPlayAlbumId = -1L
        defaultMediaId = -1L
        // Cancels any pending notification-refresh retries.
        MainThreadExecutor.ExecutorHolder.get().handler.removeCallbacks(notifyRunnable)

    }

    //! 暂停并清除notification的数据和通知栏
    fun pauseAndClearNotification() {
        // The upload must come before clearData(), which nulls the data source that upload()
        // reads.
        upload()
        // While set, later pause, stop or progress events clear the notification. Event types
        // -1001 and -1021 reset it.
        isNeedClearNotification = true
        pauseAudio()
        clearData()
    }

    // 播放音频
    fun playAudio() {
        mediaSession.transportControls.play()
    }

    // 暂停播放音频
    fun pauseAudio() {
        mediaSession.transportControls.pause()
    }

    // 停止播放音频
    fun stopAudio() {
        mediaSession.transportControls.stop()
    }

    // 重置播放数据
    fun resetData(albumId: Long, mediaId: Long, needRefreshPlayList: Boolean) {
        // Stops only when a real album (id > 0) was active and a different one is requested. A
        // first play from -1 skips this.
        if (currentPlayAlbumId > 0 && currentPlayAlbumId != albumId) {
            stopAudio()
        }
        currentPlayAlbumId = albumId
        defaultMediaId = mediaId
        audioSource = AudioSource(albumId.toString(), mediaId.toString(), musicVm)
        audioSource?.let {
            InjectorUtils.registerMusicSource(it)
        }
        // audioVm() creates the view model if needed before the playlist is subscribed.
        if (needRefreshPlayList) audioVm().subscribeChildren()
    }

    /**
     * These are retry budgets for the remove and notify loops. Each play-state event resets them.
     */
    var removeIndex = 10
    var tryIndex = 5

    val notifyRunnable = Runnable {
        runSafeAction {
            runNotifyUpdate()
        }
    }


    private fun runNotifyUpdate() {
        // Starting from 5, the runs post delays of 200, 160, 120, 80, 40 and 0 ms. tryIndex then
        // reaches -1, so six updates are sent.
        if (tryIndex >= 0) {
            tryIndex -= 1
        }
        audioVm?.sendUpdateNotification()
        updateNotification()
    }


    private fun updateNotification() {
        if (tryIndex >= 0) {
            println("updateNotification----------AudioPlayManager-audioUrlFlow-tryindex=$tryIndex")
            MainThreadExecutor.ExecutorHolder.get().postDelayed(notifyRunnable, 40 * tryIndex.toLong())
        }

    }

    private fun forceRemoveNotification() {
        if (removeIndex >= 0) {
            // Starting from 10, the delays grow by 1 ms, from 390 to 400. There are eleven runs,
            // and each one clears the notification.
            MainThreadExecutor.ExecutorHolder.get().postDelayed(removeRunnable, 400 - removeIndex.toLong())
        }
    }

    val removeRunnable = Runnable {
        runSafeAction {
            runRemoveNotification()
        }
    }

    private fun runRemoveNotification() {
        if (removeIndex >= 0) {
            removeIndex -= 1
        }
        forceRemoveNotification()
        clearNotification()
    }

    private fun registerPlayerEvent() {
        // This collector lives in GlobalScope for the whole process. A pause schedules notify
        // retries with the current tryIndex before the counters reset. If tryIndex is already
        // exhausted, nothing is scheduled, and the reset only serves the next event.
        musicVm.playStateFlow.onEach {
            it.peekContent()?.also { isPlaying ->
                if (!isPlaying) {
                    updateNotification()
                }
                tryIndex = 5
                removeIndex = 10
            }
        }.launchIn(GlobalScope)
        musicVm.audioDetailFlow.onEach {
            it.peekContent()?.let { _ ->
                MainThreadExecutor.ExecutorHolder.get().postDelayed({
                    audioVm?.sendUpdateNotification()
                }, 20)
            }
        }.launchIn(GlobalScope)
        InjectorUtils.providePlayer().eventBus.subscribePlayerEvent { event->
            handlePlayerEvent(event)
        }
    }

    var currentPlayerEventType = 0
    private fun handlePlayerEvent(event: PlayerEvent) {
        // Records the last event type, whatever its branch, before forwarding it to
        // AudioSessionTracker.
        currentPlayerEventType = event.mEventType
        AudioSessionTracker.onPlayerEvent(event)
        when (event.mEventType) {
            -1001 -> {
                AudioPlayTimeUploadUtil.reset()
                currentPlayProgress = 0
                currentPlayDuration = 0
                isNeedClearNotification = false
            }
            -1021 -> {
                isNeedClearNotification = false
                upload()
                EventBusHolder.getInstance()?.let {
                    BusMessageSender.post(BusMsg.NEED_CHECK_MINIPLAYER_WORK, null, it)
                }
            }
            -1005, -1007 -> {
                checkNotifications()
                upload()
            }
            -1019 -> {
                // Progress and duration come from the event. The media id comes from
                // currentAudioDetail, or "" when there is none.
                currentPlayProgress = event.position
                currentPlayDuration = event.duration
                checkNotifications()
                AudioPlayTimeUploadUtil.checkProgressUpload(
                    currentPlayAlbumId.toString(),
                    currentAudioDetail?.audioInfo?.mediaId?.toString() ?: "", currentPlayProgress,
                    currentPlayDuration
                )
            }
            -1016 -> {
                checkNotifications()
            }
        }
    }

    fun checkNotifications() {
        if (isNeedClearNotification()) {
            clearNotification()
        }
    }

    fun isNeedClearNotification(): Boolean {
        MusicLog.printMessage("---------isExitAudio=$isExitAudio---isNeedClearNotification=$isNeedClearNotification")
        // True when the user is logged out, after an exit, or after pauseAndClearNotification().
        if (!mUserInfoProvider.isLogined() || isExitAudio || isNeedClearNotification) {
            return true
        } else {
            return false
        }
    }

    // 清除通知栏
    fun clearNotification() {
        MusicLog.printMessage("clear")
        KsNotificationManager.clear()
    }

    /**
     * PlaybackManager is initialized before the listeners. Each call launches another pair of flow
     * collectors.
     */
    fun init() {
        PlaybackManager.initialize(BaseAbsApplication.stateHolder)
        registerStopAudioActivity()
        registerPlayerEvent()


    }

    private fun registerStopAudioActivity() {
        BaseApplication.instance.registerActivityLifecycleCallbacks(object :
            KsActivityLifecycleCallbacks() {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                super.onActivityCreated(activity, savedInstanceState)
                // Opening StopAudioActivity pauses playback and clears the notification. Resuming
                // it starts the repeated removal.
                if (activity is StopAudioActivity) {
                    pauseAndClearNotification()
                }
            }

            override fun onActivityDestroyed(activity: Activity) {
                // Any activity's destruction cancels pending removal runs, not only
                // StopAudioActivity's.
                MainThreadExecutor.ExecutorHolder.get().handler.removeCallbacks(removeRunnable)
                super.onActivityDestroyed(activity)
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityResumed(activity: Activity) {
                super.onActivityResumed(activity)
                if (activity is StopAudioActivity) {
                    forceRemoveNotification()
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityStarted(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
            }

        })
    }

    var currentPlayDuration: Long = 0
    var currentPlayProgress: Long = 0

    /**
     * Sends the album id, the now-playing id (or "") and the last progress and duration. Callers
     * run it before clearing that state.
     */
    private fun upload() {
        AudioPlayTimeUploadUtil.uploadProgress(
            currentPlayAlbumId.toString(),
            currentDataSource?.id?.toString() ?: "",
            currentPlayProgress,
            currentPlayDuration
        )
    }
}
