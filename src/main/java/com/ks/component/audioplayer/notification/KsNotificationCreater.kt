/*
 * Builds a custom media-player notification and keeps it up to date. It has two RemoteViews, a
 * collapsed one and an expanded one, and their buttons send broadcasts to PlayerReceiver.
 * initNotification picks dark or light styling from the configuration, creates the default button
 * intents and builds the Notification. After that, updateModelDetail, updateViewStateOrPause and
 * notifyConfigChange write into the shared RemoteViewDetailModel and all end in
 * updateRemoteViewDetail, which restyles text and icons and posts the notification again. One
 * instance is shared through getInstance; its views, intents, dark flag and model persist between
 * calls, and view ids and drawables are looked up by name at runtime.
 */
package com.ks.component.audioplayer.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.RemoteViews

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import app.thread.HandlerManager

import com.ks.component.audioplayer.R
import com.ks.component.audioplayer.constants.KsPlayerConstant
import com.ks.component.audioplayer.control.KsPlayerListControl
import com.ks.component.audioplayer.data.protocol.Track
import com.ks.component.audioplayer.notification.util.KsNotificationColorUtils
import com.ks.component.audioplayer.receiver.PlayerReceiver
import com.ks.component.audioplayer.utils.BitmapFileLoader
import com.ks.component.audioplayer.utils.KsPlayerConfigs
import com.ks.component.audioplayer.utils.KsPlayerLogUtil

/**
 * The constructor context supplies the application context, package name and resources in init.
 * The pending-intent setters dereference that application context with !!, so a non-null context
 * is needed for them.
 */
class KsNotificationCreater(context: Context?) {

    /**
     * Collapsed layout. It is created by createNotification or lazily by updateViewStateOrPause,
     * and release sets it to null.
     */
    private var mRemoteView: RemoteViews? = null
    /**
     * Expanded layout. It is the only one that wires the previous button, and it is also used as
     * the collapsed content on API 30 and below.
     */
    private var mBigRemoteView: RemoteViews? = null
    /**
     * Set by notifyConfigChange. When true, the dark layouts and the drawables with "light" in
     * their names are chosen.
     */
    internal var isDarkMode = false
    /**
     * Becomes true at the end of the first updateRemoteViewDetail. Until then updateButtons does
     * nothing, so a configuration change cannot post a notification that was never shown.
     */
    private var hasNotify = false
    /**
     * Pixel sizes for cover loading. Init replaces these defaults with dp2px results; at density
     * 3, 10dp becomes 30 and 110dp becomes 330.
     */
    private var corners = 10
    private var width = 110

    /**
     * Returns null without a context. Otherwise the collapsed layout wires next, play/pause and
     * close but not previous, and any intent that is still null is first given its default
     * broadcast.
     */
    private fun createSmallRemoteView(context: Context?, isDark: Boolean): RemoteViews? {
        context ?: return null
        val remoteView = if (isDark) RemoteViews(context.packageName, R.layout.ks_view_notify_dark_play)
        else RemoteViews(context.packageName, R.layout.ks_view_notify_play)
        // Calling the setter with null builds the default broadcast for the next action before it
        // is attached.
        if (nextIntent == null) setNextPendingIntent(null)
        remoteView.setOnClickPendingIntent(R.id.img_notify_next, nextIntent)

        if (startOrPauseIntent == null) setStartOrPausePendingIntent(null)
        remoteView.setOnClickPendingIntent(R.id.img_notify_play_or_pause, startOrPauseIntent)

        if (closeIntent == null) setClosePendingIntent(null)
        remoteView.setOnClickPendingIntent(R.id.img_notify_close, closeIntent)
        return remoteView
    }

    /**
     * Same as the collapsed builder, but it also attaches the previous-button intent. Click
     * intents are bound only here, so intents changed later reach only views created afterwards.
     */
    private fun createBigRemoteView(context: Context?, isDark: Boolean): RemoteViews? {
        context ?: return null
        val remoteView = if (isDark) {
            RemoteViews(context.packageName, R.layout.ks_view_notify_dark_play_big)
        } else {
            RemoteViews(context.packageName, R.layout.ks_view_notify_play_big)
        }
        if (preIntent == null) setPrePendingIntent(null)
        remoteView.setOnClickPendingIntent(R.id.img_nofity_pre, preIntent)
        if (nextIntent == null) setNextPendingIntent(null)
        remoteView.setOnClickPendingIntent(R.id.img_notify_next, nextIntent)
        if (startOrPauseIntent == null) setStartOrPausePendingIntent(null)
        remoteView.setOnClickPendingIntent(R.id.img_notify_play_or_pause, startOrPauseIntent)
        // Both branches attach closeIntent; the null branch first builds the default one.
        if (closeIntent == null) {
            setClosePendingIntent(null)
            remoteView.setOnClickPendingIntent(R.id.img_notify_close, closeIntent)
        } else {
            remoteView.setOnClickPendingIntent(R.id.img_notify_close, closeIntent)
        }
        return remoteView
    }

    /**
     * The manager and notification only matter for the repost. initNotification passes nulls,
     * which sets isDarkMode and leaves the notification untouched.
     */
    fun notifyConfigChange(notificationManager: NotificationManager?, notification: Notification?, notificationId: Int, config: Configuration) {
        // Runs on the calling thread. The final notify is posted to the main thread inside
        // updateRemoteViewDetail.
        run {
            // Dark when the system is in night mode; on Android 9 and below the notification bar color decides
            isDarkMode = when {
                // Infix and binds tighter than ==, so the night bits are masked first. For
                // example, uiMode 0x21 masked with 0x30 gives 0x20, which is NIGHT_YES, so the
                // result is dark.
                config.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES -> {
                    true
                }
                // Android 9 and below outside night mode: the result comes from
                // KsNotificationColorUtils.isDarkNotificationBar.
                Build.VERSION.SDK_INT <= Build.VERSION_CODES.P -> {
                    KsNotificationColorUtils.isDarkNotificationBar(mAppCtx)
                }
                else -> {
                    // Android 10 and above outside night mode always uses the light styling.
                    false
                }
            }
            // Pushes the flag into the color helper before the restyle, so that chanageTextColor
            // sees the new mode.
            KsNotificationColorUtils.setIsDark(isDarkMode)
            updateButtons(notificationManager, notification, notificationId)
        }
    }

    /**
     * Does nothing before the first posted update or without a notification. Failures inside the
     * restyle are swallowed.
     */
    internal fun updateButtons(notificationManager: NotificationManager?, notification: Notification?, notificationId: Int) {
        if (!hasNotify) return
        mRemoteViewDetailModel?.let {
            try {
                if (notification != null) {
                    updateRemoteViewDetail(it, notificationManager, notification, notificationId)
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Creates any missing view and attaches it to the notification's legacy
     * contentView/bigContentView fields. Views that already exist are left attached as they are.
     * It then records the play state in the shared model and restyles.
     */
    fun updateViewStateOrPause(manager: NotificationManager?, notification: Notification?, notificationId: Int, isPause: Boolean) {
        notification ?: return
        if (mBigRemoteView == null) {
            mBigRemoteView = createBigRemoteView(mAppCtx, isDarkMode)
            notification.bigContentView = mBigRemoteView
        }
        if (mRemoteView == null) {
            mRemoteView = createSmallRemoteView(mAppCtx, isDarkMode)
            notification.contentView = mRemoteView
        }
        mRemoteViewDetailModel?.let {
            it.isPause = isPause
            try {
                updateRemoteViewDetail(it, manager, notification, notificationId)
            } catch (e: Exception) {
            }
        }

    }

    /**
     * Skips a missing or recycled bitmap. The collapsed view gets a half-size copy (330x330
     * becomes 165x165) and the expanded view gets the original. This notify runs directly on the
     * calling thread, and with a null manager or notification the !! throws into the empty catch,
     * so nothing is posted.
     */
    private fun updateCover(viewDetailModel: RemoteViewDetailModel?, manager: NotificationManager?, notification: Notification?, notificationId: Int) {
        val bitmap = viewDetailModel?.trackCoverBitmap
        if (bitmap != null && !bitmap.isRecycled)
            try {
                val width2 = bitmap.width / 2
                val height2 = bitmap.height / 2
                val samllBitmap = Bitmap.createScaledBitmap(bitmap, width2, height2, false)
                mRemoteView?.setImageViewBitmap(getResourceId("img_notify_icon", "id"), samllBitmap)
                mBigRemoteView?.setImageViewBitmap(getResourceId("img_notify_icon", "id"), bitmap)
                manager!!.notify(notificationId, notification!!)
            } catch (e: Exception) {
            }
    }


    /**
     * The parameter shadows the field of the same name. Text, icons and button states are written
     * on the calling thread, and only the final notify is posted. Each group of edits has its own
     * try, so one missing resource does not stop the rest.
     */
    private fun updateRemoteViewDetail(mRemoteViewDetailModel: RemoteViewDetailModel?, manager: NotificationManager?, notification: Notification?, notificationId: Int) {
        if (notification == null || manager == null || mRemoteViewDetailModel == null) return
        try {
            // The ?: "" makes null and empty alike fall back to the configured default nickname.
            if (TextUtils.isEmpty(mRemoteViewDetailModel.nickName ?: ""))
                mRemoteViewDetailModel.nickName = KsPlayerConfigs.getInstance(mAppCtx).defaultNotificationNickName
            chanageTextColor(mAppCtx, mBigRemoteView, mRemoteView)
            KsPlayerLogUtil.i("Notification Create isPause = ${mRemoteViewDetailModel.isPause} , isDark = $isDarkMode")
            // An empty description hides the description view in both layouts instead of leaving a
            // blank line.
            if (TextUtils.isEmpty(mRemoteViewDetailModel.trackDetail)) {
                mBigRemoteView?.setViewVisibility(getResourceId("txt_norify_desc", "id"), View.GONE)
                mRemoteView?.setViewVisibility(getResourceId("txt_norify_desc", "id"), View.GONE)
            } else {
                mBigRemoteView?.setViewVisibility(getResourceId("txt_norify_desc", "id"), View.VISIBLE)
                mBigRemoteView?.setTextViewText(getResourceId("txt_norify_desc", "id"), mRemoteViewDetailModel.trackDetail)
                mRemoteView?.setViewVisibility(getResourceId("txt_norify_desc", "id"), View.VISIBLE)
                mRemoteView?.setTextViewText(getResourceId("txt_norify_desc", "id"), mRemoteViewDetailModel.trackDetail)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("fhl", "exception " + e.message)
        }
        // In dark mode the play/pause and close buttons use drawables named "light"; otherwise
        // they use the "dark" ones. isPause selects the play icon, otherwise the pause icon.
        if (isDarkMode) {
            try {
                if (mRemoteViewDetailModel.isPause) {
                    mBigRemoteView?.setImageViewResource(getResourceId("img_notify_play_or_pause", "id")
                            , getResourceId("ks_notify_btn_light_play_normal_xml", "drawable"))
                    mRemoteView?.setImageViewResource(getResourceId("img_notify_play_or_pause", "id")
                            , getResourceId("ks_notify_btn_light_play_normal_xml", "drawable"))
                } else {
                    mBigRemoteView?.setImageViewResource(getResourceId("img_notify_play_or_pause", "id")
                            , getResourceId("ks_notify_btn_light_pause_normal_xml", "drawable"))
                    mRemoteView?.setImageViewResource(getResourceId("img_notify_play_or_pause", "id")
                            , getResourceId("ks_notify_btn_light_pause_normal_xml", "drawable"))

                }
            } catch (e: Exception) {
            }
            try {
                mRemoteView?.setImageViewResource(getResourceId("img_notify_close", "id")
                        , getResourceId("ks_notify_btn_light_close", "drawable"))
                mBigRemoteView?.setImageViewResource(getResourceId("img_notify_close", "id")
                        , getResourceId("ks_notify_btn_light_close", "drawable"))
            } catch (e: Exception) {
                Log.e("fhl", "exception " + e.message)
            }
        } else {
            if (mRemoteViewDetailModel.isPause) {
                try {
                    mBigRemoteView?.setImageViewResource(getResourceId("img_notify_play_or_pause", "id")
                            , getResourceId("ks_notify_btn_dark_play_normal_xml", "drawable"))
                    mRemoteView?.setImageViewResource(getResourceId("img_notify_play_or_pause", "id")
                            , getResourceId("ks_notify_btn_dark_play_normal_xml", "drawable"))
                } catch (e: Exception) {
                    Log.e("fhl", "exception " + e.message)
                }
            } else {
                try {
                    mBigRemoteView?.setImageViewResource(getResourceId("img_notify_play_or_pause", "id")
                            , getResourceId("ks_notify_btn_dark_pause_normal_xml", "drawable"))
                    mRemoteView?.setImageViewResource(getResourceId("img_notify_play_or_pause", "id")
                            , getResourceId("ks_notify_btn_dark_pause_normal_xml", "drawable"))
                } catch (e: Exception) {
                    Log.e("fhl", "exception " + e.message)
                }
            }
            try {
                mRemoteView?.setImageViewResource(getResourceId("img_notify_close", "id")
                        , getResourceId("ks_notify_btn_close", "drawable"))
                mBigRemoteView?.setImageViewResource(getResourceId("img_notify_close", "id")
                        , getResourceId("ks_notify_btn_close", "drawable"))
            } catch (e: Exception) {
                Log.e("fhl", "exception " + e.message)
            }
        }

        try {
            mRemoteView?.setTextViewText(getResourceId("txt_norify_audio_name", "id"), mRemoteViewDetailModel.nickName)
            mBigRemoteView?.setTextViewText(getResourceId("txt_norify_audio_name", "id"), mRemoteViewDetailModel.nickName)
        } catch (e: Exception) {
            Log.e("fhl", "exception " + e.message)
        }
        // Runs after the play/pause icons so that every button state comes from the same model
        // snapshot.
        disableNextBtn(mRemoteViewDetailModel.isDisableNextBtn, isDarkMode)
        disablePreBtn(mRemoteViewDetailModel.isDisablePreBtn, isDarkMode)
        // Set before the post, so updateButtons acts on every later configuration change.
        hasNotify = true
        Log.e("fhl", " manager.notify ThreadName = ${Thread.currentThread().name}")
        // All RemoteViews edits above are finished before this runs; the notify itself goes
        // through HandlerManager.postToMain.
        HandlerManager.getInstance().postToMain {
            try {
                manager.notify(notificationId, notification)
            } catch (e: Exception) {
                Log.e("fhl", "exception " + e.message)
            }
        }
    }

    /**
     * Returns early without a notification. With no collapsed view or no manager, the model is
     * reset to the configured defaults with both navigation buttons disabled. With a null manager,
     * updateRemoteViewDetail then returns at once.
     */
    fun updateModelDetail(mListControl: KsPlayerListControl?, manager: NotificationManager?, notification: Notification?, notificationId: Int) {
        notification ?: return
        val track = mListControl?.currentPlayableModel as Track
        if (mRemoteView == null || manager == null) {
            mRemoteViewDetailModel?.let {
                it.trackDetail = KsPlayerConfigs.getInstance(mAppCtx).defualtNotificationInfo
                it.nickName = KsPlayerConfigs.getInstance(mAppCtx).defaultNotificationNickName
                it.isPause = false
                it.trackCoverBitmap = null
                it.isDisableNextBtn = true
                it.isDisablePreBtn = true
                updateRemoteViewDetail(it, manager, notification, notificationId)
            }
        } else {
            // Title and intro of the current track become the notification title and description.
            // The play state resets to playing, and the previous cover is cleared from the model.
            val name = track.trackTitle
            val desc = track.trackIntro
            val list = mListControl?.getPlayList()
            mRemoteViewDetailModel?.let {
                it.nickName = name
                it.trackDetail = desc
                it.isPause = false
                it.trackCoverBitmap = null
                // If the list is null or empty, the previous and next flags keep their earlier
                // values. With size 1 and index 0 the first branch matches, so both buttons are
                // disabled. With size 3: index 0 disables only previous, index 2 disables only
                // next, and index 1 enables both.
                if (list != null && list.isNotEmpty()) {
                    val index = mListControl.currIndex
                    val size = list.size
                    when (index) {
                        0 -> {
                            it.isDisablePreBtn = true
                            it.isDisableNextBtn = size == 1
                        }
                        size - 1 -> {
                            it.isDisableNextBtn = true
                            it.isDisablePreBtn = size < 2
                        }
                        else -> {
                            it.isDisablePreBtn = false
                            it.isDisableNextBtn = false
                        }
                    }
                }
                // The text refresh below does not wait for the cover. The loader callback stores
                // the bitmap in the model and applies it through updateCover, which posts the
                // notification again.
                BitmapFileLoader.getBitmapByUrl(mAppCtx, track, width, width, corners) { bitmap ->
                    mRemoteViewDetailModel?.trackCoverBitmap = bitmap
                    updateCover(mRemoteViewDetailModel, manager, notification, notificationId)
                }
                updateRemoteViewDetail(mRemoteViewDetailModel, manager, notification, notificationId)
            }
        }
    }

    /**
     * Creates the play channel on API 26 and above and replaces both views with fresh ones. It
     * sets the default image and builds a tap intent that opens targetClass carrying the
     * notification extra.
     */
    private fun <T> createNotification(mContext: Context?, targetClass: Class<T>): Notification? {
        if (Build.VERSION.SDK_INT >= 26) {
            createNotificationChannel(mContext, KsPlayerConstant.NOTIFICATION_CHANNEL_ID_PLAY, KsPlayerConstant.NOTIFICATION_CHANNEL_NAME_PLAY)
        }
        mBigRemoteView = createBigRemoteView(mContext, isDarkMode)
        mRemoteView = createSmallRemoteView(mContext, isDarkMode)
        try {
            mBigRemoteView?.setImageViewResource(R.id.image, getResourceId("ks_notification_default", "drawable"))
            mRemoteView?.setImageViewResource(R.id.image, getResourceId("ks_notification_default", "drawable"))
        } catch (e: Exception) {
        }
        val intent = Intent(mContext, targetClass)
        intent.putExtra(KsPlayerConstant.NOTIFICATION_EXTRY_KEY, KsPlayerConstant.NOTIFICATION_EXTRY_EVENT)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        // Request code 0. The flag is FLAG_IMMUTABLE on API 23 and above, otherwise
        // FLAG_UPDATE_CURRENT.
        val pending = PendingIntent.getActivity(mContext, 0, intent, if (Build.VERSION.SDK_INT >= 23) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT)
        getResourceId("ks_notification_default", "drawable")
        // getResourceId returns 0 when "kaishu" is missing, which selects the fallback icon.
        var iconId = getResourceId("kaishu", "drawable")
        iconId = if (iconId == 0) getResourceId("ks_notification_icon", "drawable") else iconId
        // The channel id given to the constructor is overridden by setChannelId below, which uses
        // the channel created above.
        val builder = if (Build.VERSION.SDK_INT >= 26) {
            Notification.Builder(mContext, KsPlayerConstant.NOTIFICATION_CHANNELID)
        } else {
            Notification.Builder(mContext)
        }
        builder.setContentIntent(pending)
                .setSmallIcon(iconId)
                .setTicker(KsPlayerConfigs.getInstance(mContext).defaultNotificationNickName)
                .setContentTitle(KsPlayerConfigs.getInstance(mContext).defaultNotificationNickName)
                .setContentText(KsPlayerConfigs.getInstance(mContext).defualtNotificationInfo)
                .setOngoing(true)
                .setDefaults(0)
                .setWhen(System.currentTimeMillis())
                .setSound(null)
                .setAutoCancel(false)
                .setOnlyAlertOnce(true)
        // Only takes effect before API 26; from 26 on, the channel importance governs.
        builder.setPriority(Notification.PRIORITY_MAX)
        if (Build.VERSION.SDK_INT >= 26) {
            builder.setChannelId(KsPlayerConstant.NOTIFICATION_CHANNEL_ID_PLAY)
        }

        // On API 30 and below the collapsed slot also shows the expanded layout; from 31 on it
        // shows the small one. If mRemoteView is null, let returns null and the elvis sets a null
        // content view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mBigRemoteView?.let {
                builder.setCustomBigContentView(mBigRemoteView)
            }
            val contentView = mRemoteView?.let {
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
                    builder.setCustomContentView(mBigRemoteView)
                } else {
                    builder.setCustomContentView(mRemoteView)
                }
            }
            contentView ?: builder.setCustomContentView(mRemoteView)
            builder.setGroupSummary(false)
                    .setGroup("player")
        }
        // Kept in the field for later use; the updaters still receive the notification as a
        // parameter.
        notification = builder.build()
        // Before API 24 the views are assigned to the built notification's fields. The collapsed
        // slot falls back to the expanded view when the small one is null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            mRemoteView?.let {
                notification?.contentView = it
            } ?: notification?.apply { contentView = mBigRemoteView }
            notification?.bigContentView = mBigRemoteView
        }
        return notification
    }

    /**
     * Order matters: dark mode must be known before the views are inflated. All four intents are
     * reset to defaults, which replaces any custom ones set earlier.
     */
    fun <T> initNotification(context: Context?, targetClass: Class<T>): Notification? {
        context?.let { notifyConfigChange(null, null, 0, it.resources.configuration) }
        setNextPendingIntent(null)
        setPrePendingIntent(null)
        setStartOrPausePendingIntent(null)
        setClosePendingIntent(null)
        return createNotification(context, targetClass)
    }

    /**
     * High importance, green lights, a badge, no vibration and no sound. Returns early without a
     * context.
     */
    private fun createNotificationChannel(mContext: Context?, channelId: String, channelName: String) {
        mContext ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mNotificationChannel = NotificationChannel(channelId, channelName,
                    NotificationManager.IMPORTANCE_HIGH)
            mNotificationChannel.enableLights(true)
            mNotificationChannel.lightColor = Color.GREEN
            mNotificationChannel.setShowBadge(true)
            mNotificationChannel.enableVibration(false)
            mNotificationChannel.setSound(null, null)
            (mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(mNotificationChannel)
        }
    }

    /**
     * Applies title and description colors from KsNotificationColorUtils to whichever views exist,
     * using the mode set in notifyConfigChange.
     */
    private fun chanageTextColor(context: Context?, mBigRemoteView: RemoteViews?, smallRemoteView: RemoteViews?) {
        mBigRemoteView?.let {
            KsNotificationColorUtils.setTitleTextColor(context, mBigRemoteView, getResourceId("txt_norify_audio_name", "id"))
            KsNotificationColorUtils.setContentTextColor(context, mBigRemoteView, getResourceId("txt_norify_desc", "id"))
        }
        smallRemoteView?.let {
            KsNotificationColorUtils.setTitleTextColor(context, smallRemoteView, getResourceId("txt_norify_audio_name", "id"))
            KsNotificationColorUtils.setContentTextColor(context, smallRemoteView, getResourceId("txt_norify_desc", "id"))
        }

    }

    /**
     * Application context used for resource lookups, intents and configuration values.
     */
    private var mAppCtx: Context? = null
    /**
     * Compared with KsPlayerConstant.PACKAGE_NAME to choose the _MAIN or plain broadcast actions.
     */
    private var mPackgetName: String = ""
    private var res: Resources? = null
    /**
     * Single model created in init, shared by every update path and by the cover callback.
     */
    private var mRemoteViewDetailModel: RemoteViewDetailModel? = null
    /**
     * The four button intents all use request code 0 but differ in action, so they are distinct
     * PendingIntents rather than one that replaces another.
     */
    private var preIntent: PendingIntent? = null

    private var startOrPauseIntent: PendingIntent? = null

    private var nextIntent: PendingIntent? = null

    private var closeIntent: PendingIntent? = null
    /**
     * Last notification built by createNotification.
     */
    private var notification: Notification? = null
    /**
     * Filled by the loader callback in init.
     */
    private var defaultCover: Bitmap? = null

    /**
     * width and corners must be converted before getBitmapById uses them, which is why they are
     * set first.
     */
    init {
        mAppCtx = context?.applicationContext
        mPackgetName = context?.packageName ?: ""
        res = context?.resources
        mRemoteViewDetailModel = RemoteViewDetailModel()
        width = dp2px(mAppCtx, 110f)
        corners = dp2px(mAppCtx, 10f)

        BitmapFileLoader.getBitmapById(context, R.drawable.ks_notification_default, width, corners) {
            defaultCover = it
        }
    }

    /**
     * Rounds to the nearest pixel: 110dp at density 2.75 is 302.5 + 0.5 = 303. Without a context
     * the scale is 0, which gives 0.
     */
    private fun dp2px(context: Context?, dpValue: Float): Int {
        val scale = context?.resources?.displayMetrics?.density ?: 0f
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * Looks the name up in the application's package. It returns 0 when resources are absent or
     * the name does not exist, and setImageViewResource or view ids then receive 0.
     */
    private fun getResourceId(name: String, className: String): Int {
        res?.let {
            return it.getIdentifier(name, className, mAppCtx!!.packageName)
        }
        return 0
    }

    /**
     * With null, this builds an explicit broadcast to PlayerReceiver whose action depends on the
     * package. A non-null intent is stored as is.
     */
    fun setPrePendingIntent(pendingIntent: PendingIntent?) {
        if (pendingIntent == null) {
            var action = if (mPackgetName == KsPlayerConstant.PACKAGE_NAME) {
                KsPlayerConstant.ACTIION_PLAY_PRE_MAIN
            } else {
                KsPlayerConstant.ACTIION_PLAY_PRE
            }
            val intent = Intent(action).apply { setClass(mAppCtx!!, PlayerReceiver::class.java) }
            preIntent = PendingIntent.getBroadcast(mAppCtx, 0, intent, if (Build.VERSION.SDK_INT >= 23) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT)
        } else {
            preIntent = pendingIntent
        }
    }

    /**
     * Same pattern as the previous-button setter, using the start/pause actions.
     */
    fun setStartOrPausePendingIntent(pendingIntent: PendingIntent?) {
        if (pendingIntent == null) {
            var action = if (mPackgetName == KsPlayerConstant.PACKAGE_NAME) {
                KsPlayerConstant.ACTIION_START_PAUSE_MAIN
            } else {
                KsPlayerConstant.ACTIION_START_PAUSE
            }
            val intent = Intent(action).apply { setClass(mAppCtx!!, PlayerReceiver::class.java) }
            startOrPauseIntent = PendingIntent.getBroadcast(mAppCtx, 0, intent, if (Build.VERSION.SDK_INT >= 23) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT)
        } else {
            startOrPauseIntent = pendingIntent
        }
    }

    /**
     * Same pattern, using the next actions.
     */
    fun setNextPendingIntent(pendingIntent: PendingIntent?) {
        if (pendingIntent == null) {
            var action = if (mPackgetName == KsPlayerConstant.PACKAGE_NAME) {
                KsPlayerConstant.ACTIION_PLAY_NEXT_MAIN
            } else {
                KsPlayerConstant.ACTIION_PLAY_NEXT
            }
            val intent = Intent(action).apply { setClass(mAppCtx!!, PlayerReceiver::class.java) }
            nextIntent = PendingIntent.getBroadcast(mAppCtx, 0, intent, if (Build.VERSION.SDK_INT >= 23) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT)
        } else {
            nextIntent = pendingIntent
        }
    }

    /**
     * Same pattern, using the close actions.
     */
    fun setClosePendingIntent(pendingIntent: PendingIntent?) {
        if (pendingIntent == null) {
            var action = if (mPackgetName == KsPlayerConstant.PACKAGE_NAME) {
                KsPlayerConstant.ACTIION_CLOSE_MAIN
            } else {
                KsPlayerConstant.ACTIION_CLOSE
            }
            val intent = Intent(action).apply { setClass(mAppCtx!!, PlayerReceiver::class.java) }
            closeIntent = PendingIntent.getBroadcast(mAppCtx, 0, intent, if (Build.VERSION.SDK_INT >= 23) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT)
        } else {
            closeIntent = pendingIntent
        }
    }

    /**
     * A disabled button uses the drawable without the _xml suffix and an enabled one uses the _xml
     * version; dark mode picks the "light" set. Only the collapsed update is wrapped in a try.
     */
    private fun disableNextBtn(disable: Boolean, isDark: Boolean) {
        if (mRemoteView != null) {
            val iconId = if (disable) {
                if (isDark) getResourceId("ks_notify_btn_light_next_normal", "drawable")
                else getResourceId("ks_notify_btn_dark_next_normal", "drawable")
            } else {
                if (isDark) getResourceId("ks_notify_btn_light_next_normal_xml", "drawable")
                else getResourceId("ks_notify_btn_dark_next_normal_xml", "drawable")
            }
            try {
                mRemoteView?.setImageViewResource(getResourceId("img_notify_next", "id"), iconId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (mBigRemoteView != null) {
            val iconId = if (disable) {
                if (isDark) getResourceId("ks_notify_btn_light_next_normal", "drawable")
                else getResourceId("ks_notify_btn_dark_next_normal", "drawable")
            } else {
                if (isDark) getResourceId("ks_notify_btn_light_next_normal_xml", "drawable")
                else getResourceId("ks_notify_btn_dark_next_normal_xml", "drawable")
            }
            mBigRemoteView?.setImageViewResource(getResourceId("img_notify_next", "id"), iconId)
        }
    }

    /**
     * Touches only the expanded view, since createSmallRemoteView never wires a previous button.
     */
    private fun disablePreBtn(disable: Boolean, isDark: Boolean) {
        if (mBigRemoteView != null) {
            val iconId = if (disable) {
                if (isDark) getResourceId("ks_notify_btn_light_prev_normal", "drawable")
                else getResourceId("ks_notify_btn_dark_prev_normal", "drawable")
            } else {
                if (isDark) getResourceId("ks_notify_btn_light_prev_normal_xml", "drawable")
                else getResourceId("ks_notify_btn_dark_prev_normal_xml", "drawable")
            }
            try {
                mBigRemoteView?.setImageViewResource(getResourceId("img_nofity_pre", "id"), iconId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Mutable state read by updateRemoteViewDetail. The empty defaults make the nickname fall back
     * to the configured value on first use.
     */
    class RemoteViewDetailModel {
        var nickName: String? = ""
        var trackDetail: String? = ""
        var isPause = false
        var isDisablePreBtn = false
        var isDisableNextBtn = false
        var trackCoverBitmap: Bitmap? = null
    }

    companion object {

        @Volatile
        private var singletonLazy: KsNotificationCreater? = null

        @JvmStatic
        fun getInstance(context: Context?): KsNotificationCreater {
            if (singletonLazy == null) {
                synchronized(KsNotificationCreater::class.java) {
                    if (singletonLazy == null) {
                        singletonLazy = KsNotificationCreater(context)
                    }
                }
            }
            return singletonLazy!!
        }

        @JvmStatic
        fun release() {
            singletonLazy?.apply {
                mRemoteView = null
                mBigRemoteView = null
                singletonLazy = null
            }
        }
    }
}
