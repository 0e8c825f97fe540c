/*
 * Holds one recorded answer's audio, its score and length, all nullable.
 */
package com.ks.belvabex.course.model.bean

data class UserAnswerAudio(
    val audioUrl: String? = null, //用户的录音地址
    val score: Int? = null, //分数
    val audioLength: Int? = null  //录音时长
)
