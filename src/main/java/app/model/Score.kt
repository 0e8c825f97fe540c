/*
 * Keeps a score beside its hundreds, tens and ones digits; the digits default to 0 and nothing
 * here derives them from score.
 */
package app.model

import com.ks.belvabex.course.model.bean.FollowScoreStandard

data class ScoreResult(
    val hundredsPlace: Int = 0, // 分数百位数
    val tensPlace: Int = 0, // 分数十位数
    val onesPlace: Int = 0, // 分数个位数
    val score: Int, // 分数
    val followScoreStandard: FollowScoreStandard?, // 评分等级
    val displayLowScore: Boolean, // 是否显示低分
)
