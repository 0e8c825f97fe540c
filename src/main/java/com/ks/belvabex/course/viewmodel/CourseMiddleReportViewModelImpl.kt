/*
 * Reports course question records to the repository, and when an audio file is given, uploads it
 * to OSS first and then reports the record with the uploaded url. Each request runs on IO inside
 * viewModelScope, then switches to Main to run the caller's callbacks and post a FlowEvent
 * wrapping a ReportQuestionUIModel. The UI reads these events through observeReportResult.
 * uploadFile chooses between the upload path and the direct report path, and every outcome here
 * goes through onReportResult into one LiveData.
 */
package com.ks.belvabex.course.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ks.frame.net.bean.KsResult
import com.ks.belvabex.base.ktx.FlowEvent
import com.ks.belvabex.course.model.bean.CourseMiddleErrorInfo
import com.ks.belvabex.course.model.bean.CourseReportQuestionBean
import com.ks.belvabex.course.viewmodel.CourseReportHandler.ReportQuestionUIModel
import app.util.Logger
import app.supplier.ErrorReport
import app.supplier.ErrorReporter
import app.course.config.CourseErrorReportManager
import course.repository.CourseService
import app.oss.AliOssUploader
import app.oss.AliOssUploader.UploadResult
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CourseMiddleReportViewModelImpl(private val repository: CourseService) : ViewModel(), CourseReportHandler {

    /**
     * Holds only the latest report outcome, so each new event replaces the previous one. It is
     * written only by onReportResult.
     */
    private val events = MutableLiveData<FlowEvent<ReportQuestionUIModel>>()

    override fun reportQuestionRecord(
        courseReportQuestionBean: CourseReportQuestionBean,
        onSuccess: (() -> Unit)?,
        onFailed: (() -> Unit)?
    ){
        Logger.log("reportQuestionRecord方法调用")
        // A moduleId of "0" is only logged, and the report is still sent.
        if (courseReportQuestionBean.moduleId == "0"){
            Logger.log("moduleid ==0 $courseReportQuestionBean")
        }
        // Runs the network call off the main thread, and it is cancelled with viewModelScope when
        // the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {

            val result = repository.reportQuestion(
                courseReportQuestionBean
            )
            // Switches to Main so the callbacks and the LiveData assignment run on the main
            // thread.
            withContext(Dispatchers.Main){
                // Any result that is neither Success nor Error produces no callback and no event.
                if (result is KsResult.Success) {
                    onSuccess?.invoke()
                    onReportResult(FlowEvent(ReportQuestionUIModel(isReportSuccess = true, reportQuestionBean = courseReportQuestionBean)))
                } else if (result is KsResult.Error) {
                    onFailed?.invoke()
                    result.exception.message?.let {
                        Logger.log(
                            it
                        )
                    }
                    // The failure event carries the server code and exception message plus a
                    // CourseMiddleErrorInfo built from the same bean.
                    onReportResult(FlowEvent(ReportQuestionUIModel(isReportSuccess = false, reportQuestionBean = courseReportQuestionBean, errorCode = result.code,
                    errorInfo = CourseMiddleErrorInfo(courseReportQuestionBean), errorMsg = result.exception.message)))
                }
            }
        }
    }

    override fun uploadFile(
        fileToUpload: File?,
        reportQuestionBean: CourseReportQuestionBean?,
        progress: ((Long, Long) -> Unit)?,
        onUploadSuccess: (() -> Unit)?,
        onUploadFailed: (() -> Unit)?
    ) {
        // A non-null file takes priority, and the bean is then reported only after the upload
        // succeeds. If both arguments are null, nothing happens.
        if (fileToUpload != null) {
            uploadFileAndReport(
                fileToUpload,
                progress,
                reportQuestionBean,
                onUploadSuccess,
                onUploadFailed
            )
        }else if (reportQuestionBean != null) {
            reportQuestionRecord(
                reportQuestionBean,
                onUploadSuccess,
                onUploadFailed
            )
        }
    }

    fun uploadFileAndReport(
        fileToUpload: File,//文件
        progress: ((Long, Long) -> Unit)?,
        reportQuestionBean: CourseReportQuestionBean?,//题目记录Bean
        onUploadSuccess: (() -> Unit)?,
        onUploadFailed: (() -> Unit)?
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // A new uploader is created for each call.
            val uploader = AliOssUploader()
            val result = uploader.upload(
                fileToUpload.absolutePath,
                onProgress = progress
            )
            withContext(Dispatchers.Main){
                if (result is UploadResult.Success) {
                    // Without an uploaded url, the upload is treated as failed
                    result.url?.let { audioPath ->
                        val newReportQuestionBean = reportQuestionBean?.copy(followAudioUrl = audioPath)
                        // The success event carries the bean as passed in, together with the local
                        // file path.
                        onReportResult(FlowEvent(ReportQuestionUIModel(isReportSuccess = true, reportQuestionBean = reportQuestionBean,
                            audioFilePath = fileToUpload.absolutePath)))
                        //上传成功，移除这个题目
                        CourseErrorReportManager.removeError(reportQuestionBean)
                        // Reports the copy that has followAudioUrl set, with no callbacks, so its
                        // result reaches the UI only as a later event. onUploadSuccess runs before
                        // that report finishes. Nothing is reported when the bean is null.
                        newReportQuestionBean?.let { reportQuestionRecord(it) }
                        onUploadSuccess?.invoke()
                        // Makes the let block non-null, so the run branch fires only when url is
                        // null.
                        Unit
                    } ?: run {
                        onUploadFailed?.invoke()
                        Logger.log("上传阿里云失败")
                        onReportResult(FlowEvent(ReportQuestionUIModel(isReportSuccess = false, reportQuestionBean = reportQuestionBean,
                            errorInfo = CourseMiddleErrorInfo(reportQuestionBean, fileToUpload.absolutePath, false), audioFilePath = fileToUpload.absolutePath)))
                    }
                } else if (result is UploadResult.Failure) {
                    result.exception.printStackTrace()
                    try {
                        // Logs the failure with the local path, and any exception from the
                        // reporter is swallowed so the callback and event still follow.
                        ErrorReporter.report(
                            ErrorReport(
                                mapOf("fileToUpload" to fileToUpload.absolutePath.toString()),
                                result.exception
                            ).build()
                        )
                    } catch (_: Exception) {
                    }
                    onUploadFailed?.invoke()
                    Logger.log("上传阿里云失败")
                    // Sends the same failure event as the missing-url case.
                    onReportResult(FlowEvent(ReportQuestionUIModel(isReportSuccess = false, reportQuestionBean = reportQuestionBean,
                        errorInfo = CourseMiddleErrorInfo(reportQuestionBean, fileToUpload.absolutePath, false), audioFilePath = fileToUpload.absolutePath)))

                }
            }
        }
    }

    override fun onReportResult(event: FlowEvent<ReportQuestionUIModel>) {
        // Assigning value must happen on the main thread, and every caller here does so inside
        // withContext(Dispatchers.Main).
        events.value = event
    }

    override fun observeReportResult(): LiveData<FlowEvent<ReportQuestionUIModel>> {
        return events
    }
}
