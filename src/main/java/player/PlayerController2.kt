package player

import android.content.Context
import android.media.AudioManager
import android.view.Surface
import android.view.SurfaceHolder
import app.event.DataEvent
import app.event.ErrorEvent
import app.event.EventOwner
import app.event.SetSpeed
import app.event.RePlay
import app.event.SeekTo
import app.event.ModelHolder
import app.event.Next
import app.event.Pause
import app.event.PlayerEvent
import app.event.Pre
import app.event.Reset
import app.event.Resume
import app.event.ResumeConditional
import app.event.Start
import app.event.Stop
import app.event.Destroy
import app.event.Toggle
import app.player4.ResolutionInfo
import app.video.provider.VideoProvider
import com.ks.component.videoplayer.entity.DataSource
import com.ks.component.videoplayer.player.IdleState
import com.ks.component.videoplayer.player.State
import app.util7.AppContextHolder
import config.KernelFactory
import eventbus.EventBus
import eventbus.EventHub
import eventbus.SubscriptionManager
import java.util.ArrayList

/**
 * 播放器外面包裹一层, 处理播放列表、音频焦点与事件分发
 */
class PlayerController2 @JvmOverloads constructor(planId: Int = PlanConfig.defaultPlanId) : PlayerController, EventOwner {
    private val logTag = "KsPlayer"
    private var tag: String = ""
    private var kernelId: Int = 0

    private var audioManager: AudioManager? = null
    private lateinit var mOnAudioFocusChangeListener: AudioManager.OnAudioFocusChangeListener
    private var volumeLeft = -1f
    private var volumeRight = -1f

    val eventSender: EventHub
    val eventBus: SubscriptionManager

    var kernel: AbstractPlayerController? = null
        private set
    private var dataSource: DataSource? = null
    private var _dataSourceList: MutableList<DataSource> = ArrayList()
    private var _playMode: Int = 0
    private var lockSkip = true // 当遇到locked数据源时,跳过这一数据源
    private val counter: CounterTimer
    private val counterListener: CounterHandler = CounterHandler()
    private var dataProvider: VideoProvider? = null
    private val providerListener: VideoProvider.ProviderListener = object : VideoProvider.ProviderListener {
        override fun onSourceLoaded(source: DataSource?) {
            source?.let {
                applyDataSource(it)
                startKernel(it.startPos)
                state.mDataSource = it
                val prepareEvent = PlayerEvent(this@PlayerController2, state)
                prepareEvent.mEventType = -1051
                prepareEvent.dataSource = it
                sendStateEvent(prepareEvent)
            }
        }

        override fun onPrepared() {
            val statePrepare = PlayerEvent(this@PlayerController2, state)
            statePrepare.mEventType = -1050
            sendStateEvent(statePrepare)
        }

        override fun onEvent(code: Int, data: Any?) {
            stop()
            val error = DataEvent(this@PlayerController2, state)
            error.mEventType = -2000
            error.data = data
            sendEvent(error)
        }
    }

    init {
        // 两组总线共用同一批局部事件总线
        val bus1 = EventBus()
        val bus2 = EventBus()
        val bus3 = EventBus()
        val bus4 = EventBus()
        val bus5 = EventBus()
        val bus6 = EventBus()
        eventSender = EventHub(EventBus.getInstance(), bus1, bus2, bus3, bus4, bus5, bus6)
        eventBus = SubscriptionManager(EventBus.getInstance(), bus1, bus2, bus3, bus4, bus5, bus6)

        counter = CounterTimer(1000)
        switchKernel(planId)
        initAudioManager()
    }

    /**
     * 注册事件处理器
     */
    private fun registerEventHandlers() {
        eventBus.dispose()
        if (!isKernelLinkRemote) {
            eventBus.subscribePlayerEvent {
                when (it.mEventType) {
                    -1016 -> next(false)
                }
                counter.onPlayerEvent(it.mEventType)
            }
        }
        eventBus.subscribeErrorEvent {
            counter.halt()
        }
        eventBus.subscribeAction(Pause::class.java) {
            pause()
        }

        eventBus.subscribeAction(Start::class.java) {
            start()
        }
        eventBus.subscribeAction(SetSpeed::class.java) {
            setSpeed(it.value)
        }

        eventBus.subscribeAction(Resume::class.java) {
            resume()
        }
        eventBus.subscribeAction(SeekTo::class.java) {
            seekTo(it.value)
        }

        eventBus.subscribeAction(Stop::class.java) {
            stop()
        }
        eventBus.subscribeAction(Reset::class.java) {
            reset()
        }
        eventBus.subscribeAction(Destroy::class.java) {
            stop()
            destroy()
        }
        eventBus.subscribeAction(Pre::class.java) {
            pre(true)
        }
        eventBus.subscribeAction(Next::class.java) {
            next(true)
        }
        eventBus.subscribeAction(RePlay::class.java) {
            rePlay(it.value)
        }
        eventBus.subscribeAction(ModelHolder::class.java) {
            it.value?.let { switchResulution(it) }
        }
        eventBus.subscribeAction(Toggle::class.java) {
            when (it.value) {
                Toggle.offValue -> requestAudioFocus()
                Toggle.onValue -> abandonAudioFocus()
            }
        }
    }

    /**
     * 注册全局事件处理器
     */
    private fun registerKernelEvents() {
        eventBus.subscribeGlobalAction(Pause::class.java) {
            pause()
        }

        eventBus.subscribeGlobalAction(Start::class.java) {
            start()
        }
        eventBus.subscribeGlobalAction(SetSpeed::class.java) {
            setSpeed(it.value)
        }

        eventBus.subscribeGlobalAction(Resume::class.java) {
            resume()
        }
        eventBus.subscribeGlobalAction(ResumeConditional::class.java) {
            resumeIfPaused()
        }
        eventBus.subscribeGlobalAction(SeekTo::class.java) {
            seekTo(it.value)
        }

        eventBus.subscribeGlobalAction(Stop::class.java) {
            stop()
        }
        eventBus.subscribeGlobalAction(Reset::class.java) {
            reset()
        }
        eventBus.subscribeGlobalAction(Destroy::class.java) {
            if (it.value != null && tag == it.value) {
                stop()
                destroy()
            } else if (it.value == null) {
                stop()
                destroy()
            }
        }
        eventBus.subscribeGlobalAction(Pre::class.java) {
            pre(true)
        }
        eventBus.subscribeGlobalAction(Next::class.java) {
            next(true)
        }
        eventBus.subscribeGlobalAction(RePlay::class.java) {
            rePlay(it.value)
        }

        eventBus.subscribeGlobalAction(Toggle::class.java) {
            when (it.value) {
                Toggle.offValue -> requestAudioFocus()
                Toggle.onValue -> abandonAudioFocus()
            }
        }
    }

    private fun prepareCurrentIndex() {
        //找到索引位置
        val tmpSource = _dataSourceList.get(_currIndex)
        dataSource = tmpSource
        //设置播放状态为对应状态
        val prepareEvent = PlayerEvent(this, state)
        prepareEvent.mEventType = -1001
        prepareEvent.dataSource = tmpSource
        sendStateEvent(prepareEvent)

        counter.setOnCounterUpdateListener(counterListener)
        //未使用数据提供者时直接设置数据源
        if (!hasDataProvider()) {
            applyDataSource(tmpSource)
        }
    }

    fun setTag(tag: String) {
        this.tag = tag
    }

    fun changePlan(id: Int): Boolean {
        if (kernelId == id) return false
        if (PlanConfig.isLegalPlanId(id)) {
            switchKernel(id)
            return true
        } else {
            throw IllegalArgumentException("Illegal plan id = $id, please check your config!")
        }
    }

    private fun switchKernel(kernelId: Int) {
        this.kernelId = kernelId
        kernel?.destroy()
        kernel = KernelFactory.createKernel(kernelId)
        if (kernel != null) {
            val abstractPlayerController = kernel!!
            abstractPlayerController.eventSender = eventSender
            abstractPlayerController.mKernelID = kernelId
        } else {
            throw RuntimeException("init decoder instance failure, please check your configuration, maybe your config classpath not found.")
        }
        registerEventHandlers()
        registerKernelEvents()
    }

    /**
     * 关联播放器内核并重新注册事件，注意：初始化时已关联主播放器
     * [player] 要关联的播放器内核
     * [planConfig] 该内核对应的 plan id
     */
    fun attachKernel(player: AbstractPlayerController, planConfig: Int) {
        this.kernelId = planConfig
        this.kernel = player
        if (this.kernel != null) {
            this.kernel!!.eventSender = eventSender
            this.kernel!!.mKernelID = planConfig
        } else {
            throw RuntimeException("init decoder instance failure, please check your configuration, maybe your config classpath not found.")
        }
        registerEventHandlers()
        registerKernelEvents()
    }

    private fun initAudioManager() {
        audioManager = AppContextHolder.getApplication()?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        mOnAudioFocusChangeListener = AudioManager.OnAudioFocusChangeListener {
            val errorEvent = ErrorEvent(this@PlayerController2, state)
            when (it) {
                AudioManager.AUDIOFOCUS_LOSS -> {
                    errorEvent.mEventType = ErrorEvent.AUDIO_FOCUS_LOSS
                }
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                    errorEvent.mEventType = ErrorEvent.AUDIO_FOCUS_LOSS_TRANSIENT
                }
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                    errorEvent.mEventType = ErrorEvent.AUDIO_FOCUS_LOSS_TRANSIENT_CAN_DUCK
                }
                AudioManager.AUDIOFOCUS_GAIN -> {
                    errorEvent.mEventType = ErrorEvent.AUDIO_FOCUS_GAIN
                }
            }
            eventSender.sendPlayer(errorEvent)
        }
    }

    private fun sendEvent(e: DataEvent) {
        eventSender.sendError(e)
    }

    private fun sendStateEvent(event: PlayerEvent) {
        eventSender.sendPlayer(event)
    }

    private fun resumeIfPaused() {
        if (kernel != null && state.mStateType == 4) {
            resume()
        }
    }

    override fun getCurrIndex(): Int = if (isKernelLinkRemote) {
            kernel?.currIndex ?: -1
        } else {
            _currIndex
        }

    override fun getDataSourceList(): List<DataSource> = if (isKernelLinkRemote) {
            kernel?.dataSourceList ?: emptyList()
        } else {
            _dataSourceList
        }

    override fun getPlayMode(): Int = if (isKernelLinkRemote) {
            kernel?.playMode ?: 0
        } else {
            _playMode
        }

    override fun destroy() {
        if (!eventBus.isDisposed) {
            eventBus.dispose()
        }
        dataProvider?.destroy()
        abandonAudioFocus()
        kernel?.destroy()
        counter.halt()
        counter.setOnCounterUpdateListener(null)
    }

    override fun currentResolution(): ResolutionInfo? {
        return kernel?.currentResolution()
    }

    override fun getAudioSessionId(): Int = kernel?.audioSessionId ?: 0
    override fun getBufferPercentage(): Int = kernel?.bufferPercentage ?: 0
    override fun getCurrentPosition(): Long = kernel?.currentPosition ?: 0L
    override fun getDuration(): Long = kernel?.duration ?: 0L

    override fun getIsMute(): Boolean {
        return kernel?.getIsMute() ?: false
    }

    override fun getState(): State = kernel?.state ?: IdleState()
    override fun getVideoHeight(): Int = kernel?.videoHeight ?: 0
    override fun getVideoWidth(): Int = kernel?.videoWidth ?: 0
    override fun isKernelLinkRemote(): Boolean = kernel?.isKernelLinkRemote ?: false

    override fun isPlaying(): Boolean = kernel?.isPlaying ?: false

    override fun isAbPlay(): Boolean = if (isKernelLinkRemote) {
            kernel?.isAbPlay ?: false
        } else {
            dataSource?.isAbPlayModeSource ?: false
        }

    override fun abandonAudioFocus() {
        if (isKernelLinkRemote) {
            kernel?.abandonAudioFocus()
        } else {
            audioManager?.abandonAudioFocus(mOnAudioFocusChangeListener)
        }
    }

    override fun next(fromUser: Boolean) {
        if (isKernelLinkRemote) {
            kernel?.next(fromUser)
        } else {
            if (_playMode == 2 || fromUser) {
                val index = nextIndex()
                if (index < 0 || index >= _dataSourceList.size) return
                val nextSource = _dataSourceList[index]
                if (nextSource.hasLock) {
                    if (lockSkip) {
                        val findNextUnlocked = findNextUnlocked(index)
                        if (findNextUnlocked >= 0) {
                            playIndex(findNextUnlocked, 0)
                        } else {
                            rePlay(0)
                        }
                    } else {
                        abandonAudioFocus()
                        val lockEvent = PlayerEvent(this, state)
                        lockEvent.mEventType = -1057
                        lockEvent.dataSource = nextSource
                        sendStateEvent(lockEvent)
                    }
                } else {
                    _currIndex = index
                    stop()
                    prepareCurrentIndex()
                    start()
                }
            } else if (_playMode == 1) {
                rePlay(0)
            }
        }
    }

    fun findPreviousUnlocked(start: Int): Int {
        //先从当前位置往前找
        if (start - 1 >= 0) {
            for (index in start downTo 0) {
                if (!_dataSourceList[index].hasLock) {
                    return index
                }
            }
        }
        //如果前面没有则从列表末尾往前找
        for (index in (_dataSourceList.size - 1) downTo 0) {
            if (!_dataSourceList[index].hasLock) {
                return index
            }
        }
        return -1
    }

    fun findNextUnlocked(start: Int = _currIndex): Int {
        //先找后面的
        if (start + 1 < _dataSourceList.size) {
            for (index in (start + 1) until _dataSourceList.size) {
                if (!_dataSourceList[index].hasLock) {
                    return index
                }
            }
        }
        //如果后面的没有则从列表开头找
        if (_dataSourceList.size > 0) {
            for (index in 0 until _dataSourceList.size) {
                if (!_dataSourceList[index].hasLock) {
                    return index
                }
            }
        }
        if (_dataSourceList.size > 0) {
            return 0
        }
        return -1
    }

    fun nextIndex(): Int {
        if (_playMode == 3) {
            return 0
        }
        if (_currIndex < _dataSourceList.size - 1) { //如果不是最后一位，直接播放下一位
            return _currIndex + 1
        }
        //如果是最后一位，直接跳转到0
        return 0
    }

    fun prevIndex(): Int {
        if (_playMode == 3) {
            return 0
        }
        if (_currIndex > 0) { //如果不是第一位，直接播放前一位
            return _currIndex - 1
        }
        //直接取倒数第一位
        return _dataSourceList.size - 1
    }

    override fun pause() {
        kernel?.pause()
    }

    override fun playIndex(index: Int, startPos: Long) {
        if (isKernelLinkRemote) {
            kernel?.playIndex(index, startPos)
        } else {
            val source = _dataSourceList.getOrNull(index) ?: return
            if (source.hasLock) {
                abandonAudioFocus()
                val lockEvent = PlayerEvent(this, state)
                lockEvent.mEventType = -1057
                lockEvent.dataSource = source
                sendStateEvent(lockEvent)
            } else {
                if (_dataSourceList.size > 0 && index in 0 until _dataSourceList.size) {
                    val tmpSource = _dataSourceList[index]
                    _currIndex = index
                    dataSource = tmpSource
                    val prepareEvent = PlayerEvent(this, state)
                    prepareEvent.mEventType = -1001
                    prepareEvent.dataSource = tmpSource
                    sendStateEvent(prepareEvent)

                    counter.setOnCounterUpdateListener(counterListener)
                    //未使用数据提供者时直接设置数据源并播放
                    if (!hasDataProvider()) {
                        applyDataSource(dataSource!!)
                        start(startPos)
                    }
                }
            }
        }


    }

    override fun pre(fromUser: Boolean) {
        if (isKernelLinkRemote) {
            kernel?.pre(fromUser)
        } else {
            if (_playMode == 2 || fromUser) {
                val index = prevIndex()
                if (index < 0) return
                val preSource = _dataSourceList[index]
                if (preSource.hasLock) {
                    if (lockSkip) {
                        val findPreviousUnlocked = findPreviousUnlocked(index)
                        if (findPreviousUnlocked >= 0) {
                            playIndex(findPreviousUnlocked, 0)
                        } else {
                            rePlay(0)
                        }
                    } else {
                        abandonAudioFocus()
                        val lockEvent = PlayerEvent(this, state)
                        lockEvent.mEventType = -1057
                        lockEvent.dataSource = preSource
                        sendStateEvent(lockEvent)
                    }
                } else {
                    _currIndex = index
                    stop()
                    prepareCurrentIndex()
                    start()
                }
            } else if (_playMode == 1) {
                rePlay(0)
            }
        }
    }

    override fun rePlay(delayMs: Long) {
        if (isKernelLinkRemote) {
            kernel?.rePlay(delayMs)
        } else {
            if (!hasDataProvider()) {
                dataSource?.let {
                    applyDataSource(it)
                    start(delayMs)
                    return
                }
            }
            if (hasDataProvider()) {
                dataSource?.let {
                    it.startPos = delayMs
                    dataProvider?.loadSource(dataSource)
                }
            }
        }

    }

    private var _currIndex = -1

    override fun requestAudioFocus() {
        if (isKernelLinkRemote) {
            kernel?.requestAudioFocus()
        } else {
            audioManager?.requestAudioFocus(mOnAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
        }
    }

    override fun reset() {
        dataProvider?.cancel()
        kernel?.reset()
    }

    override fun resetListener() {
        kernel?.resetListener()
    }

    override fun resume() {
        kernel?.resume()
    }

    private fun startKernel(startPos: Long) {
        kernel?.start(startPos)
    }

    /**
     * 1.调整一些配置
     */
    private fun applyDataSource(dataSource: DataSource) {
        if (dataSource.isAbPlayModeSource) {
            counter.setInterval(40)
        } else {
            counter.setInterval(1000)
        }
        kernel?.let {
            //加载
            it.setDataSource(dataSource)
        }

    }

    override fun seekTo(time: Long) {
        kernel?.seekTo(time)
    }

    private fun hasDataProvider(): Boolean {
        return dataProvider != null
    }

    override fun setDataProvider(dataProvider: VideoProvider) {
        if (isKernelLinkRemote) {
            kernel?.setDataProvider(dataProvider)
        } else {
            this.dataProvider?.destroy()
            this.dataProvider = dataProvider
            this.dataProvider?.setOnProviderListener(providerListener)
        }
    }

    override fun setDataSource(dataSource: DataSource) {
        if (isKernelLinkRemote) {
            kernel?.setDataSource(dataSource)
        } else {
            if (dataSource.hasLock) {
                if (lockSkip) {
                    next(true)
                } else {
                    abandonAudioFocus()
                    val lockEvent = PlayerEvent(this, state)
                    lockEvent.mEventType = -1057
                    lockEvent.dataSource = dataSource
                    sendStateEvent(lockEvent)
                }
            } else {
                this.dataSource = dataSource
                this._dataSourceList.clear()
                _dataSourceList.add(dataSource)
                _currIndex = 1 - 1
                //文件发生了改变
                val chnageEvent = PlayerEvent(this, state)
                chnageEvent.mEventType = -1001
                chnageEvent.dataSource = dataSource
                sendStateEvent(chnageEvent)

                //列表发生了改变
                val listEvent = PlayerEvent(this, state)
                listEvent.mEventType = -1056
                listEvent.dataSourceList = _dataSourceList
                listEvent.mState.mDataSourceList = _dataSourceList
                sendStateEvent(listEvent)

                //未使用数据提供者时直接设置数据源
                counter.setOnCounterUpdateListener(counterListener)
                if (!hasDataProvider()) {
                    applyDataSource(dataSource)
                }
            }
        }
    }

    override fun setDataSourseList(dataSource: List<DataSource>) {
        if (isKernelLinkRemote) {
            kernel?.setDataSourseList(dataSource)
        } else {
            stop()
            _currIndex = -1
            this._dataSourceList.clear()
            this._dataSourceList.addAll(dataSource)

            val listEvent = PlayerEvent(this, state)
            listEvent.mEventType = -1056
            listEvent.dataSourceList = _dataSourceList
            listEvent.mState.mDataSourceList = _dataSourceList
            sendStateEvent(listEvent)
        }
    }

    override fun setDisplay(holder: SurfaceHolder?) {
        kernel?.setDisplay(holder)
    }

    override fun setIsMute(mute: Boolean) {
        kernel?.setIsMute(mute)
    }

    override fun setOnLockSkip(skip: Boolean) {
        if (isKernelLinkRemote) {
            kernel?.setOnLockSkip(skip)
        } else {
            lockSkip = skip
        }
    }

    override fun setPlayMode(playMode0: Int) {
        if (isKernelLinkRemote) {
            kernel?.setPlayMode(playMode0)
        } else {
            this._playMode = playMode0
            //播放模式发生了改变
            val chnageEvent = PlayerEvent(this, state)
            chnageEvent.mEventType = -1053
            chnageEvent.volume = playMode0
            sendStateEvent(chnageEvent)
        }
    }

    override fun setSpeed(speed: Float) {
        kernel?.setSpeed(speed)
    }

    override fun setSurface(surface: Surface?) {
        kernel?.setSurface(surface)
    }

    override fun setVolume(volumeLeft: Float, volumeRight: Float) {
        //记录音量
        this.volumeLeft = volumeLeft
        this.volumeRight = volumeRight
        kernel?.setVolume(volumeLeft, volumeRight)
    }

    override fun start() {
        if (isKernelLinkRemote) {
            kernel?.start()
        } else {
            if (hasDataProvider()) {
                dataSource?.startPos = 0
                dataProvider?.loadSource(dataSource)
            } else {
                start(0)
            }
        }
    }

    override fun start(delayMs: Long) {
        if (isKernelLinkRemote) {
            kernel?.start(delayMs)
        } else {
            if (hasDataProvider()) {
                dataSource?.startPos = delayMs
                dataProvider?.loadSource(dataSource)
            } else {
                kernel?.start(delayMs)
            }
        }
    }

    override fun stop() {
        dataProvider?.cancel()
        kernel?.stop()
    }

    override fun supportResolutions(): List<ResolutionInfo>? {
        return kernel?.supportResolutions()
    }

    override fun switchResulution(resolution: ResolutionInfo) {
        kernel?.switchResulution(resolution)
    }


    private inner class CounterHandler : CounterTimer.OnCounterUpdateListener, EventOwner {
        var pendingEvent: PlayerEvent? = null

        override fun onUpdate() {
            if (duration > 0 || dataSource?.isLive == true) {
                if (pendingEvent == null) {

                    val k: AbstractPlayerController? = kernel
                    val state: State? = k?.state
                    pendingEvent = if (k == null || state == null) {
                        null
                    } else {
                        PlayerEvent(this, state)
                    }

                    pendingEvent?.let { it.mEventType = -1019 }
                }

                pendingEvent?.let {
                    //event进行属性设定是可以修改的。
                    it.mState = kernel?.state!!
                    it.position = currentPosition
                    it.duration = duration
                    it.bufferPercent = bufferPercentage
                    sendStateEvent(it)
                }
            }
        }
    }
}
