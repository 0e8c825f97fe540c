/*
 * Declares the contract for an offline homework screen: loading the work, uploading media,
 * tracking progress, voice playback and recording, and submitting media with a description, with
 * intents routed through sendIntent. The repository parameter is not a property, so subclasses
 * must keep their own reference.
 */
package com.ks.belvabex.course.viewmodel.homework

import app.oss.AliOssUploader
import com.ks.frame.mvvm.BaseViewModel
import com.ks.belvabex.course.model.bean.WorkMediaDTO
import course.repository.OfflineHomeWorkService

// 作业模块ViewModel
abstract class CourseOfflineHomeworkViewModel(homeworkRepository: OfflineHomeWorkService) :
    BaseViewModel()  {

    abstract fun requestOfflineHomework(courseId: String, workId: String, stageId: String)

    /**
     * This is a suspend function, so callers need a coroutine, and it may return a null result.
     */
    abstract suspend fun uploadFile(
        path: String,
        uploadFileName: String,
        showIndex: String
    ): AliOssUploader.UploadResult<String>?

    abstract fun submitWork(paths: List<WorkMediaDTO>?, desc: String?)
    abstract fun playVoice(voicePath: String)
    abstract fun cancelRecording()
    abstract fun setDescription(desc: String?)
    abstract fun getMediaList(): List<WorkMediaDTO>
    abstract fun uploadAttachList(paths: List<String>)
    abstract fun clearMedia()
    abstract fun getUploadProgress(): Int
    abstract fun handIntent()
    abstract fun isSubmitEnabled(): Boolean
    abstract fun isUploading(): Boolean

    abstract fun sendIntent(intent: HomeworkAction)
}
