package app.course2

import app.util5.TrackPoint
import com.ks.belvabex.course.model.bean.ModuleInfoModel
import com.ks.belvabex.course.model.bean.UnitTypeInfo

/**
 * One row of the course list, either a whole module or, when question is set, one question of a
 * module.
 */
class CourseItem(
    val type: Int,
    val module: ModuleInfoModel?,
    val question: QuestionItem? = null,  // 不为空时：小节点iterm专用
    val courseId: String? = "",  // 课程(节点)ID
    val tag: String? = "0",     // 单元(主题)ID
    val sourceId: String? = "0",
    val stageId: String = "0",  // 阶段ID
    val position: Int,
    val isLocked: Boolean,
    val unitTypeInfo: UnitTypeInfo?, // 单元（任务）
    val isCompleted: Boolean = false,
    val index: Int = 0,
    val isSingle: Boolean = false,
    val isReadOnly: Boolean = false,
    val isHidden: Boolean = false,
    var isChecked: Boolean = false      // 是否选中
) {

    // 获取题目bizType
    fun bizType2() : String {
        // All five question types share "yw_answer". TYPE_NONE and TYPE_10 to TYPE_13 give "".
        return when (type) {
            TYPE_PIC_VOICE -> "yw_answer"
            TYPE_H5 -> "yw_answer"
            TYPE_VIDEO -> "yw_answer"
            TYPE_VOICE -> "yw_answer"
            TYPE_IMAGE -> "yw_answer"
            TYPE_VIDEO_MODULE -> "yw_video"
            TYPE_TASK_LIST ->  "yw_task_list"
            TYPE_MANY_PICTURE ->  "yw_many_picture"
            TYPE_PICTURE_BOOK ->  "yw_picture_book"
            else -> ""
        }
    }

    fun trackEvent(pageCode: String,
                   eventCode: String,
                   sourceCode: String,
                   extraData: Map<String, Any?>? = null,
                   isReally: Boolean = false) {
        TrackPoint.trackWithMap(
            pageCode,
            eventCode,
            sourceCode,
            false,
            extraData as Map<String, Any>?,
            isReally)
    }

    /**
     * Missing module or question ids stay as null values in the map. The unit id key carries tag.
     */
    fun buildTrackParams(): Map<String, Any?> {
        val moduleId = module?.id
        val questionId = question?.questionInfo?.id
        return mapOf(
            "module_id" to moduleId,
            "question_id" to questionId,
            "stage_id" to stageId,
            "course_id" to courseId,
            TrackPoint.unitId to tag,
        )
    }

    companion object {
        /**
         * A new instance is made on every access, so changing isChecked on one does not affect the
         * next.
         */
        val EMPTY: CourseItem
            get() = CourseItem(TYPE_13, null, position = 0, isLocked = false, unitTypeInfo = null)
    }
}
