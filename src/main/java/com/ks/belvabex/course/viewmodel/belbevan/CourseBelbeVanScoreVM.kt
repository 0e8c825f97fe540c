/*
 * Declares the score operations for evaluation results: converting, saving and resetting scores,
 * and mapping them to stars, a Level and a tip. It also builds spannables that mark words from
 * WordInfo lists against the lyric text.
 */
package com.ks.belvabex.course.viewmodel.belbevan

import android.text.SpannableString
import com.ks.belvabex.course.model.bean.Level
import com.ks.belvabex.course.model.bean.LrcInfo
import com.ks.belvabex.course.model.bean.ScoreShowInfo
import com.ks.frame.evaluate.WordInfo

/**
 * 测评得分的换算、星级、等级与逐字高亮（CourseMiddleVoiceQuestionViewModelImpl 委托给
 * CourseBelbeVanScoreVMImpl）。
 */
interface CourseBelbeVanScoreVM {
    fun saveScore(score: Double)
    fun convertScore(score: Double): Double
    /**
     * Nullable, so a score may have no show info.
     */
    fun getScoreShowInfo(score: Double): ScoreShowInfo?
    fun buildScoreSpannable(
        wordsList: List<WordInfo>?,
        is100: Boolean,
        is20: Boolean?,
        lrcContent: String,
        lrcInfoList: List<LrcInfo>?
    ): SpannableString
    /**
     * Both lrcInfo and wordInfo may be null; the spannable is passed in and a spannable is
     * returned.
     */
    fun highlightWord(spannableString: SpannableString, lrcInfo: LrcInfo?, wordInfo: WordInfo?): SpannableString
    /**
     * Takes an Int score, unlike most methods here, which take a Double.
     */
    fun getLevel(score: Int): Level
    fun getRealScore(score: Double): Double
    fun resetScore()
    fun getStarCount(resultScore: Double): Int
    fun getShowScore(score: Double): Double
    /**
     * May return null for a score with no tip.
     */
    fun getScoreTip(score: Int): String?
}
