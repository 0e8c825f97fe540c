/*
 * Turns a module list from the course API into flat CourseItem rows. buildCourseList walks
 * apiData.modules in order: modules of type "4" expand into one row per question through
 * addQuestionItems, and other known module types become one row each. Every row gets the same
 * course, source, tag, stage, position, lock and unit values that were passed in. The TYPE_
 * constants are the row type codes that CourseItem.bizType2 maps to business strings.
 */
package app.course2

import com.ks.belvabex.course.model.bean.CourseMiddleModuleBean
import com.ks.belvabex.course.model.bean.ModuleInfoModel
import com.ks.belvabex.course.model.bean.QuestionInfo
import com.ks.belvabex.course.model.bean.StemType
import com.ks.belvabex.course.model.bean.UnitTypeInfo

/**
 * Codes 1 to 5 are chosen per question by addQuestionItems, 6 to 9 per module by buildCourseList,
 * and TYPE_NONE is used for modules with displayType 1.
 */
const val TYPE_NONE = 0       //无
const val TYPE_PIC_VOICE = 1    //图文展示
const val TYPE_H5 = 2    //H5
const val TYPE_VIDEO = 3    //视频
const val TYPE_VOICE = 4    //纯音频
const val TYPE_IMAGE = 5    //纯图片
const val TYPE_VIDEO_MODULE = 6    //视频模块
const val TYPE_TASK_LIST = 7    //任务列表
const val TYPE_MANY_PICTURE = 8    //多图模块
const val TYPE_PICTURE_BOOK = 9    //绘本模块
/**
 * The builders in this file never produce TYPE_10 to TYPE_12; TYPE_13 is used by CourseItem.EMPTY.
 */
const val TYPE_10 = 10
const val TYPE_11 = 11
const val TYPE_12 = 12
const val TYPE_13 = 13


fun buildCourseList(
    apiData: CourseMiddleModuleBean,
    courseId: String? = "",
    sourceId: String? = "0",
    tag: String? = "0",
    stageId: String = "0",
    position: Int,
    isLocked: Boolean,
    unit: UnitTypeInfo?
): ArrayList<CourseItem> {

    val itemList = arrayListOf<CourseItem>()
    // When modules is null, no iteration happens and the caller gets an empty list.
    apiData.modules?.forEach {
        // -1 means the module gets no module-level row; it stays -1 for type "4" and for any
        // unknown type string.
        var itemType = -1
        when (it.displayType) {
            // displayType 1 yields a TYPE_NONE row and skips all type handling below, including
            // question expansion, even when the type is "4".
            1 -> {
                itemType = TYPE_NONE
            }
        }
        if (it.displayType != 1) {
            // For example, type "3" gives TYPE_VIDEO_MODULE, while "4" matches nothing here and
            // keeps -1.
            when (it.type) {
                "1" -> {
                    itemType = TYPE_MANY_PICTURE
                }
                "2" -> {
                    itemType = TYPE_PICTURE_BOOK
                }
                "3" -> {
                    itemType = TYPE_VIDEO_MODULE
                }
                "5" -> {
                    itemType = TYPE_TASK_LIST
                }
            }
            // Question rows of a type "4" module are appended right here, so they sit in module
            // order between the rows of earlier and later modules. A null answerModule or
            // questionInfos adds nothing.
            when (it.type) {
                "4" -> {
                    // 这里不处理，从下面questionInfo里获取Item
                    it.answerModule?.questionInfos?.let { questionInfos ->
                        addQuestionItems(
                            it,
                            itemList,
                            questionInfos,
                            courseId,
                            sourceId,
                            tag,
                            stageId,
                            position,
                            isLocked,
                            unit
                        )
                    }
                }
            }
        }

        // Both local flags are true for the four module types and false for TYPE_NONE. The new row
        // therefore gets isReadOnly and isHidden both true for a module row and both false for a
        // TYPE_NONE row.
        if (itemType != -1) {
            val isSingle = when (itemType) {
                TYPE_VIDEO_MODULE -> true
                TYPE_TASK_LIST -> true
                TYPE_MANY_PICTURE -> true
                TYPE_PICTURE_BOOK -> true
                else -> false
            }
            val isReadOnly = when (itemType) {
                TYPE_VIDEO_MODULE -> true
                TYPE_TASK_LIST -> true
                TYPE_MANY_PICTURE -> true
                TYPE_PICTURE_BOOK -> true
                else -> false
            }
            // question stays null because this row stands for the whole module rather than for one
            // question.
            itemList.add(
                CourseItem(
                    itemType,
                    it,
                    null,
                    courseId,
                    sourceId,
                    tag,
                    stageId,
                    position,
                    isLocked,
                    unit,
                    isReadOnly = isSingle,
                    isHidden = isReadOnly
                )
            )
        }
    }
    return itemList
}

/**
 * Appends one CourseItem per QuestionInfo to list, in list order. Each row carries a QuestionItem
 * that records the module id and whether that question is first or last.
 */
fun addQuestionItems(
    it: ModuleInfoModel,
    list: ArrayList<CourseItem>,
    questionInfo: List<QuestionInfo>,
    courseId: String? = "",
    sourceId: String? = "0",
    tag: String? = "0",
    stageId: String = "0",
    position: Int,
    isLocked: Boolean,
    unit: UnitTypeInfo?
) {
    // Each QuestionInfo is modified in place: the module's prefixLocalPath is copied into it, so
    // the shared info objects keep that path after this call.
    questionInfo.forEachIndexed { index, info ->
        info.prefixLocalPath = it.prefixLocalPath
        val isFirst = index == 0
        // Compares against the module's own questionInfos, which must be non-null here. When the
        // call comes from buildCourseList this is the same list as questionInfo, so with three
        // questions only index 2 is last.
        val isLast = index == it.answerModule!!.questionInfos!!.lastIndex
        // isH5 equal to 1 takes priority over stemType, and an unmatched stemType falls back to
        // TYPE_VOICE. For example, isH5 0 with stemType equal to StemType.TYPE_VIDEO.type gives
        // TYPE_VIDEO.
        val itemType = when {
            info.isH5 == 1 -> {
                TYPE_H5
            }
            info.stemType == StemType.TYPE_PIC_VOICE.type -> {
                TYPE_PIC_VOICE
            }
            info.stemType == StemType.TYPE_VIDEO.type -> {
                TYPE_VIDEO
            }
            info.stemType == StemType.TYPE_VOICE.type -> {
                TYPE_VOICE
            }
            info.stemType == StemType.TYPE_IMAGE.type -> {
                TYPE_IMAGE
            }
            else -> TYPE_VOICE
        }
        // For these rows isReadOnly follows isFirst and isHidden follows isLast, so the only row
        // of a one-question module has both set.
        list.add(
            CourseItem(
                itemType,
                it,
                QuestionItem(
                    info,
                    it.id,
                    isFirst,
                    isLast
                ),
                courseId,
                sourceId,
                tag,
                stageId,
                position,
                isLocked,
                unit,
                isReadOnly = isFirst,
                isHidden = isLast
            )
        )
    }
}
