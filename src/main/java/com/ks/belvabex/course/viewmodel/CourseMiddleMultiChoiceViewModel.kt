package com.ks.belvabex.course.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import com.ks.belvabex.course.model.bean.QuestionInfo

/**
 * 多选题 ViewModel 接口（CourseMiddleMultiChoiceViewModelImpl 实现）。
 * 暴露 UI 模型以及按选项数量计算的网格列数、跨度与尺寸。
 */
interface CourseMiddleMultiChoiceViewModel {

    /** 当前题型的 UI 模型，包含最小选择数量等元信息。 */
    fun getUiModel(): LiveData<MultiChoiceUIModel>

    /** 返回网格列数（按选项数量）。 */
    fun getSpanCount(optionCount: Int): Int

    /** 返回每个选项在 12 格网格中占的跨度（按选项数量）。 */
    fun getOptionSpanSize(optionCount: Int): Int

    /** 获取选项列表宽度（按选项数量，取屏幕长边的比例）。 */
    fun getOptionsWidth(optionCount: Int, context: Context?): Double

    /** 获取选项间距（按选项数量，取屏幕长边的比例）。 */
    fun getOptionSpacing(optionCount: Int, context: Context?): Double

    /** 获取选项多于 4 个时的列表高度（屏幕短边的 68%）。 */
    fun getOptionsHeight(context: Context?): Double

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
