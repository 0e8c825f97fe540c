/*
 * Declares how a course question record is reported and a file is uploaded, each with optional
 * success and failure callbacks, and how each report outcome reaches the UI as a FlowEvent-wrapped
 * model exposed through LiveData.
 */
package com.ks.belvabex.course.viewmodel

import androidx.lifecycle.LiveData
import com.ks.belvabex.base.ktx.FlowEvent
import com.ks.belvabex.course.model.bean.CourseMiddleErrorInfo
import com.ks.belvabex.course.model.bean.CourseReportQuestionBean
import java.io.File

interface CourseReportHandler {
    fun reportQuestionRecord(reportBean: CourseReportQuestionBean, onSuccess: (() -> Unit)? = null, onFailure: (() -> Unit)? = null)
    fun uploadFile(file: File?, bean: CourseReportQuestionBean?, progress: ((Long, Long) -> Unit)? = null, onSuccess: (() -> Unit)? = null, onFailure: (() -> Unit)? = null)
    fun onReportResult(event: FlowEvent<ReportQuestionUIModel>)
    fun observeReportResult(): LiveData<FlowEvent<ReportQuestionUIModel>>

    /**
     * All fields except the success flag and the report bean default to null, so a success result
     * can be built from those two alone.
     */
    data class ReportQuestionUIModel(
        val isReportSuccess: Boolean,
        val reportQuestionBean: CourseReportQuestionBean?,
        val errorInfo: CourseMiddleErrorInfo? = null,
        val audioFilePath: String? = null,
        val errorCode: Int? = null,
        val errorMsg: String? = null,
    )
}
