/*
 * Turns lyric segments into colored text for one lyric at a time. parseLrc decodes segments with
 * LRCDecodeTool and derives lrcText by joining them. If nothing decodes, it splits the text given
 * earlier through setLrcText into word segments (English) or character segments. On each progress
 * tick, updateLrcShow finds the segment that covers the progress and publishes a SpannableString
 * colored around it. resetLrcShow and updateResultLrcShow publish to the same StateFlow. The
 * segment-splitting path reads lrcText, so setLrcText must run before parseLrc.
 */
package com.ks.belvabex.course.viewmodel.belbevan

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt
import androidx.annotation.WorkerThread
import androidx.core.graphics.toColorInt
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.course.config.LRCDecodeTool
import com.ks.belvabex.base.ktx.FlowEvent
import com.ks.belvabex.course.model.bean.LrcInfo
import com.ks.belvabex.course.viewmodel.belbevan.CourseBelbeVanLrcParserVM.LrcUiModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class CourseBelbeVanLrcParserVMImpl : ViewModel(), CourseBelbeVanLrcParserVM {
    companion object {
        /**
         * Each scored flow starts holding false.
         */
        private fun createBooleanFlow(): MutableStateFlow<FlowEvent<Boolean>> =
            MutableStateFlow(FlowEvent(false))

        private fun createEmptyBooleanFlow() = createBooleanFlow()
        /**
         * The placeholder model uses id -1 and range -1,-1, so no highlight is shown before the
         * first publish.
         */
        private fun createEmptyLrcUiFlow(): MutableStateFlow<FlowEvent<LrcUiModel>> =
            MutableStateFlow(
                FlowEvent(
                    LrcUiModel(
                        -1,
                        SpannableString(""),
                        -1,
                        -1
                    )
                )
            )
    }

    /**
     * Stays null until parseLrc; the splitters add through lrcList?, so they build nothing while
     * it is null.
     */
    override var lrcList: MutableList<LrcInfo>? = null
    /**
     * Stores the same list object as lrcList, so in-place changes made after parsing, such as
     * rebuilt segments or appended punctuation, show through here too.
     */
    override val lrcMap = mutableMapOf<Int, List<LrcInfo>?>()
    private var currentLrcId: Int = 0
    private var isEnglish: Boolean? = false
    private val lrcUiStateFlow by lazy { createEmptyLrcUiFlow() }
    override val lrcUiFlow: Flow<FlowEvent<LrcUiModel>>
        get() {
            return lrcUiStateFlow
        }
    val scoredStateFlow by lazy { createEmptyBooleanFlow() }
    override val scoredFlow: Flow<FlowEvent<Boolean>>
        get() {
            return scoredStateFlow
        }
    private fun getLrcContentText(info: LrcInfo): String = info.content

    /**
     * 纯外语场景
     */
    private fun rebuildLrcWords() {
        // Builds word segments from lrcText; each word keeps the punctuation and spaces that
        // follow it. For example, "Hi, you!" gives "Hi, " (0,4) and "you!" (4,4).
        val words = mutableListOf<String>()
        val currentWord = StringBuilder()
        var lastWasSpaceOrPunct = false
        for (c in lrcText) {
            val isSpaceOrPunct = !c.isLetterOrDigit() || c.isWhitespace()
            // 遍历句子字符构建单词拼接，如遇到标点则直接拼接上一个字符单词
            if (isSpaceOrPunct) {
                currentWord.append(c)
                lastWasSpaceOrPunct = true
            } else {
                if (lastWasSpaceOrPunct) {
                    // Leading spaces trim to empty, so they stay joined to the first word; a
                    // leading mark such as "¡" becomes its own segment.
                    if (currentWord.trim().isNotEmpty()) {
                        words.add(currentWord.toString())
                        currentWord.clear()
                    }
                    currentWord.append(c)
                } else {
                    currentWord.append(c)
                }
                lastWasSpaceOrPunct = false
            }
        }
        // The last word is always added, so empty text yields one empty segment.
        words.add(currentWord.toString())
        val spaceBuilder = StringBuilder()
        words.forEach { word ->
            lrcList?.add(
                LrcInfo(
                    0L,
                    word,
                    spaceBuilder.length,
                    word.length,
                    0L,
                )
            )
            // Every character of lrcText lands in some word, so the rebuilt text equals the old
            // one and the positions index it.
            spaceBuilder.append(word)
        }
        lrcText = spaceBuilder.toString()
    }

    /**
     * 纯中文场景
     */
    private fun splitLrcIntoChars() {
        val stringBuilder = StringBuilder()
        lrcText.forEach {
            // Whitespace gets no segment, is not counted in the positions and is left out of
            // lrcText.
            if (it.toString().isNotEmpty() && !it.toString().isBlank()) {
                // Han characters count as letters here, so each one gets its own segment of length
                // 1.
                if (it.isLetterOrDigit()) {
                    lrcList?.add(
                        LrcInfo(
                            0L,
                            it.toString(),
                            stringBuilder.length,
                            it.toString().length,
                            0L
                        )
                    )
                    stringBuilder.append(it.toString())
                } else {
                    // Punctuation is appended to the previous segment's content, leaving its
                    // length unchanged; it still counts in the positions of later segments. For
                    // example, "你好，世界" gives "你" (0,1), "好，" (1,1), "世" (3,1) and "界" (4,1).
                    // Only punctuation with no segment before it gets a segment of its own.
                    lrcList?.lastOrNull()?.let { _ ->
                        //标点符号前才需要拼接
                        lrcList?.lastOrNull()?.apply {
                            content = content.plus(it)
                        }
                        stringBuilder.append(it.toString())
                    } ?: let {
                        lrcList?.add(
                            LrcInfo(
                                0L,
                                it.toString(),
                                stringBuilder.length,
                                it.toString().length,
                                0L
                            )
                        )
                        stringBuilder.append(it.toString())
                    }
                }
            }
        }
        // Positions index this text, so lrcText drops the whitespace as they do.
        lrcText = stringBuilder.toString()
    }

    /**
     * 构建歌词信息列表
     */
    private fun rebuildLrcContent() {
        // A null isEnglish takes the character path.
        if (isEnglish == true) {
            rebuildLrcWords()
        } else {
            splitLrcIntoChars()
        }
    }

    /**
     * 歌词内容
     */
    override var lrcText: String = ""
        /**
         * Only setLrcText and the rebuild paths change it.
         */
        private set

    // 刷新歌词内容数据
    private fun refreshLrcText() {
        // A null list fails this check and falls to the join, which gives an empty string.
        if (lrcList?.isEmpty() == true) {
            rebuildLrcContent()
        } else {
            // Decoded positions are taken to index this joined text.
            lrcText = lrcList?.joinToString("") { getLrcContentText(it) } ?: ""
        }
    }

    private fun findLrcAt(list: List<LrcInfo>, progress: Long): LrcInfo? {
        // Both ends are inclusive. A segment at 1000 with duration 500 matches progress 1000 to
        // 1500. At 1500 it wins over a segment starting at 1500 because find returns the first
        // match. Rebuilt segments have start 0 and duration 0, so only progress 0 matches them.
        return list.find { !(it.startTime > progress || it.startTime + it.duration < progress) }
    }

    /**
     * Every updateLrcShow call overwrites this with its inactive color, so resetLrcShow paints the
     * whole text in the last inactive color used.
     */
    private var highlightColor = "#4c4c4c".toColorInt()
    override fun resetLrcShow() {
        try {
            // Clears the scored mark on every segment.
            lrcList?.forEach { it.hasScored = false }
            val spannableString = SpannableString(lrcText)
            spannableString.setSpan(
                ForegroundColorSpan(highlightColor),
                0,
                spannableString.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // The -1,-1 range never equals a real segment range, so the next updateLrcShow always
            // publishes.
            viewModelScope.launch(Dispatchers.Main) {
                lrcUiStateFlow.value =
                    FlowEvent(LrcUiModel(currentLrcId, spannableString, -1, -1))
            }
        } catch (e: Exception) {
            // Errors are printed and otherwise dropped; in that case no state is published.
            e.printStackTrace()
        }
    }

    override fun setLrcText(mLrcContent: String) {
        lrcText = mLrcContent
    }

    // 多份歌词，标记歌词状态
    private val lrcLoadedMap = mutableMapOf<Int, Boolean?>()

    /**
     * 解析歌词
     */
    @WorkerThread
    override suspend fun parseLrc(lrcId: Int, lrcPath: String, isEnglish: Boolean) {
        // These fields are overwritten on each call, so only the latest lyric drives updateLrcShow
        // and resetLrcShow.
        this.isEnglish = isEnglish
        this.currentLrcId = lrcId
        this.lrcList = LRCDecodeTool.loadLrc(lrcPath, isEnglish).toMutableList()
        // Records whether decoding gave any segments, before refreshLrcText runs. An id whose file
        // decoded empty stays false even after segments are rebuilt from text, and updateLrcShow
        // returns early for that id.
        lrcLoadedMap[lrcId] = lrcList?.isNotEmpty()
        lrcMap[lrcId] = lrcList
        refreshLrcText()
    }

    override fun updateResultLrcShow(spannableString: SpannableString) {
        viewModelScope.launch(Dispatchers.Main) {
            lrcUiStateFlow.value =
                FlowEvent(LrcUiModel(currentLrcId, spannableString, 0, spannableString.lastIndex))
        }
    }

    /**
     * 更新歌词高亮显示
     * @param progress 当前进度
     */
    override fun updateLrcShow(
        progress: Int,
        mLrcId: Int?,
        @ColorInt activeColor: Int,
        @ColorInt inactiveColor: Int
    ) {
        highlightColor = inactiveColor
        // An unknown or null id reads null here and does not return; the work then uses the
        // current lrcList, not lrcMap for that id.
        if (lrcLoadedMap[mLrcId] == false) {
            return
        }
        // lrcList and lrcText are read when this coroutine runs, not when updateLrcShow is called.
        viewModelScope.launch(Dispatchers.Default) {
            val list = lrcList ?: return@launch
            // 更新指定行歌词(单个字符行跳)
            val currentLrc = findLrcAt(list, progress.toLong())
            currentLrc ?: return@launch
            val start = currentLrc.positionInLrcs
            // The end is exclusive. In "你好，世界", the segment "好，" starts at 1 with length 1. It
            // highlights only 1..2 and leaves 0..1 and 2..5 inactive, so the comma stays grey.
            val end = start + currentLrc.lrcLength
            val spannableString = SpannableString(lrcText)
            // A segment that runs past the text sets no spans, but its range is still compared and
            // published below.
            if (end <= spannableString.length) {
                // 高亮显示当前所读内容
                spannableString.setSpan(
                    ForegroundColorSpan(activeColor),
                    start,
                    end,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // 标记过去的文字显示模式
                spannableString.setSpan(
                    ForegroundColorSpan(inactiveColor),
                    0,
                    start,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // 标记未来的文字显示模式
                if (end < spannableString.length) {
                    spannableString.setSpan(
                        ForegroundColorSpan(inactiveColor),
                        end,
                        spannableString.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            }
            // 相同行跳过后续处理; a result view's whole-text range from 0 is not a line's range
            if (lrcUiStateFlow.value.peekContent().let { it.highLightIndex == start && it.highLightEndIndex == end }) {
                // Skips publishing when the same segment is still playing, even if the colors
                // passed in have changed.
                return@launch
            }
            // StateFlow takes this write from the Default-dispatcher coroutine.
            lrcUiStateFlow.value =
                FlowEvent(LrcUiModel(currentLrcId, spannableString, start, end))
        }

    }
}
