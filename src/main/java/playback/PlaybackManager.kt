/*
 * Holds one app-wide audio player and turns its events into LiveData for screens to observe.
 * initialize must run first: it registers a player config, registers this object on the EventBus
 * and subscribes three handlers on a new KsSimpleAudioPlayer before storing it in player. Player
 * events go through handlePlayerEvent, which passes them to AudioSessionTracker, republishes them
 * and maps event types onto playStateData, playList and currentSourceData. Error events go to
 * messageEvents, and sign-out or video-play bus messages stop the player.
 */
package playback

import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.event.DataEvent
import app.event.PlayerEvent
import app.holder.EventBusHolder
import app.player4.PlayerConfig
import com.ks.component.audio.event.ServiceConnectEvent
import com.ks.component.audio.ijkplayer.KsSimpleAudioPlayer
import com.ks.component.audio.ijkplayer.MainProcessPlayer
import com.ks.component.videoplayer.entity.DataSource
import com.ks.belvabex.base.bean.eventbus.BusMsg
import player.PlanConfigProvider
import org.greenrobot.eventbus.Subscribe

/**
 * 全局播放状态与事件管理器
 *
 * 监听播放器事件，对外暴露 LiveData 供 UI 层观察。
 */
object PlaybackManager {
    private lateinit var application: Application

    const val STATE_IDLE = 0
    const val STATE_PREPARING = 1
    const val STATE_PLAYING = 2
    const val STATE_PAUSED = 3
    const val STATE_COMPLETED = 4
    const val STATE_ERROR = 5

    val playerEvents = MutableLiveData<PlayerEvent>()
    val messageEvents = MutableLiveData<DataEvent>()
    val playList = MutableLiveData<List<DataSource>>()
    val currentSourceData = MutableLiveData<DataSource>()
    val playStateData = MutableLiveData<Int>()
    // Read as a property by the screens; the JVM name keeps it apart from getPlayer().
    var player: KsSimpleAudioPlayer? = null
        @JvmName("playerOrNull") get
        private set
    /**
     * True only when the latest player event was -1006 or -1004; every other event resets it.
     */
    var isPlaybackError = false
        private set

    private var simpleMode = false
    var currentSource: DataSource? = null
        private set
    val extras = HashMap<String, Any>()

    fun initialize(application: Application) {
        // Repeated calls return here, so the config, EventBus registration and subscriptions are
        // set up once.
        if (this::application.isInitialized) return
        this.application = application
        // 注册主进程播放器配置
        val planConfig = PlanConfigProvider.getPlanConfig(application)
        planConfig.add(PlayerConfig(300, MainProcessPlayer::class.java.name, "ijk-audio"))
        EventBusHolder.getInstance()?.register(this)
        val simpleAudioPlayer = KsSimpleAudioPlayer(300)
        val eventSubscriber = simpleAudioPlayer.mEventSubscriber
        // 订阅 ServiceConnectEvent
        eventSubscriber.subscribeBusinessEvent(ServiceConnectEvent::class.java) { handleServiceConnect(it) }
        // 订阅播放器事件
        eventSubscriber.subscribePlayerEvent { handlePlayerEvent(it) }
        // 订阅消息事件
        eventSubscriber.subscribeErrorEvent { handleMessage(it) }
        player = simpleAudioPlayer
    }

    @Subscribe
    fun onLoginEvent(msg: BusMsg<Any?>) {
        // Other codes are ignored, and stop is skipped while player is null.
        when (msg.code) {
            BusMsg.PLAY_VIDEO_EVENT, BusMsg.SIGN_OUT -> player?.stop()
        }
    }

    /**
     * Both calls are skipped while player is null, that is before initialize has run.
     */
    fun playSources(dataSources: List<DataSource>, position: Int, progress: Long) {
        player?.setDataSourseList(dataSources)
        player?.playIndex(position, progress)
    }

    /**
     * Requires initialize to have run; otherwise player is null and !! throws
     * NullPointerException.
     */
    fun getPlayer(): KsSimpleAudioPlayer {
        return player!!
    }

    // The subscriptions as the Java function objects in this package (ServiceConnectAdapter,
    // PlayerEventAdapter, MessageEventAdapter) call them.
    @JvmStatic
    fun onServiceConnect(msg: ServiceConnectEvent): Any = handleServiceConnect(msg)

    @JvmStatic
    fun onPlayerEvent(msg: PlayerEvent): Any = handlePlayerEvent(msg)

    @JvmStatic
    fun onMessageEvent(msg: DataEvent): Any = handleMessage(msg)

    private fun handleServiceConnect(msg: ServiceConnectEvent) {
        // Event type 60000 selects simple mode, which sets play mode 2; any other type reports the
        // connection to AudioSessionTracker instead.
        simpleMode = msg.mEventType == 60000
        if (!simpleMode) {
            AudioSessionTracker.onServiceConnected()
        } else {
            player?.setPlayMode(2)
        }
    }

    private fun handlePlayerEvent(msg: PlayerEvent) {
        // 将播放器事件交给 AudioSessionTracker
        AudioSessionTracker.handlePlayerEvent(msg)
        // setValue delivers synchronously and must run on the main thread, while the state updates
        // below use postValue and reach observers later.
        playerEvents.setValue(msg)
        isPlaybackError = false
        // 按播放器事件类型更新播放状态
        when (msg.mEventType) {
            -1005 -> {
                playStateData.postValue(STATE_PREPARING)
            }
            -1006 -> {
                isPlaybackError = true
                playStateData.postValue(STATE_IDLE)
            }
            -1016 -> {
                playStateData.postValue(STATE_PAUSED)
            }
            -1004 -> {
                isPlaybackError = true
                playStateData.postValue(STATE_IDLE)
            }
            -1007 -> {
                playStateData.postValue(STATE_PLAYING)
                // Cleared when playing starts; only a -1001 event sets it again.
                currentSource = null
            }
            -1056 -> {
                // A null list is posted as empty, so this case never posts null.
                playList.postValue(msg.dataSourceList ?: emptyList())
            }
            -1010 -> {
                playStateData.postValue(STATE_COMPLETED)
            }
            -1011 -> {
                // If the player still reports playing, the state falls back to idle rather than
                // error.
                if (player != null && player!!.isPlaying()) {
                    playStateData.postValue(STATE_IDLE)
                } else {
                    playStateData.postValue(STATE_ERROR)
                }
            }
            -1001 -> {
                currentSource = msg.dataSource
                currentSourceData.postValue(msg.dataSource)
            }
            -1014 -> Log.e("zzzz4", "ON_SEEK_COMPLETE")
        }
    }

    private fun handleMessage(msg: DataEvent) {
        messageEvents.setValue(msg)
    }

}
