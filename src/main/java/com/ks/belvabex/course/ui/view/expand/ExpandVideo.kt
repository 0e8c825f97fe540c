/*
 * Shows one video with a cover, overlay skins and portrait/full-screen modes. Init puts a
 * KsSuperPlayer inside the inflated layout and registers control, loading, cover, error, lock and
 * back skins in one component group. The player's event subscriber keeps the cover, replay and
 * lock UI in step with playback and forwards every player event to VideoPlayTracker. The cover
 * skin gets setVideoInfo as its callback, which builds a DataSource and starts playback. Full
 * screen moves the player into the activity's decor view, and exitFullScreen moves it back.
 */
package com.ks.belvabex.course.ui.view.expand

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.ks.component.videoplayer.entity.DataSource
import com.ks.component.videoplayer.view.KsSuperPlayer
import com.ks.belvabex.base.bean.eventbus.BusMsg
import com.ks.belvabex.base.bean.expand.ExpandCollectContent
import com.ks.belvabex.course.databinding.CourseLayoutExpandVideoBinding
import com.ks.belvabex.course.ui.view.videoskin.LoadingSkin
import app.component.DefaultComponentManager
import app.display.ScreenHelper
import app.event.impl.EventOwnerHolder
import app.holder.EventBusHolder
import app.util.Logger
import app.course3.ModuleHost
import app.render.VideoSurface
import app.view.click.ExpandCoverSkin
import app.view.click.ExpandErrorSkin
import app.audio.VideoPlayTracker

//拓展
class ExpandVideo @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {


    /**
     * Assigned in init by inflating with attach set to true, so the layout becomes this view's
     * child.
     */
    private val binding: CourseLayoutExpandVideoBinding

    /**
     * Shared by setCoverUrl, setVideoInfo and the player event handler, which all redraw the cover
     * from it.
     */
    private var coverUrl: String? = null
    /**
     * These tracking fields go unchanged into each VideoPlayTracker call; setCurrentContent fills
     * the content and collect fields, turning null into an empty string.
     */
    var mPageCode = ""
    var mSourceCode = ""
    var collectId = ""
    var contentid = ""
    var contentName = ""
    var collectName = ""
    /**
     * Holds the dirty flag of the last EventOwnerHolder business event and drives the lock icon
     * and the tracker's last argument.
     */
    private var landscapeRequested = false

    /**
     * Created on first access, which is the attachContainer call in init.
     */
    private val ksSuperPlayer by lazy {
        KsSuperPlayer(context)
    }

    var currentPlayerStateType: Int? = 0

    /**
     * 初始化页面控件
     */
    var receiver: ExpandPlayerControllerSkin
    var coverReceiver: ExpandCoverSkin
    var lockReceiver: ExpandLockSkin? = null
    var errorReceiver: ExpandErrorSkin? = null

    init {
        binding = CourseLayoutExpandVideoBinding.inflate(LayoutInflater.from(context), this, true)
        // The player renders inside detailPlayer until enterFullScreen moves it.
        ksSuperPlayer.attachContainer(binding.detailPlayer)
        //设置播放类型
        ksSuperPlayer.setRenderType(VideoSurface.RenderType.TYPE_TEXTURE)
        //活动层管理类
        val group = DefaultComponentManager()
        //播放器控制器
        receiver = ExpandPlayerControllerSkin(context)
        //封面层
        coverReceiver = ExpandCoverSkin(context, ::setVideoInfo)
        //配置各种层控制器
        group.add("all", receiver)
        group.add("loading", LoadingSkin(context))
        lockReceiver = ExpandLockSkin(context)
        group.add("cover", coverReceiver)
        errorReceiver = ExpandErrorSkin(context, ModuleHost.ErrorPromptState(true))

        // Assigned on the line above, so it is non-null here.
        group.add("error", errorReceiver!!)
        lockReceiver?.let { group.add("lock", it) }
        //全屏状态退出逻辑
        group.add("back", ExpandFullBackSkin(context))

        // Set only after every skin has been added to the group.
        ksSuperPlayer.setReceiverGroup(group)

        //事件订阅者
        ksSuperPlayer.mEventSubscriber.subscribePlayerEvent { event ->
            ///视频事件
            when (event.mEventType) {
                -1021,
                -1006,
                -1004 -> {

                    // The lock icon shows only while landscape is requested, and the cover image
                    // and replay UI are hidden.
                    lockReceiver?.setLockIconVisible(landscapeRequested)
                    coverReceiver.updateReplayUi(false)
                    coverReceiver.setCoverImage(false, coverUrl)
                }

                -1016 -> {
                    // Shows the cover with the replay UI, hides the lock icon and reports
                    // completion.
                    coverReceiver.setCoverVisible(true)
                    coverReceiver.setCoverImage(true, coverUrl)
                    coverReceiver.updateReplayUi(true)
                    lockReceiver?.setLockIconVisible(false)
                    VideoPlayTracker.reportVideoComplete(
                        mPageCode,
                        mSourceCode,
                        contentid,
                        contentName,
                        collectId,
                        collectName,
                        false,
                        landscapeRequested
                    )
                }
            }

            // Runs after the when, so it also sees events the branches above handled.
            VideoPlayTracker.onPlayerEvent(
                mPageCode,
                mSourceCode,
                event,
                contentid,
                contentName,
                collectId,
                collectName,
                false,
                landscapeRequested
            )
        }
        ///事件订阅者
        ksSuperPlayer.mEventSubscriber.subscribeBusinessEvent(EventOwnerHolder::class.java) {
            // If dirty is true, the orientation becomes sensor landscape. If false, it becomes
            // portrait and the lock is released. The context must be an Activity here.
            landscapeRequested = it.dirty
            lockReceiver?.setLockIconVisible(landscapeRequested)
            if (it.dirty) {
                (context as Activity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            } else {
                (context as Activity).requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                lockReceiver?.dispatchLockState(false)
            }
        }
    }

    /**
     * Reads the flag that enterFullScreen and exitFullScreen set on the controller skin.
     */
    val isFullScreen: Boolean
        get() = receiver.isFullscreen
    val isVideoPlaying: Boolean
        get() = ksSuperPlayer.isPlaying


    /**
     * 处理返回
     */
    fun handleBackPressed(): Boolean {
        // In full screen, sends an EventOwnerHolder carrying the no-op owner through the player
        // and returns false. Otherwise it sends nothing and returns true.
        return if (receiver.isFullscreen) {

            ksSuperPlayer.mEventSender.sendBusiness(EventOwnerHolder(NoopEventListener()))


            false
        } else {
            true
        }
    }


    /**
     * 控制播放
     */


    //停止播放
    fun stopPlayback() {

        ksSuperPlayer.stopPlayback()
    }

    //返回页面重新头显示的时候
    fun onActivityResume() {
        receiver.restorePlaybackAfterAttachedCast()
    }

    //退回页面后台的时候
    fun onActivityPause() {
        receiver.pauseForLifecycle()
    }

    //销毁页面
    fun onActivityDestroy() {
        // Releases the player after the page is destroyed.
        ksSuperPlayer.release()
    }


    /**
     * 封面页面
     */


    fun setCoverUrl(url: String?) {
        // Redraws the cover at once with the new URL.
        coverUrl = url
        coverReceiver.setCoverImage(true, coverUrl)
    }

    fun setCurrentContent(
        lab: String,
        current: ExpandCollectContent?,
        needRefreshList: Boolean,
        datalist: List<ExpandCollectContent>?,
        collectName: String?,
    ) {
        contentid = current?.contentId ?: ""
        contentName = current?.contentName ?: ""
        collectId = current?.collectId ?: ""
        this.collectName = collectName ?: ""
        coverReceiver.bind(lab, current, needRefreshList, datalist)
    }

    fun refreshPlayList(lab: String?, list: List<ExpandCollectContent>?) {
        // Logs the label and list size; a null list logs as null.
        Logger.e("refreshPlayList----------$lab" + "------list.size=${list?.size}", "&&&&&&&&&&&")
        coverReceiver.updateContentList(lab, list)
    }


    /**
     * Serves as the cover skin's callback. With a null or empty url it only shows the cover.
     * Otherwise it hides the cover, builds a source holding the url, title and coverUrl, posts
     * PLAY_VIDEO_EVENT, sets the source and starts playback.
     */
    fun setVideoInfo(url: String?, coverUrl: String?, title: String?) {
        this.coverUrl = coverUrl
        if (url.isNullOrEmpty()) {
            coverReceiver.setCoverImage(true, this.coverUrl)

        } else {
            coverReceiver.setCoverImage(false, this.coverUrl)

            val source = DataSource()
            source.url = url
            source.title = title
            source.stringExtra = HashMap()
            // A null coverUrl is stored as an empty string.
            source.stringExtra?.put("coverUrl", coverUrl ?: "")
            EventBusHolder.getInstance()?.post(BusMsg(BusMsg.PLAY_VIDEO_EVENT, Any()))
            ksSuperPlayer.setDataSource(source)


            startPlayback()

        }


    }

    fun startPlayback() {
        ksSuperPlayer.start()
    }


    ///全屏
    fun enterFullScreen() {
        // Full screen works by moving the player container into the activity's decor view.
        var decorView = ScreenHelper.findActivity(context).window.decorView as FrameLayout

        ksSuperPlayer.attachContainer(decorView)

        ScreenHelper.enterFullScreenUi(context)

        // handleBackPressed and isFullScreen read this flag.
        receiver.isFullscreen = true

        errorReceiver?.setRetrying(true)
        coverReceiver.setPlaying(true)


    }

    /**
     * Undoes enterFullScreen's flags and UI, then moves the player back into detailPlayer.
     */
    fun exitFullScreen() {
        receiver.isFullscreen = false
        errorReceiver?.setRetrying(false)
        coverReceiver.setPlaying(false)
        ScreenHelper.exitFullScreenUi(context)
        ksSuperPlayer.attachContainer(binding.detailPlayer)


    }
}
