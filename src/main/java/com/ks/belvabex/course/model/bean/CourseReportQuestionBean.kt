package com.ks.belvabex.course.model.bean

/**
 * 待提交的答案对象
 */
data class CourseReportQuestionBean(
    val courseId: String,
    val unitId: String,
    val moduleId: String,
    val questionId: String,
    val workId: Int,
    val questionType: String,
    val optionType: String,
    val userOption: MutableList<Int>,
    val followAudioUrl: String,
    val score: Int = 0,
    val userAnswerResult: String?,
    val spendTime: Int,
    val userAnswerAudioList:List<UserAnswerAudio>? = null,
    val audioPlatform: Int? = 1
)
