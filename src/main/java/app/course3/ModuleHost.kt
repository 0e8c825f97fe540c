package app.course3

import com.ks.belvabex.course.model.bean.CourseReportQuestionBean
import com.ks.belvabex.course.model.bean.QuestionInfo
import com.ks.belvabex.course.ui.fragment.CourseMiddleBaseFragment

/**
 * The lesson player that hosts one module fragment at a time (CourseMiddleActivity): the
 * fragments start and finish their module through it, report answers, ask for the microphone,
 * show results and read the lesson's ids.
 */
interface ModuleHost {
    fun startModule()
    fun finishModule()
    fun notifyModuleEnd()
    fun notifyHost()
    fun notifyFinished()
    fun reportQuestion(bean: CourseReportQuestionBean)
    fun upload(file: java.io.File, bean: CourseReportQuestionBean, onSuccess: (() -> Unit)?, onFailed: (() -> Unit)?)
    fun requestPermission(onGranted: () -> Unit, isAutoTry: Boolean, explain: String)
    fun setTopText(text: String?, onDrawFinished: ((Int) -> Unit)?)
    fun setHostVisible(isVisible: Boolean)
    fun pausePlayback()
    fun getPageCode(): String
    fun trackRequest(eventName: String, requestBody: Any?, code: Int?, message: String?)
    fun bindStage(type: CourseMiddleBaseFragment.StageType)
    fun showAnswerResult(isRight: Boolean, finishedEvent: (() -> Unit)?, questionInfo: QuestionInfo?, isSatisfyPass: Boolean?)
    fun getHintText(isRight: Boolean): String
    fun getResultText(isRight: Boolean): String
    fun getHostState(): State?
    fun isCompleted(): Boolean
    fun isPlaying(): Boolean
    fun isBusy(): Boolean
    fun getFeedbackGifRes(): Int
    fun getCourseId(): String
    fun getStageId(): String
    fun getUnitId(): String
    fun getSolutionId(): String?
    fun getStudentId(): String?
    fun getLessonType(): Int
    fun clear()

    /** The host's own state, when it keeps one. */
    interface State

    /** Whether a playback error was confirmed by the user (ExpandErrorSkin). */
    class ErrorPromptState(var confirmed: Boolean)
}
