package helper

import com.ks.belvabex.course.model.bean.QuestionInfo

/**
 * Written from its one user, the follow-read view model (CourseMiddleVoiceQuestionViewModelImpl), which
 * hands both calls on: whether a question is in pass mode, and the score it asks for.
 */
interface QuestionJudge {
    fun isPassModeQuestion(questionInfo: QuestionInfo): Boolean
    fun getPassScore(questionInfo: QuestionInfo): Double
}

/**
 * As the view model reads the question: passType 2 is pass mode (isPassMode; a passed sentence waits for Next),
 * and a sentence passes with at least passScore (checkSatisfyPass) in any mode.
 */
class QuestionJudgeImpl : QuestionJudge {
    override fun isPassModeQuestion(questionInfo: QuestionInfo) = questionInfo.passType == 2
    override fun getPassScore(questionInfo: QuestionInfo) = (questionInfo.passScore ?: 0).toDouble()
}
