/*
 * Runs the course stage that walks the learner through a module's task list, one task at a time: a
 * strip of task items along the top, a picture or video for the current task, a voice button and a
 * finish button. View-model LiveData drive the screen. moduleReady fills the strip, timerFinished
 * chooses video or voice for the current task, and the audio flags switch the voice icon and the
 * finish button. A finish click stops media, asks the view model for the next audio and then
 * advances `currentIndex`. Advancing runs a chain of callbacks: the previous item's finished
 * animation, then the stroke line, then the strip sliding left, then the current item's animation.
 * After the last task, the module-end callback fires. Bus messages and lifecycle callbacks pause
 * and resume audio or video around the detain dialog and the page going to the background.
 */
package com.ks.belvabex.course.ui.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.drawable.Animatable
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import androidx.lifecycle.Lifecycle
import app.listener.PlayerListenerStub
import app.music.MusicPlayerManager
import app.holder.EventBusHolder
import app.util.dp2px
import app.util.getScreenHeight
import app.util.getScreenWidth
import app.util.setGone
import app.util.setInvisible
import app.util.setOnClickDebounced
import app.util.setVisible
import app.util5.PlayPosition
import app.util5.ShortVoiceUtil
import com.facebook.drawee.view.SimpleDraweeView
import com.ks.component.ui.R
import com.ks.belvabex.base.bean.eventbus.BusMsg
import com.ks.belvabex.course.databinding.CourseFragmentCourseMiddleTaskManifestTitlePicBinding
import com.ks.belvabex.course.model.bean.CourseTaskManifestShowItem
import com.ks.belvabex.course.model.bean.TaskModule
import com.ks.belvabex.course.model.bean.TaskState
import com.ks.belvabex.course.viewmodel.CourseMiddleTaskManifestViewModel
import com.ks.belvabex.course.viewmodel.CourseMiddleTaskManifestViewModelImpl
import path.PathUtils
import kotlin.math.min
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The fragment owns two pieces of mutable state: `taskItems` and `currentIndex`. All strip
 * animations and media calls read them.
 */
class CourseMiddleTaskManifestFragment  : CourseMiddleBaseFragmentWithCallback<CourseFragmentCourseMiddleTaskManifestTitlePicBinding, CourseMiddleTaskManifestViewModelImpl>() {

    companion object FACTORY {
        const val TAG_TASK_MODULE_KEY = "TAG_TASK_MODULE"

        /**
         * Packs the arguments bundle. The module id and the module start and end flags use key
         * names taken from a fresh instance's properties. The task module is stored as a
         * Serializable under TAG_TASK_MODULE_KEY and is read back lazily by readTaskModule.
         */
        fun newInstance(taskModule: TaskModule, moduleId: String, isModuleEnd: Boolean,isModuleStart: Boolean):CourseMiddleTaskManifestFragment{
            val fragment = CourseMiddleTaskManifestFragment()
            val bundle = Bundle()
            bundle.putString(fragment.argKeyModuleId, moduleId.toString())
            bundle.putSerializable(TAG_TASK_MODULE_KEY, taskModule)
            bundle.putBoolean(fragment.argKeyIsModuleEnd, isModuleEnd)
            bundle.putBoolean(fragment.argKeyIsModuleStart, isModuleStart)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun createViewModel(): CourseMiddleTaskManifestViewModelImpl {
        // Reading `.value` resolves the Koin view model right away, not on first use.
        return viewModel<CourseMiddleTaskManifestViewModelImpl>().value
    }


    override val Type: CourseMiddleBaseFragment.StageType get() = CourseMiddleBaseFragment.StageType.TaskListStage

    /**
     * Binds each view-model LiveData to one handler, using this fragment as the lifecycle owner.
     * moduleReady loads the list, timerFinished starts the task content, and the play-state
     * streams update the voice icon, the finger guide and the finish button.
     */
    override fun initView() {
        viewModel?.apply {
            timerFinished.observe(this@CourseMiddleTaskManifestFragment) { visible ->
                handleTaskContent(visible)
            }
            playing.observe(this@CourseMiddleTaskManifestFragment) { playing ->
                onVoiceStateChanged(playing)
            }
            getCompleteStateLiveData().observe(this@CourseMiddleTaskManifestFragment) { state ->
                onTaskEvent(state)
            }
            getVisibilityLiveData().observe(this@CourseMiddleTaskManifestFragment) { visible ->
                onPlayFinished(visible)
            }
            guideAudioPlaying.observe(this@CourseMiddleTaskManifestFragment) { playing ->
                onFinishEnabledChanged(playing)
            }
            moduleReady.observe(this@CourseMiddleTaskManifestFragment) { ready ->
                handleDataLoaded(ready)
            }
        }
    }

    override fun initData() {
      }

    /**
     * 控制按钮可用性
     */
    private fun onFinishEnabledChanged(playing: Boolean) {
        binding?.flCourseTaskManifestFinish?.isEnabled = !playing
        binding?.tvOk?.setBackgroundResource(
            if (playing) {
                R.drawable.ui_round_button_d3d3d3
            } else {
                com.ks.belvabex.course.R.drawable.course_middle_task_manifest_finish_bg
            }
        )
    }

    /**
     * 开始一直动态指引
     */
    private fun onPlayFinished(visible: Boolean) {
        if (visible) {
            showFingerAnimation()
        }
    }

    override fun initViews() {
        binding?.apply {
            // Debounced so repeated taps do not advance several tasks at once.
            flCourseTaskManifestFinish.setOnClickDebounced {
                onFinishClicked()
            }
            /**
             * 点击语音按钮和动效隐藏
             */
            ivTaskVoice.setOnClickListener {
                onVoiceClick(it)
            }
            /**
             * 点击视频回看，动效隐藏
             */
            ivVideo.setReplayCondition({
               alwaysTrue()
            },
                {
                    hideFingerAnimation()
                })
        }

    }

    /**
     *   goNext 完成
     */
    private fun onFinishClicked() {
        binding?.ivCourseTaskManifestFingerAnimation?.setGone()
        binding?.ivVideo?.showThumbnail()
        binding?.ivVideo?.onVideoStop()
        viewModel?.releaseAll()
        viewModel?.playNext()
        viewModel?.runAfterLayout { callAdvanceTask() }
        trackEvent(
            "yw_task_list",
            "finish",
            getBaseTrackParams()
        )
    }


    /****
     * 高亮点击语音播放
     */

    private fun onVoiceClick(view: View?) {
        binding?.ivCourseTaskManifestFingerAnimation?.setInvisible()
        if (viewModel?.playing?.value == true) {
            viewModel?.playNext()
        } else {
            viewModel?.playTask(currentIndex)
        }
    }

    private fun alwaysTrue() = true

    private fun hideFingerAnimation() {
        binding?.ivCourseTaskManifestFingerAnimation?.setInvisible()
    }

     /**
      * Computed once, on first access, from the strip's second item. If the binding or strip is
      * missing at that moment, null is cached, and every later getItemWidth call returns null.
      */
     private val itemWidthLazy by lazy { getTaskStateWidth() }

    protected fun getTaskStateWidth(): Float?{
        return binding?.taskStateLay?.getSecondItemWidth()
    }

    /**
     * 默认直接显示并动画左移
     */
    fun CourseMiddleTaskManifestFragment.animateSlideOut(callback: () -> Unit) {
        val targetX = getItemWidth()?.toFloat() ?: return
        val animation = binding?.taskStateLay?.animate() ?: return
        animation
            .setInterpolator(OvershootInterpolator(0.85f))
            .setDuration(300)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    callback()
                }
            })
            .translationXBy(-targetX)
            .start()
    }

    /***
     * 初始化布局
     */
    protected fun layoutTaskState() {
        binding?.taskStateLay?.let { taskStateLay ->
            val firstItemWidth = taskStateLay.getFirstItemWidth()
            val ctx = context
            if (ctx != null) {
                viewModel?.let { vm ->
                    binding?.taskStateLay?.translationX = vm.getHalfWidth(ctx) - firstItemWidth / 2.0f
                }
            }
        }
        binding?.taskStateLay?.apply {
            val layoutParams = layoutParams as ViewGroup.LayoutParams
            // 按任务数量计算总宽度
            val itemWidth = getItemWidth()
            if (null != itemWidth) {
                layoutParams.width = taskItems.size * itemWidth.toInt()
            }
            this.layoutParams = layoutParams
        }
    }

    /**
     * 进入下一个任务
     */
    private fun callAdvanceTask() {
        advanceTask()
    }

    /**
     * Example with 3 tasks. Moving from index 0 to 1 restarts the media, loads task 1's image and
     * animates the move. Moving from 2 to 3 marks item 2 finished and, once that animation ends,
     * notifies the end of the module. At 3, any further call returns at the first check.
     */
    private fun advanceTask() {
        // 边界检查：如果已经到达或超过任务列表末尾，直接返回
        if (currentIndex >= taskItems.size) {
            return
        }
        currentIndex++
        // 如果递增后已达到或超过列表大小，表示所有任务已完成
        if (currentIndex >= taskItems.size) {
            // 将最后一个任务标记为已完成，然后通知完成
            updateTaskState(currentIndex - 1, TaskState.FINISHED) {
                notifyFinished()
            }
        } else {
            viewModel?.startAll()
            loadTaskImage()   // 加载当前任务的图片
            updateTaskPosition(currentIndex)  // 更新任务位置
        }
    }

    /*** 通知完成*/
    private fun notifyFinished() {
        // 检查回调是否已被设置，避免空指针异常
        onModuleEndCallback?.invoke()
    }

    /**
     * 显示任务动效
     */
    private fun showFingerAnimation() {
        binding?.ivCourseTaskManifestFingerAnimation?.apply {
            setVisible()
            startOrStopAnimation(this, true)
        }
    }

    /**
     * Set when a task video is started and cleared in the player listener's logVerbose. onResume
     * and onStop use it to choose between video and music.
     */
    private var isVideoPlaying = false


    /***
     * 播放视频任务
     */
    private fun handleTaskContent(showContent: Boolean) {
        if (viewModel?.canPlayAt(currentIndex) == true) {
            val taskBean = viewModel?.getTaskBean(currentIndex)
            taskBean?.let {
                // Each media resource is resolved from its local-path and URL pair before use.
                val taskMediaUrl = PathUtils.resolvePath(it.taskMediaLocalPath,it.taskMediaUrl)
                val taskImgUrl = PathUtils.resolvePath(it.taskImgLocalPath,it.taskImgUrl)
                val replayImgUrl = PathUtils.resolvePath(it.taskMediaEndImgLocalPath,it.taskMediaEndImgUrl)
                playTaskMedia(taskMediaUrl = taskMediaUrl,taskImgUrl = taskImgUrl,replayImgUrl = replayImgUrl)
            }
        } else {
            binding?.ivVideo?.setGone()
            binding?.sdvImg?.setVisible()
            binding?.ivTaskVoice?.setVisible()
            trackEvent(
                "yw_task_list",
                "button_click",
                mapOf(
                    "module_id" to moduleId,
                    "button_name" to "voice"
                )
            )
            viewModel?.playTask(currentIndex)
        }
    }

    /**
     * 语音按钮状态更新
     */
    private fun onVoiceStateChanged(playing: Boolean) {
        if (playing) {
            binding?.ivTaskVoice?.updateVoiceIcon()
        } else {
            binding?.ivTaskVoice?.refreshVoiceView()
        }
    }

    /**
     * 音频播放完成后的监听，暂停任务音频和视频
     */
    private fun onTaskEvent(state: CourseMiddleTaskManifestViewModel.PlayState) {
        if (state.complete) {
            viewModel?.pauseAll()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so bus messages reach the fragment for
        // its whole lifetime. onRetainDialogEvent filters them further by view state.
        EventBusHolder.getInstance()?.register(this)
    }

    override fun onDestroy() {
        EventBusHolder.getInstance()?.unregister(this)
        super.onDestroy()
    }

    /**
     * When the top text needs a refresh, the strip layout is posted and the task module is bound
     * again. Otherwise the video resumes if the current task has one that was playing, and music
     * playback resumes if not. The guide text is requested on every resume.
     */
    override fun onResume() {
        super.onResume()
        if (needRefreshTopText && isPageResumed) {
            postLayoutTask()
            viewModel?.bindTaskModule(getTaskModule())
        }
        if (isPageResumed && needRefreshTopText==false) {
            if (viewModel?.canPlayAt(currentIndex) == true && isVideoPlaying) {
                binding?.ivVideo?.onVideoResume()
            } else {
                MusicPlayerManager.play()
            }
        }
        showGuide()
    }

    /**
     * 页面处于前台时处理总线消息
     * @param event
     */
    @Subscribe
    fun onRetainDialogEvent(event: BusMsg<Int>) {
        // Messages are ignored unless the view lifecycle is RESUMED. A background page therefore
        // never pauses or restarts playback.
        if (viewLifecycleOwnerLiveData.value?.lifecycle?.currentState != Lifecycle.State.RESUMED) return
        when (event.code) {
            // When the dialog shows, all audio stops, the shared play position is reset to 0 and
            // the view model's action flag is cleared.
            BusMsg.COURSE_DETAIN_DIALOG_SHOW -> {
                MusicPlayerManager.pausePlaybackStatic()
                ShortVoiceUtil.stopPlaying()
                PlayPosition.pos = 0
                viewModel?.actionRunning = false
            }
            // When the learner stays, music playback resumes from a reset position and the finish
            // button becomes usable again.
            BusMsg.COURSE_DETAIN_DIALOG_STAY_EVENT -> {
                MusicPlayerManager.play()
                PlayPosition.pos = 0
                binding?.flCourseTaskManifestFinish?.isEnabled = true
            }
        }
    }

    /**
     * Pauses the current task's video only if it is actually playing. Music is stopped only while
     * the voice flag reports playing.
     */
    override fun onStop() {
        super.onStop()
        // 暂停视频播放
        if (viewModel?.canPlayAt(currentIndex) == true) {
            if (isVideoPlaying) {
                binding?.ivVideo?.onVideoPause()
            }
        }
        // 停止音频播放
        if (viewModel?.playing?.value== true) {
            MusicPlayerManager.stopPlayback()
        }
    }

    /**
     * 启动或停止动画
     */
    fun startOrStopAnimation(target: View, start: Boolean) {
        // 判断view是否有xml动画
        val animationDrawable = target.background as? AnimationDrawable
        if (animationDrawable != null) {
            if (start) {
                animationDrawable.start()
            } else {
                animationDrawable.stop()
                animationDrawable.selectDrawable(0)
            }
            return
        }

        // 判断view是否是动画webp
        var animatable: Animatable? = null
        if (target is SimpleDraweeView) {
            val ctrl = target.controller
            if (ctrl != null) {
                animatable = ctrl.animatable
            }
        }
        if (start) {
            animatable?.start()
        } else {
            animatable?.stop()
        }
    }

    /**
     * 更新任务位置并开启下一个任务动画
     */
    fun updateTaskPosition(rvCurrentPosition: Int) {
        markPreviousFinished(rvCurrentPosition)
        if (rvCurrentPosition == 0) {
            markTaskCurrent(rvCurrentPosition)
        }
    }

    /**
     * 刷新UI为当前任务
     */
    fun markTaskCurrent(rvCurrentPosition: Int) {
        // The empty callback means nothing follows the CURRENT animation.
        updateTaskState(rvCurrentPosition, TaskState.CURRENT) {
        }
    }

    /**
     * 上一个任务设为完成状态
     */
    fun markPreviousFinished(rvCurrentPosition: Int) {
        val prevIndex = rvCurrentPosition - 1
        if (prevIndex in 0 until taskItems.size) {
            taskItems[prevIndex].taskState = TaskState.FINISHED
            binding?.taskStateLay?.playItemAnimation(prevIndex, taskItems[prevIndex]) {
                // 上一个任务设置为完成状态之后，当前任务再播放动画然后显示内容
                animateThenShowTask(rvCurrentPosition)
            }
        }
    }

    private fun animateThenShowTask(rvCurrentPosition: Int) {
        // The stroke line runs for currentIndex, not for the position passed in. The two are equal
        // when called from advanceTask.
        animateStrokeThen {
            showTaskAt(rvCurrentPosition)
        }
    }
    private fun showTaskAt(position: Int) {
        markTaskCurrent(position)
    }

    /**** 更新指定位置任务状态对应视图*/
    fun updateTaskState(rvCurrentPosition: Int, state: TaskState, nextSetup:  () -> Unit) {
        if (rvCurrentPosition < taskItems.size) {
            taskItems[rvCurrentPosition].taskState = state
            binding?.taskStateLay?.playItemAnimation(rvCurrentPosition, taskItems[rvCurrentPosition]){
                nextSetup.invoke()
            }
        }
    }

    /**
     * The same list instance is handed to the strip in setDatas, and item states are changed in
     * place.
     */
    val taskItems: MutableList<CourseTaskManifestShowItem> = ArrayList()
    // 加载任务列表
    fun refreshTaskList() {
        taskItems.clear()
        viewModel?.let { taskItems.addAll(it.getShowItems()) }
        binding?.taskStateLay?.setDatas(taskItems)
        updateTaskPosition(0)
    }

    /**
     * 加载顶部图片
     */
    fun loadTaskImage() {
        // 更新顶部Banner图
        viewModel?.getTaskBean(currentIndex)?.let {
            val taskImgUrl = PathUtils.resolvePath(it.taskImgLocalPath,it.taskImgUrl)
            binding?.sdvImg?.setImageURI(taskImgUrl)
        }
    }

    /**
     * 引导播放
     */
    fun showGuide() {
        getTaskModule()?.let {
            if (viewModel?.isPlayable() == true){
                setTopTextShow(it.guideMsg){
                    updateStrokeTopMargin(it.toInt())
                }
            }
        }
    }

    private fun updateStrokeTopMargin(dpValue: Int) {
        val screenWidth = context?.getScreenWidth() ?: 0
        val screenHeight = context?.getScreenHeight() ?: 0
        min(screenWidth, screenHeight)
        val stroke = binding?.ivStroke?.layoutParams as ViewGroup.MarginLayoutParams
        binding?.ivStroke?.let {
            val params = it.layoutParams as ViewGroup.MarginLayoutParams
            // The top margin is 10 dp converted to pixels plus the given value. For example, 30 px
            // plus 24 gives 54.
            params.topMargin = requireActivity().dp2px(10) + dpValue
            it.layoutParams = params
        }
    }

    fun getItemWidth(): Float? = itemWidthLazy

    /**
     * Index of the current task in taskItems. It equals taskItems.size once every task is
     * finished.
     */
    var currentIndex = 0

    /**
     * Hides the voice button and image and shows the video view. In the player listener,
     * logVerbose shows the replay image, asks for the next audio, pauses all media and clears
     * isVideoPlaying. logEvent hides the thumbnail.
     */
    fun playTaskMedia(
        taskMediaUrl: String?,
        taskImgUrl: String?,
        replayImgUrl: String?
    ) {
        binding?.let {
            val ivVideo = it.ivVideo
            if (ivVideo != null) {
                it.ivTaskVoice?.setInvisible()
                binding?.sdvImg?.setInvisible()
                binding?.ivVideo?.setVisible()
                isVideoPlaying = true
                ivVideo.setUpToPlay(taskMediaUrl,
                    taskImgUrl,
                    object :  PlayerListenerStub() {
                        override fun logVerbose(msg: String?, vararg objects: Any?) {
                            binding?.ivVideo?.showReplay(replayImgUrl)
                            viewModel?.playNext()
                            viewModel?.pauseAll()
                            isVideoPlaying = false
                        }
                        override fun logEvent(msg: String?, vararg objects: Any?) {
                            super.logEvent(msg, *objects)
                            binding?.ivVideo?.hideThumbnail()
                        }
                    })
                trackEvent(
                    "yw_task_list",
                    "button_click",
                    mapOf(
                        "module_id" to moduleId,
                        "button_name" to "video"
                    )
                )
            }
        }
    }

    fun postLayoutTask() {
        // Posted so the item widths are read after the strip has been laid out.
        binding?.taskStateLay?.post {  layoutTaskState() }
    }

    override fun shouldAutoResume() = false

    fun animateStrokeThen(callback: () -> Unit) {
        // The line action for the current index comes before the slide, and the callback runs only
        // after the slide ends.
        binding?.taskStateLay?.runLineAction(currentIndex,{
            animateSlideOut(callback)
        })
    }


    /**
     * Lazy 读取 TaskModule，默认为 null
     */
    private val taskModuleLazy by lazy { readTaskModule() }

    /**
     * A missing or wrongly typed argument gives null, and that null is cached by taskModuleLazy.
     */
    private fun readTaskModule(): TaskModule? {
        val bundleValue = arguments?.getSerializable(TAG_TASK_MODULE_KEY)
        return bundleValue as? TaskModule
    }

    fun getTaskModule(): TaskModule? {
        return taskModuleLazy
    }

    /**
     * 数据加载完成
     */
    private fun handleDataLoaded(ready: Boolean) {
        if (ready) {
            loadTaskImage()
            refreshTaskList()
        }
    }

}
