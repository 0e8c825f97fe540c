/*
 * Exposes CourseReportHandler on a BaseViewModel by forwarding each call unchanged to an internal
 * CourseMiddleReportViewModelImpl built from the same repository. Question records, file uploads
 * with their progress callbacks, success and failure callbacks, and report events all pass
 * straight through. Observers of observeReportResult therefore see whatever the delegate
 * publishes, including events fed in through onReportResult.
 */
package com.ks.belvabex.course.viewmodel

import androidx.lifecycle.LiveData
import com.ks.frame.mvvm.BaseViewModel
import com.ks.belvabex.base.ktx.FlowEvent
import com.ks.belvabex.course.model.bean.CourseReportQuestionBean
import course.repository.CourseService
import java.io.File

class CourseReportViewModel(val repository: CourseService) : BaseViewModel(), CourseReportHandler {

    /**
     * Created once per view model, so its state lasts as long as this one does.
     */
    val reportViewModel = CourseMiddleReportViewModelImpl(repository)

    override fun reportQuestionRecord(
        courseReportQuestionBean: CourseReportQuestionBean,
        onUploadSuccess: (() -> Unit)?,
        onUploadFailed: (() -> Unit)?
    ) = reportViewModel.reportQuestionRecord(courseReportQuestionBean, onUploadSuccess, onUploadFailed)

    override fun uploadFile(
        fileToUpload: File?,
        reportQuestionBean: CourseReportQuestionBean?,
        progress: ((Long, Long) -> Unit)?,
        onUploadSuccess: (() -> Unit)?,
        onUploadFailed: (() -> Unit)?
    ) = reportViewModel.uploadFile(fileToUpload, reportQuestionBean, progress, onUploadSuccess, onUploadFailed)

    override fun onReportResult(event: FlowEvent<CourseReportHandler.ReportQuestionUIModel>) = reportViewModel.onReportResult(event)

    override fun observeReportResult(): LiveData<FlowEvent<CourseReportHandler.ReportQuestionUIModel>> = reportViewModel.observeReportResult()
}
