package app.ui

import com.ks.belvabex.course.model.bean.QuestionInfo

/**
 * Scores a question's stem: its scale factor, and whether it counts as correct.
 */
interface QuestionScorer {
    fun score(questionInfo: QuestionInfo): Double
    fun isCorrect(questionInfo: QuestionInfo): Boolean
}
