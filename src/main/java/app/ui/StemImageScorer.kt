/*
 * Scores a question by stemImgSize alone: size 2 gets the larger factor and is the only size
 * counted as correct.
 */
package app.ui

import com.ks.belvabex.course.model.bean.QuestionInfo

class StemImageScorer() : QuestionScorer {
    /**
     * flags is ignored, so both constructors build identical scorers.
     */
    constructor(@Suppress("UNUSED_PARAMETER") flags: Int) : this()
    override fun score(questionInfo: QuestionInfo): Double {
        // Branch 1 and the else branch return the same value, so for example size 3 scores exactly
        // like size 1.
        val v = when (questionInfo.stemImgSize) {
            1 -> {
                0.7529411764705882
            }

            2 -> {
                1.1354166666666667
            }

            else -> {
                0.7529411764705882
            }

        }
        return v
    }

    override fun isCorrect(questionInfo: QuestionInfo): Boolean {
        return 2 == questionInfo.stemImgSize
    }

}
