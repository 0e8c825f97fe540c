/*
 * Links one QuestionInfo to its module id and its first or last position.
 */
package app.course2

import com.ks.belvabex.course.model.bean.QuestionInfo

class QuestionItem(
    val questionInfo: QuestionInfo,
    val moduleId: String,
    val isFirst: Boolean,
    val isLast: Boolean
)
