/*
 * Evaluation options. getSpeechLowSpeek uses integer division by 20, so 2010 also yields 100.
 */
package com.ks.frame.evaluate.lanvatia.param

data class LanvatiaEvaluateParams(
    /**
     * 语音起始点检测时长，默认值为2000
     */
    val speechLowSeek: Int = 2000
)

fun LanvatiaEvaluateParams.getSpeechLowSpeek(): Int = speechLowSeek / 20
