package com.ks.belvabex.course.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import com.ks.belvabex.course.model.bean.QuestionInfo

/**
 * 多选题 ViewModel 接口（CourseMiddleMultiChoiceViewModelImpl 实现）。
 * 暴露 UI 模型、选项状态、播放状态以及时长/位置助手方法。
 */
interface CourseMiddleMultiChoiceViewModel {

    /** 当前题型的 UI 模型，包含最小选择数量等元信息。 */
    fun getUiModel(): LiveData<MultiChoiceUIModel>

    /** 返回选项的选中状态。 */
    fun getOptionState(index: Int): Int

    /** 返回选项音频的播放状态。 */
    fun getPlayState(index: Int): Int

    /** 获取指定索引选项音频时长。 */
    fun getOptionDuration(index: Int, context: Context?): Double

    /** 获取指定索引选项音频当前播放位置。 */
    fun getPlayPosition(index: Int, context: Context?): Double

    /** 获取题干语音时长。 */
    fun getVoiceDuration(context: Context?): Double

    /** 绑定题目实体到委托层。 */
    fun bindQuestion(question: QuestionInfo)

    /** 页面暂停时调用。 */
    fun onPause()

    /**
     * 多选题 UI 模型封装。
     * @property mustSelectCount 至少需要选择的选项数量。
     */
    data class MultiChoiceUIModel(
        val mustSelectCount: Int = 0
    )
}
