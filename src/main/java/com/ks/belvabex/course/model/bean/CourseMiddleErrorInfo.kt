/*
 * Holds a report question together with its upload path and upload outcome.
 */
package com.ks.belvabex.course.model.bean

data class CourseMiddleErrorInfo(
    val reportQuestionBean: CourseReportQuestionBean?,
    val uploadFilePath: String? = null,
    val isAliUploadSuccess: Boolean? = true
)
