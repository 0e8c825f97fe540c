/*
 * Runs the in-lesson flow of a course. It loads a lesson's modules from CourseService, turns them
 * into CourseItem entries with buildCourseList, keeps them in a queue and exposes the item being
 * shown through currentModule LiveData. Callers load first with getCourseMiddleModuleList or
 * getAnswerOnlineQuestionList and then advance with pollModuleQueue, while studyAgain refills the
 * queue from the stored items. switchModule stamps a start time for each module id in
 * moduleDurations, which reportModuleTime turns into a learning record, and answeredModules keeps
 * a module from being reported twice. Pet, rank and settle requests post into their own LiveData,
 * and question reports and uploads are passed on to a CourseMiddleReportViewModelImpl.
 */
package com.ks.belvabex.course.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.audio.MergeMp3Utils
import app.audio.DalteNixCache
import app.course2.CourseItem
import app.course2.buildCourseList
import account.UserManager
import util.printLog
import app.util5.TrackPoint
import util.toLongOrDefault
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.ks.component.ui.view.LimitSlideDirectionViewPager
import com.ks.frame.net.bean.KsResult
import com.ks.belvabex.base.bean.course.KeepPetBean
import com.ks.belvabex.base.ktx.FlowEvent
import com.ks.belvabex.course.model.bean.CourseReportQuestionBean
import com.ks.belvabex.course.model.bean.CourseReviewRankBean
import com.ks.belvabex.course.model.bean.ModuleInfoModel
import com.ks.belvabex.course.model.bean.QuestionInfo
import com.ks.belvabex.course.model.bean.UnitTypeInfo
import com.ks.belvabex.course.ui.fragment.CourseMiddleBaseFragment
import com.ks.belvabex.webview.CommonWebViewFragment
import course.repository.CourseService
import course.repository.PetService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.io.File
import java.io.IOException
import java.util.LinkedList
import org.json.JSONObject

/**
 * Handles module loading, timing and ranks itself, and forwards every CourseReportHandler call to
 * reportViewModel.
 */
class CourseMiddleViewModelImpl(
    private val repository: CourseService,
    private val petRepository: PetService
) : CourseMiddleViewModel(), CourseReportHandler {
    /**
     * Receives the report and upload calls forwarded below and is built on the same CourseService
     * as this class.
     */
    private val reportViewModel = CourseMiddleReportViewModelImpl(repository)

    /**
     * The lesson context fields below are stored by the load calls and copied into the extra head
     * and tail items, so studyAgain can rebuild those items without the original arguments.
     */
    private var isVip: Boolean = false
    private var isUpdate: Boolean = false
    private var unitTypeInfo: UnitTypeInfo? = null
    private var unitIndex = 0
    private var courseId = "0"
    private var stageId = "0"
    private var workId = ""
    /**
     * Stays "0" until getAnswerOnlineQuestionList sets it to that call's workId.
     */
    private var parentWorkId = "0"
    private var moduleCount : Int? = 0
    /**
     * Raw modules from the last successful fetch; getQuestionUrl searches these.
     */
    private var moduleList : List<ModuleInfoModel>? = null
    /**
     * Built item list kept so studyAgain can refill the queue without fetching again; it is null
     * until a load succeeds.
     */
    private var moduleItems:ArrayList<CourseItem>? = null

    /**
     * Gives the question id only when the current item's type is 1 to 5; in every other case,
     * including no item or no question, it gives "-".
     */
    override fun getCurrentQuestionId(): String? {
        return currentModule.value?.takeIf {
         it.type == 2
                 || it.type == 1
                 || it.type == 3
                 || it.type == 4
                 || it.type == 5
                 || it.type == 2
        }?.question?.questionInfo?.id?.toString() ?: "-"
    }

    override fun hasCurrentQuestion(): Boolean {
        return currentModule.value?.question != null
    }

    /**
     * Takes modules whose type is the string "4" and, among their answer modules, returns
     * moduleDataForH5 from the first one whose questionInfos contains the given question; with no
     * match or no list it returns "".
     */
    override fun getQuestionUrl(questionInfo: QuestionInfo?): String {
        return moduleList?.filter {
            it.type == "4"
        }?.map {
            it.answerModule
        }?.filter {
            it?.questionInfos?.contains(questionInfo) == true
        }?.firstOrNull()?.moduleDataForH5 ?: ""
    }

    /**
     * Starts as Succeeded. reportModuleTime writes Loading after a successful submit and Failed,
     * carrying the request body, after an error.
     */
    val moduleFlowEvent: MutableStateFlow<FlowEvent<CourseMiddleViewModel.RequestState>> by lazy {
        MutableStateFlow(FlowEvent<CourseMiddleViewModel.RequestState>(CourseMiddleViewModel.RequestState.Succeeded))
    }
    /**
     * Starts with an empty message; postStorageError writes the storage tip here.
     */
    val tipFlowEvent: MutableStateFlow<FlowEvent<String>> by lazy { MutableStateFlow(FlowEvent("")) }

    /**
     * Starts at -1 and rises by one on each non-empty getCourseMiddleModuleList load, so the first
     * load uses round 0.
     */
    var studyRound = -1

    /**
     * 已上报学习时长的模块
     */
    private val answeredModules: MutableMap<String, Boolean> = mutableMapOf()

    /**
     * The item on screen; each change is made with postValue, so value may still show the previous
     * item right after a change.
     */
    private val currentModule = MutableLiveData<CourseItem?>()
    /**
     * Items not yet shown, in order; the head is polled into currentModule.
     */
    private val moduleQueue = LinkedList<CourseItem>()
    fun getCurrentModule(): MutableLiveData<CourseItem?> {
        return currentModule
    }

    /**
     * Audio is on exactly when hasGuideMessage is true, which is when the current item is hidden.
     */
    override fun isAudioEnabled(): Boolean = hasGuideMessage()

    /**
     * The position is ignored and every page allows swiping in all directions.
     */
    override fun getSlideDirection(position: Int): LimitSlideDirectionViewPager.SwipeDirection? {
        return LimitSlideDirectionViewPager.SwipeDirection.All
    }

    /**
     * Sent as the page field of the track events in reportModuleTime.
     */
    var pageSource = ""

    /**
     * The record is submitted only when stageId, courseId and the user id are non-empty. The
     * "back" track event is sent whether or not a record was submitted.
     */
    fun reportModuleTime(vo: CourseItem) {
        launchOnDefault {
            val moduleId = vo.module?.id ?: ""
            if (stageId.isNotEmpty() && courseId.isNotEmpty() && getUserId().isNotEmpty()){
                val spendTime = getModuleSpendSeconds(moduleId)
                when(val result = repository.submitLearningRecord(stageId, courseId, moduleId, getUserId(), spendTime)!!){
                    is KsResult.Success -> {
                        moduleFlowEvent.value = FlowEvent(CourseMiddleViewModel.RequestState.Loading)
                    }
                    is KsResult.Error -> {
                        // The Failed state holds the exact values that were sent, so an observer
                        // can resubmit them.
                        moduleFlowEvent.value = FlowEvent(
                            CourseMiddleViewModel.RequestState.Failed(
                                requestBody = CourseMiddleViewModel.ReportModuleTimeRequestBody(
                                    stageId, courseId, moduleId, getUserId(),
                                    spendTime
                                ),
                                errorCode = result.code,
                                errorMsg = result.exception.message
                            )
                        )
                    }
                }
                // The module is marked after either outcome, so reportCurrentModuleTime does not
                // submit again after a failed submit.
                answeredModules[moduleId] = true
            }

            // Items of type 0 are tracked as yw_answer with only the module id, and all other
            // types use their own trackEvent.
            if (vo.type != 0) {
                vo.trackEvent(
                    vo.bizType2(),
                    "back",
                    pageSource,
                    vo.buildTrackParams()
                )
            } else {
                TrackPoint.trackWithJson(
                    "yw_answer",
                    "back",
                    pageSource,
                    false,
                    JSONObject().apply {
                        put("module_id", moduleId)
                    },
                )
            }

        }
    }

    /**
     * Returns early when the current module is already marked. An item with a null module id finds
     * no entry and goes on. A report is sent only when hasGuideMessage is true.
     */
    override fun reportCurrentModuleTime() {
        val vo = currentModule.value
        if (answeredModules[vo?.module?.id] == true) return
        if (vo != null && hasGuideMessage()) {
            reportModuleTime(vo)
        }
    }

    /**
     * 记录模块开始计时的时间
     */
    override fun switchModule(moduleType : CourseMiddleBaseFragment.StageType) {
        // The start is stamped under the current item's module id, so currentModule must already
        // hold the item being entered. Nothing is stamped when there is no item or module id, or
        // when the stage is not one of the five listed.
        val vo = currentModule.value
        vo?.module?.id?.let { id ->
            if (moduleType == CourseMiddleBaseFragment.StageType.VideoStage
                || moduleType == CourseMiddleBaseFragment.StageType.ManyPictureStage
                || moduleType == CourseMiddleBaseFragment.StageType.DalteNixStage
                || moduleType == CourseMiddleBaseFragment.StageType.TaskListStage
                || moduleType == CourseMiddleBaseFragment.StageType.AnswerStage
            ){
                // A later switch to the same module overwrites the stamp, so the spent time counts
                // from the last switch.
                moduleDurations[id] = System.currentTimeMillis()
            }
        }
    }

    override fun getCurrentModuleId(): String? {
        return currentModule.value?.module?.id ?: "-"
    }

    /**
     * Gives the moduleId of the two known fragment kinds and "" for any other fragment.
     */
    fun getFragmentPageSource(fragment: Fragment): String? {
        return when (fragment) {
            is CourseMiddleBaseFragment<*, *> -> fragment.moduleId
            is CommonWebViewFragment<*, *> -> fragment.moduleId ?: ""
            else -> ""
        }
    }

    private fun getCourseIdValue():String{
        return courseId
    }

    private fun getStageIdValue(): String {
        return stageId
    }

    /**
     * Taken from UserManager and turned into a string; reportModuleTime needs it to be non-empty.
     */
    private fun getUserId(): String {
        return UserManager.getUserId().toString()
    }

    fun getModuleFlow(): StateFlow<FlowEvent<CourseMiddleViewModel.RequestState>> = moduleFlowEvent
    fun getTipFlow(): StateFlow<FlowEvent<String>> = tipFlowEvent

    /**
     * 各模块开始计时的时间戳
     */
    val moduleDurations: MutableMap<String, Long> by lazy { mutableMapOf<String, Long>() }

    /**
     * 重学的时候使用
     */
    fun studyAgain(addFirstItem: Boolean, addLastItem: Boolean) {
        // Clears answeredModules and rebuilds the queue from moduleItems, adding the type 10 head
        // item and the type 11 tail item from the stored fields. studyRound and moduleDurations
        // stay as they are.
        viewModelScope.launch(Dispatchers.Default) {
            answeredModules.clear()
            moduleQueue.clear()
            // moduleItems must have been set by a successful load before this runs.
            moduleQueue.addAll(moduleItems!!)
            if (moduleQueue.isEmpty()) {
                currentModule.postValue(CourseItem.empty())
                return@launch
            }
            if (addFirstItem) {
                moduleQueue.offerFirst(
                    CourseItem(10, module = null, stageId = stageId, courseId = courseId, parentWorkId = parentWorkId, workId = workId, unitIndex = unitIndex, isUpdate = isUpdate, unitTypeInfo = unitTypeInfo)
                )
            }
            if (addLastItem) {
                moduleQueue.offer(
                    CourseItem(11, module = null, stageId = stageId, courseId = courseId, tag = courseId, parentWorkId = parentWorkId, workId = workId, unitIndex = unitIndex, isUpdate = isUpdate, unitTypeInfo = unitTypeInfo, isVip = isVip, moduleCount = moduleCount ?: 0)
                )
            }
            // Every queued item, the added head and tail items included, is marked checked before
            // the first one is taken out.
            moduleQueue.iterator().forEach {
                it.isChecked = true
            }
            currentModule.postValue(moduleQueue.poll())
        }
    }

    /**
     * Returns false when there is no current item and otherwise returns the item's isHidden flag.
     * This also decides isAudioEnabled and whether reportCurrentModuleTime reports.
     */
    override fun hasGuideMessage() : Boolean{
        val item = currentModule.value ?: return false
        return item.isHidden
    }

    /**
     * With no current item this returns true.
     */
    override fun hasGuideAudio() : Boolean{
        val item = currentModule.value ?: return true
        return item.isReadOnly
    }

    /**
     * The result is whole seconds as a string, in the form submitLearningRecord takes.
     */
    fun getModuleSpendSeconds(moduleId: String): String {
        val current = System.currentTimeMillis()
        val duration = moduleDurations[moduleId] ?: current
        // With no start recorded for the module, the start counts as now and the result is
        // "0". Otherwise, for example, a start of 10_000 ms and a now of
        // 15_500 ms gives "5", since integer division drops the remainder.
        val spendSeconds =  (current - duration) / 1000
        return spendSeconds.toString()
    }

    override fun getCourseMiddleModuleList(
        courseId: String?,
        unitIndex: Int?,
        isVip: Boolean?,
        workId: String?,
        stageId: String?,
        isUpdate: Boolean?,
        unitTypeInfo: UnitTypeInfo?,
        moduleCount: Int?,
        addFirstItem: Boolean,
        addLastItem: Boolean,
        studyRound: Int
    ) {
        // Null arguments become defaults here. workId becomes "0", not the initial "", and
        // moduleCount is kept as it comes, so the tail item uses 0 when it is null.
        this.courseId = courseId ?: "0"
        this.unitIndex = unitIndex ?: 0
        this.isVip = isVip ?: false
        this.workId = workId ?: "0"
        this.stageId = stageId ?: "0"
        this.isUpdate = isUpdate ?: false
        this.unitTypeInfo = unitTypeInfo
        this.moduleCount = moduleCount
        viewModelScope.launch(Dispatchers.Default) {
            // The fetch uses the stored courseId, so a null courseId fetches course "0".
            val result = repository.fetchMiddleModule(this@CourseMiddleViewModelImpl.courseId)!!
            when(result){
                is KsResult.Success -> {
                    val data = result.data
                    // Null data and an empty built list both post CourseItem.empty(), and no head
                    // or tail item is added.
                    if (data == null) {
                        currentModule.postValue(CourseItem.empty())
                        return@launch
                    }
                    this@CourseMiddleViewModelImpl.moduleList = data.modules
                    this@CourseMiddleViewModelImpl.moduleItems = buildCourseList(
                        data,
                        stageId,
                        this@CourseMiddleViewModelImpl.courseId,
                        this@CourseMiddleViewModelImpl.parentWorkId,
                        workId ?: "0",
                        unitIndex ?: 0,
                        isUpdate ?: false,
                        unitTypeInfo
                    )
                    // Any items of an earlier load that were not shown yet are dropped.
                    moduleQueue.clear()
                    moduleQueue.addAll(moduleItems!!)
                    if (moduleQueue.isEmpty()) {
                        currentModule.postValue(CourseItem.empty())
                    } else {
                        // Type 10 goes before the first module and type 11 after the last. For
                        // example, three modules with both flags set give five queued items, and
                        // the head item is shown first.
                        if (addFirstItem) {
                            moduleQueue.offerFirst(
                                CourseItem(10, module = null, stageId = stageId ?: "0", courseId = this@CourseMiddleViewModelImpl.courseId, parentWorkId = this@CourseMiddleViewModelImpl.parentWorkId, workId = workId!!, unitIndex = unitIndex ?: 0, isUpdate = isUpdate ?: false, unitTypeInfo = unitTypeInfo)
                            )
                        }
                        if (addLastItem) {
                            moduleQueue.offer(
                                CourseItem(11, module = null, stageId = stageId ?: "0", courseId = this@CourseMiddleViewModelImpl.courseId, tag = this@CourseMiddleViewModelImpl.courseId, parentWorkId = this@CourseMiddleViewModelImpl.parentWorkId, workId = workId!!, unitIndex = unitIndex ?: 0, isUpdate = isUpdate ?: false, unitTypeInfo = unitTypeInfo, isVip = isVip ?: false, moduleCount = moduleCount ?: 0)
                            )
                        }
                        // The round goes up before the first item is posted. For example, the
                        // second load in one view model uses round 1.
                        this@CourseMiddleViewModelImpl.studyRound++
                        currentModule.postValue(moduleQueue.poll())
                        if (isUpdate == true){
                            // A courseId that cannot be parsed is sent as 0. The rank arrives
                            // through reviewRankState marked as a review rank.
                            getCourseReviewRank((courseId ?: "0").toLongOrDefault(0L), studyRound)
                        }
                    }
                }
                is KsResult.Error -> {
                    // On error currentModule keeps its old item and the exception goes to
                    // getError().
                    getError().postValue(result.exception)
                }
            }
        }
    }

    override fun getAnswerOnlineQuestionList(courseId: String, workId: String, prologueVideoSharedFlag: Boolean, stageId: String) {
        // Only parentWorkId and stageId are stored here; unitIndex, isUpdate, unitTypeInfo and
        // isVip keep the values set by any earlier getCourseMiddleModuleList call.
        this.parentWorkId = workId
        this.stageId = stageId
        viewModelScope.launch(Dispatchers.Default) {
            val result =
                repository.fetchOnlineQuestionList(courseId, workId, prologueVideoSharedFlag, stageId)
            if (result is KsResult.Success){
                val data = result.data
                // The cache is cleared on every successful fetch, even when the data is null.
                DalteNixCache.clearAll()
                if (data == null) {
                    currentModule.postValue(CourseItem.empty())
                    return@launch
                }
                this@CourseMiddleViewModelImpl.moduleList = data.modules
                this@CourseMiddleViewModelImpl.moduleItems = buildCourseList(
                        data,
                    stageId,
                    courseId,
                    workId,
                    stageId,
                    unitIndex,
                    isUpdate,
                    unitTypeInfo
                )
                moduleQueue.clear()
                moduleQueue.addAll(moduleItems!!)
                if (moduleQueue.isEmpty()) {
                    currentModule.postValue(CourseItem.empty())
                } else {
                    // This flow adds only a type 12 tail item, with no head item, and studyRound
                    // does not change.
                    moduleQueue.offer(
                        CourseItem(
                            12,
                            module = null,
                            stageId = stageId,
                            courseId = courseId,
                            sourceId = workId,
                            parentWorkId = workId,
                            workId = stageId,
                            unitIndex = unitIndex,
                            isUpdate = isUpdate,
                            unitTypeInfo = unitTypeInfo,
                            isVip = isVip,
                            prologueVideoSharedFlag = prologueVideoSharedFlag
                        )
                    )
                    currentModule.postValue(moduleQueue.poll())
                }
            } else if (result is KsResult.Error) {
                getError().postValue(result.exception)
            }
        }
    }

    /**
     * Returns false and leaves the current item unchanged when the queue is empty; otherwise it
     * posts the next item and returns true.
     */
    fun pollModuleQueue(): Boolean {
        val item = moduleQueue.poll() ?: return false
        currentModule.postValue(item)
        return true
    }


    /**
     * 是否是最后一个单元
     */
    override fun isLastUnit(): Boolean {
        // This is true only when the queue is drained and the current item is a type 11 or type 12
        // tail item; because changes are posted, the value may lag just after a poll.
        val value = currentModule.value
        return moduleQueue.isEmpty() && (value?.type == 12 || value?.type == 11)
    }

    /**
     * Holds either the pet bean or the error from requestCurrentPet.
     */
    data class KeepPetUiModel(
        val keepPetBean: KeepPetBean? = null,
        val error: Exception? = null
    )

    private val keepPetState: MutableLiveData<KeepPetUiModel> = MutableLiveData()

    fun getKeepPetLiveData(): LiveData<KeepPetUiModel> {
        return keepPetState
    }

    override fun requestCurrentPet(stageId: String) {
        viewModelScope.launch(Dispatchers.Default) {
            // The result is fetched off the main thread and then applied on Main. A Success for
            // which isOk() is false posts nothing.
            val result = petRepository.getCurrentKeepPet(stageId)!!
            withContext(Dispatchers.Main) {
                if (result.isOk() && result is KsResult.Success) {
                    keepPetState.value = KeepPetUiModel(result.data)
                } else if (result is KsResult.Error) {
                    keepPetState.value = KeepPetUiModel(error = result.exception)
                }
            }
        }
    }

    /**
     * isUpdate is false for ranks from getCourseReviewRank and true for ranks from updateUnitRank,
     * and both share one LiveData.
     */
    data class CourseRankUiModel(
        val ranks:CourseReviewRankBean? = null,
        /**
         * true 更新单元排名
         * false 复习排名
         */
        val isUpdate:Boolean
    )

    private val reviewRankState: MutableLiveData<CourseRankUiModel> = MutableLiveData<CourseRankUiModel>()

    fun getReviewRankLiveData(): LiveData<CourseRankUiModel> {
        return reviewRankState
    }

    fun getCourseReviewRank(courseId: Long, round:Int) {
        viewModelScope.launch(Dispatchers.Default) {
            val result = repository.fetchReviewRank(courseId,round)
            withContext(Dispatchers.Main) {
                // Only a Success is posted; any other result leaves the previous rank in place.
                if (result is KsResult.Success) {
                    reviewRankState.value = CourseRankUiModel(result.data, false)
                }
            }
        }
    }

    data class CourseUpdateRankUiModel(
        /**
         * 更新是否完成
         */
        val updateFinish:Boolean? = null
    )

    private val updateRankState: MutableLiveData<CourseUpdateRankUiModel> = MutableLiveData()

    fun getUpdateRankLiveData(): LiveData<CourseUpdateRankUiModel> {
        return updateRankState
    }

    fun updateUnitRank(courseId: Long, unitRankId: Long) {
        viewModelScope.launch(Dispatchers.Default) {
            // The result goes into reviewRankState with isUpdate true, so observers of
            // getReviewRankLiveData tell the two kinds apart by that flag.
            val result = repository.fetchReviewRankByCourse(courseId, unitRankId)
            withContext(Dispatchers.Main) {
                if (result is KsResult.Success) {
                    reviewRankState.value = CourseRankUiModel(result.data, true)
                }
            }
        }
    }

    /**
     * 确保文件存在，不存在则创建
     */
    fun File.ensureLocalFile(): Boolean {
        // The parent directory is made first, so createNewFile below only has to create the file.
        // The result is true when the file already exists or was created, and false when creation
        // throws.
        val dir = File(parent)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        // Builds the same path as the receiver from parent and name.
        val dir1 = File(parent + File.separator + name)
        if (dir1.exists()) {
            return true
        }
        return try {
            File(parent + File.separator + name).createNewFile()
        } catch (e : Exception){
            e.printStackTrace()
            false
        }
    }

    @Throws(IOException::class)
    fun createFileInDir(fileName: String, dirPath: String) {
        val dir = File(dirPath)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        File(dirPath + File.separator + fileName).createNewFile()
    }


    /**
     * Apart from the base cleanup, this only writes a log line.
     */
    override fun onCleared() {
        super.onCleared()
        "课中VIewModel 开始OnCleared".printLog()
    }

    override fun reportQuestionRecord(
        courseReportQuestionBean: CourseReportQuestionBean,
        onUploadSuccess: (() -> Unit)?,
        onUploadFailed: (() -> Unit)?
    ) {
        // Passed on unchanged; reportViewModel decides when the callbacks run.
        reportViewModel.reportQuestionRecord(courseReportQuestionBean,onUploadSuccess,onUploadFailed)
    }

    override fun uploadFile(
        fileToUpload: File?,
        reportQuestionBean: CourseReportQuestionBean?,
        progress: ((Long, Long) -> Unit)?,
        onUploadSuccess: (() -> Unit)?,
        onUploadFailed: (() -> Unit)?
    ) {
        reportViewModel.uploadFile(fileToUpload,reportQuestionBean,progress,onUploadSuccess,onUploadFailed)
    }

    override fun mergeMp3FilesAndUploadOss(
        mergedFile: File,
        files: List<File>,
        report: CourseReportQuestionBean?
    ) {
        // Runs off the main thread. The merge runs only after the target file exists, and the
        // upload goes through the same delegate as uploadFile.
        launchOnDefault {
            // If the target file cannot be made or the merge fails, nothing is uploaded and the
            // storage tip is posted instead.
            if (mergedFile.ensureLocalFile() && MergeMp3Utils.mergeMp3Files(mergedFile, files.toMutableList())) {
                uploadFile(mergedFile, report)
            } else {
                postStorageError()
            }
        }
    }

    /**
     * The tip reaches the UI through getTipFlow.
     */
    fun postStorageError() {
        tipFlowEvent.value = FlowEvent("存储空间不足，合成失败!")
    }

    override fun onReportResult(event: FlowEvent<CourseReportHandler.ReportQuestionUIModel>) {
       // Forwards the event to reportViewModel, whose LiveData observeReportResult returns.
       reportViewModel.onReportResult(event)
    }

    override fun observeReportResult(): LiveData<FlowEvent<CourseReportHandler.ReportQuestionUIModel>> {
        return reportViewModel.observeReportResult()
    }

    fun getCourseSingleSettleUnit(
        courseId: Long, unitIndex: Long, round: Long, star: Long
    ) {
        // Runs on the IO dispatcher and discards the result, so nothing is posted for success or
        // failure.
        viewModelScope.launch(Dispatchers.IO) {
            repository.settleNormalUnit(
                courseId, unitIndex, round, star
            )
        }
    }

}
