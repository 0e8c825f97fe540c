/*
 * Wraps one ManagedMediaPlayer behind a fluent builder: the with* setters stage the URL, source
 * type, listeners and flags, and build() ends the previous session, requests audio focus, creates
 * a player when none is held, sets the data source and calls prepareAsync. Each built session is
 * recorded as a PlayerOptions appended to the pending queue; stopAndRemove drops entries, and
 * notifyStateChange writes each new state into the queue head before forwarding it to the
 * PlaybackCallback. Progress is reported by a Runnable reposted on a main-looper handler, started
 * after prepare or by addProgressListener and cancelled on pause and stop.
 */
package app.player

import android.content.Context
import android.content.res.AssetManager
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.media.ManagedMediaPlayer
import app.util7.AppContextHolder
import java.lang.ref.WeakReference
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue
import tv.danmaku.ijk.media.player.IMediaPlayer

class AndroidPlayLoader: PlayerBuilder {

    /**
     * Held from build() until stopAndRemove(), which releases it and sets it to null; all player
     * calls go through safe calls, so they are skipped while it is absent.
     */
    private var player: ManagedMediaPlayer? = null
    /**
     * Last state code set by this class; besides the named constants it takes the raw values 5, 6,
     * 7 and 8, and getOptions copies it into the returned options.
     */
    private var state = 0
    private val tag = "AndroidPlayLoader"
    private var url: String? = null
    private var assets: AssetManager? = null
    /**
     * Set by withAutoPlay or prepareAndStart and cleared by the prepared listener the first time
     * it finds it true, so auto-start happens once per request.
     */
    private var startOnPrepared = false
    var callback: PlaybackCallback? = null
    private var preparedListener: IMediaPlayer.OnPreparedListener? = null
    private var errorCallback: PlayerEventListener? = null
    private var bufferSize: Int? = null
    /**
     * Passed to requestAudioFocus as pauseOnFocusLoss; a null value is treated as true in build().
     */
    private var useAudioFocus: Boolean? = false
    /**
     * Set only through withMuted and passed to requestAudioFocus as its permanent argument, where
     * true selects AUDIOFOCUS_GAIN.
     */
    private var looping: Boolean? = true
    private var progressEnabled = false
    /**
     * Read on every repost of the ticker, so a change through withProgressInterval applies from
     * the next tick.
     */
    private var progressIntervalMs: Long = 1000L

    /**
     * One PlayerOptions per built session, appended at the end of build() and removed by
     * stopAndRemove; the head is treated as the current session by notifyStateChange, getOptions
     * and build.
     */
    private val pending: Queue<PlayerOptions> = ConcurrentLinkedQueue()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Only the value 2, together with a non-null assets, makes build() open url as an asset file
     * descriptor; any other value, or null, passes url straight to setDataSource.
     */
    private var sourceType: Int?= null


    /**
     * The state is copied into the head options' state, which the prepared callback checks
     * before auto-starting.
     */
    private fun notifyStateChange(newState: Int){
        // With an empty queue the state is still forwarded to the callback, with a null source.
        val current = this.pending.peek()
        current?.apply {
            this.state = newState
        }
        val source = current?.dataSource
        callback?.onEvent(source ,newState)
    }

    private fun callNotifyProgress(url: String? , e: Long , t: Long , pos: Long?){
        this.callback?.onProgress(url,e,t,pos)
    }

    /**
     * Reports progress only while playing but reposts itself every time, so it keeps running
     * through buffering until removeCallbacks cancels it.
     */
    private val progressTicker = object: Runnable{
        override fun run() {
            if( player?.isPlaying == true ){
                player?.apply {
                    callNotifyProgress( dataSource, currentPosition , duration , bufferPosition.toLong())
                }
            }
            handler.postDelayed(this , progressIntervalMs)
        }
    }

    private fun startPlayer(){
        player?.start()
        state = STATE_PLAYING
        this@AndroidPlayLoader.notifyStateChange(state)
    }

    /**
     * Focus is abandoned first; stop runs only while playing, and stop or release failures are
     * printed rather than thrown, so the listener and queue cleanup below always runs.
     */
    private fun stopAndRemove(dataSource: String? ,event: Int){
        AudioFocus.controller.abandonAudioFocus2()
        try {
            if( player?.isPlaying == true ){
                player?.stop()
            }
            player?.release()
        }catch (e: Exception){
            e.printStackTrace()
        }
        // A null source polls and notifies only the queue head and reports state 7; a named source
        // notifies every entry with that source, removes a single entry and leaves state
        // unchanged, so two entries for source a both get the event.
        if(dataSource == null){
            // Listeners receive the already released player, because the field is cleared only
            // afterwards.
            this.pending.poll()?.eventListener?.get()?.onPlayerEvent(player, event)
            state = 7
            this@AndroidPlayLoader.notifyStateChange(state)
        }else{
            val iterator = this.pending.iterator()
            var instance: PlayerOptions? = null
            while (iterator.hasNext()){
                val dist = iterator.next()
                if(dist.dataSource == dataSource){
                    dist.eventListener?.get()?.onPlayerEvent(player , event)
                    instance = dist
                }
            }
            instance?.let { this.pending.remove(it) }
        }
        // Clearing these makes the next build() create a new player and keeps staged listeners
        // from carrying over into the next session.
        this.player = null
        this.preparedListener = null
        this.errorCallback = null
    }

    override fun withDataSource(url: String): PlayerBuilder {
        this.url = url
        return this
    }

    /**
     * Refreshes the queue head from the live player and returns that same object, so the refreshed
     * values stay in the queue; with no player the source becomes null and both numbers 0, and an
     * empty queue gives null.
     */
    override fun getOptions(): PlayerOptions? {
        val options = this.pending.peek()
        options?.apply {
            this.dataSource = this@AndroidPlayLoader.player?.dataSource
        }
        options?.apply {
            this.startPosition = this@AndroidPlayLoader.player?.duration ?: 0
        }
        options?.apply {
            this.duration = this@AndroidPlayLoader.player?.currentPosition ?: 0
        }
        options?.apply { this.state = this@AndroidPlayLoader.state }
        return options
    }

    override fun build() {
        // The previous session ends here with event code 1; stopAndRemove is also called with 2
        // from the completion listener, 3 from the failure path and 4 from releasePlayer.
        this.pending.peek()?.apply { this@AndroidPlayLoader.stopAndRemove(this.dataSource , 1) }
        val options = PlayerOptions()
        // The new options are queued only at the end of build(), so this notification reaches
        // whatever head remains after the removal above, while options gets its state directly.
        state = STATE_PREPARING
        options.state = state
        this@AndroidPlayLoader.notifyStateChange(state)
        // Focus is requested before the player below is created, so a newly made focus handler may
        // receive a null player.
        AudioFocus.controller.requestAudioFocus(player , useAudioFocus ?: true ,looping , bufferSize , errorCallback)
        if(player == null){
            this.player = ManagedMediaPlayer()
            val context = AppContextHolder.instance.application
            val audioManager = context?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // Audio mode, speakerphone and the music stream are set only when a new player is
            // created.
            audioManager.mode     = AudioManager.MODE_NORMAL
            audioManager.isSpeakerphoneOn = true
            player?.setAudioStreamType(AudioManager.STREAM_MUSIC)
        }
        try {
            // Completion reports STATE_COMPLETED, then removes queue entries matching the
            // builder's current url with event 2 and releases the player.
            player?.setOnCompletionListener {  platform ->
                state = STATE_COMPLETED
                this@AndroidPlayLoader.notifyStateChange(state)
                stopAndRemove(url ,  2)
            }
            // Prepared reports state 6, records the player's duration in this session's
            // startPosition and calls the prepared listener held weakly by these options.
            this.player?.setOnPreparedListener { platform ->
                state = 6
                this@AndroidPlayLoader.notifyStateChange(state)
                options.startPosition = platform.duration
                options.preparedListener?.get()?.onPrepared(platform)
                // options.state is updated by notifyStateChange only while these options are the
                // queue head, which is when stopPlayback or releasePlayer can block the
                // auto-start.
                if (startOnPrepared) {
                    startOnPrepared = false
                    // a released or finished player must not be started again
                    if( options.state != 8 && options.state != 7 ){
                        try{ platform.start() }catch (e: Exception){ e.printStackTrace() }
                    }else{
                        Log.e(tag, "ksAndroid MediaPlayer is destoryed when Player prepared. ")
                    }
                }
                // The ticker starts only after prepare, and only when progressEnabled was set
                // through withProgressUpdates.
                if( progressEnabled ) {
                    // Removing first keeps a single ticker chain even if addProgressListener
                    // already started one.
                    handler.removeCallbacks(progressTicker)
                    handler.post(progressTicker)
                }
            }
            // Errors only report STATE_ERROR and return true as handled; the session stays queued
            // until it is released or replaced.
            this.player?.setOnErrorListener { platform , what  , extra ->
                state = STATE_ERROR
                this@AndroidPlayLoader.notifyStateChange(state)
                return@setOnErrorListener true
            }
            // In asset mode url is an asset path opened with offset and length, and the descriptor
            // is closed in finally after setDataSource; a null url throws here and takes the
            // failure path.
            if(this.sourceType != null && this.sourceType == 2 && this.assets != null){
                val fileDescriptor = this.assets?.openFd(url!!)
                try {
                    player?.setDataSource( fileDescriptor?.fileDescriptor ?: null, fileDescriptor!!.startOffset, fileDescriptor.length)
                } finally {
                    fileDescriptor?.close()
                }
            }else{
                player?.setDataSource(url)
            }
            // Options are queued only after prepareAsync returns, so any exception above skips
            // queuing and goes to the failure path.
            player?.prepareAsync()
            options.dataSource = this@AndroidPlayLoader.url
            // Listeners are stored as weak references, so the caller must keep its own strong
            // reference for events to arrive.
            errorCallback?.let { options.eventListener = WeakReference(it) }
            preparedListener?.let { options.preparedListener = WeakReference(it) }
            this@AndroidPlayLoader.pending.add(options)
        } catch(e: Exception) {
            e.printStackTrace()
            state = STATE_ERROR
            this@AndroidPlayLoader.notifyStateChange(state)
            stopAndRemove(url , 3)
        }
    }

    /**
     * Only cancels the ticker; progressEnabled stays set, so the next prepare starts it again.
     */
    override fun stopProgressUpdates() {
        this@AndroidPlayLoader.handler.removeCallbacks(progressTicker)
    }

    /**
     * Affects only the next build(); sessions already queued keep their own weak reference, as
     * with clearPreparedListener and clear.
     */
    override fun clearEventListener() {
        this@AndroidPlayLoader.errorCallback = null
    }

    override fun withProgressUpdates(enabled: Boolean): PlayerBuilder {
        this.progressEnabled = enabled
        return this
    }

    override fun withSourceType(sourceType: Int?): PlayerBuilder {
        this.sourceType = sourceType
        return this
    }

    /**
     * Starts the ticker after intervalMs, or at once when null; later ticks use
     * progressIntervalMs, not this value.
     */
    override fun addProgressListener(intervalMs: Long?): PlayerBuilder {
        this@AndroidPlayLoader.handler.removeCallbacks(progressTicker)
        this@AndroidPlayLoader.handler.postDelayed( progressTicker , intervalMs ?: 0L )
        return this
    }

    /**
     * Calls prepareAsync again on the existing player and flags auto-start; with no player only
     * the flag is set, and it applies to the next prepare.
     */
    override fun prepareAndStart() {
        this@AndroidPlayLoader.startOnPrepared = true
        this@AndroidPlayLoader.player?.prepareAsync()
    }

    override fun withProgressInterval(intervalMs: Long): PlayerBuilder {
        this.progressIntervalMs = intervalMs
        return this
    }

    override fun isPlaying(): Boolean {
        return this.player?.isPlaying == true
    }

    override fun withPreparedListener(onPreparedListener: IMediaPlayer.OnPreparedListener): PlayerBuilder {
        this.preparedListener = onPreparedListener
        return this@AndroidPlayLoader
    }

    override fun withBufferSize(size: Int?): PlayerBuilder {
        this.bufferSize = size
        return this
    }

    override fun clearPreparedListener() {
        this@AndroidPlayLoader.preparedListener = null
    }

    /**
     * Stops only when the player reports isPlayable, keeps the player and its queue entry, cancels
     * the ticker and reports state 8, which the prepared listener checks through the head options.
     */
    override fun stopPlayback(userAgent: String?) {
        try{
            player?.apply{
                if(this.isPlayable){
                    this.stop()
                }
            }
        } catch (e: Exception){
            e.printStackTrace()
        }
        handler.removeCallbacks(progressTicker)
        state = 8
        this@AndroidPlayLoader.notifyStateChange(state)
    }

    override fun withMuted(muted: Boolean?): PlayerBuilder {
        this.looping = muted
        return this
    }

    override fun withAutoPlay(autoPlay: Boolean): PlayerBuilder {
        this.startOnPrepared = autoPlay
        return this
    }

    override fun releasePlayer() {
        this@AndroidPlayLoader.stopAndRemove(null , 4)
    }

    /**
     * Unlike resumePlayback, this does not restart the progress ticker.
     */
    override fun play() {
        this@AndroidPlayLoader.startPlayer()
    }

    override fun setPlaybackCallback(callback: PlaybackCallback?) {
        this@AndroidPlayLoader.callback = callback
    }

    override fun withAudioFocus(enabled: Boolean): PlayerBuilder {
        this@AndroidPlayLoader.useAudioFocus = enabled
        return this
    }

    /**
     * addProgressListener(0) restarts the ticker at once, after which it repeats every
     * progressIntervalMs.
     */
    override fun resumePlayback() {
        this@AndroidPlayLoader.player?.start()
        this@AndroidPlayLoader.state = STATE_PLAYING
        this@AndroidPlayLoader.notifyStateChange(state)
        this@AndroidPlayLoader.addProgressListener(0)
    }

    override fun withEventListener(listener: PlayerEventListener?): PlayerBuilder {
        this.errorCallback = listener
        return this
    }

    /**
     * Reports state 5 and cancels the ticker; the player and its queue entry are kept so
     * resumePlayback can continue.
     */
    override fun pausePlayback(cacheDir: String?) {
        this.player?.pause()
        this@AndroidPlayLoader.handler.removeCallbacks(progressTicker)
        this.state = 5
        this@AndroidPlayLoader.notifyStateChange(state)
    }

    override fun clearPlaybackCallback() {
        this@AndroidPlayLoader.callback = null
    }

    override fun clear() {
        this@AndroidPlayLoader.preparedListener = null
        this@AndroidPlayLoader.errorCallback = null
    }

    override fun withAssets(assets: AssetManager?): PlayerBuilder {
        this.assets = assets
        return this@AndroidPlayLoader
    }

    /**
     * Named codes cover only part of the state values; the class also sets 5, 6, 7 and 8 directly.
     */
    companion object {
        /**
         * State. Player is playing
         */
        const val STATE_PLAYING = 1

        /**
         * State. Player have already completed playback
         */
        const val STATE_COMPLETED = 2

        /**
         * State. Player got an error
         */
        const val STATE_ERROR = 3

        /**
         * State. Player is preparing
         */
        const val STATE_PREPARING = 4

        /**
         * Low-level player event priority.
         */
        const val PRIORITY_LOW = 1

        /**
         * Default player event priority.
         */
        const val PRIORITY_MEDIUM = 2

        /**
         * High player event priority.
         */
        const val PRIORITY_HIGH = 3
    }
}
