/*
 * Hosts the audio player in an Android Service and exposes it through the MusicStub binder,
 * notification buttons, broadcast commands and a media session. onCreate sets up a wake lock,
 * notification channel, media session and command receiver, then subscribes to
 * KsSimpleAudioPlayer's buffer, error and player events, copying each into a Remote* event for the
 * binder. Player events also drive audio-focus pausing and resuming, the foreground or background
 * notification and the session's playback state and metadata. The PlayerController overrides
 * mostly forward to ksSimplePlayer; start, start(msc) and resume also broadcast the audio session
 * id first.
 */
package com.ks.component.audio.ijkplayer

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.AudioManager
import android.media.audiofx.AudioEffect
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.os.PowerManager
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.text.TextUtils
import android.view.Surface
import android.view.SurfaceHolder
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import app.log2.MusicLog
import app.player4.ResolutionInfo
import app.video.provider.VideoProvider

import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource as ImageDataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequestBuilder

import com.ks.component.videoplayer.R
import com.ks.component.videoplayer.entity.DataSource
import com.ks.component.videoplayer.event.RemoteBufferEvent
import com.ks.component.videoplayer.event.RemoteErrorEvent
import com.ks.component.videoplayer.event.RemotePlayerEvent
import com.ks.component.videoplayer.player.IdleState
import com.ks.component.videoplayer.player.State

import com.facebook.common.executors.UiThreadImmediateExecutorService

import image2.ImageLoader

import player.PlayerController
import app.event.ErrorEvent

/**
 * The same action string is written inline in buildNotification for the notification's content
 * intent.
 */
const val ACTION_KS_PLAYER = "ks.intent.action.Player"

class MusicService : Service(), PlayerController {
    private val TAG = "MusicService"

    companion object {
        const val SERVICECMD = "com.ks.component.audio.musicservicecommand"
        const val CMDNAME = "command"
        const val CMDNOTIF = "buttonId"
        const val TOGGLEPAUSE_ACTION = "com.ks.component.audio.togglepause"
        const val PAUSE_ACTION = "com.ks.component.audio.pause"
        const val STOP_ACTION = "com.ks.component.audio.stop"
        const val PREVIOUS_ACTION = "com.ks.component.audio.previous"

        const val NEXT_ACTION = "fcom.ks.component.audio.next"
        const val PREVIOUS_FORCE_ACTION = "com.ks.component.audio.previous.force"
        const val REPEAT_ACTION = "com.ks.component.audio.repeat"
        const val SHUFFLE_ACTION = "com.ks.component.audio.shuffle"
        const val CMDNEXT = "next"
        const val CMDPREVIOUS = "previous"
        const val CMDTOGGLEPAUSE = "togglepause"
        const val CMDPAUSE = "pause"
        const val CMDPLAY = "play"
        const val CMDSTOP = "stop"
        const val FROM_MEDIA_BUTTON = "frommediabutton"
        /**
         * 5 * 60 * 1000 = 300000 milliseconds, the window recentlyPlayed compares against.
         */
        const val IDLE_DELAY = 5 * 60 * 1000

        /**
         * These are the values updateNotification stores in mNotifyMode: FOREGROUND goes through
         * startForeground, BACKGROUND through a plain notify, NONE cancels.
         */
        const val NOTIFY_MODE_NONE = 0
        const val NOTIFY_MODE_FOREGROUND = 1
        const val NOTIFY_MODE_BACKGROUND = 2
        /**
         * The channel created in createNotificationChannel and used by every notification
         * buildNotification makes.
         */
        const val CHANNEL_ID = "ks_channel_01"
    }


    /**
     * Created on first use, which is onCreate's event subscription.
     */
    private val ksSimplePlayer: KsSimpleAudioPlayer by lazy {
        KsSimpleAudioPlayer(200)
    }

    /**
     * Created in setUpMediaSession during onCreate; the !! uses elsewhere depend on that having
     * run.
     */
    private var mSession: MediaSessionCompat? = null

    /**
     * Not reference counted, so repeated acquires in the player-event handler are undone by the
     * single release in onDestroy.
     */
    private var mWakeLock: PowerManager.WakeLock? = null

    /**
     * Set from -1001 player events and read for the notification title and the cover image loaded
     * by buildNotification and updateMediaSession.
     */
    private var mDataSource: DataSource? = null

    /**
     * 上次播放时间
     *
     * @see .recentlyPlayed
     */
    private var mLastPlayedTime: Long = 0

    /**
     * 是否是因为音频焦点导致的暂停
     */
    private var mPausedByFocuseChange = false


    /**
     * Posts and cancels notification id 10001, the same id startForeground uses.
     */
    private var mNotificationManager: NotificationManagerCompat? = null

    /**
     * 这里时候发起的通知
     *
     * @see .buildNotification
     */
    private var mNotificationPostTime: Long = 0

    // Service处于哪种状态要显示通知
    private var mNotifyMode = NOTIFY_MODE_NONE

    /**
     * Start id of the latest onStartCommand; stopSelf with it stops the service only if no newer
     * start request has arrived since.
     */
    private var mServiceStartId = -1

    // 上一次更新通知时的事件
    private var lastNotificationEvent = -1

    /**
     * Passes the whole intent to handleCommandIntent, which reads the command extra itself.
     */
    private val mIntentReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val cmd = intent.getStringExtra("command")
            handleCommandIntent(intent)
        }
    }


    /**
     * True while playing or within IDLE_DELAY of the last mLastPlayedTime refresh; a refresh
     * 240000 ms ago gives 240000 < 300000, so true.
     */
    private fun recentlyPlayed(): Boolean {
        return this.isPlaying() || System.currentTimeMillis() - mLastPlayedTime < IDLE_DELAY
    }


    /**
     * One binder for the service's lifetime, returned from every onBind and fed every converted
     * event from onCreate's subscriptions.
     */
    private val mBinder: MusicStub = MusicStub(this)

    /**
     * The notification view is initialised on each bind, before the client receives the binder.
     */
    override fun onBind(intent: Intent): IBinder {
        MediaNotificationManager.getInstance().initNotificationView(this)
        return mBinder
    }

    /**
     * Resolved on first use; if MediaNotificationManager has no helper yet, initNotificationColor
     * runs first and the helper is read afterwards.
     */
    private val notificationHelper: INotificationHelper by lazy {
        if (MediaNotificationManager.notificationHelper == null) {
            MediaNotificationManager.getInstance().initNotificationColor()
        }
        MediaNotificationManager.notificationHelper
    }

    override fun onCreate() {
        super.onCreate()
        ImageLoader.init(application, "res://$packageName/")

        MusicLog.printMessage("MusicService-----onCreate")

        val pm = getSystemService(Context.POWER_SERVICE) as PowerManager
        // A partial wake lock keeps the CPU running with the screen off; it is acquired in the
        // player-event handler and released in onDestroy.
        mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, MusicService::class.java.name)
        mWakeLock?.setReferenceCounted(false)

        mNotificationManager = NotificationManagerCompat.from(this)

        // On API 26 and above the channel must exist before the first notification, so it is
        // created before any player event can post one.
        createNotificationChannel()
        setUpMediaSession()

        // Initialize the intent filter and each action
        val filter = IntentFilter()
        filter.addAction(SERVICECMD)
        filter.addAction(TOGGLEPAUSE_ACTION)
        filter.addAction(PAUSE_ACTION)
        filter.addAction(STOP_ACTION)
        filter.addAction(NEXT_ACTION)
        filter.addAction(PREVIOUS_ACTION)
        filter.addAction(PREVIOUS_FORCE_ACTION)
        filter.addAction(REPEAT_ACTION)
        filter.addAction(SHUFFLE_ACTION)
        filter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
        filter.addAction(Intent.ACTION_SCREEN_ON)
        // ACTION_AUDIO_BECOMING_NOISY leads to a pause in handleCommandIntent; ACTION_SCREEN_ON
        // matches no branch there, so it has no effect.
        registerReceiver(mIntentReceiver, filter)

        // All three subscriptions follow one pattern: copy duration, position, state type,
        // buffering flag and data sources into a new State, using 0 or false where the event has
        // no state, and hand the Remote* event to mBinder.
        val eventSubscriber = ksSimplePlayer.mEventSubscriber
        eventSubscriber.subscribeBufferEvent { event ->
            val remoteBufferEvent = RemoteBufferEvent()
            remoteBufferEvent.mEventType = event.mEventType
            val state = State()
            state.mDuration = event.mState?.mDuration?:0
            state.mCurrentPosition = event.mState?.mCurrentPosition?:0
            state.mStateType = event.mState?.mStateType?:0
            state.mIsBuffering = event.mState?.mIsBuffering?:false
            state.mDataSource = event.mState?.mDataSource
            state.mDataSourceList = event.mState!!.mDataSourceList
            remoteBufferEvent.mState = state
            mBinder.onBufferEvent(remoteBufferEvent)
        }
        eventSubscriber.subscribeErrorEvent { event ->
            val remoteErrorEvent = RemoteErrorEvent()
            remoteErrorEvent.mEventType = event.mEventType
            val state = State()
            state.mDuration = event.mState?.mDuration?:0
            state.mCurrentPosition = event.mState?.mCurrentPosition?:0
            state.mStateType = event.mState?.mStateType?:0
            state.mIsBuffering = event.mState?.mIsBuffering?:false
            state.mDataSource = event.mState?.mDataSource
            state.mDataSourceList = event.mState!!.mDataSourceList
            remoteErrorEvent.mState = state
            // The error code is the only extra field error events carry across.
            remoteErrorEvent.code = event.code
            mBinder.onErrorEvent(remoteErrorEvent)
        }

        eventSubscriber.subscribePlayerEvent { event ->
            MusicLog.logPlayerEvent(event.mEventType, "subscribePlayerEvent")

            // Focus events pause or resume through this service's own methods; the remaining
            // listed codes set up focus, session and wake lock or remember the current data
            // source.
            when (event.mEventType) {
                ErrorEvent.AUDIO_FOCUS_LOSS_TRANSIENT -> {
                    // The flag is set only when playback was actually running, so AUDIO_FOCUS_GAIN
                    // resumes only what this branch paused.
                    if (isPlaying()) {
                        pause()
                        mPausedByFocuseChange = true
                    }
                }
                ErrorEvent.AUDIO_FOCUS_LOSS -> {
                    // This pause leaves mPausedByFocuseChange unset, so a later AUDIO_FOCUS_GAIN does
                    // not resume playback.
                    pause()
                    abandonAudioFocus()
                }
                ErrorEvent.AUDIO_FOCUS_GAIN -> {
                    if (mPausedByFocuseChange) {
                        resume()
                    }
                }
                -1006, -1004 -> {
                    // For these two codes the focus-pause flag is cleared, focus is requested, the
                    // session is made active and the wake lock is taken.
                    mPausedByFocuseChange = false
                    requestAudioFocus()
                    mSession!!.setActive(true)
                    mWakeLock?.acquire()
                }
                -1001 -> {
                    // Kept so buildNotification and updateMediaSession can show this source's
                    // title and image.
                    mDataSource = event.dataSource
                }
            }

            // Only these six codes touch the notification; every other event instead refreshes
            // mLastPlayedTime, which keeps recentlyPlayed true for IDLE_DELAY afterwards.
            if (event.mEventType == -1001
                    || event.mEventType == -1007
                    || event.mEventType == -1004
                    || event.mEventType == -1006
                    || event.mEventType == -1005
                    || event.mEventType == -1057) {
                updateNotification(event.mEventType)
            } else {
                mLastPlayedTime = System.currentTimeMillis()
            }
            // Runs for every event; updateMediaSession ignores the codes it does not list.
            updateMediaSession(event.mEventType)

            val remotePlayerEvent = RemotePlayerEvent()
            remotePlayerEvent.mEventType = event.mEventType
            val state = State()
            state.mDuration = event.mState?.mDuration?:0
            state.mCurrentPosition = event.mState?.mCurrentPosition?:0
            state.mStateType = event.mState?.mStateType?:0
            state.mIsBuffering = event.mState?.mIsBuffering?:false
            state.mDataSource = event.mState?.mDataSource
            state.mDataSourceList = event.mState!!.mDataSourceList
            remotePlayerEvent.mState = state
            remotePlayerEvent.mDataSource = event.dataSource
            remotePlayerEvent.mDataSourceList = event.dataSourceList
            remotePlayerEvent.curr = event.position
            remotePlayerEvent.duration = event.duration
            remotePlayerEvent.bufferPercent = event.bufferPercent
            // The player's volume travels in playerMode; MainProcessPlayer copies it back into
            // volume on its side.
            remotePlayerEvent.playerMode = event.volume
            remotePlayerEvent.playerMode = event.volume
            mBinder.onPlayerEvent(remotePlayerEvent)
        }
    }

    /**
     * Cleanup runs in order: receiver, wake lock, session, then the player through destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(mIntentReceiver)
        if (mWakeLock != null) {
            mWakeLock?.release()
        }
        mSession?.release()
        destroy()
    }

    /**
     * Every start request, including taps on notification buttons, goes through
     * handleCommandIntent; START_NOT_STICKY means the system does not recreate the service after
     * killing it unless start requests are pending.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        mServiceStartId = startId
        if (intent != null) {
            handleCommandIntent(intent)
        }
        return Service.START_NOT_STICKY
    }

    override fun setDataSource(dataSource: DataSource) {
        ksSimplePlayer.setDataSource(dataSource)
    }

    override fun setDataSourseList(dataSource: List<DataSource>) {
        ksSimplePlayer.setDataSourseList(dataSource)
    }

    override fun setDataProvider(dataProvider: VideoProvider) {
    }

    override fun getCurrentPosition(): Long = ksSimplePlayer.currentPosition

    override fun getDuration(): Long = ksSimplePlayer.duration

    override fun getBufferPercentage(): Int = ksSimplePlayer.bufferPercentage

    /**
     * IdleState stands in while the player has no ksPlayer.
     */
    override fun getState(): State = ksSimplePlayer.ksPlayer?.state ?: IdleState()

    override fun start(msc: Long) {
        // The broadcast carries the current audio session id and package name so an audio-effect
        // control panel can attach to this session; start() and resume() send the same broadcast
        // before playing.
        val intent = Intent(AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION)
        intent.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, getAudioSessionId())
        intent.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, packageName)
        sendBroadcast(intent)
        ksSimplePlayer.start(msc)
    }

    override fun seekTo(msc: Long) {
        ksSimplePlayer.seekTo(msc)
    }

    override fun start() {
        val intent = Intent(AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION)
        intent.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, getAudioSessionId())
        intent.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, packageName)
        sendBroadcast(intent)
        ksSimplePlayer.start()
    }

    override fun isPlaying(): Boolean = ksSimplePlayer.isPlaying()

    override fun pause() {
        ksSimplePlayer.pause()
    }

    override fun rePlay(msc: Long) {
        ksSimplePlayer.rePlay(msc)
    }

    override fun getAudioSessionId(): Int = ksSimplePlayer.audioSessionId

    override fun setOnLockSkip(lockSkip: Boolean) {
        ksSimplePlayer.setOnLockSkip(lockSkip)
    }

    override fun getPlayMode(): Int = ksSimplePlayer.getPlayMode()

    override fun setPlayMode(playMode: Int) {
        ksSimplePlayer.setPlayMode(playMode)
    }

    override fun setSpeed(speed: Float) {
        ksSimplePlayer.setSpeed(speed)
    }

    override fun getCurrIndex(): Int = ksSimplePlayer.currIndex

    override fun getDataSourceList(): List<DataSource> = ksSimplePlayer.dataSourceList

    override fun playIndex(index: Int, msc: Long) {
        ksSimplePlayer.playIndex(index, msc)
    }

    override fun next(force: Boolean) {
        ksSimplePlayer.next(force)
    }

    override fun pre(force: Boolean) {
        ksSimplePlayer.pre(force)
    }


    override fun reset() {
        ksSimplePlayer.reset()
    }

    override fun resetListener() {
        ksSimplePlayer.resetListener()
    }

    override fun resume() {
        val intent = Intent(AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION)
        intent.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, getAudioSessionId())
        intent.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, packageName)
        sendBroadcast(intent)
        ksSimplePlayer.resume()
    }

    override fun abandonAudioFocus() {
        ksSimplePlayer.abandonAudioFocus()
    }

    override fun requestAudioFocus() {
        ksSimplePlayer.requestAudioFocus()
    }

    override fun setVolume(leftVolume: Float, rightVolume: Float) {
        ksSimplePlayer.setVolume(leftVolume, rightVolume)
    }

    override fun isAbPlay(): Boolean {
        return ksSimplePlayer.isAbPlay()
    }

    override fun stop() {
        ksSimplePlayer.stop()
    }

    override fun destroy() {
        ksSimplePlayer.stopAndDestroy()
    }

    override fun setDisplay(surfaceHolder: SurfaceHolder?) {
    }

    override fun setSurface(surface: Surface?) {
    }

    override fun getVideoWidth(): Int = 0

    override fun getVideoHeight(): Int = 0

    override fun setIsMute(isMute: Boolean) {}

    override fun getIsMute(): Boolean = false

    override fun currentResolution(): ResolutionInfo? = null

    override fun supportResolutions(): List<ResolutionInfo>? {
        TODO("Not yet implemented")
    }

    override fun switchResulution(resolution: ResolutionInfo) {
        TODO("Not yet implemented")
    }

    override fun isKernelLinkRemote(): Boolean = false

    /**
     * 使弹起的通知能正常消失
     */
    private fun releaseServiceUiAndStop() {
        // Leaves notification, focus and session in place while playback is running.
        if (isPlaying()) {
            return
        }

        cancelNotification()
        abandonAudioFocus()
        mSession!!.isActive = false

        // stopSelf with the recorded start id is ignored if a newer start request has arrived, and
        // bound clients still keep the service alive.
        stopSelf(mServiceStartId)
    }

    private fun setUpMediaSession() {
        // Transport callbacks map onto this service's own PlayerController methods, and the skip
        // buttons always force with next(true) and pre(true).
        mSession = MediaSessionCompat(this, "Acme Audio")
        mSession!!.setCallback(object : MediaSessionCompat.Callback() {
            override fun onPause() {
                MusicService@ pause()
            }

            override fun onPlay() {
                MusicService@ start()
            }

            override fun onSeekTo(pos: Long) {
                MusicService@ seekTo(pos)
            }

            override fun onSkipToNext() {
                MusicService@ next(true)
            }

            override fun onSkipToPrevious() {
                MusicService@ pre(true)
            }

            // Stop from the session pauses and rewinds to 0 before trying to release the
            // notification and stop the service.
            override fun onStop() {
                MusicService@ pause()
                MusicService@ seekTo(0)
                MusicService@ releaseServiceUiAndStop()
            }
        })
        // With these flags the session takes hardware media buttons and transport controls, which
        // arrive in the callbacks above.
        mSession!!.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS or MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS)
    }

    //调整 command 与intent.action.
    private fun handleCommandIntent(intent: Intent) {
        // The command extra is read only for SERVICECMD intents; for any other action command
        // stays null and only the action is compared.
        val action = intent.action
        var command: String? = null
        if (SERVICECMD == action) {
            command = intent.getStringExtra(CMDNAME)
        }

        MusicLog.printMessage(
                "MusicService-----handleCommandIntent---intent--command=$command"
        )

        // Branches are tried in order and at most one runs; each accepts the command word or the
        // matching action, and PREVIOUS_FORCE_ACTION is handled exactly like PREVIOUS_ACTION.
        if (CMDNEXT == command || NEXT_ACTION == action) {
            next(true)
        } else if (CMDPREVIOUS == command || PREVIOUS_ACTION == action || PREVIOUS_FORCE_ACTION == action) {
            pre(true)
        } else if (CMDTOGGLEPAUSE == command || TOGGLEPAUSE_ACTION == action) {
            // The toggle decides from isPlaying when the intent arrives: playing pauses, anything
            // else resumes.
            if (isPlaying()) {
                pause()
            } else {
                resume()
            }
        } else if (CMDPAUSE == command || PAUSE_ACTION == action) {
            pause()
        } else if (CMDPLAY == command) {
            start()
        } else if (CMDSTOP == command || STOP_ACTION == action) {
            // Stop only pauses and rewinds to 0; the player is not stopped and the service keeps
            // running.
            pause()
            seekTo(0)
        } else if (REPEAT_ACTION == action) {
        } else if (SHUFFLE_ACTION == action) {
        } else if (AudioManager.ACTION_AUDIO_BECOMING_NOISY == action) {
            pause()
        }
    }

    /**
     * Call after state changes
     */
    private fun updateMediaSession(event: Int) {
        // The reported state is only playing or paused, taken from isPlaying at the time of the
        // event, not from the event code.
        var state = PlaybackStateCompat.STATE_PAUSED
        if (isPlaying()) {
            state = PlaybackStateCompat.STATE_PLAYING
        }
        // The listed codes refresh position and available actions; -1004 also loads the cover and
        // sets metadata; all other codes leave the session untouched.
        when (event) {
            -1057, -1019, -1014, -1007, -1006, -1005 -> mSession!!.setPlaybackState(
                    PlaybackStateCompat.Builder()
                            .setState(state, getCurrentPosition(), 1.0f)
                            .setActions(
                                    PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PAUSE or PlaybackStateCompat.ACTION_PLAY_PAUSE
                                            or PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS or PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                            )
                            .build()
            )
            -1004 -> {
                // Without thumbMid no metadata is set for this source, so the session keeps
                // whatever metadata it had.
                if (mDataSource?.thumbMid != null) {
                    var request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(mDataSource?.thumbMid))
                            .setAutoRotateEnabled(true)
                            .build()
                    // The fetch is asynchronous and its callbacks run on the UI thread, so the
                    // metadata usually lands after the playback state set below.
                    var d = Fresco.getImagePipeline().fetchDecodedImage(request, this)
                    d.subscribe(object : BaseBitmapDataSubscriber() {
                        // A failed load still sets metadata, with the bundled default drawable as
                        // album art.
                        override fun onFailureImpl(dataSource: ImageDataSource<CloseableReference<CloseableImage>>) {
                            val temp = mSession
                            temp!!.setMetadata(
                                    MediaMetadataCompat.Builder()
                                            .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, "Acme Audio")
                                            .putString(MediaMetadataCompat.METADATA_KEY_TITLE, mDataSource?.title)
                                            .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, getDuration())
                                            .putLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER, 1)
                                            .putLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS, 1)
                                            .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, BitmapFactory.decodeResource(resources, R.drawable.ks_notification_default))
                                            .build()
                            )
                        }

                        // A null bitmap falls back to the same default drawable.
                        override fun onNewResultImpl(bitmap: Bitmap?) {
                            val temp = mSession
                            temp!!.setMetadata(
                                    MediaMetadataCompat.Builder()
                                            .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, "Acme Audio")
                                            .putString(MediaMetadataCompat.METADATA_KEY_TITLE, mDataSource?.title)
                                            .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, getDuration())
                                            .putLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER, 1)
                                            .putLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS, 1)
                                            .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, bitmap
                                                    ?: BitmapFactory.decodeResource(resources, R.drawable.ks_notification_default))
                                            .build()
                            )
                        }
                    }, UiThreadImmediateExecutorService.getInstance())
                }
                mSession!!.setPlaybackState(
                        PlaybackStateCompat.Builder()
                                .setState(state, getCurrentPosition(), 1.0f)
                                .setActions(
                                        PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PAUSE or PlaybackStateCompat.ACTION_PLAY_PAUSE
                                                or PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS or PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                                )
                                .build()
                )
            }
            else -> {
            }
        }
    }

    /**
     * 切换当前播放的通知
     */
    private fun updateNotification(eventType: Int) {
        MusicLog.logPlayerEvent(eventType, "updateNotification()")

        // The event right after -1057 or -1007 is only recorded and leaves the notification as it
        // is: -1007 then -1004 skips -1004, and a following -1005 is handled normally.
        if (lastNotificationEvent == -1057 || lastNotificationEvent == -1007) {
            lastNotificationEvent = eventType
            return
        }

        val newNotifyMode: Int
        // -1057 and -1007 always clear the notification; otherwise playing or player state 4
        // selects foreground, a recent play selects background, and anything else clears it.
        if (eventType == -1057 || eventType == -1007) {
            newNotifyMode = NOTIFY_MODE_NONE
        } else if (isPlaying() || ksSimplePlayer.state == 4) {
            newNotifyMode = NOTIFY_MODE_FOREGROUND
        } else if (recentlyPlayed()) {
            newNotifyMode = NOTIFY_MODE_BACKGROUND
        } else {
            newNotifyMode = NOTIFY_MODE_NONE
        }


        // Extra work is needed only on a mode change: leaving foreground calls stopForeground,
        // which removes the notification unless the player state is 4, and a switch to none from
        // background cancels it directly.
        if (mNotifyMode != newNotifyMode) {
            if (mNotifyMode == NOTIFY_MODE_FOREGROUND) {
                stopForeground(ksSimplePlayer.state != 4)
            } else if (newNotifyMode == NOTIFY_MODE_NONE) {
                mNotificationManager!!.cancel(10001)
                mNotificationPostTime = 0
            }
        }
        // The notification is rebuilt on every call even when the mode is unchanged, so title and
        // play/pause icon follow the current state.
        when (newNotifyMode) {
            NOTIFY_MODE_FOREGROUND -> {
                MusicLog.printMessage("MusicService-----updateNotification--newNotifyMode = $newNotifyMode----------11111")
                // startForeground with id 10001 replaces a background notification with the same
                // id, so only one is shown.
                startForeground(10001, buildNotification())
            }
            NOTIFY_MODE_BACKGROUND -> {
                MusicLog.printMessage("MusicService-----updateNotification--newNotifyMode = $newNotifyMode----------2222")
                mNotificationManager?.notify(10001, buildNotification())
            }
            NOTIFY_MODE_NONE -> {
                mNotificationManager?.cancel(10001)
                mNotificationPostTime = 0
            }
        }
        // Both are recorded last, so the next call compares against this event and mode.
        lastNotificationEvent = eventType
        mNotifyMode = newNotifyMode
    }

    /**
     * Takes the service out of foreground and resets post time and mode, as updateNotification
     * does for NOTIFY_MODE_NONE.
     */
    private fun cancelNotification() {
        stopForeground(true)
        mNotificationManager!!.cancel(10001)
        mNotificationPostTime = 0
        mNotifyMode = NOTIFY_MODE_NONE
    }

    /**
     * Called from updateNotification for the foreground and background modes; each call builds a
     * fresh RemoteViews from the custom layout and, when a cover address exists, starts a new
     * image load.
     */
    private fun buildNotification(): Notification {
        MusicLog.printMessage("MusicService-----buildNotification--")

        // With a title the text is a space followed by the title; with an empty or missing title a
        // fixed app name is used.
        var text = ""
        var tempName = mDataSource?.title

        val isPlaying = isPlaying()
        if (TextUtils.isEmpty(tempName)) {
            text = "Acme Audio"
        } else {
            text = " $tempName"
        }
        val notifyResId: Int
        // The icon shows the action a tap will take: the pause image while playing, the play image
        // otherwise.
        if (isPlaying) {
            notifyResId = notificationHelper.pauseImage()
        } else {
            notifyResId = notificationHelper.playImage()
        }

        val notificationIntent = Intent("ks.intent.action.Player")
        notificationIntent.addCategory(Intent.CATEGORY_DEFAULT)
        notificationIntent.`package` = packageName
        notificationIntent.action = "ks.intent.action.Player"
        notificationIntent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes it on
        // each build.
        val contentIntent = PendingIntent.getActivity(this, 0,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT)

        // The post time is kept across rebuilds until a cancel resets it to 0, so setWhen stays
        // fixed for one notification.
        if (mNotificationPostTime == 0L) {
            mNotificationPostTime = System.currentTimeMillis()
        }

        //自定义notification 布局
        val views = RemoteViews(
                packageName,
                R.layout.ks_view_notify_play_big
        )
        // 添加按钮对应的 Intent 事件 start Service

        // Show when preious button is clicked
        views.setOnClickPendingIntent(R.id.img_nofity_pre, retrievePlaybackAction(PREVIOUS_ACTION))

        // Show when next button is clicked
        views.setOnClickPendingIntent(R.id.img_notify_next, retrievePlaybackAction(NEXT_ACTION))

        // Show when play button is clicked
        views.setOnClickPendingIntent(R.id.img_notify_play_or_pause, retrievePlaybackAction(TOGGLEPAUSE_ACTION))

        views.setTextViewText(R.id.txt_norify_audio_name, text)
        views.setImageViewResource(R.id.img_notify_play_or_pause, notifyResId)

        views.setImageViewResource(R.id.img_nofity_pre, notificationHelper.preImage())
        views.setImageViewResource(R.id.img_notify_next, notificationHelper.nextImage())
        views.setTextColor(R.id.txt_norify_audio_name, notificationHelper.titleColor())

        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ks_logo)
                .setContentIntent(contentIntent)
                .setContentTitle(text)
                .setContentText(text)
                .setWhen(mNotificationPostTime)
                .setCustomContentView(views)

        notification.setShowWhen(false)

        if (Build.VERSION.SDK_INT >= 26) {
            notification.setColorized(true)
        }

        // The cover loads asynchronously, so the notification returned below has no cover yet; the
        // callbacks edit the same RemoteViews and post again with id 10001 only while the mode is
        // not NONE.
        if (mDataSource?.thumbMid != null) {

            val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(mDataSource?.thumbMid))
                    .setAutoRotateEnabled(true)
                    .build()

            val d = Fresco.getImagePipeline().fetchDecodedImage(request, this)
            d.subscribe(object : BaseBitmapDataSubscriber() {
                override fun onFailureImpl(dataSource: ImageDataSource<CloseableReference<CloseableImage>>) {
                    views.setImageViewResource(R.id.img_notify_icon, R.drawable.ks_notification_default)
                    if (mNotifyMode != NOTIFY_MODE_NONE) {
                        mNotificationManager?.notify(10001, notification.build())
                    }
                }

                override fun onNewResultImpl(bitmap: Bitmap?) {
                    // A null bitmap leaves icon and notification unchanged, unlike the failure
                    // path, which sets the default drawable.
                    if (bitmap != null) {
                        views.setImageViewBitmap(R.id.img_notify_icon, bitmap)
                        if (mNotifyMode != NOTIFY_MODE_NONE) {
                            mNotificationManager?.notify(10001, notification.build())
                        }
                    }
                }
            }, UiThreadImmediateExecutorService.getInstance())
        }
        return notification.build()
    }

    /**
     * The explicit component sends the tap to onStartCommand rather than to the broadcast
     * receiver; all actions share request code 0 but differ in action, so each gets its own
     * PendingIntent.
     */
    private fun retrievePlaybackAction(action: String): PendingIntent {
        val serviceName = ComponentName(this, MusicService::class.java)
        val intent = Intent(action)
        intent.component = serviceName
        return PendingIntent.getService(this, 0, intent, 0)
    }

    /**
     * Creates Notification Channel. This is required in Android O+ to display notifications.
     */
    private fun createNotificationChannel() {
        // Notification channels exist only from API 26, so older versions skip this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                    getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // IMPORTANCE_LOW posts without sound; creating a channel that already exists with the
            // same id is allowed, so repeated onCreate calls cause no error.
            val notificationChannel = NotificationChannel(CHANNEL_ID, "Acme Audio", NotificationManager.IMPORTANCE_LOW)

            notificationManager.createNotificationChannel(notificationChannel)
        }
    }
}
