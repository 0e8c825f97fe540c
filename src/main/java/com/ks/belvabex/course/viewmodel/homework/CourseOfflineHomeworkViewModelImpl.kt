/*
 * Drives an offline homework screen. It loads one homework bean from OfflineHomeWorkService, keeps
 * the answer's media in workMedias together with an add-placeholder entry, uploads local files
 * through AliOssUploader and submits the answer. Callers post HomeworkAction values with
 * sendIntent, and one coroutine started from init reads them in order from intentChannel and
 * dispatches them. All output goes as HomeworkState values into the unlimited uiEventChannel,
 * which the voice helper also writes to. Submitting takes two stages: every local path is uploaded
 * and replaced by its returned URL, and only then is the bean sent to the server.
 */
package com.ks.belvabex.course.viewmodel.homework

import android.app.Activity
import androidx.lifecycle.viewModelScope
import app.homework.Homework
import app.homework.HomeworkDataSource
import app.homework.Media
import app.oss.AliOssUploader
import com.ks.frame.net.bean.KsResult
import com.ks.belvabex.base.BaseAbsApplication
import com.ks.belvabex.course.model.bean.OfflineHomeWorkBean
import com.ks.belvabex.course.model.bean.WorkMediaDTO
import com.ks.belvabex.course.viewmodel.homework.HomeworkState.*
import course.repository.OfflineHomeWorkService
import path.PathUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.UUID

/**
 * courseId, workId and stageId are read only when checking and building the submitted bean; the
 * fetch uses the ids carried by the FetchHomeWorkData intent.
 */
class CourseOfflineHomeworkViewModelImpl(
    private val homeworkRepository: OfflineHomeWorkService,
    private val courseId: String?, private val workId: String?, private val stageId: String?
) : CourseOfflineHomeworkViewModel(homeworkRepository),
    HomeworkDataSource {

    //主要用来判断是否有新的上传文件
    private var description: String? = null

    /**
     * Null until a fetch succeeds with data. While it is null, the placeholder is still offered,
     * updateSubmitState treats the service as valid and playVoice gets null paths.
     */
    private var offlineHomework: OfflineHomeWorkBean? = null
    /**
     * Set by each PreviewPics intent. While it is true, saveAnswers drops what the picker returns,
     * so previewing title images never changes workMedias.
     */
    private var mediaPreviewing: Boolean = false
    /**
     * Holds the last job started by uploadAttachList so that clearMedia can cancel it; starting a
     * new upload only replaces the reference.
     */
    private var uploadJob: Job? = null

    /**
     * The unlimited buffer means sendIntent never waits. The single collector takes intents one at
     * a time, so an intent queued by a handler runs only after that handler returns.
     */
    private val intentChannel = Channel<HomeworkAction>(Channel.UNLIMITED)

    /**
     * Unlimited, so every trySend succeeds while the channel is open. The voice helper is given
     * this same channel and emits into it.
     */
    private val uiEventChannel = Channel<HomeworkState>(Channel.UNLIMITED)
    val uiEvents: Channel<HomeworkState>
        get() = uiEventChannel

    //媒体选择与预览
    private val mediaPicker: HomeworkDataSource by lazy { createMediaViewModel() }

    //需要的方法包含，播放语音和取消录音
    private val voiceViewModel by lazy { createVoiceViewModel() }

    //需要oss上传文件
    private val uploader by lazy { createUploader() }

    //这个是提交状态，有延时，立即，重试
    private var submitButtonState: SubmitMode = SubmitMode.Deferred

    private fun createUploader(): AliOssUploader {
        return AliOssUploader()
    }

    /**
     * Live list shown by the UI, capped at maxMediaCount real items. The placeholder sits at the
     * end only while there is room and the work is not commented, and getMediaList hands out this
     * same instance.
     */
    val workMedias = java.util.ArrayList<WorkMediaDTO>()
    private val maxMediaCount = 9
    /**
     * The placeholder is found with equals against a fresh instance whose workType is -100. Once
     * commentStatus is 1 this returns null, so no placeholder is added and removeAddPlaceholder
     * searches for null instead.
     */
    private fun createAddPlaceholder(): WorkMediaDTO? {
        if (offlineHomework?.commentStatus == 1) {
            return null
        }
        return WorkMediaDTO(workType = -100, workUrl = null)
    }

    private fun createMediaViewModel(): MediaViewModelImpl {
        return MediaViewModelImpl()
    }

    private fun createVoiceViewModel(): HomeworkVoiceViewModelImpl {
        return HomeworkVoiceViewModelImpl(uiEventChannel)
    }

    /**
     * Touching voiceViewModel creates it lazily on first use, wired to uiEventChannel.
     */
    override fun cancelRecording() {
        voiceViewModel.releasePlayer()
    }

    /**
     * Kotlin runs this after the fields declared above are initialized, so the collector finds
     * intentChannel, uiEventChannel and workMedias ready; it must stay below them.
     */
    init {
        handIntent()
    }

    /**
     * Example: 6 media plus the placeholder. The placeholder is dropped and the room is 9 - 6 = 3,
     * so of 5 new items only 3 are kept and the list reaches 9 with no placeholder. With 2 new
     * items the list holds 8 and the placeholder comes back.
     */
    private fun appendMedias(workDTOs: List<WorkMediaDTO>) {
        //添加照片时，要先去除加号
        removeAddPlaceholder()
        val remainingSize = maxMediaCount - workMedias.size
        val remainingMedias = workDTOs.take(remainingSize)
        workMedias.addAll(remainingMedias)
        if (workMedias.size < maxMediaCount) {
            if (offlineHomework?.commentStatus == 1) {
                return
            }
            addPlaceholderIfNeeded()
        }

    }


    override fun loadHomeworkList(
        activity: Activity,
        canSelectNum: Int,
        canSelectVideoNum: Int,
        action: (list: List<Media>) -> Unit
    ) {
        // Nothing opens when no slots are left. The video limit is recounted from workMedias, and
        // picked media reach the list through transMedias.
        if (canSelectNum <= 0) return
        val canSel2 = HomeWorkHelper.remainingVideoSlots(workMedias)
        mediaPicker.loadHomeworkList(activity, canSelectNum, canSel2) { given ->
            transMedias(given)
        }
    }

    private fun applyMedias(workDTOs: List<WorkMediaDTO>?) {
        // An empty or null list keeps the current items and only ensures the placeholder. In both
        // cases the whole list, its uploaded count and the submit mode are emitted afterwards, in
        // that order.
        if (workDTOs.isNullOrEmpty()) {
            //没有媒体时，只显示加号
            addPlaceholderIfNeeded()
        } else {
            appendMedias(workDTOs)
        }
        uiEventChannel.trySend(HomeworkImages(workMedias))
        uiEventChannel.trySend(HasUploaded(HomeWorkHelper.formatUploadedCount(workMedias)))
        emitSubmitState()
    }


    /**
     * 加载题目的相关信息，暨问题展示
     */
    private fun applyHomework(homework: OfflineHomeWorkBean) {
        //加载文字部分
        uiEventChannel.trySend(Title(homework.stemText))
        val titleVoice = homework.stemAudioUrl.isNullOrEmpty().not()
        // This is null when stemImageUrls is null, and the final TitleViewState treats that as
        // false. TitleImages is sent only for a non-empty list.
        val showTitleImage = homework.stemImageUrls?.isEmpty()?.not()
        //处理图片和语音显示
        showTitleImage?.let {
            if (it) {
                uiEventChannel.trySend(TitleImages(homework.stemImageUrls!!))
            }
        }
        emitStemDuration()
        uiEventChannel.trySend(TitleViewState(titleVoice, showTitleImage == true))
    }

    /**
     * The random UUID makes each emission distinct even when the mode has not changed.
     */
    private fun emitSubmitState() {
        //提交按钮的状态管理
        uiEventChannel.trySend(SubmitState(submitButtonState, UUID.randomUUID().toString()))
    }

    /**
     * Sends nothing before the bean is loaded. The duration gets an s suffix, so 12 becomes 12s.
     */
    private fun emitStemDuration() {
        //题目语音时长
        offlineHomework?.run {
            uiEventChannel.trySend(VoiceProgressState("${stemAudioUrlDuration}s"))
        }
    }

    /**
     * Strips the placeholder as a side effect and does not put it back. With 4 media the result is
     * 9 - 4 = 5.
     */
    override fun getUploadProgress(): Int {
        //剩余可添加的媒体数量
        removeAddPlaceholder()
        return maxMediaCount - workMedias.size
    }

    override fun clearMedia() {
        uploadJob?.cancel()
    }

    fun removeAddPlaceholder() {
        //添加照片时，要先去除加号(前提是有加号)
        val index = workMedias.indexOf(createAddPlaceholder())
        if (index >= 0) {
            workMedias.removeAt(index)
        }
    }

    private fun addPlaceholderIfNeeded() {
        //添加加号
        val hasAddItem = HomeWorkHelper.hasAddItems(workMedias)
        // HomeWorkHelper.hasAddItems prevents a second placeholder, and nothing is added while the
        // work is commented.
        if (hasAddItem.not()) {
            val addDto = createAddPlaceholder()
            if (addDto != null) {
                workMedias.add(addDto)
            }
        }
    }

    /**
     * Returns the live list after removing the placeholder. Edits made by callers change this view
     * model's state, and the placeholder stays gone until the next applyMedias.
     */
    override fun getMediaList(): MutableList<WorkMediaDTO> {
        removeAddPlaceholder()
        return workMedias
    }


    override fun handIntent() {
        //这里对数据处理，放到后台执行
        viewModelScope.launch {
            // Intents are handled in arrival order inside viewModelScope. Fetch and submit hand
            // their requests to launchOnDefault.
            intentChannel.consumeAsFlow().collect { intent ->
                when (intent) {
                    is HomeworkAction.FetchHomeWorkData -> {
                        //展示加载页面
                        uiEventChannel.trySend(LoadingState(true))
                        // LoadingState(false) is sent again in requestOfflineHomework, whatever
                        // the result.
                        requestOfflineHomework(intent.courseId, intent.workId, intent.stageId)
                    }

                    is HomeworkAction.ActionSubmit -> {
                        handleMediaAction(intent)
                    }

                    is HomeworkAction.Submit -> {
                        // The intent's homework supplies only the description here; submitWork
                        // then works from workMedias.
                        val workDTOs = intent.homework?.workDTOs
                        description = intent.homework?.desc
                        submitWork(workDTOs, description)
                    }

                    is HomeworkAction.ActionReset -> {
                        // The player is released before replaying. playVoice reads the stem audio
                        // from the bean, not from the string passed in.
                        cancelRecording()
                        offlineHomework?.let {
                            it.stemAudioUrl?.let { stemAudioUrl ->
                                playVoice(stemAudioUrl)
                            }
                        }
                    }

                    is HomeworkAction.PreviewPics -> {
                        mediaPreviewing = intent.isTitleImage
                        // Title image previews and non-editable answers both map to Failure, and
                        // only an editable answer maps to Success. For example, isTitleImage false
                        // with isEditable null gives Success.
                        val shouldJumpToMediaPreview =
                            mediaPreviewing || intent.isEditable == false
                        val resultState =
                            if (shouldJumpToMediaPreview) ResultState.Failure else ResultState.Success
                        saveAnswers(
                            intent.activity,
                            resultState,
                            intent.positon,
                            data = HomeWorkHelper.buildMediaItems(
                                offlineHomework,
                                workMedias,
                                mediaPreviewing
                            ),
                        ) {

                        }
                    }

                    is HomeworkAction.ActionDefault -> {
                        // Reports the current isUploading result; the UUID keeps repeated reports
                        // distinct.
                        val isUploadingRightNow = isUploading()
                        uiEventChannel.trySend(
                            UploadingState(UploadState.QuitUpload(isUploadingRightNow,
                                UUID.randomUUID().toString()))
                        )
                    }
                }
            }

        }
    }

    private fun updateSubmitState() {
        val commented = offlineHomework?.commentStatus == 1
        // A missing bean counts as valid. The second argument to buildDisplayState is true only
        // when validServiceStatus is false.
        val invalidServiceStatus = offlineHomework?.validServiceStatus ?: true
        submitButtonState = HomeWorkHelper.buildDisplayState(commented, invalidServiceStatus.not()).submitState
    }

    override fun isUploading(): Boolean {
        // The comparison key is set by HomeWorkHelper.setCurrentKey after a load and after a
        // successful submit. handleMediaAction goes on only when this returns true.
        return HomeWorkHelper.updateKeyIfChanged(description,
            HomeWorkHelper.filterValidMedia(workMedias))
    }

    private fun handleMediaAction(intent: HomeworkAction.ActionSubmit) {
        //如果本地媒体无最新变动，就不需要网络请求
        val help = isUploading()
        // When this is false the action is dropped and no event is sent.
        if (help) {
            val actionSubmit = handleAction(submitButtonState, intent.homework)
            when (actionSubmit) {
                null -> {

                }
                else -> {
                    uiEventChannel.trySend(actionSubmit)
                }
            }
        }


    }


    override fun isSubmitEnabled(): Boolean {
        //是否已点评
        return offlineHomework?.commentStatus == 1
    }

    /**
     * Immediate yields nothing. Deferred queues a Submit intent, which runs after the current
     * intent finishes. Retry yields a Finished state for handleMediaAction to emit.
     */
    private fun handleAction(
        currentSubmitButtonState: SubmitMode,
        homework: Homework,
    ): HomeworkState.UploadingState? {
        val action: HomeworkState.UploadingState?
        when (currentSubmitButtonState) {
            is SubmitMode.Immediate -> {
                action = null
            }

            is SubmitMode.Deferred -> {
                //延时提交
                action = null
                sendIntent(HomeworkAction.Submit(homework))
            }

            is SubmitMode.Retry -> {
                //中断上传
                action = UploadingState(uploadState = UploadState.Finished)
            }
        }
        return action
    }

    /**
     * The fetch path also calls this, and at that point it emits the mode held before
     * updateSubmitState runs.
     */
    override fun setDescription(desc: String?) {
        description = desc
        emitSubmitState()
    }

    private fun submitToServer() {
        //提交数据到服务器
        launchOnDefault {
            // The bean wraps workMedias itself and reads it after any upload has already put URLs
            // in place of local paths; this local name shadows the field.
            val offlineHomework = OfflineHomeWorkBean(
                workDesc = description,
                workId = workId,
                stageId = stageId,
                courseId = courseId,
                workMediaDTOs = workMedias
            )
            // The flag is switched off before the request, and nothing in this method turns it
            // back on.
            BaseAbsApplication.stateHolder.isEnabled = false
            val uploadOfflineHomeWork = homeworkRepository.uploadOfflineHomeWork(offlineHomework)
            runOnUI {
                // Only an Error carries its exception message. A Success that is not isOk, or any
                // other result, ends in UploadFailed with no message.
                if (uploadOfflineHomeWork is KsResult.Success && uploadOfflineHomeWork.isOk()) {
                    uiEventChannel.trySend(UploadingState(uploadState = UploadState.Cancelled))
                    // Records this submission as the current key, so later isUploading calls
                    // compare against it.
                    HomeWorkHelper.setCurrentKey(offlineHomework.workDesc, offlineHomework.workMediaDTOs)
                    uiEventChannel.trySend(SubmitState(SubmitMode.Deferred,
                        System.currentTimeMillis().toString()))
                } else if (uploadOfflineHomeWork is KsResult.Error) {
                    uiEventChannel.trySend(UploadingState(uploadState = UploadState.UploadFailed(uploadOfflineHomeWork.exception?.message)))
                } else {
                    uiEventChannel.trySend(UploadingState(uploadState = UploadState.UploadFailed(null)))
                }
            }
        }
    }

    override fun requestOfflineHomework(courseId: String, workId: String, stageId: String) {
        //获取服务器的试题数据
        launchOnDefault {
            val offlineHomeWorkResult = homeworkRepository?.fetchOfflineHomeWork(courseId, workId, stageId)
            runOnUI {
                uiEventChannel.trySend(LoadingState(false))
                // A non-Success result sends Empty, and a Success with null data sends Idle.
                if (offlineHomeWorkResult is KsResult.Success) {
                    offlineHomework = offlineHomeWorkResult.data
                    HomeWorkHelper.setCurrentKey(offlineHomework?.workDesc,offlineHomework?.workMediaDTOs)
                    //获取服务器的数据后，渲染数据
                    if (offlineHomework != null) {
                        // appendMedias removes this placeholder again if the server returned
                        // media.
                        addPlaceholderIfNeeded()
                        offlineHomework?.let {
                            applyHomework(it)

                            setDescription(it.workDesc)

                            // This must come before applyMedias, so that the SubmitState emitted
                            // there carries the mode derived from the bean.
                            updateSubmitState()

                            applyMedias((it.workMediaDTOs))
                            // The description is editable unless the mode is Immediate.
                            uiEventChannel.trySend(HomeworkDesc(it.workDesc,
                                submitButtonState != SubmitMode.Immediate))
                        }
                    } else {
                        uiEventChannel.trySend(Idle)
                    }
                } else {
                    uiEventChannel.trySend(Empty)
                }
            }

        }
    }

    override fun sendIntent(intent: HomeworkAction) {
        // Each intent is sent from its own coroutine; with the unlimited buffer, send does not
        // suspend.
        viewModelScope.launch {
            intentChannel.send(intent)
        }
    }


    /**
     * Image2 maps to workType 2 and every other type to 1. A null list changes nothing and emits
     * nothing, so after saveAnswers it leaves workMedias empty.
     */
    private fun transMedias(list: List<Media>?) {
        list?.map {
            WorkMediaDTO(
                videoCoverUrl = it.videoCover,
                workType = if (it.mediaType == MediaType.Image2) 2 else 1,
                workUrl = it.path
            )
        }?.let {
            // applyMedias runs later, on the main dispatcher.
            viewModelScope.launch(Dispatchers.Main) {
                applyMedias(it)
            }
        }
    }

    /**
     * A missing workId or courseId makes the call do nothing and send no event. Both the upload
     * and the submit work from workMedias rather than from paths.
     */
    override fun submitWork(paths: List<WorkMediaDTO>?, desc: String?) {
        //提交题目数据
        if (workId.isNullOrEmpty()) {
            //workId为空，不提交
        } else if (courseId.isNullOrEmpty()) {
            //courseId为空，不提交
        } else if (!HomeWorkHelper.allLocal(workMedias)) {
            //如果标记位false（现在的路径不全是网络路径），就要上传oss,上传完成后，会执行submitToServer()。
            val collectLocalPaths = HomeWorkHelper.collectLocalPaths(workMedias)
            // A null result from collectLocalPaths starts no upload.
            collectLocalPaths?.let { uploadAttachList(it) }
        } else {
            //执行提交网路请求
            submitToServer()
        }
    }

    override suspend fun uploadFile(
        path: String,
        uploadFileName: String,
        showIndex: String,
    ):AliOssUploader.UploadResult<String> {
        //限制上传进度的发送频率
        var lastUpdateTime: Long = System.currentTimeMillis()
        // The timer starts at the call. For ticks 20 ms and 40 ms later, the first is skipped
        // because under 32 ms have passed, and the second is sent and restarts the timer.
        return uploader.upload(path) { sofar, total ->
            if (sofar == total) {
                //必须要上传一次最终的进度
                uiEventChannel.trySend(UploadingState(UploadState.Uploading(sofar,
                    total,
                    showIndex)))
            } else {
                // Between the first and last tick, progress is sent only when more than 32 ms have
                // passed since the previous sent progress. The final tick (sofar == total) is always
                // sent.
                if ((System.currentTimeMillis() - lastUpdateTime) > 32) {
                    uiEventChannel.trySend(UploadingState(UploadState.Uploading(sofar,
                        total,
                        showIndex)))
                    lastUpdateTime = System.currentTimeMillis()
                }
            }
        }
    }

    override fun uploadAttachList(paths: List<String>) {
        //逐个上传本地文件
        if (paths.isEmpty()) return
        // Files upload in order on IO, and clearMedia cancels what remains. A failure emits
        // UploadFailed but the loop goes on. Submission happens only if every path succeeds.
        // The index label reads like "2/5".
        uploadJob = viewModelScope.launch(Dispatchers.IO) {
            // Checked only at the last path, so an earlier failure blocks the submit even if later
            // uploads succeed. A failure at the last path blocks it too, because only the Success
            // branch submits.
            var failed = false
            paths.forEachIndexed { index, s ->
                println("upload--path=${s}-begin")
                val indexTime = "${index + 1}/${paths.size}"
                val uploadResult = uploadFile(s,"",indexTime)
                when (uploadResult) {
                    is AliOssUploader.UploadResult.Failure -> {
                        println("upload--path=${s}-fail")
                        failed = true
                        uiEventChannel.trySend(UploadingState(UploadState.UploadFailed(null)))
                    }
                    is AliOssUploader.UploadResult.Success -> {
                        uploadResult.url?.let {
                            println("upload--path=${s}-success--url=$it")
                            //用上传后的url替换本地路径
                            withContext(Dispatchers.Main) {
                                // The URL replaces its local path in workMedias on the main
                                // dispatcher, before the last-path check can submit.
                                HomeWorkHelper.replaceUploadedUrl(workMedias, s, it)
                            }
                            //提交到服务器
                            if(index==paths.lastIndex && !failed){
                                submitToServer()
                            }
                        } ?: let {
                            // A success with no URL counts as a failure.
                            failed = true
                            uiEventChannel.trySend(UploadingState(UploadState.UploadFailed(null)))
                        }
                    }
                }

            }
        }
    }

    override fun reloadHomeworkList(
        activity: Activity,
        canSelectNum: Int,
        canSelectVideoNum: Int,
        action: (list: List<Media>) -> Unit
    ) {
        // Unlike loadHomeworkList, there is no canSelectNum check and no video cover is copied,
        // and applyMedias runs directly in the picker's callback rather than through transMedias.
        val canSel2 = HomeWorkHelper.remainingVideoSlots(workMedias)
        mediaPicker.reloadHomeworkList(activity, canSelectNum, canSel2) { given ->
            val list =
                given?.map {
                    WorkMediaDTO(
                        workType = if (it.mediaType == MediaType.Image2) 2 else 1,
                        workUrl = it.path
                    )
                }
            list?.let { applyMedias(it) }

        }
    }

    override fun saveAnswers(
        activity: Activity,
        previewMode: ResultState,
        currentIndex: Int,
        data: List<Media>?,
        resultList: (list: List<Media>?) -> Unit
    ) {
        // The picker's result is handled here, and the caller's resultList is not invoked.
        mediaPicker.saveAnswers(activity, previewMode, currentIndex, data) {
            if (mediaPreviewing) {
                return@saveAnswers
            }
            //用预览返回的结果替换当前媒体
            workMedias.clear()
            // Replaces the whole list with the picker's result through transMedias.
            transMedias(it)

        }
    }

    override fun playVoice(
        voicePath: String
    ) {
        // The stem audio comes from the bean: PathUtils.resolvePath picks between its local path
        // and its URL, and the bean also supplies the duration.
        voiceViewModel.playVoice(
            PathUtils.resolvePath(offlineHomework?.stemAudioUrlLocalPath,
                offlineHomework?.stemAudioUrl),
            offlineHomework?.stemAudioUrlDuration
        )
    }


}
