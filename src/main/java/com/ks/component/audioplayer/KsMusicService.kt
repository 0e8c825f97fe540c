/*
 * Runs a media browser service around a KsMusicPlayer and shares that player's media session with
 * browser clients. onCreate publishes the session token, builds the headphone-unplug receiver and
 * wires the player's callbacks. onLoadChildren loads the music source in a coroutine and answers
 * the client through the source's readiness callback. Player play and pause events switch the
 * service in and out of the foreground and refresh the notification. onStartCommand turns
 * notification intent actions into transport controls, and onDestroy releases the session and
 * cancels the coroutine scope.
 */
package com.ks.component.audioplayer

import android.content.Intent
import android.os.Bundle
import android.os.PowerManager
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.media.MediaBrowserServiceCompat
import app.log2.MusicLog
import com.ks.component.audioplayer.source.BrowseTree
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

const val NETWORK_FAILURE = "com.ks.component.audioplayer.session.NETWORK_FAILURE"
class KsMusicService : MediaBrowserServiceCompat() {
    private val serviceJob = Job()
    /**
     * Coroutines run on the main thread under serviceJob, so cancelling that job in onDestroy also
     * stops any source load still running.
     */
    private val serviceScope = CoroutineScope(Dispatchers.Main + serviceJob)
    private  var browseTree: BrowseTree? =null
    /**
     * Built lazily, so the first read of session in onCreate creates the player.
     */
    private val ksAudioPlayer : KsMusicPlayer by lazy {
        KsMusicPlayer(this@KsMusicService.application, InjectorUtils.providePlayer())
    }
    private val session: MediaSessionCompat
        get() {
           return ksAudioPlayer.mediaSession
        }
    private var becomingNoisyReceiver: BecomingNoisyReceiver? = null
    private var mWakeLock: PowerManager.WakeLock? = null
    private fun initOther() {
        mWakeLock = (getSystemService(POWER_SERVICE) as PowerManager).newWakeLock(
            PowerManager.PARTIAL_WAKE_LOCK,
            KsMusicService::class.java.name
        ).apply {
            // A lock that is not reference counted is freed by a single release(), however many
            // times it was acquired.
            setReferenceCounted(false)
        }
    }

    override fun onCreate() {
        super.onCreate()

        // Clients can connect only once sessionToken is set, and the unplug receiver is created
        // only when the token is not null.
        sessionToken = session?.sessionToken
        sessionToken?.let {
            becomingNoisyReceiver =
                BecomingNoisyReceiver(this@KsMusicService, it)
        }
        ksAudioPlayer.onPlayerEvent = ::onPlayerEventObserver
        ksAudioPlayer.onComplete = ::onComplete
        initOther()
    }

    fun onComplete() {
        KsNotificationManager.updateNotification(session)
    }

    override fun onDestroy() {
        super.onDestroy()
        if(mWakeLock !=null)
        {
        mWakeLock?.release()
       }
        MusicLog.printMessage("KsMusicService---------onDestroy----------")
        becomingNoisyReceiver?.unregister()
        // The session is marked inactive before it is released.
        ksAudioPlayer.mediaSession?.run {
            isActive = false
            release()
        }
        serviceJob.cancel()
    }

    override fun onGetRoot(
        clientPackageName: String,
        clientUid: Int,
        rootHints: Bundle?
    ): BrowserRoot? {
         // Every client, whatever its package or hints, gets the same root id and no extras.
         return BrowserRoot("ks_ledu_phone", null)
    }

    override fun onLoadChildren(
        parentId: String,
        result: Result<List<MediaBrowserCompat.MediaItem>>
    ) {
        MusicLog.printMessage("KsMusicService ---------------onLoadChildren-------0-parentId=$parentId")
        try {
            var musicSource =InjectorUtils.getMusicSource()

            musicSource?.let {
                // The load starts asynchronously, and whenReady is registered right after it, so
                // the answer comes from that callback.
                serviceScope.launch {
                    it.load(parentId)
                }
                  val resultsSent = it.whenReady { successfullyInitialized ->

                      if (successfullyInitialized) {
                          // At this stage, allow the user to browse the media hierarchy.

                          // Load up a BrowseTree and use the root of that tree.
                          val rootMediaId = parentId
                          // A new BrowseTree is built on each successful load and replaces the
                          // previous one.
                          browseTree = BrowseTree(it, rootMediaId)
                          val children = browseTree!![parentId]?.map { item ->
                              MediaBrowserCompat.MediaItem(
                                  item.description,
                                  item.getLong("com.example.android.uamp.media.METADATA_KEY_UAMP_FLAGS").toInt()

                              )
                          }
                          // Besides answering the client, a successful load also hands the
                          // source's play list to the player.
                          val audioList = it.playDataSourceList()
                          audioList?.run {
                              ksAudioPlayer.setDataSourseList(this)
                          }
                          // The library throws if a Result is sent twice or after it has been
                          // detached, and safeRun swallows that.
                          safeRun {

                              result.sendResult(children)

                          }
                          MusicLog.printMessage("KsMusicService ---------------childItems-------1")
                      } else {

        // On failure the session tells controllers with a NETWORK_FAILURE event and the client
        // gets a null list.
        session?.sendSessionEvent(NETWORK_FAILURE, null)
                          safeRun {
                              result.sendResult(null)
                          }
                          MusicLog.printMessage("KsMusicService ---------------2")

                      }
                }
                // If whenReady reports nothing was sent yet, the result must be detached before
                // returning so the callback can send it later.
                if (!resultsSent) {
                    MusicLog.printMessage("KsMusicService ---------------3")
                    safeRun {
                        result.detach()
                    }


                }
            }?:run {

            // With no music source the result is detached, and no code path sends it afterwards.
            MusicLog.printMessage("KsMusicService ---------------4")
            safeRun {
                result.detach()
            }
           }
        }catch (e:Exception){

        }

    }


    fun onPlayerEventObserver(isPlaying: Boolean) {
        when (isPlaying) {
            true -> {
                //service pause after receiver none headset
                becomingNoisyReceiver?.register()
                try {
                    startForeground(
                        KsNotificationManager.notifiycationId(),
                        KsNotificationManager.buildNotification(session)
                    )
                } catch (e: Exception) {
                    println("eeeeeeee====${e.printStackTrace()}")
                }

            }
            else -> {
                becomingNoisyReceiver?.unregister()
                // Passing false keeps the notification visible after leaving the foreground.
                stopForeground(false)
            }
        }

        println("no--------updateNotification--onPlayerEventObserver-----isPlaying=$isPlaying")
        KsNotificationManager.updateNotification(session)
    }


    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent, as when a sticky service is restarted, is ignored.
        intent ?: return START_STICKY

            val controller =  session?.controller
            when (intent.action) {

                "action_play_pause" ->

                    controller?.run {
                         playbackState?.let { state ->


                                when {
                                    // Playing or buffering pauses.
                                    state.state == PlaybackStateCompat.STATE_PLAYING || (state.state == PlaybackStateCompat.STATE_BUFFERING) ->
                                        transportControls.pause()
                                    // `and` binds tighter than `!=`, so each mask is tested for
                                    // non-zero. Example: PAUSED with only ACTION_PLAY_PAUSE plays,
                                    // while STOPPED with only ACTION_PLAY_PAUSE does nothing.
                                    state.actions and PlaybackStateCompat.ACTION_PLAY != 0L || (state.actions and PlaybackStateCompat.ACTION_PLAY_PAUSE != 0L
                                            && state.state == PlaybackStateCompat.STATE_PAUSED) ->
                                        transportControls.play()

                                }


                        }
                    }
                 "action_next" ->
                    controller?.transportControls?.skipToNext()

                "action_previous" ->

                    controller?.transportControls?.skipToPrevious()

            }


        // Unknown actions fall through unchanged.
        return START_STICKY


     }

    /**
     * Runs the block and only prints any exception, so a failing send or detach never reaches the
     * caller.
     */
    fun safeRun(block: () -> Unit)
    {
      try {
          block()
      } catch (e: Exception) {
           e.printStackTrace()
       }
    }

}
