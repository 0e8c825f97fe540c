/*
 * Defines the closed set of states the homework screen can emit, each an IUiState; because the
 * parent is sealed, a when over HomeworkState can cover every case without an else branch.
 */
package com.ks.belvabex.course.viewmodel.homework

import com.ks.belvabex.course.model.bean.IUiState
import com.ks.belvabex.course.model.bean.WorkMediaDTO

sealed class HomeworkState : IUiState {
    /**
     * Idle, Initial and Empty are singletons with no data, so every emission of one is the same
     * instance.
     */
    object Idle : HomeworkState()
    data class HasUploaded(val showTxt: String) : HomeworkState()
    data class HomeworkDesc(val desc: String?, val clickable: Boolean) : HomeworkState()
    data class Title(val title: String?) : HomeworkState()
    data class VoiceIconState(val isPlaying: Boolean) : HomeworkState()

    /** 作业标题图片（需要用户预览的类型） */
    data class TitleImages(val images: List<String>?) : HomeworkState()
    /**
     * Both visibility flags travel in one state so they change together.
     */
    data class TitleViewState(
        val isShowVoiceView: Boolean, val isShowTitleImages: Boolean
    ) : HomeworkState()

    data class VoiceProgressState(val currentTime: String) : HomeworkState()

    object Initial : HomeworkState()

    object Empty : HomeworkState()

    data class HomeworkImages(val paths: List<WorkMediaDTO>?) : HomeworkState()

    data class SelectDialog(val show: Boolean) : HomeworkState()

    data class LoadingState(val show: Boolean) : HomeworkState()

    /** 学生作业上传相关状态（录入，选择上传文件，获取上传文件结果） */
    data class UploadingState(val uploadState: UploadState) : HomeworkState()

    /** 学生作业提交相关状态 */
    data class SubmitState(val submitState: SubmitMode, val randomId: String = "") : HomeworkState()
}
