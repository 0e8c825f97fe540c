package com.ks.belvabex.course.viewmodel

import android.text.SpannableString
import androidx.lifecycle.LiveData
import com.ks.belvabex.course.model.bean.LrcInfo

/**
 * 歌词（跟读文本）解析与高亮（CourseMiddleVoiceQuestionViewModelImpl 委托给
 * CourseLrcParserViewModelImpl）。
 */
interface CourseLrcParserViewModel {
    fun getCurrentLrc(): String?
    fun lrcParseState(): LiveData<Boolean>
    fun setLrcInfoList(list: List<LrcInfo>?)
    fun resetLrc()
    fun highlightLrc(hightLightColor: Int, normalColor: Int, lrcId: Int?)
    fun lrcUiState(): LiveData<CourseLrcParserViewModelImpl.LrcUiModel>
    fun setLrcSpannable(spannableString: SpannableString)
    fun getLrcMap(): Map<Int, List<LrcInfo>>
    fun isLrcParsed(lrcId: Int?): Boolean
    fun getLrcInfoList(): List<LrcInfo>?
    fun setLrcContent(lrcString: String)
}
