/*
 * Declares the lyric operations. Parsing is suspending and keyed by lrcId, and the parsed LrcInfo
 * lists are exposed by id through getLrcMap and isLrcParsed. Parse progress and the UI model are
 * observed as LiveData.
 */
package com.ks.belvabex.course.viewmodel

import android.graphics.Color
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
    /**
     * Both colors have defaults, so a caller may pass only lrcId, by name since it comes last;
     * lrcId itself may be null.
     */
    fun highlightLrc(hightLightColor: Int = Color.parseColor("#FF6F15"), normalColor: Int = Color.parseColor("#4a4a4a"), lrcId: Int?)
    suspend fun parseLrc(lrcId: Int, lrcPath: String, autoBlank: Boolean)
    fun lrcUiState(): LiveData<CourseLrcParserViewModelImpl.LrcUiModel>
    fun setLrcSpannable(spannableString: SpannableString)
    fun getLrcMap(): Map<Int, List<LrcInfo>?>
    fun isLrcParsed(lrcId: Int?): Boolean
    fun getLrcInfoList(): List<LrcInfo>?
    fun setLrcContent(lrcString: String)
}
