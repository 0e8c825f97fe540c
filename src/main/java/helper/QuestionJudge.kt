package helper

import com.ks.belvabex.course.model.bean.QuestionInfo

/**
 * Written from its one user, the follow-read view model (CourseMiddleVoiceQuestionViewModelImpl), which
 * hands both calls on: whether a question is passed outright, and the score it asks for.
 */
interface QuestionJudge {
    fun isQuestionPass(questionInfo: QuestionInfo): Boolean
    fun getQuestionScore(questionInfo: QuestionInfo): Double
}

/** Outside pass mode (passType 2) a question is passed by any answer; the score asked for is its passScore. */
class QuestionJudgeImpl : QuestionJudge {
    override fun isQuestionPass(questionInfo: QuestionInfo) = questionInfo.passType != 2
    override fun getQuestionScore(questionInfo: QuestionInfo) = (questionInfo.passScore ?: 0).toDouble()
}
