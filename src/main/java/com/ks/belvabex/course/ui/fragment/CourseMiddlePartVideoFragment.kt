package com.ks.belvabex.course.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import com.ks.component.videoplayer.entity.DataSource
import com.ks.component.videoplayer.view.KsSuperPlayer
import com.ks.frame.mvvm.BaseViewModel
import com.ks.belvabex.base.bean.eventbus.BusMsg
import com.ks.belvabex.course.databinding.CourseFragmentCourseMiddleVideoBinding
import com.ks.belvabex.course.model.bean.VideoModule
import com.ks.belvabex.course.ui.activity.CourseMiddleActivity
import com.ks.belvabex.course.ui.view.videoskin.LoadingSkin
import com.ks.belvabex.course.ui.view.videoskin.LockSkin
import com.ks.belvabex.course.ui.view.videoskin.PlayerControllerBottmSkin
import com.ks.belvabex.course.ui.view.videoskin.PlayerrBottomMiniProgress
import app.component.DefaultComponentManager
import control.PlayerController
import app.event.PlayerEvent
import app.event.EventOwner
import org.greenrobot.eventbus.Subscribe
import app.holder.EventBusHolder
import app.audio.NoOpReporter
import app.net.NetworkState
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.render.VideoSurface
import app.course3.ModuleHost
import app.util5.TrackPoint
import app.view.click.ExpandErrorSkin
import typeflags.HoldEvent
import util.printLog
import app.event.ErrorEvent

/**
 * Video stage of the course middle page: it builds a KsSuperPlayer with a stack of skins, starts
 * playback from the VideoModule passed in its arguments, and pauses, resumes or restarts it as the
 * lifecycle, the network, bus messages and player events change.
 */
class CourseMiddlePartVideoFragment :
    CourseMiddleBaseFragment<CourseFragmentCourseMiddleVideoBinding, BaseViewModel>(),
    View.OnClickListener, EventOwner {
    /**
     * Created on first access through createPlayer, which calls requireActivity, so it must first
     * be touched while the fragment is attached.
     */
    val player: KsSuperPlayer by lazy { createPlayer() }             // 播放器
    /**
     * Assigned only in initViews; isSuspended and onRetainDialogEvent read it, so calling them
     * before initViews throws UninitializedPropertyAccessException.
     */
    lateinit var receiverGroup: DefaultComponentManager // 插件栈
    /**
     * newInstance writes the module under this key and initViews reads it back with the same key.
     */
    val videoInfoKey = "KEY_VIDEO_INFO"            // Bundle key

    val eventSender: NoOpReporter by lazy {
        NoOpReporter(0)
    }
    /**
     * Stays null when the argument is missing or of another type, and then startPlayback does
     * nothing.
     */
    var videoModule: VideoModule? = null
    var isPaused = false              // 是否已 pause 状态

    /** 自定义底部控制栏  */
    val controllerSkin: PlayerControllerBottmSkin by lazy {
        PlayerControllerBottmSkin(requireActivity())
    }

    /**
     * Built in initViews around the same player, so calls made before that are skipped through the
     * safe call.
     */
    var playbackController: PlayerController? = null
    /** Whether the user chose to play on over mobile data (the error skin's prompt), for this page. */
    val errorPromptState = ModuleHost.ErrorPromptState(false)
    /**
     * Set true on player event -1018 and false on -1016, so after playback finishes the next
     * onResume goes through startPlayback again instead of player.resume.
     */
    var isReady = false               // 资源已 prepare 过（用于 onResume 恢复判断）
    /**
     * startPlayback can run on every resume while isReady is false, and this flag keeps the player
     * listeners from being added more than once.
     */
    private var eventsSubscribed = false

    override val Type: CourseMiddleBaseFragment.StageType get() {

        return CourseMiddleBaseFragment.StageType.VideoStage

    }

    /**
     * Network types 0 and 2 pause the player and show the activity's content when the host is a
     * CourseMiddleActivity; any other type leaves playback unchanged.
     */
    override fun onNetStateChange(netState: NetworkState) {
        super.onNetStateChange(netState)
        when (netState.networkType) {
            0, 2 -> {
                player.pause()
                (activity as? CourseMiddleActivity)?.showContent()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration happens before the view exists, so bus messages can arrive without a view;
        // onRetainDialogEvent checks for that.
        EventBusHolder.getInstance()?.register(this)
    }

    override fun onDestroy() {
        EventBusHolder.getInstance()?.unregister(this)
        // Release happens after unregistering, so no bus message reaches this fragment once the
        // player is gone.
        player.releasePlayer()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // The player and the registration on EventBusHolder live until onDestroy.
        playbackController?.requestAudioFocus()
        super.onDestroyView()
    }

    override fun onPause() {
        player.pause()
        playbackController?.requestAudioFocus()
        super.onPause()
        // The flag is raised only after the player has been paused and super.onPause has run.
        isPaused = true
    }

    override fun onResume() {
        super.onResume()
        isPaused = false

        // The first matching branch wins: a pending skin restore comes first, then a prepared
        // player resumes unless the error prompt is showing, and otherwise playback starts from
        // the data source, as on the first resume, where isReady is false.
        when {
            controllerSkin.restorePending -> {
                controllerSkin.restoreState()
            }
            isReady -> {
                if (!isSuspended()) {
                    player.resume()
                    playbackController?.abandonAudioFocus()
                }
            }
            else -> {
                startPlayback()
            }
        }
    }

    @Subscribe
    fun onRetainDialogEvent(event: BusMsg<Int>) {
        // 仅在页面处于前台时处理
        if (view == null || viewLifecycleOwner.lifecycle.currentState != Lifecycle.State.RESUMED) {
            return
        }
        // Showing the retain dialog pauses playback; the stay event resumes it only if the error
        // skin is missing or hidden, and other codes are ignored.
        if (event.code == BusMsg.COURSE_DETAIN_DIALOG_SHOW) {
            playbackController?.pauseNow()
        } else if (event.code == BusMsg.COURSE_DETAIN_DIALOG_STAY_EVENT) {
            val errorSkin = receiverGroup.get<ExpandErrorSkin>("error")
            if (errorSkin == null || !errorSkin.isErrorVisible()) {
                playbackController?.resumeNow()
            }
        }
    }

    override fun createViewModel(): BaseViewModel {
        // value resolves the lazy Koin delegate at once, so the view model exists when this
        // returns.
        return viewModel<BaseViewModel>().value
    }

    override fun initView() {

    }

    override fun initData() {

    }

    override fun initViews() {
        videoModule = arguments?.getSerializable(videoInfoKey) as? VideoModule

        player.setRenderType(VideoSurface.RenderType.TYPE_TEXTURE)
        binding?.detailPlayer?.let { player.attachContainer(it) }

        receiverGroup = DefaultComponentManager()
        receiverGroup.add("loading", LoadingSkin(requireActivity()))
        // The skin gets this page's errorPromptState, so the user's choice about mobile data lasts
        // for the whole page.
        receiverGroup.add("error", ExpandErrorSkin(requireActivity(), errorPromptState))
        receiverGroup.add("PlayerrBottomMiniProgress", PlayerrBottomMiniProgress(requireActivity()))
        // 配置并注册底部控制栏
        controllerSkin.moduleId = moduleId
        controllerSkin.sourceId = TrackPoint.sourceId
        receiverGroup.add("btnctr", controllerSkin)    // 自定义底部控制栏
        receiverGroup.add("lock", LockSkin(requireActivity()))
        // The group is handed to the player only after all five skins are added.
        player.setReceiverGroup(receiverGroup)


        playbackController = PlayerController(player)

    }

    /** 启动播放流程 */
    private fun startPlayback() {
        videoModule?.let { vm ->
            val dataSource = DataSource().apply {
                // Fields are copied from the module: videoUrl becomes url and videoUrlName becomes
                // title.
                url = vm.videoUrl
                title = vm.videoUrlName
                authorToken = vm.token
                vid = vm.vid
            }
            eventSender.log(
                level = 0,
                action = "playVideo-setDataSource",
                params = JSONObject().apply {
                    put("dataSource_Url", dataSource.url)
                    put("dataSource_Title", dataSource.title)
                },
            )
            // The data source must be set before start.
            player.setDataSource(dataSource)
            player.start()
            eventSender.log(
                level = 1,
                action = "playVideo-start",
            )
            playbackController?.abandonAudioFocus()
            val state = player.ksPlayer?.state
            // The !! throws if ksPlayer or its state is null at this point.
            player.mEventSender.sendBusiness(HoldEvent(true, this, state!!))

            if (!eventsSubscribed) {
                eventsSubscribed = true
                // Each player event is logged and then dispatched by subscribePlayerEvent.
                player.mEventSubscriber.subscribePlayerEvent { subscribePlayerEvent(it) }

                // 订阅 HoldEvent（锁按钮点击）
                player.mEventSubscriber.subscribeBusinessEvent(HoldEvent::class.java) {
                    handleButtonClick(it)
                }
            }
        }
    }

    companion object {
        /**
         * A throwaway instance supplies the argument key names; cateId is not written to the
         * bundle.
         */
        fun newInstance(module: VideoModule?, cateId: Int, moduleId: String, isModuleEnd: Boolean,isModuleStart : Boolean): CourseMiddlePartVideoFragment {
            val fragment = CourseMiddlePartVideoFragment()
            val bundle = Bundle()
            bundle.putSerializable(fragment.videoInfoKey, module)
            bundle.putString(fragment.argKeyModuleId, moduleId.toString())
            bundle.putBoolean(fragment.argKeyIsModuleEnd, isModuleEnd)
            bundle.putBoolean(fragment.argKeyIsModuleStart, isModuleStart)
            fragment.arguments = bundle
            return fragment
        }
    }

    /** 处理播放器事件 */
    private fun subscribePlayerEvent(lwEvent: PlayerEvent) {
        eventSender.log(
            level = 2,
            action = "playVideo-subscribePlayerEvent=" + lwEvent,
        )
        // Event codes without a branch are only logged.
        when (lwEvent.mEventType) {
            -1006, -1004 -> {
                playbackController?.abandonAudioFocus()
            }

            -1018 -> {
                isReady = true
                "视频准备完毕".printLog()
            }
            -1016 -> {
                isReady = false
                // Completion is reported to the host through the optional callback, which may be
                // null.
                onModuleEndCallback?.invoke()
                "视频播放完成".printLog()
            }

            // 拖动进度
            -1013 -> {
                // Each -1013 event records one video_drag event with the module id.
                trackEvent(
                    pageCode = "yw_video",
                    eventCode = "video_drag",
                    extraData = mapOf("module_id" to moduleId),
                )
            }
            ErrorEvent.AUDIO_FOCUS_LOSS_TRANSIENT,
            ErrorEvent.AUDIO_FOCUS_LOSS -> {
                // On losing audio focus, temporary or permanent, playback pauses before focus is
                // asked for again.
                playbackController?.pauseNow()
                playbackController?.requestAudioFocus()
            }

        }
    }

    /** 处理按钮点击事件 */
    private fun handleButtonClick(event: HoldEvent) {
        val params = JSONObject()
        params.put("module_id", moduleId)
        // A locked HoldEvent is recorded as "lock", any other as "unlock".
        params.put("button_name", if (event.locked) "lock" else "unlock")
        TrackPoint.track("yw_video", "button_click", TrackPoint.sourceId, params)
    }

    /** 懒创建播放器 */
    private fun createPlayer(): KsSuperPlayer {
        val p = KsSuperPlayer(requireActivity())
        // The player is tagged with the CourseMiddleActivity class name.
        p.setTag(CourseMiddleActivity::class.java.name)
        return p
    }

    /** The page waits for the user while the error skin's prompt (no network, mobile data) shows. */
    fun isSuspended(): Boolean = receiverGroup.get<ExpandErrorSkin>("error")?.isErrorVisible() == true

    fun isVideoPlaying(): Boolean {
        return player.isPlaying()
    }

    /**
     * Clicks are ignored.
     */
    override fun onClick(v: View?) {}
}
