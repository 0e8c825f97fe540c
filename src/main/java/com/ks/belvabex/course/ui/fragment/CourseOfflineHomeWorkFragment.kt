/*
 * Runs an offline homework screen. It reads a course, work and stage ID from its arguments, builds
 * a Koin view model with them, and drives that view model only by sending HomeworkAction intents.
 * The view model replies through its uiEvents channel, which startObserve turns into adapter data,
 * text, voice GIF frames, loading and error views, and one shared upload dialog. Media picking
 * goes through a static MediaPicker interceptor that initViews installs and onDestroy clears. The
 * interceptor keeps the picker's SelectionListener in callback so that later dialog button clicks
 * can answer it. EventBus registration follows onCreate/onDestroy, and the connectivity receiver
 * follows onResume/onPause.
 */
package com.ks.belvabex.course.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import util.setThrottledClickListener
import com.ks.belvabex.audio.utils.BusMessageSender
import com.ks.belvabex.base.AbsFragment
import com.ks.belvabex.base.bean.eventbus.BusMsg
import com.ks.belvabex.base.ktx.PermissionUtil
import com.ks.belvabex.base.ktx.explain
import com.ks.belvabex.base.ktx.setGif
import com.ks.belvabex.base.ktx.setStopGif
import com.ks.belvabex.base.receiver.NetStateReceiver
import com.ks.belvabex.course.R
import com.ks.belvabex.course.databinding.CourseFragmentOfflineHomeworkBinding
import com.ks.belvabex.course.ui.GridSpacingItemDecoration
import com.ks.belvabex.course.ui.adapter.OfflineHomeworkImageAdapter
import com.ks.belvabex.course.ui.adapter.OfflineHomeworkTitleImageAdapter
import com.ks.belvabex.course.ui.view.InfoEditStateView
import com.ks.belvabex.course.ui.view.SubStateView
import com.ks.belvabex.course.viewmodel.homework.CourseOfflineHomeworkViewModelImpl
import com.ks.belvabex.course.viewmodel.homework.UploadState
import com.ks.belvabex.course.viewmodel.homework.HomeWorkHelper
import com.ks.belvabex.course.viewmodel.homework.HomeworkAction
import com.ks.belvabex.course.viewmodel.homework.HomeworkState
import com.orhanobut.dialogplus.DialogPlus
import com.permissionx.guolindev.PermissionX
import course.ui.dialog.CourseMiddleSubmitDialog
import course.ui.dialog.CoursePicSelectorDialog
import app.util.dp2px
import app.util.showShortToast
import app.holder.EventBusHolder
import app.homework.Homework
import app.audio.KeyboardUtil
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import mediapicker.ActivityInterceptor
import mediapicker.MediaPicker
import app.util.isNetworkAvailable
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel
import org.koin.core.parameter.parametersOf
import permission.canRecordAudio
import permission.PermissionSettingsDialog
import app.annotation.LimitMessage
import app.selection.SelectionListener

/**
 * 课程 - 线下作业
 */
class CourseOfflineHomeWorkFragment :
    AbsFragment<CourseFragmentOfflineHomeworkBinding, CourseOfflineHomeworkViewModelImpl>() {

    // region 1. 类型与静态成员
    companion object {
        /**
         * Stores the IDs under the same keys that the lazy ID properties read back. If a key
         * changes here but not there, that property silently falls back to "0".
         */
        fun newInstance(courseId: String, workID: String, stageId: String): CourseOfflineHomeWorkFragment {
            return CourseOfflineHomeWorkFragment().apply {
                this.arguments = Bundle().apply {
                    this.putString("key_course_id", courseId)
                    this.putString("key_work_id", workID)
                    this.putString("key_stage_id", stageId)
                }
            }
        }
    }
    // endregion

    // region 2. 成员变量
    val titleAdapter by lazy { OfflineHomeworkTitleImageAdapter() }

    val picAdapter by lazy { OfflineHomeworkImageAdapter() }

    /**
     * Read lazily on first access, so arguments must be set before then. A missing or null
     * argument becomes "0", never null.
     */
    val workId: String by lazy { arguments?.getString("key_work_id") ?: "0" }

    private val courseId: String by lazy { arguments?.getString("key_course_id") ?: "0" }

    private val stageId: String by lazy { arguments?.getString("key_stage_id") ?: "0" }

    /**
     * This one dialog is reused by onUiState for every UploadingState. It is created in an
     * Uploading state with progress 0 of 100, and later events only rebind its type. Because it is
     * lazy, it is built on the first onUiState call, so an activity should be attached by then.
     */
    val dialog3 by lazy {
        CourseMiddleSubmitDialog(activity, UploadState.Uploading(0L, 100L, ""), ::onDialogActionClick)
    }

    /**
     * 网络状态变化广播接收者
     */
    val netStateReceiver by lazy { NetStateReceiver() }

    /**
     * 左右选择监听
     */
    var callback: SelectionListener? = null
    // endregion


    // region 4. 生命周期方法
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pairs with the unregister in onDestroy, so onMsgEvent keeps receiving bus messages for
        // the whole fragment lifetime, paused periods included.
        EventBusHolder.instance()?.register(this)
    }

    /**
     * Undoes the process-wide hooks this fragment installed: the keyboard listener from
     * observeKeyboard, the MediaPicker interceptor from initViews, the bus subscription from
     * onCreate, and HomeWorkHelper's cached keys. All of this runs before the superclass call.
     */
    override fun onDestroy() {
        KeyboardUtil.removeKeyboardListener()
        MediaPicker.setInterceptor(null)
        EventBusHolder.instance()?.unregister(this)
        HomeWorkHelper.clearCachedKeys()
        super.onDestroy()
    }

    @Subscribe
    fun onMsgEvent(event: BusMsg<Int>) {

        // Only the network-disconnected code has an effect; every other BusMsg<Int> code is
        // ignored here.
        if (event.code == BusMsg.NET_WORK_DIS_CONNECTED) {
            viewModel?.clearMedia()
        }
    }

    override fun onPause() {
        super.onPause()
        // Balanced against the registration in onResume. Android throws if a receiver that is not
        // registered is unregistered, so the two calls must stay paired.
        activity?.unregisterReceiver(netStateReceiver)
        //隐藏掉键盘
        KeyboardUtil.hideKeyboardIfShown()
        // Any recording still running is cancelled whenever the screen leaves the foreground.
        viewModel?.cancelRecording()
    }

    override fun onResume() {
        super.onResume()
        // Registering here and unregistering in onPause keeps the connectivity receiver active
        // only while the fragment is resumed.
        val filter = IntentFilter()
        // 添加网络状态监听标识
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        // 注册广播接收者（开始监听网络变化）
        activity?.registerReceiver(netStateReceiver, filter)
    }
    // endregion


    // region 5. UI 初始化与配置
    override fun getContentView(): NestedScrollView? {
        return binding?.nestScrollView
    }

    override fun onRetry() {
        // Retry simply repeats the initial fetch intent with the same three IDs.
        initData()
    }

    /**
     * 构建业务参数
     */
    fun buildHomeworkParams(): Homework {
        // Called before workMedias is read, so the Homework is built after the add placeholder has
        // been removed. The description is trimmed, so whitespace-only input becomes an empty
        // string, and a missing binding gives a null description.
        viewModel?.removeAddPlaceholder()
        return Homework(viewModel?.workMedias, binding?.includeOfflineHomework?.etHomeworkDesc?.text?.toString()?.trim())
    }

    override fun initData() {
        viewModel?.sendIntent(HomeworkAction.FetchHomeWorkData(courseId, workId, stageId))
    }

    override fun initViews() {
        //注册选择拦截
        MediaPicker.setInterceptor(listener)
        //隐藏键盘方法
        KeyboardUtil.hideKeyboardIfShown()
        //返回按钮
        activity?.findViewById<ImageView?>(R.id.img_toolbar_left_icon)?.let { backButton ->
            // 设置防抖点击
            backButton.setThrottledClickListener {
                // Back is routed through the view model as ActionDefault rather than finishing the
                // activity here.
                requestBack()
            }
        }

        // These toolbar views belong to the host activity's layout. When an ID is absent there,
        // findViewById returns null and the block is skipped.
        activity?.findViewById<View?>(R.id.bg_common_bar)?.let { commonBar ->
            // 将颜色 #fffffdfa 应用到背景
            commonBar.setBackgroundColor(Color.parseColor("#fffffdfa"))
        }
        //设置中间文字
        activity?.findViewById<TextView?>(R.id.txt_toolbar_center_title).apply {
            // apply on a nullable receiver still runs when the view is missing, which is why every
            // assignment needs its own this?. guard.
            this?.text = "实践拓展"
            this?.textSize = 17f
            this?.typeface = Typeface.DEFAULT_BOLD
        }

        /**
         * 点击语音事件
         */
        binding?.includeOfflineTitle?.voiceLay?.let { voiceButton ->
            voiceButton.setThrottledClickListener(false) {
                // The voice control only sends ActionReset. Icon and progress changes arrive later
                // as VoiceIconState and VoiceProgressState events in startObserve.
                viewModel?.sendIntent(HomeworkAction.ActionReset)
                //隐藏掉键盘
                KeyboardUtil.hideKeyboardIfShown()
            }
        }
        /**
         * 点击提交事件
         */
        binding?.includeOfflineHomework?.submitView?.let { submitButton ->
            submitButton.setThrottledClickListener(false) {
                //判断网络是否可用
                if (context?.isNetworkAvailable() == true) {
                    // When offline, the tap only shows a toast and sends nothing. When online,
                    // buildHomeworkParams runs first, so the placeholder is removed before
                    // ActionSubmit is sent. The keyboard is hidden in both cases.
                    viewModel?.sendIntent(HomeworkAction.ActionSubmit(buildHomeworkParams()))
                } else {
                    context?.showShortToast("请检查网络")
                }
                //隐藏掉键盘
                KeyboardUtil.hideKeyboardIfShown()
            }
        }
        /**
         * title列表
         */
        binding?.includeOfflineTitle?.rcTitleView?.let { recyclerView ->
            recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 3)
            // Three-column grid; the decoration spacing is 13.33dp converted to pixels, so at
            // density 3 it is 39.99 truncated to 39px.
            recyclerView.adapter = titleAdapter
            recyclerView.addItemDecoration(
                GridSpacingItemDecoration(
                    3,
                    recyclerView.dp2px(13.33f).toInt(),
                    false
                )
            )
        }
        /**
         * pic列表
         */
        binding?.includeOfflineHomework?.rcPicView?.let { picRecyclerView ->
            picRecyclerView.layoutManager = GridLayoutManager(picRecyclerView.context, 3)
            picRecyclerView.adapter = picAdapter
            // Unlike the title grid, this decoration takes two spacings, 7.33dp and 17.33dp, each
            // converted to pixels and truncated by toInt.
            picRecyclerView.addItemDecoration(
                GridSpacingItemDecoration(
                    3,
                    picRecyclerView.dp2px(7.33f).toInt(),
                    picRecyclerView.dp2px(17.33f).toInt(),
                    false
                )
            )
        }
        //添加点击事件
        picAdapter.setOnItemClickListener { _, _, position ->
            val item = picAdapter.getItem(position)
            // A workType of -100 opens CoursePicSelectorDialog, whose two callbacks lead to
            // takePhoto and selectMedia. Any other item opens a preview at its adapter position.
            // The last preview flag is the negation of isSubmitEnabled, and it defaults to false
            // when there is no view model.
            if (item.workType == -100) {
                // 如果是占位符，弹出上传 dialog
                CoursePicSelectorDialog(
                    activity,
                    { takePhoto() },
                    { selectMedia() })
            } else {
                activity?.let { act ->
                    viewModel?.sendIntent(HomeworkAction.PreviewPics(act, position, false, viewModel?.isSubmitEnabled()?.not() ?: false))
                }
            }
            //隐藏掉键盘
            KeyboardUtil.hideKeyboardIfShown()
        }

        // Title images open the same preview intent with the flag true and without the fourth
        // argument that the picture grid passes.
        titleAdapter.setOnItemClickListener { _, _, position ->
            activity?.let { act ->
                viewModel?.sendIntent(HomeworkAction.PreviewPics(act, position, true))
                //隐藏掉键盘
                KeyboardUtil.hideKeyboardIfShown()
            }

        }
        //监听键盘
        observeKeyboard()

    }

    override fun startObserve() {
        // Collected in the fragment's lifecycleScope, so it runs until the fragment itself is
        // destroyed, not just its view. Because receiveAsFlow hands each channel element to a
        // single receiver, every event is consumed once.
        lifecycleScope.launch {
            viewModel?.uiEvents?.receiveAsFlow()?.collect { state ->
                when (state) {
                    is HomeworkState.VoiceIconState -> {
                        if (state.isPlaying) {
                            showVoiceGif()
                        } else {
                            stopVoiceGifAndReturn()
                        }
                    }

                    is HomeworkState.HomeworkImages -> {
                        // The incoming list is copied into a new MutableList before setNewInstance
                        // replaces the adapter's data.
                        picAdapter.setNewInstance(state.paths?.toMutableList())
                    }

                    is HomeworkState.TitleViewState -> {
                        binding?.includeOfflineTitle?.voiceLay?.visibility =
                            if (state.isShowVoiceView) View.VISIBLE else View.GONE
                        binding?.includeOfflineTitle?.rcTitleView?.visibility =
                            if (state.isShowTitleImages) View.VISIBLE else View.GONE
                        //显示语音按钮时，先停止动图
                        if (state.isShowVoiceView) {
                            // When the voice row becomes visible, the icon is first set to its
                            // stopped frame, so it does not appear animated before any playback
                            // event.
                            stopVoiceGif()
                        }
                    }

                    is HomeworkState.Title -> {
                        binding?.includeOfflineTitle?.tvTitle?.text = state.title
                    }

                    is HomeworkState.TitleImages -> {
                        titleAdapter.setNewInstance(state.images?.toMutableList())
                    }

                    is HomeworkState.UploadingState -> {
                        onUiState(state)
                    }

                    is HomeworkState.SubmitState -> {
                        // SubStateView is created only for its side effects on the submit button;
                        // the instance is not kept.
                        viewModel?.let { submittedViewModel ->
                            binding?.includeOfflineHomework?.submitView?.let { submitBtnView ->
                                SubStateView(state.submitState, submitBtnView, submittedViewModel)
                            }
                        }
                    }

                    is HomeworkState.VoiceProgressState -> {
                        // A null or empty time leaves the previously shown progress text in place.
                        if (!state.currentTime.isNullOrEmpty()) {
                            binding?.includeOfflineTitle?.tvProgress?.text = state.currentTime
                        }
                    }

                    is HomeworkState.SelectDialog -> {
                    }

                    is HomeworkState.HomeworkDesc -> {
                        // A new InfoEditStateView wraps the same EditText on each event. When the
                        // event is clickable, edits flow back through setDescription. Otherwise
                        // the description is shown as disabled text.
                        binding?.includeOfflineHomework?.etHomeworkDesc?.let { editText ->
                            InfoEditStateView(editText).apply {
                                if (state.clickable) {
                                    bindText(state.desc) {
                                        viewModel?.setDescription(it)
                                    }
                                } else {
                                    setDisabledText(state.desc)
                                }
                            }
                        }
                    }

                    is HomeworkState.HasUploaded -> {
                        binding?.includeOfflineHomework?.tvUploaded?.text = state.showTxt
                    }

                    is HomeworkState.Idle -> {
                        // Idle and Empty switch between AbsFragment's content and error views.
                        showContent()
                    }

                    is HomeworkState.Empty -> {
                        showError()
                    }

                    is HomeworkState.LoadingState -> {
                        if (state.show) {
                            showLoadingDialog()
                        } else {
                            hideLoading()
                        }
                    }

                    else -> {
                    }
                }
            }
        }
    }

    /**
     * 监听键盘展开与收起，调整布局位置
     */
    fun observeKeyboard() {
        // When the keyboard opens, the scroll view scrolls to its own bottom coordinate and
        // rootContainer moves up by the keyboard height minus 50dp. For example, an 800px keyboard
        // at density 3 gives -800 + 150 = -650px. Closing the keyboard resets the offset to 0.
        // requireActivity throws if the fragment is detached when the listener fires.
        KeyboardUtil.addKeyboardListener(activity) { keyboardHeight: Int, show: Boolean ->
            if (show) {
                // 键盘展开，滚动到底部
                binding?.nestScrollView?.smoothScrollTo(0, binding?.nestScrollView?.bottom ?: 0)
                // 调整重要布局平移，保持可见
                binding?.rootContainer?.translationY =
                    -keyboardHeight.toFloat() + requireActivity().dp2px(50)
            } else {

                // 键盘收起，恢复布局
                binding?.rootContainer?.translationY = 0f
            }
        }
    }

    /**
     * 绑定触摸事件以处理嵌套滚动
     */
    @SuppressLint("ClickableViewAccessibility")
    fun bindEditTouch() {
        // While the description field can still scroll in either direction, the parent is told not
        // to intercept touches, so the field scrolls its own text. That request is released on
        // ACTION_UP. Returning false keeps normal EditText touch handling. A field whose text fits
        // leaves scrolling to the parent.
        binding?.includeOfflineHomework?.etHomeworkDesc?.apply {
            setOnTouchListener { view, event ->
                if (canScrollVertically(1) || canScrollVertically(-1)) {
                    view.parent.requestDisallowInterceptTouchEvent(true)
                    if (event.action == MotionEvent.ACTION_UP) {
                        view.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
                return@setOnTouchListener false
            }
        }
    }

    /**
     * showVoiceGif and stopVoiceGifAndReturn are expression bodies that return whatever setGif and
     * setStopGif return. All three GIF helpers use the asset name from getVoiceGifName.
     */
    fun showVoiceGif() = binding?.includeOfflineTitle?.ivVoice?.setGif(getVoiceGifName())

    fun stopVoiceGif() {
        binding?.includeOfflineTitle?.ivVoice?.setStopGif(getVoiceGifName())
    }

    fun stopVoiceGifAndReturn() = binding?.includeOfflineTitle?.ivVoice?.setStopGif(getVoiceGifName())

    fun getVoiceGifName(): String {
        return "course_offline_voice_ani.gif"
    }
    // endregion


    // region 6. 业务逻辑处理
    override fun createViewModel(): CourseOfflineHomeworkViewModelImpl {
        // Resolving the Koin view model here reads the three lazy ID properties, and .value forces
        // the lazy delegate at once, so arguments must already be present.
        return koinViewModel<CourseOfflineHomeworkViewModelImpl> {
            parametersOf(courseId, workId, stageId)
        }.value
    }

    fun requestBack() {
        viewModel?.sendIntent(HomeworkAction.ActionDefault)
    }

    /**
     * Button roles depend on the dialog type. Idle maps left to cancel and right to confirm, while
     * Loading swaps them. Uploading and UploadFailed ignore clicks.
     */
    fun onDialogActionClick(isLeftClicked: Boolean, type: UploadState, dialog: DialogPlus?) {
        // The callback calls below do nothing until intercept has stored a SelectionListener; a
        // Finished, QuitUpload or Cancelled dialog acts on the activity or view model directly
        // instead.
        when (type) {
            is UploadState.Idle -> {
                if (isLeftClicked) {
                    callback?.onCancel()
                } else {
                    callback?.onConfirm()
                }
            }

            is UploadState.Finished -> {
                if (!isLeftClicked) {
                    // Sends Submit, a different intent from the submit button's ActionSubmit, with
                    // parameters freshly built by buildHomeworkParams.
                    viewModel?.sendIntent(HomeworkAction.Submit(buildHomeworkParams()))
                }
            }

            is UploadState.QuitUpload -> {
                if (isLeftClicked) {
                    activity?.finish()
                }
            }

            is UploadState.Cancelled -> {
                // On the right button, posts COURSE_LIST_TO_HOMEWORK_TAB when a bus instance
                // exists, then finishes the activity even if posting was skipped.
                if (!isLeftClicked) {
                    EventBusHolder.instance()?.let {
                        BusMessageSender.post(BusMsg.COURSE_LIST_TO_HOMEWORK_TAB, null, it)
                    }
                    activity?.finish()
                }
            }

            is UploadState.UploadFailed, is UploadState.Uploading -> {

            }

            is UploadState.Loading -> {
                if (isLeftClicked) {
                    callback?.onConfirm()
                } else {
                    callback?.onCancel()
                }
            }
        }

    }

    /**
     * 权限被拒时弹出去设置授权
     */
    fun showPermissionDenied() {
        // The settings dialog gets an empty callback, so nothing follows once it is dismissed.
        activity?.let {
            PermissionSettingsDialog(it, "相机与麦克风") {
            }
        }
    }

    fun onUiState(data: HomeworkState.UploadingState) {
        // A QuitUpload with show false finishes the activity with no dialog. A QuitUpload with
        // show true, and every other upload state, falls through to the shared dialog.
        if (data.uploadState is UploadState.QuitUpload) {
            //如果是正常按钮，则直接代表直接退出
            if (data.uploadState.show.not()) {
                activity?.finish()
                return
            }
        }

        // The dialog is shown only when it is not already showing, and then rebound. Repeated
        // progress events therefore update one dialog instead of stacking new ones.
        dialog3?.let {
            if (it.isDialogShowing()) {
                it.bindType(data.uploadState)
            } else {
                it.showDialog()
                it.bindType(data.uploadState)
            }
        }
    }

    // endregion 业务逻辑

    val listener = object : ActivityInterceptor {
        // Returning true tells MediaPicker that this mode was handled here, while unlisted modes
        // return false. Modes 256 and 512 each build a new, separate CourseMiddleSubmitDialog in
        // Idle or Loading state, and its buttons route through onDialogActionClick to the stored
        // callback. The remaining listed modes only show a toast.
        override fun intercept(
            activity: Activity?,
            selectMode: Int,
            successCallback: LimitMessage?,
            cancelCallback: SelectionListener?
        ): Boolean {
            // Kept so a later Idle or Loading dialog click can reach the picker's callback.
            callback = cancelCallback
            when (selectMode) {
                256 -> {
                    CourseMiddleSubmitDialog(
                        activity,
                        UploadState.Idle,
                        this@CourseOfflineHomeWorkFragment::onDialogActionClick
                    ).showDialog()
                }

                512 -> {
                    CourseMiddleSubmitDialog(
                        activity,
                        UploadState.Loading,
                        this@CourseOfflineHomeWorkFragment::onDialogActionClick
                    ).showDialog()
                }

                768, 257, 513 -> {
                    // The number shown in this toast is whatever getUploadProgress returns at that
                    // moment.
                    context?.showShortToast("最多可选${viewModel?.getUploadProgress()}份成果哦~")
                }

                769, 258, 514 -> {
                    context?.showShortToast("只能上传一份视频成果哦~")
                }

                else -> return false
            }
            return true
        }
    }

    /**
     * 拍照
     */
    fun takePhoto() {
        activity?.let { act ->
            if (PermissionUtil.badRom()) {
                val hasCameraPermission =
                    PermissionUtil.hasCameraPermission() && act.canRecordAudio()
                if (hasCameraPermission) {
                    // The arguments are the activity, getUploadProgress (0 without a view model),
                    // the count 1, and a callback whose result is ignored.
                    viewModel?.reloadHomeworkList(act, viewModel?.getUploadProgress() ?: 0, 1) { _ -> }
                } else {
                    // 权限不充分，请求权限
                    requestCameraPermission()
                }
            } else {
                requestCameraPermission()
            }

        }

    }

    private fun requestCameraPermission() {
        // Both permissions are checked. If neither is denied, the request is skipped and the list
        // is loaded directly. Otherwise both are requested again after the explain dialog, even if
        // one was already granted.
        val permissions = listOf(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
        )

        // 筛选出未授权的权限
        val deniedPermissions =
            permissions.filter { !PermissionX.isGranted(requireContext(), it) }

        // An empty denied list means CAMERA and RECORD_AUDIO are both granted, so no PermissionX
        // prompt is shown.
        if (deniedPermissions.isEmpty()) {
            // 所有权限已授权
            activity?.let { act ->
                viewModel?.reloadHomeworkList(act, viewModel?.getUploadProgress() ?: 0, 1) { _ -> }
            }
            return
        }

        // 请求权限并处理回调
        PermissionX.init(this)
            .explain(
                0,
                requireContext(),
                "用于相机拍摄照片或录制视频，上传内容",
                "相机与麦克风"
            ) { scope ->
                scope.permissions(
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO
                )
                    .request { allGranted, grantedList, deniedList ->
                        if (allGranted) {
                            // 所有权限已授予
                            activity?.let { act ->
                                viewModel?.reloadHomeworkList(
                                    act,
                                    viewModel?.getUploadProgress() ?: 0,
                                    1
                                ) { _ ->
                                }

                            }
                        } else {
                            // 权限被拒绝
                            showPermissionDenied()
                        }
                    }
            }
    }

    /**
     * 从相册选择
     */
    fun selectMedia() {
        // Gallery selection needs READ_EXTERNAL_STORAGE and calls loadHomeworkList, whereas the
        // camera path calls reloadHomeworkList; both pass getUploadProgress and 1.
        if (PermissionX.isGranted(
                requireContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        ) {
            if (getActivity() != null) {
                getActivity()?.let { act ->
                    viewModel?.loadHomeworkList(act, viewModel?.getUploadProgress() ?: 0, 1) { _ -> }
                }
            }
        } else {
            // 请求权限逻辑
            PermissionX.init(this)
                .explain(
                    0,
                    requireContext(),
                    "获取照片或视频用于上传内容。",
                    "相册"
                ) { scope ->
                    scope.permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .request { allGranted, grantedList, deniedList ->
                            if (allGranted) {
                                // The activity is checked again inside the result callback,
                                // because the fragment may have detached while the permission
                                // prompt was open.
                                if (getActivity() != null) {
                                    getActivity()?.let { act ->
                                        viewModel?.loadHomeworkList(
                                            act,
                                            viewModel?.getUploadProgress() ?: 0,
                                            1
                                        ) { _ ->
                                        }
                                    }
                                }
                            } else {
                                // A denial opens the settings dialog labelled for storage, again
                                // with an empty callback.
                                getActivity()?.let {
                                    PermissionSettingsDialog(it, "存储权限") {

                                    }
                                }

                            }

                        }
                }

        }
    }
}
