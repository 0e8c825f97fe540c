/*
 * Builds and posts the ongoing playback notification for a media session. It uses a custom
 * RemoteViews layout whose previous, play/pause and next buttons send service intents to
 * KsMusicService, while a tap on the body opens the player activity through
 * MUSIC_ACTION_KS_PLAYER. initNotification must run first: until it stores the Application
 * context, buildNotification, retrievePlaybackAction and getEmptyNotification return null. Icons
 * and the title colour come from an INotificationHelper held by MediaNotificationManager, created
 * lazily on first use. After clear(), nothing is built or posted until initNotification is called
 * again.
 */
package com.ks.component.audioplayer

import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.media.app.NotificationCompat.MediaStyle

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.NotificationTarget

import app.log2.MusicLog

import com.ks.component.audio.ijkplayer.INotificationHelper
import com.ks.component.audio.ijkplayer.MediaNotificationManager
import com.ks.component.audioplayer.ext.isPlaying
import com.ks.component.videoplayer.R

object KsNotificationManager {
    /**
     * The same id names the channel and every builder here; calling createNotificationChannel
     * again with this id does not add a second channel.
     */
    const val CHANNEL_ID = "ks_ledu"

    // Notification Id
    private var NOTIFICATION_ID = 8090900// 唯一id

    private var notificationManager: NotificationManager? = null
    const val MUSIC_ACTION_KS_PLAYER = "ks.intent.action.KsPlayer"
    private var mContext: Application? = null
    private var appName = "故事听听"
    private val notificationHelperDelegate: Lazy<INotificationHelper> =
        lazy { createNotificationHelper() }
    /**
     * Stays -1 until the first buildNotification and then keeps that first timestamp.
     * getEmptyNotification passes it to setWhen with showWhen off, so -1 is not displayed.
     */
    private var postTime = -1L

    fun getAppName():String{
        return appName
    }

    fun setAppName(name:String){
        appName = name
    }
    /**
     * Exposes the id used here so other code can post or cancel the same notification.
     */
    fun notifiycationId():Int{
        return NOTIFICATION_ID
    }

    private fun isOreo(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
    }

    /**
     * Create and register the notification channel
     */

    private fun createNotificationChannel() {
        // Notification channels only exist on Android O and above
        if (!isOreo()) {
            return
        }
        // IMPORTANCE_LOW posts without sound. The public lockscreen visibility lets the controls
        // show on the lock screen.
        val notificationChannel =
            NotificationChannel(CHANNEL_ID, appName, NotificationManager.IMPORTANCE_LOW)
        notificationChannel.setShowBadge(false)
        notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        notificationManager?.createNotificationChannel(notificationChannel)
    }

    /**
     * Minimal notification that only shows the app name.
     */
    private fun getEmptyNotification(): Notification? {
        createNotificationChannel()
        val context = mContext ?: return null
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
        builder.setSmallIcon(R.drawable.ks_logo)
        builder.setContentTitle(appName)
        builder.setColorized(true)
        builder.setShowWhen(false)
        builder.setWhen(postTime)
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        return builder.build()
    }

    private fun getNotificationHelper(): INotificationHelper {
        return notificationHelperDelegate.value
    }
    /**
     * Set only by clear() and reset only by initNotification; while it is true, no notification is
     * built or posted.
     */
    private var isClear = false
    fun initNotification(context:Application){
        // The context is replaced and the clear flag reset on every call. The system
        // NotificationManager and MediaNotificationManager's views are set up only on the first
        // call.
        isClear = false
        mContext = context
        if (notificationManager != null){
            return
        }
        notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        MediaNotificationManager.getInstance().initNotificationView(context)
    }

    /**
     * If MediaNotificationManager has no helper yet, initNotificationColor is expected to create
     * one. Because this runs inside lazy, the first result is cached, and later changes to
     * MediaNotificationManager.notificationHelper are not seen here.
     */
    private fun createNotificationHelper(): INotificationHelper {
        if (MediaNotificationManager.notificationHelper == null) {
            MediaNotificationManager.getInstance().initNotificationColor()
        }

        return MediaNotificationManager.notificationHelper
    }
    /**
     * Builds the playback notification for the given media session.
     * @param mediaSession the session whose metadata and playback state are shown
     */
    fun buildNotification(mediaSession: MediaSessionCompat): Notification? {

        if(isClear){
            return null
        }

        val context = mContext ?: return null
        // A session without both metadata and playback state yields null, so updateNotification
        // posts nothing.
        if(mediaSession.controller.metadata == null || mediaSession.controller.playbackState == null){
            return null
        }
        // A null or empty title falls back to appName in the layout. A null artwork URI skips the
        // image load in setImage.
        val mediaTitle = mediaSession.controller.metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE)
        val artwork = mediaSession.controller.metadata.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI)

        val isPlaying = mediaSession.isPlaying()

        MusicLog.printMessage("buildNotification----mediaName-$mediaTitle---artwork=$artwork--isPlaying=$isPlaying")
        // The button shows the action a tap will perform: the pause image while playing, the play
        // image otherwise.
        val playIcon = if (isPlaying) {
            getNotificationHelper().pauseImage()
        } else {
            getNotificationHelper().playImage()
        }

        // This implicit action is limited to this package. The TAG extra lets the receiving
        // activity tell that it was opened from the notification. With request code 0 and
        // FLAG_UPDATE_CURRENT, each build updates the extras of the same PendingIntent.
        val intentActivity = Intent(MUSIC_ACTION_KS_PLAYER)
        intentActivity.addCategory(Intent.CATEGORY_DEFAULT)
        intentActivity.setPackage(context.packageName)
        intentActivity.action = MUSIC_ACTION_KS_PLAYER
        intentActivity.putExtra("TAG", TAG_NOTIFICATION)
        intentActivity.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
        val pendingIntentActivity = PendingIntent.getActivity(context, 0, intentActivity, PendingIntent.FLAG_UPDATE_CURRENT)
        if (postTime == -1L){
            postTime = System.currentTimeMillis()
        }
        val builder: NotificationCompat.Builder
        createNotificationChannel()
        val traditionRemoteViews =
            RemoteViews(context.packageName, R.layout.ks_view_notify_play_big)
        // All three use request code 0 but differ by action, so they stay separate PendingIntents
        // that each reach KsMusicService with their own action.
        val preIntent = retrievePlaybackAction(ACTION_PREVIOUS)
        val nextIntent = retrievePlaybackAction(ACTION_NEXT)
        val playPauseIntent = retrievePlaybackAction(ACTION_PLAY_PAUSE)

        traditionRemoteViews.setOnClickPendingIntent(R.id.img_nofity_pre, preIntent)
        traditionRemoteViews.setOnClickPendingIntent(R.id.img_notify_next, nextIntent)
        traditionRemoteViews.setOnClickPendingIntent(R.id.img_notify_play_or_pause, playPauseIntent)
        traditionRemoteViews.setTextViewText(R.id.txt_norify_audio_name,
            if(mediaTitle.isNullOrEmpty()) appName else mediaTitle
        )

        traditionRemoteViews.setImageViewResource(R.id.img_notify_play_or_pause, playIcon)
        traditionRemoteViews.setImageViewResource(
            R.id.img_nofity_pre,
            getNotificationHelper().preImage()
        )
        traditionRemoteViews.setImageViewResource(
            R.id.img_notify_next,
            getNotificationHelper().nextImage()
        )
        traditionRemoteViews.setTextColor(
            R.id.txt_norify_audio_name,
            getNotificationHelper().titleColor()
        )
        // Ongoing stops the user from swiping it away. onlyAlertOnce keeps repeated posts under
        // the same id from alerting again. MediaStyle with the session token links it to the
        // system media controls.
        builder = NotificationCompat.Builder(context, CHANNEL_ID)
        builder.setStyle(MediaStyle().setMediaSession(mediaSession.sessionToken))
        builder.setSmallIcon(R.drawable.ks_logo)
        builder.setContentIntent(pendingIntentActivity)
        builder.setShowWhen(true)
        builder.setAutoCancel(false)
        builder.setOngoing(true)
        builder.setOnlyAlertOnce(true)
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        builder.setPriority(NotificationCompat.PRIORITY_MAX)
        builder.setCustomContentView(traditionRemoteViews)

        val notification = builder.build()
        // The artwork is loaded after build() because NotificationTarget needs the built
        // Notification to repost it once the bitmap arrives.
        setImage(artwork,traditionRemoteViews,notification)
        return notification
    }

    /**
     * Cancels the posted notification and blocks rebuilds until the next initNotification.
     */
    fun clear(){
        isClear = true
        notificationManager?.cancel(NOTIFICATION_ID)
    }

    private fun isDisabledNotification():Boolean{
        if(isClear){
            clear()
            return true
        }
        return false
    }

    private fun setImage(artwork: String?, remoteViews: RemoteViews, notification: Notification){
        val message = "artwork------$artwork"
        println(message)
        if(artwork == null){
            return
        }
        mContext?.let {
            // Loads a 60×60 bitmap into img_notify_icon. When it arrives, the target sets it on
            // these RemoteViews and re-notifies under NOTIFICATION_ID with a null tag.
            val imgCallBack: NotificationTarget =
                NotificationTarget(
                    it,
                    60,
                    60,
                    R.id.img_notify_icon,
                    remoteViews,
                    notification,
                    NOTIFICATION_ID,
                    null
                )

            // A failed load shows the same default drawable as the placeholder.
            val requestOptions = RequestOptions()
                .placeholder(R.drawable.ks_notification_default)
                .error(R.drawable.ks_notification_default)
                .fallback(R.drawable.ks_notification_default)

            // Glide is bound to the Application context, so the load is not tied to any activity's
            // lifecycle.
            Glide.with(it)
                .asBitmap()
                .apply(requestOptions)
                .load(artwork)
                .into(imgCallBack)
        }

    }

    /**
     * Retrieve the notification action
     */
    private fun retrievePlaybackAction(action: String): PendingIntent? {
        val context = mContext ?: return null
        val intent = Intent(context, KsMusicService::class.java)
        intent.action = action
        return PendingIntent.getService(context, 0, intent, 0)
    }

    /**
     * Rebuilds and posts under the shared id. It does nothing while cleared, or when
     * buildNotification returns null for a missing context, metadata or playback state.
     */
    fun updateNotification(mediaSession: MediaSessionCompat){
        if(isClear){
            return
        }
        MusicLog.printMessage("updateNotification----mediaSession-$mediaSession--${mediaSession.mediaSession}")

        val notification = buildNotification(mediaSession)
        if(notification != null)
            notificationManager?.notify(notifiycationId(),notification)
    }
}
