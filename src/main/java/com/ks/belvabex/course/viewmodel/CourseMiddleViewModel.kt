/*
 * Declares the contract for the course middle screen's view model. This covers module and question
 * lookup, the allowed slide direction per page, question and module-list loading, pet requests,
 * module switching, module-time reporting, and merging and uploading audio files. It holds only
 * state types and abstract methods, and subclasses supply all behaviour.
 */
package com.ks.belvabex.course.viewmodel

import com.ks.component.ui.view.LimitSlideDirectionViewPager
import com.ks.frame.mvvm.BaseViewModel
import com.ks.belvabex.course.model.bean.CourseReportQuestionBean
import com.ks.belvabex.course.model.bean.QuestionInfo
import com.ks.belvabex.course.model.bean.UnitTypeInfo
import com.ks.belvabex.course.ui.fragment.CourseMiddleBaseFragment
import java.io.File

abstract class CourseMiddleViewModel : BaseViewModel() {

    /**
     * States of a module-time report; Failed carries the request body together with the error code
     * and the optional message.
     */
    sealed class RequestState {
        object Loading : RequestState()
        object Succeeded : RequestState()
        data class Failed(val requestBody: ReportModuleTimeRequestBody, val errorCode: Int, val errorMsg: String?) : RequestState()
    }

    /**
     * Every field, spend time included, is held as a String.
     */
    data class ReportModuleTimeRequestBody(
        val courseId: String,
        val unitId: String,
        val moduleId: String,
        val userId: String,
        val spendTime: String,
    )

    abstract fun getCurrentModuleId(): String?

    abstract fun getCurrentQuestionId(): String?

    abstract fun hasCurrentQuestion(): Boolean

    abstract fun getQuestionUrl(questionInfo: QuestionInfo?): String

    abstract fun isAudioEnabled(): Boolean

    abstract fun getAnswerOnlineQuestionList(
        courseId: String,
        workId: String,
        reviseQuestion: Boolean,
        stageId: String,
    )

    /**
     * May return null for a position.
     */
    abstract fun getSlideDirection(position: Int): LimitSlideDirectionViewPager.SwipeDirection?

    abstract fun requestCurrentPet(stageId: String)

    abstract fun switchModule(moduleType: CourseMiddleBaseFragment.StageType)

    abstract fun hasGuideMessage(): Boolean

    abstract fun hasGuideAudio(): Boolean

    abstract fun reportCurrentModuleTime()

    /**
     * Takes the target file for the merge, the input files and an optional report bean.
     */
    abstract fun mergeMp3FilesAndUploadOss(mergedFile: File, files: List<File>, reportQuestionBean: CourseReportQuestionBean?)

    /**
     * Takes the unit, course and scene options in one call; every parameter except the two scene
     * flags and planeFlew may be null.
     */
    abstract fun getCourseMiddleModuleList(
        unitId: String?, unitType: Int?, isLastUnit: Boolean?, stageId: String?, courseId: String?,
        isReview: Boolean?, unitTypeInfo: UnitTypeInfo?,
        courseNO: Int?, beginSenceOpen: Boolean, settleSenceOpen: Boolean, planeFlew: Int
    )

    abstract fun isLastUnit(): Boolean
}
