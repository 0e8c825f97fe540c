/*
 * Hosts a lesson's module pages. The view model publishes the current CourseItem, showModule swaps
 * in the fragment CourseFragmentFactory builds for it, and that fragment answers back through
 * ModuleHost. Finishing a module marks it completed and calls nextModule, which reports the
 * module's time and takes the next queued module, moving on to the next unit when the queue is
 * empty. nextEnabled gates every advance. A record-audio request stores its callback until
 * onPermissionsGranted runs it once.
 */
package com.ks.belvabex.course.ui.activity

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.course2.CourseItem
import app.course3.CourseFragmentFactory
import app.course3.ModuleHost
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.ks.belvabex.base.AbsActivity
import com.ks.belvabex.course.R
import com.ks.belvabex.course.databinding.CourseActivityCourseMiddleBinding
import com.ks.belvabex.course.model.bean.CourseReportQuestionBean
import com.ks.belvabex.course.model.bean.QuestionInfo
import com.ks.belvabex.course.model.bean.UnitTypeInfo
import com.ks.belvabex.course.ui.fragment.CourseEvent
import com.ks.belvabex.course.ui.fragment.CourseMiddleBaseFragment
import com.ks.belvabex.course.ui.fragment.eventBus
import com.ks.belvabex.course.viewmodel.CourseMiddleViewModelImpl
import course.ui.dialog.CourseDialogFactory
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

/**
 * 课中页：按单元依次播放模块（视频、绘本、答题、跟读、跟唱……），每个模块一个 Fragment。
 *
 * Extras as KsRouterHelper.courseMiddle and CourseDetailListAdapter send them. The unit at
 * key_position_detail_list is played first; when its modules are used up the next unit of
 * key_unitid_list follows, and after the last one the page closes. key_is_answer_online plays the
 * online homework of course_work_Id instead.
 */
@Route(path = "/ks_belvabex_course/course_middle_info_list")
class CourseMiddleActivity : AbsActivity<CourseActivityCourseMiddleBinding, CourseMiddleViewModelImpl>(), ModuleHost {

    private val viewModel: CourseMiddleViewModelImpl by viewModel()

    /**
     * Missing extras become empty strings, so the id getters below never return null.
     */
    private val stageIdExtra: String by lazy { intent.getStringExtra("stageId") ?: "" }
    private val courseIdExtra: String by lazy { intent.getStringExtra("courseId") ?: "" }
    private val workId: String by lazy { intent.getStringExtra("course_work_Id") ?: "" }
    private val isAnswerOnline: Boolean by lazy { intent.getBooleanExtra("key_is_answer_online", false) }
    private val reviseQuestion: Boolean by lazy { intent.getBooleanExtra("KEY_IS_REVISEQUESTION", false) }

    /**
     * A missing or wrongly typed extra gives an empty list, and then loadUnit closes the page at
     * once when not answering online.
     */
    @Suppress("UNCHECKED_CAST")
    private val unitIdList: List<String> by lazy {
        (intent.getSerializableExtra("key_unitid_list") as? ArrayList<String>) ?: arrayListOf()
    }

    @Suppress("UNCHECKED_CAST")
    private val unitTypeInfoMap: Map<String, UnitTypeInfo?> by lazy {
        (intent.getSerializableExtra("key_unitid_unitypeinfo_map") as? HashMap<String, UnitTypeInfo?>) ?: hashMapOf()
    }

    /**
     * Only an entry equal to 1 passes true for the unit to getCourseMiddleModuleList and
     * studyAgain; a missing unit, a null or any other number passes false.
     */
    @Suppress("UNCHECKED_CAST")
    private val beginStatusMap: Map<String, Int?> by lazy {
        (intent.getSerializableExtra("key_course_begin_secenes") as? HashMap<String, Int?>) ?: hashMapOf()
    }

    /**
     * Read like beginStatusMap: only 1 counts as true.
     */
    @Suppress("UNCHECKED_CAST")
    private val settleStatusMap: Map<String, Int?> by lazy {
        (intent.getSerializableExtra("key_course_settle_secenes") as? HashMap<String, Int?>) ?: hashMapOf()
    }

    /** 当前单元在 unitIdList 中的位置 */
    private var position = 0

    /** 重学（结算页选了再学一次）时为 true */
    private var isReview = false

    /**
     * Set by showModule even when no fragment can be built, so question lookups follow the latest
     * item.
     */
    private var currentItem: CourseItem? = null

    private var currentFragment: Fragment? = null

    /**
     * Cleared for each shown module and by startModule; set only by finishModule, and read through
     * isCompleted.
     */
    private var completed = false

    /**
     * While false, nextModule returns at once and isBusy reports true.
     */
    private var nextEnabled = true

    override fun initView2() {
        // Defaults to the first unit when the extra is absent.
        position = intent.getIntExtra("key_position_detail_list", 0)
    }

    override fun initData2() {
        // a module page's answering starts as it shows (the follow-sing page shows itself on StartAnswer)
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            // The callback is registered non-recursively, so only fragments added directly to this
            // activity's manager post the event.
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) { eventBus.post(CourseEvent.StartAnswer) }
        }, false)
        // Null items are skipped; each non-null item replaces the page shown.
        viewModel.getCurrentModule().observe(this) { item ->
            item?.let { showModule(it) }
        }
        loadData()
    }

    override fun initListeners() {
        binding.ivCourseSingleChoiceBack.setOnClickListener { onBackPressed() }
    }

    override fun loadData() {
        if (isAnswerOnline) {
            viewModel.getAnswerOnlineQuestionList(courseIdExtra, workId, reviseQuestion, stageIdExtra)
        } else {
            loadUnit()
        }
    }

    /** Loads the modules of the unit at [position]; a position past the list closes the page. */
    private fun loadUnit() {
        // With three unit ids, for example, position 3 finds no id after the last unit runs out,
        // so the activity finishes.
        val unitId = unitIdList.getOrNull(position) ?: run {
            finish()
            return
        }
        viewModel.getCourseMiddleModuleList(
            unitId,
            position,
            null,
            workId,
            stageIdExtra,
            isReview,
            unitTypeInfoMap[unitId],
            null,
            beginStatusMap[unitId] == 1,
            settleStatusMap[unitId] == 1,
            viewModel.studyRound
        )
    }

    private fun showModule(item: CourseItem) {
        currentItem = item
        completed = false
        // On a null result the old fragment stays on screen and currentFragment still points to
        // it, while currentItem already names the new item.
        val fragment = CourseFragmentFactory.createFragment(item) ?: return
        currentFragment = fragment
        // commitAllowingStateLoss lets the swap run even after state is saved; the change may then
        // be lost on restore.
        supportFragmentManager.beginTransaction()
            .replace(R.id.viewPagerCourseMiddle, fragment)
            .commitAllowingStateLoss()
    }

    /** 下一个模块；本单元用完后进入下一个单元 */
    fun nextModule() {
        if (!nextEnabled) return
        // The time is reported before the queue moves, so it belongs to the module being left.
        viewModel.reportCurrentModuleTime()
        // A false result is taken as the unit being used up: the index moves on, and loadUnit
        // loads the next unit or closes the page.
        if (!viewModel.pollModuleQueue()) {
            position++
            loadUnit()
        }
    }

    fun setNextEnabled(enabled: Boolean, notify: Boolean = false) {
        nextEnabled = enabled
        // Advances only when the gate is opened with notify; other calls just change the gate.
        if (enabled && notify) nextModule()
    }

    fun updateLearnState(isUpdate: Boolean) {
        // Only stored here; the next loadUnit passes it as the review flag.
        isReview = isUpdate
    }

    /** 再学一次 (settle page): the current unit's modules again (CourseMiddleViewModelImpl.studyAgain) */
    fun learnAgain() {
        // Does nothing once position is past the unit list.
        val unitId = unitIdList.getOrNull(position) ?: return
        viewModel.studyAgain(beginStatusMap[unitId] == 1, settleStatusMap[unitId] == 1)
    }

    private fun currentQuestion(): QuestionInfo? = currentItem?.question?.questionInfo

    fun answerModuleData(data: QuestionInfo?): String? {
        // A passed question wins; otherwise the current item's question, and null when neither
        // exists.
        val question = data ?: currentQuestion() ?: return null
        return Gson().toJson(question)
    }

    fun reportRecord(bean: CourseReportQuestionBean) {
        viewModel.reportQuestionRecord(bean, null, null)
    }

    fun getImageUrl(isRight: Boolean): String {
        val feedback = currentQuestion()?.feedback ?: return ""
        return if (isRight) {
            feedback.correctFeedbackImgLocalPath?.takeIf { File(it).exists() }?.let { "file://$it" }
                ?: feedback.correctFeedbackImgUrl ?: ""
        } else {
            feedback.errorFeedbackImgUrlLocalPath?.takeIf { File(it).exists() }?.let { "file://$it" }
                ?: feedback.errorFeedbackImgUrl ?: ""
        }
    }

    fun showAnswerResultDialog(isRight: Boolean, onDismiss: () -> Unit, data: QuestionInfo?) {
        val feedback = (data ?: currentQuestion())?.feedback
        // Only remote URLs are checked here. Without one, onDismiss runs at once so the module is
        // not left waiting.
        val url = if (isRight) feedback?.correctFeedbackImgUrl else feedback?.errorFeedbackImgUrl
        if (url.isNullOrEmpty()) {
            onDismiss()
            return
        }
        CourseDialogFactory.createResultDialog(url, this, onDismiss)
    }

    fun submitPoemsResult(mergedFile: File?, files: MutableList<File>, bean: CourseReportQuestionBean?) {
        // Without a merged file the record is reported directly. Otherwise
        // mergeMp3FilesAndUploadOss receives the file, the parts and the bean, and nothing is
        // reported here.
        if (mergedFile == null) {
            bean?.let { reportRecord(it) }
        } else {
            viewModel.mergeMp3FilesAndUploadOss(mergedFile, files, bean)
        }
    }

    // ---- ModuleHost ----

    override fun startModule() {
        completed = false
    }

    override fun finishModule() {
        completed = true
        // Every notify method below ends here. completed turns true even when the nextEnabled gate
        // then blocks the advance.
        nextModule()
    }

    override fun notifyModuleEnd() = finishModule()

    override fun notifyHost() = finishModule()

    override fun notifyFinished() = finishModule()

    override fun reportQuestion(bean: CourseReportQuestionBean) = reportRecord(bean)

    override fun upload(file: File, bean: CourseReportQuestionBean, onSuccess: (() -> Unit)?, onFailed: (() -> Unit)?) =
        viewModel.uploadFile(file, bean, null, onSuccess, onFailed)

    override fun requestPermission(onGranted: () -> Unit, isAutoTry: Boolean, explain: String) {
        // Only the latest callback is kept; a pending earlier one is replaced and never runs.
        pendingPermissionGranted = onGranted
        baseRequestPermission(mapOf(Manifest.permission.RECORD_AUDIO to explain), isAutoTry, REQUEST_RECORD_AUDIO, explain)
    }

    private var pendingPermissionGranted: (() -> Unit)? = null

    override fun onPermissionsGranted(requestPermissionCode: Int) {
        super.onPermissionsGranted(requestPermissionCode)
        // Other request codes leave the pending callback alone; after one run it is cleared.
        if (requestPermissionCode == REQUEST_RECORD_AUDIO) {
            pendingPermissionGranted?.invoke()
            pendingPermissionGranted = null
        }
    }

    override fun setTopText(text: String?, onDrawFinished: ((Int) -> Unit)?) {
        val top = binding.layoutCourseMiddleTopText
        top.tvCourseMiddleTopText.text = text ?: ""
        // Null or empty text hides the bar.
        top.root.visibility = if (text.isNullOrEmpty()) android.view.View.GONE else android.view.View.VISIBLE
        // Posting lets layout run first, so the callback receives the bar's measured height.
        top.root.post { onDrawFinished?.invoke(top.root.height) }
    }

    override fun setHostVisible(isVisible: Boolean) {
        binding.ivCourseSingleChoiceBack.visibility = if (isVisible) android.view.View.VISIBLE else android.view.View.GONE
    }

    /** The host itself plays nothing; each module's fragment holds its own players. */
    override fun pausePlayback() {
    }

    override fun getPageCode(): String = "yw_course_middle"

    override fun trackRequest(eventName: String, requestBody: Any?, code: Int?, message: String?) {
        // The body is serialized with Gson, so a null body is sent as the text null.
        upTrack(eventName, mapOf("request" to Gson().toJson(requestBody), "code" to code, "message" to message))
    }

    /**
     * When currentFragment is null or not a CourseMiddleBaseFragment, the event is dropped.
     */
    private fun upTrack(eventName: String, params: Map<String, Any?>) {
        (currentFragment as? CourseMiddleBaseFragment<*, *>)?.upTracker(getPageCode(), eventName, params)
    }

    override fun bindStage(type: CourseMiddleBaseFragment.StageType) {
        viewModel.switchModule(type)
    }

    override fun showAnswerResult(isRight: Boolean, finishedEvent: (() -> Unit)?, questionInfo: QuestionInfo?, isSatisfyPass: Boolean?) {
        // questionInfo, when given, chooses the feedback; isSatisfyPass is not used.
        showAnswerResultDialog(isRight, { finishedEvent?.invoke() }, questionInfo)
    }

    override fun getHintText(isRight: Boolean): String = getString(if (isRight) R.string.course_answer_right else R.string.course_answer_wrong)

    override fun getResultText(isRight: Boolean): String = getHintText(isRight)

    /**
     * This host keeps no shared state, plays nothing itself and has no feedback gif, so these
     * return null, false and 0.
     */
    override fun getHostState(): ModuleHost.State? = null

    override fun isCompleted(): Boolean = completed

    override fun isPlaying(): Boolean = false

    override fun isBusy(): Boolean = !nextEnabled

    override fun getFeedbackGifRes(): Int = 0

    override fun getCourseId(): String = courseIdExtra

    override fun getStageId(): String = stageIdExtra

    /**
     * Empty once position has run past the list.
     */
    override fun getUnitId(): String = unitIdList.getOrNull(position) ?: ""

    override fun getSolutionId(): String? = currentItem?.module?.id

    override fun getStudentId(): String? = (currentFragment as? CourseMiddleBaseFragment<*, *>)?.currentUserId()

    /**
     * Returns the item's type, or 0 without an item; CourseMiddleFollowReadTitlePicFragment sends
     * this value as workId in its report.
     */
    override fun getLessonType(): Int = currentItem?.type ?: 0

    override fun clear() {
        // Removes the page but keeps currentItem, so question lookups still see the last item.
        currentFragment?.let { supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss() }
        currentFragment = null
    }

    override fun onDestroy() {
        // The time is reported before teardown, so the last module's time is sent even when the
        // page closes mid-module.
        viewModel.reportCurrentModuleTime()
        super.onDestroy()
    }

    companion object {
        private const val REQUEST_RECORD_AUDIO = 0x2001
    }
}
