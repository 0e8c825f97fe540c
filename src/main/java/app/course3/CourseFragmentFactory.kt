/*
 * Turns one course page item into the fragment that shows it. createFragment first splits on
 * whether the item carries a module: without one, types 10 to 12 pick the unit opening, unit
 * settlement or homework settlement page; with one, types 0 to 9 pick H5, question or module
 * pages. Question items go to the create*Fragment helpers, which branch again on questionType and,
 * for single choice, on optionType. Both H5 builders hand back the same kind of web view fragment,
 * set up only through Bundle arguments. Unknown or incomplete data does not throw here; it falls
 * back to WrongContentMiddleCourse or CourseMiddleEmptyFragment.
 */
package app.course3

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.course2.CourseItem
import app.webview.WebViewFragments
import com.google.gson.Gson
import com.ks.belvabex.course.model.bean.ModuleInfoModel
import com.ks.belvabex.course.model.bean.OptionType
import com.ks.belvabex.course.model.bean.QuestionInfo
import com.ks.belvabex.course.model.bean.QuestionType
import com.ks.belvabex.course.ui.fragment.CourseMiddleAnswerOpenChoiceFragment
import com.ks.belvabex.course.ui.fragment.CourseMiddleAnswerPictureClickFragment
import com.ks.belvabex.course.ui.fragment.CourseMiddleBaseFragment
import com.ks.belvabex.course.ui.fragment.CourseMiddleEmptyFragment
import com.ks.belvabex.course.ui.fragment.CourseMiddleFollowReadTitlePicFragment
import com.ks.belvabex.course.ui.fragment.CourseMiddleFollowReadTitleVideoFragment
import com.ks.belvabex.course.ui.fragment.CourseMiddleBelbeVanFragment
import com.ks.belvabex.course.ui.fragment.CourseMiddleLearnWordFragment
import com.ks.belvabex.course.ui.fragment.CourseMiddleMultiChoiceFragment
import com.ks.belvabex.course.ui.fragment.CourseMiddleMultiPic
import com.ks.belvabex.course.ui.fragment.CourseMiddlePartVideoFragment
import com.ks.belvabex.course.ui.fragment.CourseMiddlePicBook
import com.ks.belvabex.course.ui.fragment.CourseMiddlePoemsFragment
import com.ks.belvabex.course.ui.fragment.CourseMiddleSingleChoiceTitlePicFragment
import com.ks.belvabex.course.ui.fragment.CourseMiddleSingleChoiceTitleVideoFragment
import com.ks.belvabex.course.ui.fragment.CourseMiddleSingleChoiceTitleVoiceFragment
import com.ks.belvabex.course.ui.fragment.CourseMiddleTaskManifestFragment
import com.ks.belvabex.course.ui.fragment.CourseNormalUnitLastSettleFragment
import com.ks.belvabex.course.ui.fragment.CourseNormalUnitOpenFragment
import com.ks.belvabex.course.ui.fragment.CourseOnlineHomeWorkSettleFragment
import com.ks.belvabex.course.ui.fragment.WrongContentMiddleCourse
import com.ks.belvabex.course.ui.fragment.openvoice.OpenVoiceNormFragment
import com.ks.belvabex.course.ui.fragment.openvoice.OpenVoicePicFragment
import com.ks.belvabex.course.ui.fragment.openvoice.OpenVoiceVideoFragment

object CourseFragmentFactory {
    /**
     * Returns null only through createH5Fragment when the item has no module; every other branch
     * yields a fragment, with WrongContentMiddleCourse for unmatched types.
     */
    fun createFragment(lessonVo: CourseItem): Fragment? {
        val module = lessonVo.module
        // A missing module marks a unit-level page, so the type codes here use a separate range
        // (10 to 12) from the module branch below; an item of type 0 with no module therefore ends
        // in WrongContentMiddleCourse.
        if (module == null) {
            val type = lessonVo.type
            return when (type) {
                10 -> CourseNormalUnitOpenFragment.FACTORY.newInstance(
                    lessonVo.position,
                    lessonVo.isLocked,
                    lessonVo.unitTypeInfo
                )
                11 -> {
                    // Defaults keep the call total: a null tag becomes unit 0 and a null courseId
                    // becomes the string "0".
                    CourseNormalUnitLastSettleFragment.FACTORY.newInstance(
                        lessonVo.tag?.toInt() ?: 0,
                        lessonVo.stageId,
                        lessonVo.isCompleted,
                        lessonVo.courseId ?: "0",
                        lessonVo.isLocked,
                        lessonVo.index
                    )
                }
                12 -> {
                    // Same "0" default for a missing courseId or sourceId as the settlement page
                    // above.
                    CourseOnlineHomeWorkSettleFragment.FACTORY.newInstance(
                        lessonVo.stageId,
                        lessonVo.courseId ?: "0",
                        lessonVo.sourceId ?: "0",
                        lessonVo.isSingle
                    ) // 线上作业结算页
                }
                else -> WrongContentMiddleCourse()
            }
        }
        // From here module is non-null, and types 1 to 5 each need lessonVo.question; its isFirst
        // and isLast become the isModuleStart and isModuleEnd flags passed to the helpers.
        return when (lessonVo.type) {
            0 -> createH5Fragment(lessonVo)
            1 -> {
                val question = lessonVo.question
                return if (question != null) createChoiceFragment(
                    question.questionInfo,
                    question.moduleId,
                    question.isFirst,
                    question.isLast
                ) else WrongContentMiddleCourse()
            }
            // Type 2 is the only question type rendered as H5; it needs the module itself, not
            // just the moduleId, to fill the page URL.
            2 -> {
                val question = lessonVo.question
                return if (question != null) createH5AnswerFragment(
                    lessonVo,
                    module,
                    question.questionInfo,
                    question.isFirst,
                    question.isLast
                ) else WrongContentMiddleCourse()
            }
            3 -> {
                val question = lessonVo.question
                return if (question != null) createVideoQuestionFragment(
                    question.questionInfo,
                    question.moduleId,
                    question.isFirst,
                    question.isLast
                ) else WrongContentMiddleCourse()
            }
            4 -> {
                val question = lessonVo.question
                return if (question != null) createAnswerFragment(
                    question.questionInfo,
                    question.moduleId,
                    question.isFirst,
                    question.isLast
                ) else WrongContentMiddleCourse()
            }
            5 -> {
                val question = lessonVo.question
                return if (question != null) createFollowReadFragment(
                    question.questionInfo,
                    question.moduleId,
                    question.isFirst,
                    question.isLast
                ) else WrongContentMiddleCourse()
            }
            // Video, task, picture and picture book pages show the module directly with no
            // question; the video and task builders always get true for both trailing flags.
            6 -> CourseMiddlePartVideoFragment.newInstance(module.videoModule, 0, module.id, true, true)
            7 -> {
                val taskModule = module.taskModule
                // A task page without a taskModule falls back to WrongContentMiddleCourse, the
                // same as a missing question.
                return if (taskModule != null) CourseMiddleTaskManifestFragment.FACTORY.newInstance(taskModule, module.id, true, true) else WrongContentMiddleCourse()
            }
            8 -> CourseMiddleMultiPic(module)
            9 -> CourseMiddlePicBook.newInstance(module) // 绘本
            else -> WrongContentMiddleCourse()
        }
    }

    /**
     * H5模块
     */
    fun createH5Fragment(curData: CourseItem): Fragment? {
        // Only a missing module stops the build; any other field left null is written by the
        // string template below as the text null rather than omitted.
        val model = curData.module ?: return null

        val fragment = WebViewFragments.createDefaultFragment()
        val params = Bundle()
        val url = model.h5Url
        // Example: h5Url "u", courseId "c1", module id "m2", tag 7, sourceId "w" and stageId "s"
        // give u?courseId=c1&moduleId=m2&unitId=7&workId=w&stageId=s. Values are inserted as they
        // are, with no URL encoding.
        params.putString(
            "web_url",
            "$url?courseId=${curData.courseId}&moduleId=${model.id}&unitId=${curData.tag}&workId=${curData.sourceId}&stageId=${curData.stageId}"
        )
        params.putBoolean("web_hide_title", true)
        // The same key is set true in createH5AnswerFragment, which is what separates module pages
        // from answer pages in the arguments.
        params.putBoolean("key_is_h5_answer_module", false)

        fragment.arguments = params
        return fragment
    }

    fun createH5AnswerFragment(
        parent: CourseItem,
        model: ModuleInfoModel,
        questionInfo: QuestionInfo,
        isModuleStart: Boolean,
        isModuleEnd: Boolean
    ): Fragment {
        val fragment = WebViewFragments.createDefaultFragment()
        val params = Bundle()
        // The full question is serialized with Gson into the arguments next to the URL, so the
        // page receives both the questionId query parameter and the question as JSON.
        params.putString("key_data_json", Gson().toJson(questionInfo))
        val url = questionInfo.h5Url
        // Same URL shape as createH5Fragment with questionId first, for example
        // u?questionId=q9&courseId=c1&..., but the base URL comes from the question, not the
        // module.
        params.putString(
            "web_url",
            "$url?questionId=${questionInfo.id}&courseId=${parent.courseId}&moduleId=${model.id}&unitId=${parent.tag}&workId=${parent.sourceId}&stageId=${parent.stageId}"
        )
        params.putBoolean("web_hide_title", true)
        params.putBoolean("key_is_h5_answer_module", true)
        params.putBoolean("key_is_h5_in_module_end", isModuleEnd)
        params.putBoolean("key_is_h5_in_module_start", isModuleStart)
        params.putString("key_module_id", model.id)
        fragment.arguments = params

        return fragment
    }

    /**
     * Only follow-read voice questions get a real page here; the call passes isModuleEnd before
     * isModuleStart, the order used by most builders in this object.
     */
    fun createFollowReadFragment(questionInfo: QuestionInfo, moduleId: String, isModuleStart: Boolean, isModuleEnd: Boolean): Fragment = when (questionInfo.questionType) {
        QuestionType.TYPE_FOLLOW_READ_VOICE.type -> CourseMiddleFollowReadTitlePicFragment.newInstance(questionInfo, moduleId, isModuleEnd, isModuleStart)
        else -> CourseMiddleEmptyFragment.FACTORY.newInstance("questionInfo:$questionInfo")
    }

    /**
     * Builds pages for type 1 items. Single choice with picture or text options uses the
     * title-picture layout; open voice, poem follow-read and follow-read voice each have their own
     * fragment, and anything else becomes an empty fragment whose message embeds the string form
     * of questionInfo.
     */
    fun createChoiceFragment(
        questionInfo: QuestionInfo,
        moduleId: String,
        isModuleStart: Boolean,
        isModuleEnd: Boolean
    ): CourseMiddleBaseFragment<*, *> {
        return when (questionInfo.questionType) {
            QuestionType.TYPE_SINGLE_CHOICE.type -> when (questionInfo.optionType) {
                OptionType.TYPE_PIC.type, OptionType.TYPE_TXT.type -> CourseMiddleSingleChoiceTitlePicFragment.FACTORY.newInstance(questionInfo, moduleId, isModuleEnd, isModuleStart)
                else -> CourseMiddleEmptyFragment.FACTORY.newInstance("questionInfo:$questionInfo")
            }
            QuestionType.TYPE_OPEN_VOICE.type -> OpenVoicePicFragment.newInstance(questionInfo, moduleId, isModuleEnd, isModuleStart)
            QuestionType.TYPE_POEM_FOLLOW_READ.type -> CourseMiddlePoemsFragment.FACTORY.newInstance(questionInfo, moduleId, isModuleEnd, isModuleStart)
            QuestionType.TYPE_FOLLOW_READ_VOICE.type -> CourseMiddleFollowReadTitlePicFragment.newInstance(questionInfo, moduleId, isModuleEnd, isModuleStart)
            else -> CourseMiddleEmptyFragment.FACTORY.newInstance("questionInfo:$questionInfo")
        }
    }

    /**
     * Video-titled counterpart of createChoiceFragment for type 3 items: the same single choice
     * rule on optionType, plus follow-read and open voice variants with video titles; poem
     * follow-read is not matched and falls to the empty fragment.
     */
    fun createVideoQuestionFragment(
        questionInfo: QuestionInfo,
        moduleId: String,
        isModuleStart: Boolean,
        isModuleEnd: Boolean
    ): CourseMiddleBaseFragment<*, *> = when(questionInfo.questionType) {
        QuestionType.TYPE_SINGLE_CHOICE.type -> when (questionInfo.optionType) {
            OptionType.TYPE_PIC.type, OptionType.TYPE_TXT.type -> CourseMiddleSingleChoiceTitleVideoFragment.newInstance(questionInfo, moduleId, isModuleEnd, isModuleStart)
            else -> CourseMiddleEmptyFragment.FACTORY.newInstance("questionInfo:$questionInfo")
        }
        QuestionType.TYPE_FOLLOW_READ_VOICE.type -> CourseMiddleFollowReadTitleVideoFragment.newInstance(questionInfo, moduleId, isModuleEnd, isModuleStart)
        QuestionType.TYPE_OPEN_VOICE.type -> OpenVoiceVideoFragment.newInstance(questionInfo, moduleId, isModuleEnd, isModuleStart)
        else -> CourseMiddleEmptyFragment.FACTORY.newInstance("questionInfo:$questionInfo")
    }

    /**
     * Voice-titled and general answer pages for type 4 items, covering the widest set of question
     * types in this object.
     */
    fun createAnswerFragment(questionInfo: QuestionInfo, moduleId: String, isModuleStart: Boolean, isModuleEnd: Boolean): CourseMiddleBaseFragment<*, *> = when (questionInfo.questionType) {
        QuestionType.TYPE_SINGLE_CHOICE.type-> when (questionInfo.optionType) {
            OptionType.TYPE_PIC.type, OptionType.TYPE_TXT.type -> CourseMiddleSingleChoiceTitleVoiceFragment.newInstance(questionInfo, moduleId, isModuleEnd, isModuleStart)
            else -> CourseMiddleEmptyFragment.FACTORY.newInstance("questionInfo:$questionInfo")
        }
        QuestionType.TYPE_MULTI_CHOICE.type -> CourseMiddleMultiChoiceFragment.COMPANION.newInstance(questionInfo, moduleId, isModuleEnd, isModuleStart)
        // The open choice and picture click builders take an extra Int after questionInfo, 1 here
        // and 0 below.
        QuestionType.TYPE_OPEN_CHOICE.type -> CourseMiddleAnswerOpenChoiceFragment.newInstance(
            questionInfo,
            1,
            moduleId,
            isModuleEnd,
            isModuleStart
        )
        QuestionType.TYPE_OPEN_VOICE.type -> OpenVoiceNormFragment.newInstance(
            questionInfo,
            moduleId,
            isModuleEnd,
            isModuleStart
        )
        QuestionType.TYPE_PICTURE_CLICK.type -> CourseMiddleAnswerPictureClickFragment.newInstance(
            questionInfo,
            0,
            moduleId,
            isModuleEnd,
            isModuleStart
        )
        QuestionType.TYPE_WORD_LEARN_CLICK.type -> CourseMiddleLearnWordFragment.newInstance(questionInfo, moduleId, isModuleEnd, isModuleStart)
        // Unlike the other builders, this call passes isModuleStart before isModuleEnd.
        QuestionType.TYPE_FOLLOW_SING.type -> CourseMiddleBelbeVanFragment.newInstance(questionInfo, moduleId, isModuleStart, isModuleEnd)
        else -> CourseMiddleEmptyFragment.FACTORY.newInstance("questionInfo:$questionInfo")
    }
}
