/*
 * Turns a lyric file into a list of timed entries, keeps their joined text, and publishes colored
 * versions of that text through LiveData as playback moves. fetchLrcPage loads entries on the IO
 * dispatcher, records per id whether any came back, and calls getCurrentLrcText. That call either
 * joins the entries into lrcText or, when the list is empty, splits a text set earlier by
 * setCurrentLrcText into per-character or per-word entries. Each entry's positionInLrcs is an
 * offset into lrcText, so applyLrcStyle can color that range for the entry whose time window holds
 * the player position, and clearLrc resets every entry and the color.
 */
package com.ks.belvabex.course.viewmodel

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.ks.belvabex.course.model.bean.LrcInfo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.util.Logger
import app.course.config.LRCDecodeTool
import app.music.MusicPlayerManager

open class CourseLrcParserViewModelImpl : ViewModel(), LrcDisplayViewModel {
    private var currentLrcId = 0
    private var lrcText: String? = null
    /**
     * Chooses word splitting (true) over per-character splitting when entries are built from plain
     * text; it is set by each fetchLrcPage call.
     */
    private var isEnglish: Boolean? = false
    /**
     * The live entry list; toMutableList in fetchLrcPage and setLrcInfoList gives a fresh list
     * that buildLrcInfos appends to, and fetchLrcPage stores that same instance in lrcInfoMap, so
     * the map entry sees the appended items.
     */
    private var lrcInfoList: MutableList<LrcInfo>? = null
    override fun getLrcInfoList(): List<LrcInfo>? = lrcInfoList
    override fun setLrcInfoList(list: List<LrcInfo>?) {
        lrcInfoList = list?.toMutableList()
    }
    /**
     * Entry lists keyed by lyric id, filled by fetchLrcPage and handed out still mutable by
     * getLrcInfoMap.
     */
    private val lrcInfoMap = mutableMapOf<Int, List<LrcInfo>?>()

    private val lrcState = MutableLiveData<LrcUiModel>()
    override fun getLrcStateLiveData(): LiveData<LrcUiModel> = lrcState

    private val loadingState = MutableLiveData<Boolean>()
    override fun getLoadingLiveData(): LiveData<Boolean> = loadingState

    /**
     * Color used by clearLrc; it is replaced by the normal color on every applyLrcStyle call.
     */
    private var lrcDefaultColor = Color.parseColor("#4c4c4c")
    /**
     * Per lyric id, whether the loaded file gave any entries; only an explicit false stops
     * applyLrcStyle, so an id never loaded is still styled.
     */
    private val lrcInfoExistMap = mutableMapOf<Int?, Boolean?>()


    override fun getLrcInfoMap(): MutableMap<Int, List<LrcInfo>?> {
        return lrcInfoMap
    }

    /**
     * With a non-empty list, lrcText is replaced by the joined contents, and an empty list instead
     * turns the current lrcText into entries; a null list takes the else branch, so lrcText
     * becomes an empty string.
     */
    override fun getCurrentLrcText(): String? {
        val sb = StringBuilder()
        lrcInfoList?.apply {
            map { it.content }.forEach {
                sb.append(it)
            }
        }
        if (lrcInfoList?.isEmpty() == true) {
            buildLrcInfos(lrcText)
        } else {
            this.lrcText = sb.toString()
        }
        return lrcText
    }

    /**
     * Positions come from lrcBuilder, which rejoins all current contents on each call, so each new
     * entry starts at the length of the text before it.
     */
    private fun buildLrcInfos(lrcText: String?) {
        lrcText?.apply {
            trim()
            // Joins the contents of the current lyric entries
            val lrcBuilder = {
                StringBuilder().apply {
                    if (lrcInfoList != null && !lrcInfoList.isNullOrEmpty()) {
                        lrcInfoList?.map { it.content }?.forEach {
                            append(it)
                        }
                    }
                }
            }
            if (isEnglish == true) {
                this@CourseLrcParserViewModelImpl.rebuildLrcWords()
            } else {
                // Whitespace is dropped, each letter or digit starts an entry of length 1, and any
                // other character joins the last entry, so 你好，世界 gives 你 at 0, 好， at 1, 世 at 3 and
                // 界 at 4.
                forEachIndexed { index, char ->
                    val lrcText = char.toString()
                    if (lrcText.isNotEmpty() && !lrcText.isBlank()) {
                        Logger.debug(char.toString() + " 是符号吗:" + isPunctuation(char.toString()))
                        if (char.isLetterOrDigit()) {
                            lrcInfoList?.add(
                                LrcInfo(
                                    0L,
                                    content = char.toString(),
                                    lrcBuilder().length,
                                    char.toString().length,
                                    0L
                                )
                            )
                        } else {
                            Logger.debug("index=$index,lrcInfoListSize:${lrcInfoList?.size}")
                            // A leading symbol has no entry to attach to, so it gets its own.
                            if (lrcInfoList.isNullOrEmpty()) {
                                lrcInfoList?.add(
                                    LrcInfo(
                                        0L,
                                        content = char.toString(),
                                        lrcBuilder().length,
                                        char.toString().length,
                                        0L
                                    )
                                )
                            } else {
                                lrcInfoList?.lastOrNull()?.apply {
                                    content += char
                                } ?: lrcInfoList?.add(
                                    LrcInfo(
                                        0L,
                                        content = char.toString(),
                                        lrcBuilder().length,
                                        char.toString().length,
                                        0L
                                    )
                                )
                            }
                        }
                    }
                }
            }
            // lrcText is replaced by the join, which matches the entry positions but no longer
            // holds the whitespace.
            this@CourseLrcParserViewModelImpl.lrcText = lrcBuilder().toString()
        }
    }

    /**
     * Used only in the debug log above; the branch itself is chosen by isLetterOrDigit.
     */
    private fun isPunctuation(text: String): Boolean {
        return Regex("\\p{Punct}").matches(text)
    }


    /**
     * Delegates to the interface's isExistLrcInfoList, passing this instance.
     */
    override fun isLrcInfoExist(num: Int?) = LrcDisplayViewModel.DefaultImpls.isExistLrcInfoList(this, num)

    /**
     * Without text the call does nothing; otherwise every entry's hasScored flag is cleared and
     * the whole text is posted in the default color, with -1 for both highlight bounds.
     */
    override fun clearLrc() {
        val lrcText = lrcText ?: return
        lrcInfoList?.forEach {
            it.hasScored = false
        }
        val content = SpannableString(lrcText)
            .apply {
                setSpan(
                    ForegroundColorSpan(lrcDefaultColor),
                    0,
                    this.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        viewModelScope.launch(Dispatchers.Main) {
            lrcState.value = LrcUiModel(currentLrcId, content, -1, -1)
        }
    }

    /**
     * Both ends are inclusive: an entry starting at 1000 with duration 500 matches progress 1000
     * through 1500, so at 1500 an entry starting there matches too, and the earlier one comes
     * first in the result.
     */
    private fun filterLrcInfoList(lrcInfoList: List<LrcInfo>, currentProgress: Long) =
        ArrayList<LrcInfo>().apply {
            for (lrcInfo in lrcInfoList) {
                if (lrcInfo.startTime <= currentProgress && lrcInfo.startTime + lrcInfo.duration >= currentProgress) {
                    add(lrcInfo)
                }
            }
        }


    override fun applyLrcStyle(highlightColor: Int, normalColor: Int, mLrcId: Int?) {
        lrcDefaultColor = normalColor
        // Ids whose load gave no entries stop here; the normal color is still kept for clearLrc.
        if (lrcInfoExistMap[mLrcId] == false) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            // Snapshot of the field, so a list swapped in by fetchLrcPage while this runs doesn't
            // change this pass.
            val lrcInfoList: List<LrcInfo>? = this@CourseLrcParserViewModelImpl.lrcInfoList
            lrcInfoList?.apply {
                val spans = MusicPlayerManager.getPositionAndDuration()
                // The array is {duration, position}; with no progress reported, nothing is posted.
                val currentProgress = spans.getOrNull(1) ?: return@launch
                // Only the first matching entry is highlighted.
                val list = filterLrcInfoList(this, currentProgress)
                if (list.isNotEmpty()) {
                    list.firstOrNull()?.apply {
                        val startIndex = this.positionInLrcs
                        val endIndex = startIndex + lrcLength
                        val content = SpannableString(this@CourseLrcParserViewModelImpl.lrcText)
                            .apply {
                                val newEndIndex = startIndex + lrcLength
                                // An entry running past the text end leaves the string without
                                // spans, but it is still posted below with that entry's bounds.
                                if (newEndIndex > length) return@apply
                                // For text of length 10 and an entry at 3 with length 2, 3 to 5
                                // gets the highlight, while 0 to 3 and 5 to 10 get the normal
                                // color.
                                setSpan(
                                    ForegroundColorSpan(highlightColor),
                                    startIndex,
                                    newEndIndex,
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                                setSpan(
                                    ForegroundColorSpan(normalColor),
                                    0,
                                    startIndex,
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                                if (endIndex < length) {
                                    setSpan(
                                        ForegroundColorSpan(normalColor),
                                        endIndex,
                                        length,
                                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                    )
                                }

                            }
                        withContext(Dispatchers.Main) {
                            val lrcOldHighLightIndex =
                                lrcState.value?.highLightIndex
                            // The same start index means the same entry is already shown, so
                            // repeated ticks within one entry post nothing.
                            if (lrcOldHighLightIndex == startIndex) {
                                return@withContext
                            } else {
                                // postValue hands the value to the main thread later, so
                                // lrcState.value may still hold the older model when the next tick
                                // compares indices.
                                lrcState.postValue(
                                    LrcUiModel(
                                        currentLrcId,
                                        content,
                                        startIndex,
                                        startIndex + lrcLength
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows a caller-built span as is, reporting 0 to lastIndex as the highlight range.
     */
    override fun showLrcSpannable(spannableString: SpannableString) {
        viewModelScope.launch(Dispatchers.Main) {
            lrcState.value =
                LrcUiModel(currentLrcId, spannableString, 0, spannableString.lastIndex)

        }
    }

    /**
     * Only stores the text; it becomes entries when getCurrentLrcText later finds the list empty,
     * such as after fetchLrcPage loads an empty file.
     */
    override fun setCurrentLrcText(lrcString: String) {
        lrcText = lrcString
    }

    /**
     * The id and language are set before loading, so the built entries and later UI models use
     * them. An empty load records false for the id, then falls back to splitting the text given
     * earlier to setCurrentLrcText.
     */
    override suspend fun fetchLrcPage(
        lrcId: Int,
        lrcPath: String,
        isEnglish: Boolean,
    ) {
        this.isEnglish = isEnglish
        this.currentLrcId = lrcId
        withContext(Dispatchers.IO) {
            lrcInfoList = LRCDecodeTool.loadLrc(lrcPath, isEnglish).toMutableList()
            lrcInfoExistMap[lrcId] = lrcInfoList?.isNotEmpty()
            Logger.debug(" LRCDecodeTool.decodeWithFilePath lrcInfoList: $lrcInfoList")
            getLrcInfoMap()[lrcId] = lrcInfoList
            getCurrentLrcText()
        }
    }


    /**
     * Splits lrcText into chunks of letters or digits plus the symbols and spaces after them, so
     * "Hello, world!" gives "Hello, " and "world!"; every character is kept, so the rebuilt
     * lrcText equals the input.
     */
    private fun rebuildLrcWords() {
        // 1. 根据空格和符号划分: [Hello, world...]
        val splits = mutableListOf<String>()
        if (lrcText != null) {
            val words: String? = lrcText
            val wordBuilder = StringBuilder()
            var previousNotLetter = false
            if (words != null) {
                for (index in words.indices) {
                    val char = words[index]
                    if (!char.isLetterOrDigit() || char.isWhitespace()) {
                        wordBuilder.append(char)
                        previousNotLetter = true
                    } else {
                        if (previousNotLetter) { // 出现字符后跟字母的情况
                            // 先添加当前单词, 以继续添加下一个单词。
                            if (wordBuilder.trim().isNotEmpty()) {
                                splits.add(wordBuilder.toString())
                                wordBuilder.clear()
                            }
                            wordBuilder.append(char)
                        } else {
                            wordBuilder.append(char)
                        }
                        previousNotLetter = false
                    }
                }
            }
            // Always added, so empty text still yields one empty entry at position 0.
            splits.add(wordBuilder.toString()) // 添加最后一个拼接单词。
        }
        // 2. 构造 LrcInfo
        val builder = StringBuilder()
        splits.forEach { word ->
            lrcInfoList?.add(LrcInfo(0, word, builder.length, word.length, 0L))
            builder.append(word)
        }
        lrcText = builder.toString()
    }

    /**
     * highLightIndex is the start offset in content; applyLrcStyle sends an exclusive end,
     * showLrcSpannable the last index, and clearLrc -1 for both.
     */
    data class LrcUiModel(
        val lrcId: Int,
        val content: SpannableString,
        val highLightIndex: Int,
        val highLightEndIndex: Int
    )


}
