/*
 * Declares the lyric contract. parseLrc loads timed segments for a lyric id into lrcList and
 * lrcMap. updateLrcShow, resetLrcShow and updateResultLrcShow then publish colored text through
 * lrcUiFlow. setLrcText can replace the displayed lrcText.
 */
package com.ks.belvabex.course.viewmodel.belbevan

import android.text.SpannableString
import androidx.annotation.ColorInt
import androidx.core.graphics.toColorInt
import com.ks.belvabex.base.ktx.FlowEvent
import com.ks.belvabex.course.model.bean.LrcInfo
import kotlinx.coroutines.flow.Flow

/**
 * 歌词解析
 */
interface CourseBelbeVanLrcParserVM {
    /**
     * highLightIndex and highLightEndIndex mark the highlighted character range in content; the
     * implementation sets both to -1 when nothing is highlighted.
     */
    data class LrcUiModel(
        val lrcId: Int,
        val content: SpannableString,
        val highLightIndex: Int,
        val highLightEndIndex: Int
    )

    var lrcList: MutableList<LrcInfo>?
    val lrcMap: Map<Int, List<LrcInfo>?>
    val lrcUiFlow: Flow<FlowEvent<LrcUiModel>>
    val scoredFlow: Flow<FlowEvent<Boolean>>

    // 歌词内容
    val lrcText: String

    fun setLrcText(mLrcContent: String)

    fun resetLrcShow()

    fun updateResultLrcShow(spannableString: SpannableString)

    suspend fun parseLrc(lrcId: Int, lrcPath: String, isEnglish: Boolean)

    /**
     * Callers that pass only progress and an id get the orange active color and the dark grey
     * inactive color.
     */
    fun updateLrcShow(
        progress: Int,
        mLrcId: Int?,
        @ColorInt activeColor: Int = "#FF6F15".toColorInt(),
        @ColorInt inactiveColor: Int = "#4a4a4a".toColorInt()
    )
}
