/*
 * Bundles a score with its ones, tens and hundreds digits for display.
 */
package com.ks.belvabex.course.model.bean

data class ScoreShowInfo(
    val score: Int,
    val onePlace: Int,
    val tenPlace : Int,
    val hundredsPlace: Int,
    val followScoreStandard: FollowScoreStandard,
    val displayLowScore: Boolean
){
}
